package com.jalnovo.dcmbase.realstream;

public interface fMediaDataCallback {
    /**
     * The meanings of iMediaType codes 0 to 7 are listed after this interface.
     */
    void invoke(int iSessionID, int iMediaType, byte[] pDataBuffer,
             int iDataLen, byte[] lpInfo);
}
//第二个参数 int iMediaType 媒体类型：   0：音视频复合流 1：音频流
//				2：视频I帧  3：视频B帧 4：视频P帧   5：H.265编码视频I帧
                //6.H.265编码视频B帧    7:H.265编码视频P帧
