/*
 * Observer for voice-talk events, registered with TalkManager.AddListen. NotifyTalkState receives
 * a Param in which enumState holds a NotifyState_e value and enumRunState holds a Run_State_e
 * value. An iResult of 0 means success.
 */
package com.jalnovo.dcmbase.talkstream;

public interface TalkStreamObserver {


    void NotifyTalkState(Param pParam);

    class Run_State_e {
        public final static int State_Idle	= 		0;
        public final static int State_Talk 	= 	    1;
        public final static int State_Broadcast	=	2;
    }

    class NotifyState_e {
        public static final int START_TALK	=	0;
        public static final int STOP_TALK	=	1;
        public static final int RESTART_TALK	=	2;
        public static final int TALK_TIMEOUT	=	3;
        public static final int TALK_EXCEPTION	=	4;
    }


    /**
     * The no-argument constructor is package-private, so code outside this package cannot create a
     * Param. A session switch is described by iNewSessionId and iOldSessionId read together.
     */
    class Param {
        public  long callbackstate;
        public  String strCameraId; // 摄像机ID	32字节
        public  int iSessionId; 	// 会话ID
        public  int enumState = 0;          // 语音对讲结果状态(NotifyState_e)
        public  int enumRunState = 0;       // 语音对讲当前运行状态(Run_State_e)
        public  long nAudioType; 	// 音频类型
        public  long nBitsPerSam; 	// bit位
        public  long nSamPerSec; 	// 采样率
        public  int iResult = 0; 	 // 对讲返回结果 0:成功，其他失败 参考：errno.h
        public int iNewSessionId; 	// 新会话ID 切换时使用
        public int iOldSessionId; 	// 老会话ID 切换时使用   iNewSessionId + iOldSessionId

        Param() {}
    }

}
