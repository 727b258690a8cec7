/*
 * Int codes for channel types; ChannelInfo_t defaults enumChnlType to CHNL_TYPE_STREAM.
 */
package com.jalnovo.dcmbase.group;

public class Chnl_Type_e {
	public static final int CHNL_TYPE_STREAM = 1;  //视频流
	public static final int CHNL_TYPE_PIC = 2;  //图片
	public static final int CHNL_TYPE_MIX = 3;  //混合视频
	public static final int CHNL_TYPE_REMOTE = 4;  //音频
	/**
	 * Numbering is not contiguous: it jumps from 4 to 12, 22 and 32.
	 */
	public static final int CHNL_TYPE_DEC = 12;  //解码通道
	public static final int CHNL_TYPE_ALARMIN = 22;  //报警输入
	public static final int CHNL_TYPE_ALARMOUT = 32;  //报警输出
}
