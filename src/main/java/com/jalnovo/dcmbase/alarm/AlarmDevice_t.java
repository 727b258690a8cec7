/*
 * Public-field record of one id and two int arrays, used as AlarmEnable_t map values.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmDevice_t {
	public String  m_strId;
	public int[]  m_vecAlarmInput;
	public int[]  m_vecAlarmChannel;
}
