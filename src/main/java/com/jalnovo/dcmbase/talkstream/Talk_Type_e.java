/*
 * Target kinds passed as nTalkType to TalkManager.StartTalk and StopTalk.
 */
package com.jalnovo.dcmbase.talkstream;

public class Talk_Type_e {
    public static final int Talk_Type_Device	        =	1;	// Device
    public static final int Talk_Type_Channel	        =	2;	// Channel
    public static final int Talk_Type_DevToDev	        =	3;	// 设备转设备
}
