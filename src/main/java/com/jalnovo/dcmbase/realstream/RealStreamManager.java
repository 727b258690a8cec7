/*
 * Static native entry points for live streams. GetStream opens one stream type per call and sends
 * its frames to an fMediaDataCallback, and CloseStream takes the int stream id. The long id
 * returned by AddListen is the value DeleteListen takes.
 */
package com.jalnovo.dcmbase.realstream;

public class RealStreamManager {

    //从设备取流（只使用一路码流，需要双码流时调用两次）
    public static native int GetStream(String cCameraId, int iStreamType,
                                       fMediaDataCallback callback,
                                       long lUserData, boolean bTCPPassive);
    //关闭取流
    public static native int CloseStream(int iStreamID);


    //添加重连网络监听回调 RealStreamListener 回调函数会在异线程中调用
    public static native long AddListen(RealStreamListener plistener, long lUserData);


    //删除重连监听
    public static native int DeleteListen(long lListenId, long lUserData);
}
