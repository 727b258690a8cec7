/*
 * Call kinds, matching the iCallType of OnRingCallNotifyVt and CancelVtCall.
 */
package com.jalnovo.dcmbase.videointercom;

public class CallType_e  {
    public static final int CALL_TYPE_SINGLE_CALL	    =	0;	// 单呼
    public static final int CALL_TYPE_GROUP_CALL  	    =	1;  // 组呼
    public static final int CALL_TYPE_VT_CALL      	    =	2; 	// 可视对讲
}
