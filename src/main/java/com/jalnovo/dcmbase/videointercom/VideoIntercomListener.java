/*
 * Callback contract for video-intercom calls, registered through VideoIntercomManager.AddListener.
 * Client-to-client notices name the peer by user id: invite, bye, ceased, interrupt and granted.
 * Cancel and ring notices also supply the call and dialog ids that CancelVtCall and RejectVtCall
 * take. Busy carries no data.
 */
package com.jalnovo.dcmbase.videointercom;

/**
 * Caller-side results report the call id, the user id and the long user data, and most also report
 * an iResult. OnStartVtCallResult also reports the SSRC, audio type and bit depth used for audio
 * passthrough. The three publish results report only a result code and a user id.
 */
public interface VideoIntercomListener {
/**
 * 创建呼叫会话、来电通知、会话建立、呼叫挂机、呼叫忙碌回调函数、呼叫应答通知、
 * 会话建立请求、会话邀请请求、会话即时响应、呼叫结束或应答取消、进入广播、广播终止请求、设备/用户信息发布、向发布用户发送即时消息
 * 回调消息ID
 */

    /********************客户端之间呼叫相关的回调*****************/
    /** 呼叫的推流器与拉流器建立好后的事件（主机打开通知事件）*/
    void OnCallInviteNotifyVt(InviteVtCallInfo info);
    /**被叫侧停止发送流之前，发送停止即时消息事件*/
    void OnCallByeNotifyVt(String strUserId);
    // 通知主机客户端，通知主机停止推流即时消息（振铃终止应答）
    void OnCallCeasedNotifyVt(String strUserId);
    // 通知主机客户端，被叫挂断，本次通话终止（挂机）
    void OnCallInterruptNotifyVt(String strUserId);
    //通知被叫客户端取消本次通话（主动挂机）
    void OnCancelCallNotifyVt(int iCallID, int iDlgID, String strUserId);

    //通知呼叫（或者被呼叫）进行振铃，若设置了service的接口回调函数即代表振铃成功
    void OnRingCallNotifyVt(int iCallType, int iCallID, int iDlgID);

    // 通知呼叫者或者被呼叫者的忙碌信息，呼叫通话中对其他呼叫产生的忙碌回应消息
    void OnBusyCallNotifyVt();


    //接听可视对讲后，主机通知对讲终止（主机挂机）
    void OnCallByeNotify(String strUserId, String strCallerId);
    // 可视对讲主动挂机流程，主机通知客户端对讲终止事件（客户端挂机）
    void OnCallGrantedNotifyVt(String strCalleeId);

    /********************主叫侧service的相关回调*****************/


    /**超时未发布对讲指令响应，需要执行清理流程并反馈给呼叫方联动失败回应*/
    //超时未发布拉流指令响应，需要执行清理流程并反馈给呼叫方
    void OnCallStreamTimeOutVt(int iCallID, String strUserId, long nUserData);
    /**发起对讲指令响应，处理流程同发起联动指令响应*/
    //请求对讲结果的响应事件，相比于SET_DEMAND_INTERVIEW需要多作音频透传的处理
    void OnDemandVtCallResult(int iCallID, String strUserId, int iResult, int iMID, long nUserData);
    /**发起联动指令事件*/
    //邀请对讲结果的响应事件，相比于INVITE_INTERVIEW需要多作音频透传的处理
    void OnInviteVtCallResult(int iCallID, String strUserId, int iResult, int iDlgID, long nUserData);
    /**起请求流指令事件*/
    //请求流结果的响应事件，相比于INVITE_INTERVIEW需要多作音频透传的处理
    void OnStartVtCallResult(int iCallID, String strUserId, int iResult, int iMID, int iSsrc, int nAudioType, int nBit, long nUserData);
    /**停止获取码流事件处理*/
    //主动要求停止拉流时调用
    void OnStopVtCallResult(int iCallID, String strUserId, long nUserData);
    /**停止发布码流事件处理*/
    //停止（暂停）推流时调用
    void OnCeasedVtCallResult(int iCallID, String strUserId, int iDlgID, int nSsrc, long nUserData);
    /**呼叫即时消息回应处理*/
    //回应可视对讲请求
    void OnInfoPublishResult(int iResult, String strUserId);
    //放弃可视对讲请求
    void OnStopPublishResult(int iResult, String strUserId);
    //向设备发送红点消息（即时消息）
    void OnExpressNoticeResult(int iResult, String strUserId);



}
