/*
 * Integer codes for an alarm event's phase: occurred, disappeared, or still ongoing.
 */
package com.jalnovo.smartcomminity.adapter;

public class AlarmEventType_e
{
    public static final int ALARM_EVENT_OCCUR = 1;              /*!< 事件发生 */     
    public static final int ALARM_EVENT_DISAPPEAR = 2;          /*!< 事件消失 */  
    public static final int ALARM_ENENT_PULSE = 3;             /*!< 事件持续 */      
};
