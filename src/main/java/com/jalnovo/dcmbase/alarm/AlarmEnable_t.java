/*
 * Public-field record listed in AlarmManager; both maps and the array start null, so readers must
 * create or check them before use.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.HashMap;

public class AlarmEnable_t {
	public     long                         m_schemeID;
    public     int                          m_ruleID;
    public     HashMap<Integer, String>    	m_mapAlarmType;
    public     HashMap<String, AlarmDevice_t> 	m_mapAlarmDev;
    public     String[] 			            m_vecDepartment;
    public     String                  		m_toDomain;
    public     String                    	m_alarmSound;
}
