/*
 * Bundles four arrays that the native scheme calls in AlarmAnalyse take as one argument.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmManager {
    public AlarmEnable_t[] m_vecAlarmEnable;
    public AlarmLink_t[] m_vecAlarmLink;
    public AlarmMetadata_t[] m_vecAlarmMetadata;
    public AlarmPeriod_t[]  m_vecAlarmPeriod;
}
