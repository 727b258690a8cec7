/*
 * Integer door-command codes, meant for the int cmd argument of FModuleManager.SetDoorCmd.
 */
package com.jalnovo.dcmbase.fmodule;

public class DoorCmd_e {
	public static final int DOOR_CMD_PROGARM = 0;// 程序控制
	/**
	 * Codes jump from 0 to 5, so 1 to 4 name no command here.
	 */
	public static final int DOOR_CMD_OPEN = 5;// 打开门
	public static final int DOOR_CMD_CLOSE = 6;// 关闭门
	public static final int DOOR_CMD_ALWAYS_OPEN = 7;// 常开
	public static final int DOOR_CMD_ALWAYS_CLOSE = 8;// 常关
	public static final int DOOR_CMD_HOLIDAY_MAG_OPEN = 9;// 假日磁向开
	public static final int DOOR_CMD_HOLIDAY_MAG_CLOSE = 10;// 假日磁向关
}
