/*
 * Plain int constants 1, 2 and 3, not a Java enum, so fields using them accept any int.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmEventType_e {
	// 开始
    public static final int ALARM_EVENT_OCCUR     = 1;

    // 消失
    public static final int ALARM_EVENT_DISAPPEAR = 2;

    // 脉冲
    public static final int ALARM_ENENT_PULSE      = 3;
}
