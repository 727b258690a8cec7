package com.jalnovo.dcmbase.playback;

import com.jalnovo.dcmbase.query.QueryRecFileSet_t;
import com.jalnovo.dcmbase.realstream.fMediaDataCallback;

/**
 * Times are seconds since 1970, so a 10-minute clip starting at 1,700,000,000 ends at
 * 1,700,000,600. GetStreamByTime returns a handle above 0 on success. The listener and series-file
 * calls report failure with a negative result.
 */
public class PlaybackManager {
	/**
	 * 功能：获取回放流数据
	 * 参数：handle - 视频句柄， chnlId - 通道ID， beginTime - 开始时间[从1970到现在的秒数], endTime - 结束时间[从1970到现在的秒数], mediaCallback - 回调函数, easyDarwinId - 流媒体ID, linkMode - 推流模式
	 * 返回值：大于0表示回放句柄，否则表示失败
	 */
	public static native int GetStreamByTime(int handle, String chnlId, long beginTime, 
			long endTime, fMediaDataCallback mediaCallback, int easyDarwinId, int linkMode);

	/**
	 * 功能：关闭流数据
	 * 参数：handle - 视频句柄
	 */
	public static native int CloseStream(int handle);

	/**
	 * 功能：暂停流数据
	 * 参数：handle - 视频句柄
	 */
	public static native int PauseStream(int handle);

	/**
	 * 功能：继续流数据
	 * 参数：handle - 视频句柄，playbackSpeed - 播放速度
	 */
	public static native int ResumeStream(int handle, float playbackSpeed);

	/**
	 * 功能：设置回放的走时速度
	 * 参数：handle - 视频句柄，speed - 播放速度
	 */
	public static native int SetPlaybackSpeed(int handle, float speed);
	
	/**
	 * 功能：增加回放监听器
	 * 参数：listener - 监听实例
	 * 返回值：listener的句柄id，用于删除
	 */
	public static native long AddListen(PlaybackListener listener);
	
	/**
	 * 功能：删除回放监听器
	 * 参数：listenId - 监听ID
	 * 返回值：小于0表示失败
	 */
	public static native int DeleteListen(long listenId);
	
	/**
	 * 功能：接入层实现的功能，用于连续回放， 清除接入层一个通道的回放数据
	 * 参数： listenId - 监听通道
	 * 返回值：小于0表示失败
	 */
	public static native int ClearCenterPlaySeriesFiles(int listenId);

	/**
	 * 功能：接入层实现的功能，用于连续回放， 设置一个通道的回放数据
	 * 参数： fileSet - 回放文件集
	 * 返回值：小于0表示失败
	 */
	public static native int SetCenterSeriesPlayFiles(QueryRecFileSet_t fileSet);
}
