/*
 * Static native control for video intercom. AddListener registers a VideoIntercomListener and
 * returns the id that DeleteListen takes. InviteVtCall starts a call from an InviteVtCallInfo and
 * also takes an IntRetValue named pSSRC and an fMediaDataCallback for media. ByeVtCall and
 * StopVtCall are keyed by an int client SSRC. SendSampleRate and SendAudioData push passthrough
 * audio.
 */
package com.jalnovo.dcmbase.videointercom;

import com.jalnovo.dcmbase.IntRetValue;
import com.jalnovo.dcmbase.realstream.fMediaDataCallback;

/**
 * Every method except AddListener returns an int status code. CancelVtCall expects the iCallID
 * that OnRingCallNotifyVt supplied.
 */
public class VideoIntercomManager {

    /**添加订阅返回监听者id*/
    public static native long AddListener(VideoIntercomListener plistener);
    /**删除订阅者*/
    public static native int DeleteListen(long lListenId);

    /**发起可视对讲邀请。
    支持向联动对象或其他客户端发起可视对讲请求
     主机收到InviteDevMethod事件后回应200，客户端收到InviteDevMethod事件后拒接或接听请求（例如没有麦克风）
    return：状态码*/
    public static native int InviteVtCall(InviteVtCallInfo pInviteVtCallInfo,IntRetValue pSSRC, fMediaDataCallback callback);
    /**发起拒接可视对讲邀请。
    param1：主叫的用户ID
    return：状态码*/
    public static native int RejectVtCall(String strCallerId, int iMID, int iDlgID, int response);
    /**发送对讲结束响应。
    return：状态码*/
    public static native int ByeVtCall(int dwClientSSRC);
    /**发布订阅同意/拒绝（仅被叫持有accept == true，主叫等待响应accept ==false）
    param1：主叫的用户ID
    param2：OnRingCallNotify返回的CallID
    return：状态码*/
    public static native int CancelVtCall(String strUserId, int iCallID, int iCallType, int iDlgID, int reason);
    /**停止发布。
    return：状态码*/
    public static native int StopVtCall(int dwClientSSRC, int nAudioType, int nChannelNum, int nBit);
    /**发送透传音频数据.
    param1：音频数据
    return：状态码*/
    public static native int SendAudioData(byte[] pData);
    /**发送语音数据采样信息.
    param1：采样率
    param2：吧bit位
    return：状态码*/
    public static native int SendSampleRate(int dwSampleRate,  int nAudioBit);






}
