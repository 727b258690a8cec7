/*
 * Device status codes 0 to 3; ChannelInfo_t starts enumStatus at 0, DEV_STATUS_UNDEFINE.
 */
package com.jalnovo.dcmbase.group;

public class Dev_Status_e {
	public static final int DEV_STATUS_UNDEFINE = 0; /* 属性不可用 */
	public static final int DEV_STATUS_ONLINE = 1; /* ONLINE */
	public static final int DEV_STATUS_OFFLINE = 2; /* OFFLINE */
	public static final int DEV_STATUS_FORBID = 3; /* 设备列表里的 */
}
