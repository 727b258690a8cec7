package com.jalnovo.dcmbase.login;

/**
 * Filled by LoginManager.GetLoginResultInfo. The login time is split into separate year-to-second
 * fields.
 */
public class LoginResultInfo {
	public int iUserId;		//id
	public String strUsername = "";	//账户名
	public String strPassword = "";
	public String strUserRank = "";
	public String strIP = "";
	public String strUserIP = "";
	public int iUserLevel;		//账户等级控制权限
	public int iWebPort;
	public int iYear;		//登录时间 年
	public int iMonth;		//登录时间 月
	public int iDay;	//登录时间 日
	public int iHour;		//登录时间 时
	public int iMinute;		//登录时间 分
	public int iSecond;		//登录时间 秒
	public boolean bHideRecRight;	//是否隐藏录像权限
}
