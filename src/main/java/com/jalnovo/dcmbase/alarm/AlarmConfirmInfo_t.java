/*
 * Public-field record passed to the native ConfirmAlarm call; its Boolean flags are boxed, so they
 * stay null rather than false until set.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmConfirmInfo_t {
	public Boolean bAlarmFlag;
	public long   alarmTime;
	public long   confirmTime;
	public int    alarmType;
	public int    eventType;
	public long   chnlAlarmLevel;
	public String alarmId;
	public String cameraID;
	public String dealPeople;
	public String alarmMessage;
	public String dealMemo;
	public String dealPeople2;
	public String alarmMessage2;
	public String dealMemo2;
	public long   dealWith;
	public Boolean bCurtainSignal;
	public String username;
}
