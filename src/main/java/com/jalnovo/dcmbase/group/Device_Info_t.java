package com.jalnovo.dcmbase.group;

/**
 * Field bag handed to GroupManager lookups such as GetDevInfoByCode to be filled in. Every String
 * field except codeDevice starts as an empty string, enumType starts at 1 and the other numbers at
 * 0.
 */
public class Device_Info_t {

	/**
	 * Has no initializer, so unlike the other String fields it stays null until assigned.
	 */
	public String codeDevice;
	/**
	 * 设备名
	 */
	public String strName = "";
	/**
	 * 生产厂商
	 */
	public String strManfac = "";
	/**
	 * 设备型号
	 */
	public String strModel = "";
	/**
	 * 设备ip
	 */
	public String strIP = "";
	/**
	 * 用户名
	 */
	public String strUser = "";
	/**
	 * 设备登陆密码
	 */
	public String strPassword = "";
	/**
	 * 类型
	 */
	public int enumType = 1;
	/**
	 * 端口号
	 */
	public int nPort = 0;
	/**
	 * 登录类型
	 */
	public String strLoginType = "";
	/**
	 * 设备向CMS注册的ID，对于主动注册没用
	 */
	public String strRegID = "";
	/**
	 * 代理端口，用于主动注册
	 */
	public int nProxyPort = 0;
	/**
	 * 面板ID，只用于硬件板上显示
	 */
	public int nUnitNum = 0;
	/**
	 * 设备状态  // 如果是虚拟子设备，则状态是父节点状态
	 */
	public int enumStatus = 0;

	/**
	 * CMID
	 */
	public String strCN = "";
	/**
	 * 设备序列号
	 */
	public String strSN = "";
	/**
	 * 拥有的权限
	 */
	public long nRight = 0L;

	/**
	 * 设备IP
	 */
	public String strDevIP = "";

	/**
	 * 设备端口
	 */
	public int nDevPort = 0;

	/**
	 * 维护人员
	 */
	public String strDevMaintainer = "";

	/**
	 * 维护人员电话
	 */
	public String strDevMaintainerPh = "";

	/**
	 * 设备地址
	 */
	public String strDevLocation = "";

	/**
	 * 归属地公安
	 */
	public String strDevLocalPolice = "";

	/**
	 * 波特率
	 */
	public String strDevbaudRate = "";

	/**
	 * 厂商编号
	 */
	public String strDevcomCode = "";

	/**
	 * 描述
	 */
	public String strDesc = "";

	/**
	 * 商铺名
	 */
	public String strShopName = "";

	/**
	 * 商铺地址
	 */
	public String strAddress = "";

	/**
	 * 商户第一负责人
	 */
	public String strFirstOwner = "";

	/**
	 * 商户第一负责人职位
	 */
	public String strFirstPosition = "";

	/**
	 * 商户第一负责人电话
	 */
	public String strFirstPhone = "";

	/**
	 * 商户第一负责人固定电话
	 */
	public String strFirstTel = "";

	/**
	 * 软件平台类型
	 */
	public int nServiceType = 0;

	/**
	 * 行业分类
	 */
	public String strOwnerGroup = "";

	/**
	 * 监控类型
	 */
	public String strVideoType = "";

	/**
	 * 注册过期时间
	 */
	public String strExpiredDate = "";

	/**
	 * 归属组织索引
	 */
	public String strBelong = "";

	/**
	 * 设备角色
	 */
	public int nRole = 0;

	/**
	 * 设备型号
	 */
	public String strDevModel = "";

	/**
	 * 设备版本
	 */
	public String strDevVersion = "";

	/**
	 * 呼叫号码
	 */
	public String strCallNum = "";
}
