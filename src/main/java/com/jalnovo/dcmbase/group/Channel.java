package com.jalnovo.dcmbase.group;

/**
 * Java view of a native channel object. Department and Device create these, and
 * Department.DestroyChannel releases them. Keep the id from RegisterObserver for
 * UnRegisterObserver.
 */
public class Channel {
	/**
	 * Native code sets and reads this handle; no Java code in this class assigns it.
	 */
	private long mNativeHandle;

	/**
	 * @brief 获取通道具体信息
	 * @details 获取通道具体信息，其中包括通道码、通道名称、所属设备、通道描述、所在的组码以及相应的权限值
	 * 
	 * @return ChannelInfo_t 返回通道的具体信息
	 **/
	public native ChannelInfo_t GetBaseChannelInfo();

	/**
	 * @brief 获取通道名称
	 * @return String 通道名称
	 **/
	public native String GetChannelName();

	/**
	 * @brief 获取通道码
	 * @return String 通道码
	 **/
	public native String GetChannelCode();

	/**
	 * @brief 获取通道类型
	 * @return int 通道类型，CHNL_TYPE_STREAM视频，CHNL_TYPE_PIC抓拍图，
	 *         CHNL_TYPE_MIX视音频，CHNL_TYPE_REMOTE音频对讲
	 **/
	public native int GetChnlType();

	/**
	 * @brief 获取通道所属设备类型，如编码器DEV_UNIT_ENC，解码器DEV_UNIT_DEC
	 * 
	 * @return int 通道所属设备类型
	 **/
	public native int GetDevUnitType();

	/**
	 * @brief 获取通道权限
	 * 
	 * @return long 通道权限值
	 **/
	public native long GetChannelRight();

	/**
	 * @brief 注册通道状态通告观察者
	 * 
	 * @param observer 通道状态的变化通过该接口告知使用者
	 * 
	 * @return long 返回一个已注册通道状态通告的观察者标识，在反注册时需要使用
	 * 
	 * @see UnRegisterObserver
	 **/
	public native long RegisterObserver(ChannelObserver observer);

	/**
	 * @brief 反注册通道状态通告观察者
	 * 
	 * @param id 注册观察者时返回的观察者标识
	 * 
	 * @return boolean 成功返回true， 失败返回false
	 * 
	 * @see RegisterObserver
	 **/
	public native boolean UnRegisterObserver(long id);

}
