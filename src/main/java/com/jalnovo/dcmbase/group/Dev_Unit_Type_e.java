/*
 * Int codes for the kind of unit a channel belongs to; ChannelInfo_t starts enumUnitType at
 * DEV_UNIT_UNKOWN.
 */
package com.jalnovo.dcmbase.group;

public class Dev_Unit_Type_e {
	public static final int DEV_UNIT_UNKOWN = 0;
	public static final int DEV_UNIT_ENC = 1;
	public static final int DEV_UNIT_DEC = 2;
	public static final int DEV_UNIT_ALARMIN = 3;
	public static final int DEV_UNIT_ALARMOUT = 4;
	public static final int DEV_UNIT_TVWALLIN = 5;
	public static final int DEV_UNIT_TVWALLOUT = 6;
	public static final int DEV_UNIT_DOORCTRL = 7;
	public static final int DEV_UNIT_VOICE = 8;
	/**
	 * Numbering skips 9 and 11 to 13, so codes cannot serve as array indexes.
	 */
	public static final int DEV_UNIT_PE = 10;
	public static final int DEV_UNIT_ROADGATE = 14; /* 道闸 */
	public static final int DEV_UNIT_LED = 15; /* LED屏 */
}
