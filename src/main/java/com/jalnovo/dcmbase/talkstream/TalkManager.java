package com.jalnovo.dcmbase.talkstream;

import com.jalnovo.dcmbase.realstream.fMediaDataCallback;

/**
 * Static native wrappers, with each C signature noted above its method. The id returned by
 * AddListen is what DeleteListen takes. SendAudioData carries raw audio with no packet header in
 * the multi-encode, multi-decode case.
 */
public class TalkManager {


    // 作用：当前语音对讲参数
    // CALL_METHOD int GetTalkParam (LPTALK_PARAM pParam);
    public static native int GetTalkParam(TalkParam pParam);

    // 作用：设置当前语音对讲参数 CALL_METHOD int SetTalkParam (const LPTALK_PARAM pParam);
    public static native int SetTalkParam(TalkParam pParam);

    // 作用：开启语音对讲
    // CALL_METHOD int StartTalk (const char* lpIndexCode, int nTalkType, fTalkDataCallback cbVoiceDataCallback, long lUserData, const STALK_PARAM *pTalkParam /* =NULL */);
    public static native int StartTalk(String pDevId, int nTalkType, fMediaDataCallback callback, long lUserData);

    // 作用：停止语音对讲
    // CALL_METHOD int StopTalk (const char* lpIndexCode, int nTalkType, int nTalkId);
    public static native int StopTalk(String pDevId, int nTalkType, int nTalkId);

    // 作用：发送语音数据（采集的硬件的语音数据或者Android录音的语音数据），多编多解情况下没有包结构头
    // CALL_METHOD int SendAudioData (LPTALK_DATA pTalkData);
    public static native int SendAudioData(byte[] pData);

    // 作用：添加观察者
    // CALL_METHOD unsigned long AddListen (TalkStreamObserver* pObserver); // 添加observer
    public static native long AddListen(TalkStreamObserver pObserver);

    // 作用：删除观察者
    // CALL_METHOD int DeleteListen (unsigned long id); // 删除observer
    public static native int DeleteListen(long id);
}
