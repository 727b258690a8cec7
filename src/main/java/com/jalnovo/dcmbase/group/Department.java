package com.jalnovo.dcmbase.group;

/**
 * Java view of a native group object. Release each object returned by a Create* method with the
 * matching Destroy* method.
 */
public class Department {
	/**
	 * Native code sets and reads this handle; no Java code in this class assigns it.
	 */
	private long mNativeHandle;

	/**
	 * @brief 获取组名称
	 * 
	 * @return String 组名称
	 * 
	 * @see GetDepCode
	 **/
	public native String GetDepName();

	/**
	 * @brief 获取组码
	 * 
	 * @return String 组码
	 * 
	 * @see GetDepName
	 **/
	public native String GetDepCode();

	/**
	 * @brief 获取组内详细信息
	 * 
	 * @return Dep_Info_t 该组的详细信息
	 **/
	public native Dep_Info_t GetDepInfo();

	/**
	 * @brief 获取所有的子组（不包含子组的子组）
	 * 
	 * @return Department[] 子组数组
	 * @see DestroyDepartment
	 **/
	public native Department[] CreateAllSubDepartment();

	/**
	 * @brief 获取所有的子通道（不包含子通道的子通道）
	 * @param types
	 *            输入设备搜索方式，CHNL_TYPE_MIX同时搜索所有通道，CHNL_TYPE_STREAM只搜索视频通道，
	 *            CHNL_TYPE_PIC 只搜索配置了抓拍图的通道，CHNL_TYPE_REMOTE只搜索对讲通道
	 * @return Channel[] 子通道数组
	 * @see DestroyChannel
	 **/
	public native Channel[] CreateAllSubChannel(int[] types);

	/**
	 * @brief 获取所有的子设备（不包含子设备的子设备）
	 * 
	 * @return Device[] 子设备数组
	 * @see DestroyDevice
	 **/
	public native Device[] CreateAllSubDevice(int[] types);

	/**
	 * @brief 获取所有的子组信息
	 * 
	 * @return Dep_Info_t[] 所有子组信息
	 **/
	public native Dep_Info_t[] GetSubDepInfo();

	/**
	 * @brief 根据组码创建组实例（该实例为组对象的对外接口）
	 * 
	 * @param depID 输入组码
	 * @return Department 组对象
	 * 
	 * @see DestroyDepartment
	 **/
	public native Department CreateDepartmentById(String depID);

	/**
	 * @brief 根据通道码创建通道实例（该实例为通道对象的对外接口）
	 * @param channelID 输入通道码
	 * @return Channel 通道对象
	 * @see DestroyChannel
	 **/
	public native Channel CreateChannelById(String channelID);

	/**
	 * @brief 根据设备码创建设备实例（该实例为设备对象的对外接口）
	 * @param deviceID 输入设备码
	 * @return Device 设备对象
	 * @see DestroyDevice
	 **/
	public native Device CreateDeviceById(String deviceID);

	/**
	 * @brief 销毁组对象
	 * 
	 * @param dep 组实例对象
	 **/
	public native void DestroyDepartment(Department dep);

	/**
	 * @brief 销毁通道对象
	 * 
	 * @param channel 通道实例对象
	 **/
	public native void DestroyChannel(Channel channel);

	/**
	 * @brief 销毁设备对象
	 * 
	 * @param device 设备实例对象
	 **/
	public native void DestroyDevice(Device device);

	/**
	 * @brief 注册组状态观察者
	 * 
	 * @param observer 组状态的变化通过该接口告知调用者
	 * 
	 * @return long 返回一个已注册组状态的观察者标识，在反注册时需要使用
	 * 
	 * @see UnRegisterObserver
	 **/
	public native long RegisterObserver(DepartmentObserver observer);

	/**
	 * @brief 反注册组状态观察者
	 * 
	 * @param id 注册观察者时获取的组状态观察者标识
	 * 
	 * @return boolean 成功返回true，失败返回false
	 * 
	 * @see RegisterObserver
	 **/
	public native boolean UnRegisterObserver(long id);

	public native String[] GetSubNodeID(int search);

}
