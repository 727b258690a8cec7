package com.jalnovo.dcmbase.playback;

/**
 * Registered with PlaybackManager.AddListen and removed with DeleteListen using the id it
 * returned. handle names the video stream each event concerns.
 */
public interface PlaybackListener{
	/**
	 * 统一的调用
	 * handle - 视频句柄
	 * streamType - 流的类型，接入层有循环和普通回放 
	 * reason - 流关闭原因
	 * */
	void OnLastPlaybackOver(int handle, int streamType, int reason, long user);

	/**
	 * 统一的调用 
	 * handle - 视频句柄
	 */
	void OnPlaybackDataOver(int handle, long user);
	
	/**
	 * 统一的调用
	 * handle - 视频句柄
	 * state - 服务器返回的状态
	 * 1 - 流数据已到，2 - 流出错，3 - 通道离线，4 - 流数据到，封装被剔除， 5 - 码流被剔除
	 */
	void OnStreamRunState(int handle, int streamType, int state, long user);
	
	/**
	 * 接入层历史回放时，切换到下一个文件播放时调用
	 * handle - 视频句柄
	 * iSubDevID - 注册的分发设备id
     * oldChnlId - 旧通道
     * newChnlId - 新通道
	 */
	void OnCenterNextFilePlay(int handle, int iSubDevID, long oldChnlId, long newChnlId);
}
