/*
 * One time entry inside AlarmPeriod_t, with begin and end each split into hour, minute and second
 * ints plus a grade; the class accepts any int, so range checks fall to whoever fills it.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmTime_t {
    public int                         m_timeID;
    public int                         m_beginHour;
    public int                         m_beginMin;
    public int                         m_beginSec;
    public int                         m_endHour;
    public int                         m_endMin;
    public int                         m_endSec;
    public int                         m_alarmGrade;
}
