/*
 * Public-field record listed in AlarmManager that pairs scheme and rule ids with action strings.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmLink_t {
    public long                    m_schemeID;
    public int                     m_ruleID;
    public String[]                m_vecAlarmAction;
    public String                  m_toDomain;
}
