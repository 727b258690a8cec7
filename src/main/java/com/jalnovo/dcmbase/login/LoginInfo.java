/*
 * Login request passed to LoginManager.Login. Its strings start empty, the port starts at 0, and
 * the login type starts at 2.
 */
package com.jalnovo.dcmbase.login;

public class LoginInfo {
    /// <summary>IP地址</summary>
	public String strIp = "";
	/// <summary>port端口号</summary>
	public int iPort;
	/// <summary>用户名</summary>
	public String strUsername = "";
	/// <summary>密码</summary>
	public String strPassword = "";
	/// <summary>登录类型</summary>
	public int iType = 2;
	/// <summary>手机号</summary>
	public String strPhoneNum = "";
}
