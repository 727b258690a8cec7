package com.jalnovo.dcmbase.login;

/**
 * Ids from RegisterObserver go back to UnRegisterObserver. Every other call returns a plain int
 * code.
 */
public class LoginManager {
	/**
	 * 登录状态变化 ： 成功
	 */
	public static final int LOGIN_STATUS_OK = 0;
	/**
	 * 登录状态变化 ： 失败
	 */
    public static final int LOGIN_STATUS_FAILED = 1;
    /**
     * 登录状态变化 ： 下级CMS 不在线
     */
    public static final int LOGIN_STATUS_CMS_OFFLINE = 2;
    /**
     * 登录状态变化 ： 需要换密码
     */
    public static final int LOGIN_STATUS_CHANGE_PWD = 3;
	/**
	 * -1 lies outside the 0-3 range of login states above.
	 */
	public static final int LOGIN_STATUS_NULL = -1;

	/* Account Interface */
	public static native int Login(LoginInfo pInfo);

	public static native int Logout();

	public static native int ChangeUserPassword(String oPassword, String nPassword);
	
	public static native int GetLoginResultInfo(LoginResultInfo pInfo);

	/**
	 * 功能：注册监听器
	 * 参数：observer - 回调接口
	 * 返回值：> 0, 返回注册的ID，用于反注册， <=0, 注册失败
	 */
	public static native long RegisterObserver(LoginObserver observer);
	
	/**
	 * 功能：反注册监听器
	 * 参数：observerId - 注册的返回ID
	 * 返回值：<0, 反注册失败，其他成功
	 */
	public static native int UnRegisterObserver(long observerId);
}
