/*
 * Holds integer status codes, split by the header comments into general, SDK, login, scheme,
 * recording, server, upload and task sets. DCM_RET_OK is 0, every other DCM_ code is negative, and
 * every DPSDK_ and SERVER_RET_ code is positive, so the sign alone tells the two families apart.
 * All are compile-time constants, which Java copies into the classes that use them, so changing a
 * value means recompiling those classes.
 */
package com.jalnovo.dcmbase;

public class DCMError {
	// 1.通用错误
	public static final int DCM_RET_OK                      = 0;
	/**
	 * The negative module codes all start with -107, and their hundreds digit marks the set: 0
	 * general, 1 login, 2 scheme, 3 recording, 6 task, 7 upload, so -107302 belongs to the
	 * recording set.
	 */
	public static final int DCM_PARAM_INVAILD               = -107001;// 入参错误
	public static final int DCM_STATE_INVAILD               = -107002;
	public static final int DCM_GETSDK_FAILED               = -107003;
	public static final int DCM_INFO_NOT_EXIST              = -107004;//配置信息不存在
	public static final int DCM_SDK_CALLBACK_PARAM_INVALID  = -107005;//SDK回调返回参数为空
	public static final int DCM_SERVER_DEFINE_ERR           = -107006;//服务器端错误
    public static final int DCM_DATA_EXIST					= -107007;//数据已经存在
    public static final int DCM_MODULE_NOT_EXIST			= -107008;//模块对象不存在
    // 2.内部SDK错误
	public static final int DPSDK_CORE_ERROR_TIMEOUT        = 1010;//SDK超时
    public static final int DPSDK_CORE_ERROR_SYNCFUN_ERROR  = 1011;//SDK同步调用错误
    /**
     * The send and connect codes, 3 and 4, sit far below the 1010 and 1011 codes, so a range test
     * such as value >= 1000 would miss them.
     */
    public static final int DPSDK_RET_SENDDATA_FAILED       = 3;      // Send Data Failed 发送数据失败
    public static final int DPSDK_RET_NET_CONNECT_FAILED    = 4;      // 连接失败       
	// 3.登陆错误
    public static final int DCM_LOGIN_ERR_UNKOWN_FAIL       = -107100;//未知错误 
    public static final int DCM_LOGIN_ERR_TIMEOUT           = -107101;//登录超时
    public static final int DCM_LOGIN_ERR_INVALID_MAC_ADDR  = -107102;//无效的MAC地址
    public static final int DCM_LOGIN_ERR_RELOGIN           = -107103; //需要重新登录
    public static final int DCM_LOGIN_ERR_NET_CLOSE         = -107104; //连接关闭
    public static final int DCM_LOGIN_ERR_INVALID_USERNAME  = -107105;//无效用户名
    /**
     * -107106 and the server's 1000424 both mark an invalid password, yet they never compare
     * equal, so a check for one misses the other.
     */
    public static final int DCM_LOGIN_ERR_INVALID_PASSWORD  = -107106;//无效密码
    public static final int DCM_LOGIN_ERR_USER_LOCKED 	    = -107107; //用户被锁
    public static final int DCM_LOGIN_ERR_USER_EXIST 	    = -107108; //用户已存在
    public static final int DCM_LOGIN_ERR_BUFFER_SHORT 	    = -107109; //内存不足
    public static final int DCM_LOGIN_ERR_EMPTY_USERNAME    = -107110;//用户名为空
    public static final int DCM_LOGIN_ERR_EMPTY_IPADDR      = -107111;//IP为空
    public static final int DCM_LOGIN_ERR_EMPTY_PORT        = -107112;//端口为空
    public static final int DCM_LOGIN_ERR_VERSION_UPDATE    = -107113;//DSS需要升级
    public static final int DCM_LOGIN_ERR_CHANGE_PSW_FAILED = -107114;//修改密码失败
    public static final int DCM_LOGIN_ERR_USER_TIMEOUT 	    = -107115; //用户过期
    /**
     * Pairs in meaning with the server's 446 below, but the two values differ.
     */
    public static final int DCM_LOGIN_ERR_THIRD_PWDERR	    = -107116;//第三方密码校验错误
    // 4.方案错误
    public static final int DCM_SCHEME_TIMEREPEAT           = -107201;// 方案时间段有重复
    public static final int DCM_SCHEME_SMALL_MEMORY         = -107202;// 容量太小
    // 6.录像中心错误
    public static final int DCM_PLAYBACK_NORECORD           = -107301; //没有录像
    public static final int DCM_QUERYREC_FAILED             = -107302; //查询录像失败
    public static final int DCM_QUERYREC_NORECORD           = -107303; //无录像文件
    public static final int DCM_QUERYREC_SUBSSCRIBER_NONE   = -107304; //订阅信息不存在
    public static final int DCM_QUERYREC_RET_DEV_DISCONNECT = -107305; //设备不在线
    public static final int DCM_QUERYREC_RET_SENFAILED      = -107306; //发送数据失败
    public static final int DCM_QUERYREC_RET_TIMEOUT        = -107307; //超时
    public static final int DCM_QUERYREC_RET_BUSY           = -107308; //服务器繁忙
    public static final int DCM_QUERYTAG_FAILED             = -107309; //查询标签失败
    public static final int DCM_QUERYTAG_NOTAG              = -107310; //无标签
    public static final int DCM_QUERYTAG_TOOQUICK           = -107311;
    public static final int DCM_QUERYLOCK_FAILED            = -107312;//获取锁文件报错
    public static final int DCM_QUERYLOCK_NOLOCK            = -107313;//无锁文件
    /**
     * -107308 and -107314 both mean a busy server: one for record queries, the other for lock-file
     * queries.
     */
    public static final int DCM_QUERYLOCK_BUSY              = -107314;//服务器繁忙
    public static final int DCM_DOWNLOAD_WRITTENFAIL        = -107315;//本地写入文件失败
	// 7.DSS错误
	public static final int SERVER_RET_CMS_ERR_PASSWORD_INVALID = 1000424;//无效密码
    /**
     * The server codes are not listed in numeric order: the user codes span 1000421 to 1000427,
     * while 1000531 and 446 stand apart.
     */
    public static final int SERVER_RET_CMS_ERR_NO_USER_NAME_TO_ID = 1000422;
    public static final int SERVER_RET_CMS_ERR_USER_LOCKED      = 1000426;//用户被锁
    public static final int SERVER_RET_CMS_ERR_NO_USER_NAME     = 1000423;
    public static final int SERVER_RET_CMS_ERR_NO_USER_ID  		= 1000421;
    public static final int SERVER_RET_CMS_ERR_INVALID_USER_ID  = 1000425;
    public static final int SERVER_RET_CMS_ERR_SESSION_EXIST    = 1000427;//session已存在
    public static final int SERVER_RET_CMS_ERR_DATABASE_NO_RECORD      = 1000531;
    public static final int SERVER_RET_CMS_ERR_THIRD_PWDERR    = 446;//第三方密码校验错误
    // 9.扫描终端错误
    public static final int DCM_UPLOAD_OPR_CLOSE            = -107700;// 上传操作被关闭
    // 10.事件设置错误码
    public static final int DCM_TASK_RET_NameLong   = -107600;
    /**
     * The task set, -107600 to -107603, is declared after the upload code -107700 but is
     * numerically greater than it.
     */
    public static final int DCM_TASK_RET_DESCRPLong = -107601;
    public static final int DCM_TASK_RET_NameIsNull = -107602;
    public static final int DCM_TASK_RET_SameName   = -107603;
}
