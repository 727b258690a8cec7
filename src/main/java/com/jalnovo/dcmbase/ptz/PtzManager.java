package com.jalnovo.dcmbase.ptz;

/**
 * The direction, aperture, zoom and focus calls each take the matching constant class value.
 * bIsStop selects stopping that motion rather than starting it.
 */
public class PtzManager {
	/**
	 * 根据权限来查询是否有Ptz 权限
	 * 
	 * @param channelId
	 * @return
	 */
	public static native boolean hasPtzRight(String channelId);
	
	/**
	 * 功能：调整摄像机点动步长
	 * 参数：channelId -通道ID， step -步长
	 */
	public static native int SetStep(String channelId, int step);

	/**
	 * 功能：控制云台的上下左右移动
	 * 参数：channelId -通道ID， direction -方向 Direction_e 定义，bIsStop -是否停止
	 */
	public static native int ControlDirection(String channelId, int direction, boolean bIsStop);

	/**
	 * 功能：控制摄像机光圈
	 * 参数：channelId - 通道ID, aperture - Aperture_e, bIsStop -是否停止
	 */
	public static native int ChangeAperture(String channelId, int aperture, boolean bIsStop);

	/**
	 * 功能：控制摄像机变倍
	 * 参数：channelId - 通道ID, zoom - Zoom_e, bIsStop -是否停止
	 */
	public static native int ChangeZoom(String channelId, int zoom, boolean bIsStop);

	/**
	 * 功能：控制摄像机焦距
	 * 参数：channelId - 通道ID, focus - Focus_e, bIsStop -是否停止
	 */
	public static native int ChangeFocus(String channelId, int focus, boolean bIsStop);

}
