/*
 * Callback contract for live-stream events, registered through RealStreamManager.AddListen. Stream
 * events report the stream id and a long user-data value, so one listener can tell its
 * registrations apart. A re-get reports both the new and the old stream id, while the two lock
 * callbacks identify the camera by a byte array instead.
 */
package com.jalnovo.dcmbase.realstream;

public interface RealStreamListener {

    /*
    获取流的结果
     */
    void OnGetStreamResult(int iResult, long lStreamId, long lUserData);

    /*
    关闭流结果
     */
    void OnCloseStreamResult(int iResult, long lStreamId, long lUserData);

    /*
    流状态结果
     */
    void OnStreamRunState(int iRunState, long lStreamId, long lUserData);

    /*
    从断流到收到流的第一帧数据回调
     */
    void OnFirstStreamOccur(int iFirstStreamTime, long lStreamId, long lUserData);
    /*
    重新获取流的结果
     */
    void OnReGetStreamResult(int iResult, long lStreamId, long lOldStreamId, long lUserData);

    /*
    锁
     */
    void OnVideoLockResult(int iResult, byte[] abCameraId, boolean bLock);

    /*
    锁定通知
     */
    void OnVideoLockedNotify(byte[] abCameraId, boolean bLock);

    /*
    流类型推流超时通知
     */
    void OnStreamTimeOut(long lStreamId, long lUserData);
}
