/*
 * Three int codes for camera kinds, numbered 0 to 2 with no gaps.
 */
package com.jalnovo.dcmbase.group;

public class Camera_Type_e {
	public static final int CAMERA_TYPE_NORMAL = 0;// 普通摄像头
	public static final int CAMERA_TYPE_SD = 1;// 球机摄像头
	public static final int CAMERA_TYPE_HALFSD = 2;// 半球摄像头
}
