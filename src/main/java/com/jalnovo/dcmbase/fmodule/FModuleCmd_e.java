/*
 * Four int command codes numbered 0 to 3 without gaps, held as static constants with no state or
 * methods.
 */
package com.jalnovo.dcmbase.fmodule;

public class FModuleCmd_e {

	// 门禁控制
	public static final int FDPSDK_CMD_PEC_DOOR_CONTROL = 0;

	// 报警开关消息
	public static final int FDPSDK_CMD_PEC_ALARMHOST_CONFIG = 1;

	// 门禁信息上报
	public static final int FDPSDK_CMD_PEC_SAVE_DOORINFO = 2;

	// 查询卡信息
	public static final int FDPSDK_CMD_PEC_QUERY_CARDINFO = 3;

}
