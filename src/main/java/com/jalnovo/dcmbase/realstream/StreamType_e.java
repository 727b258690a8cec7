/*
 * Values for the iStreamType of RealStreamManager.GetStream, one type per call.
 */
package com.jalnovo.dcmbase.realstream;

public class StreamType_e {
    public static final int Stream_Main_Type	        = 1;	// 主码流
    public static final int Stream_Assist_Type	        = 2;	// 辅码流
    public static final int Stream_Third_Type	        = 3;	// 第三码流（跟主码流一样DDNS 或TCP转发时使用）
}
