/*
 * Public-field record grouping AlarmTime_t entries under one scheme id and domain.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmPeriod_t {
	public long                        m_schemeID;
    public String                      m_toDomain;
    public AlarmTime_t[]               m_vecAlarmTime;
}
