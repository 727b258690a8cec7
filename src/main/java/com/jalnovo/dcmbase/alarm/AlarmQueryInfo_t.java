/*
 * Filter record passed to AlarmAnalyse.QueryAlarm, with paging given separately as start position
 * and limit.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmQueryInfo_t {
	public long startTime;
	public long endTime;
	public String cameraID;
	public int alarmType;
	public int deviceType;
	public int channelAlarmType;
	public int dealWith;
	public int expandFlag;
	public int source;
	public int unitType;
	public boolean bzhbj;
}
