package com.jalnovo.dcmbase.group;

import java.util.Vector;

/**
 * Static native entry points into the group tree. Nodes from CreateRootDep, CreateChannel and
 * CreateDevice are released through the matching Destroy call. Each RegisterObserver id goes back
 * to UnRegisterObserver. The boolean Get calls write into the object the caller supplies and
 * report whether that worked.
 */
public class GroupManager {

	/**
	 * 功能：注册分组管理 监听器
	 * 参数：observer - 分组管理观察者
	 * 返回值：注册的ID
	 */
	public static native long RegisterObserver(GroupManagerObserver observer);
	
	/**
	 * 功能：反注册分组管理 监听器
	 * 参数：observerId - 分组管理观察者ID
	 * 返回值：小于0 表示失败
	 */
	public static native int UnRegisterObserver(long observerId);

	/**
	 * 功能：创建根节点， 返回一个单独的Department
	 * 参数：type - 节点类型
	 * 返回值：根节点
	 */
	public static native Department CreateRootDep(int type);
	
	/**
	 * 功能：销毁根节点
	 * 参数：node - 建立的根节点
	 * 返回值：无
	 */
	public static native void DestroyDepartment(Department node);
	
	

	/**
	 * 功能：通过组织ID， 获取组织信息
	 * 参数：strDepCode - 组织ID， pInfo - 组织信息
	 * 返回值：是否成功
	 */
	public static native boolean GetDepInfoByCode(String strDepCode, Dep_Info_t pInfo);

	/**
	 * 功能：获得根组织信息
	 * 参数：type - 节点类型， rootInfo - 根组织信息
	 * 返回值：是否成功
	 */
	public static native boolean GetRootDep(int type, Dep_Info_t rootInfo);

	/**
	 * 功能：通过父节点ID，获取所有子节点信息
	 * 参数：strDepCode - 根节点ID , pInfo - 子节点组
	 * 返回值：是否成功
	 */
	public static native boolean GetAllSubDepInfo(String strDepCode, Dep_Info_AllSub_t pInfo);

	/**
	 * 功能：通过设备ID创建通道节点
	 * 参数：devCode - 设备ID
	 * 返回值：通道节点
	 */
	public static native Channel CreateChannel(String devCode);
	
	/**
	 * 功能：销毁通道
	 * 参数：node - 通道节点
	 * 返回值：无
	 */
	public static native void DestroyChannel(Channel node);

	/**
	 * 功能：通过组织ID创建设备节点
	 * 参数：depCode - 组织ID
	 * 返回值：设备节点
	 */
	public static native Device CreateDevice(String depCode);
	
	/**
	 * 功能：销毁设备
	 * 参数：node - 设备节点
	 * 返回值：无
	 */
	public static native void DestroyDevice(Device node);

	/**
	 *  通过通道ID 获取设备信息
	 * @param strChnID
	 * @return
	 */
	public static native Device_Info_t GetDevInfoByChnID(String strChnID);

	/**
	* 通过设备ID和通道号 获取通道信息
	* @param Id
	* @param enumType
	* @param iChl
	* @param info
	* @param enumStream
	* @return
	*/
	public static native boolean GetChannelInfoByNo(String Id, int enumType, int iChl, ChannelInfo_t info, int enumStream);

	/**
	* 通过设备编码号获取设备信息
	* @param strDevId
	* @param devInfo
	* @return
	*/
	public static native boolean GetDevInfoByCode(String strDevId, Device_Info_t devInfo);

	/**
	* 通过通道ID 获取编码通道信息
	* @param strCode
	* @return
	*/
	public static native EncChannelInfo_t GetEncChannelInfoByCode(String strCode);

	/**
	 * 判断是否有指定权限
	 * @param strDevId
	 * @param right
	 * @return
	 */
	public static native boolean IsRight(String strDevId, long right);
	
	/**
	 * This overload of GetDevInfoByChnID fills a Device_Info_t the caller supplies and returns a
	 * success flag instead of returning the info.
	 */
	public static native boolean GetDevInfoByChnID(String strChnID, Device_Info_t devInfo);

	/**
	 *  通过类型取得所有的设备
	 * @param vtypes
	 * @param Devs
	 */
	public static native void GetAllDevInfoByDevType( Vector<Integer> vtypes, Vector<Device_Info_t> Devs);
}
