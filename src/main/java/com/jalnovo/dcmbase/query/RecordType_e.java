/*
 * Record-type constants for QueryRecParam.nRecType and RecordFile_t.recordType, numbered 0 to 7.
 */
package com.jalnovo.dcmbase.query;

public class RecordType_e {

	/**
	 * 0 is the unknown type, which is also the value of any record-type field left unset.
	 */
	public static final int PB_RECORD_UNKONWN = 0x00;				//未知类型文件
	public static final int PB_RECORD_MANUAL = 0x01; 				//手动
	public static final int PB_RECORD_ALARM = 0x02;					//警录像
	public static final int PB_RECORD_MOTION_DETECT = 0x03;			//运动检测
	public static final int PB_RECORD_VIDEO_LOST = 0x04;			//视频丢失
	public static final int PB_RECORD_VIDEO_SHELTER = 0x05; 		//遮挡
	public static final int PB_RECORD_TIMER = 0x06;					//定时录像
	public static final int PB_RECORD_ALL_DAY = 0x07;				//全天录像
	
}
