/*
 * Transport codes for TalkParam.protoclType, whose default is TCP. Talk_Protocol_END closes the
 * range and is marked invalid.
 */
package com.jalnovo.dcmbase.talkstream;

public class Talk_Protocol_Type_e {
    public static final int Talk_Protocol_Auto	        =	0;	// 自动
    public static final int Talk_Protocol_TCP  	        =	1;	// TCP
    public static final int Talk_Protocol_UDP	        =	2;	// UDP
    public static final int Talk_Protocol_END	        =	3;	// 无效值
}
