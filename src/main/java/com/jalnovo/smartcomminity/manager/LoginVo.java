/*
 * Holds one set of login settings: server address and port, user name, password and a remember
 * flag. It answers whether those settings are enough to connect or to log in automatically.
 */
package com.jalnovo.smartcomminity.manager;

import android.text.TextUtils;

public class LoginVo {

	private String mIp;
	private String mPort;
	private String mUserName;
	private String mPassword;
	private boolean isRemember = false;

	public LoginVo(String ip, String port, String userName, String password) {
		this.mIp = ip;
		this.mPort = port;
		this.mUserName = userName;
		this.mPassword = password;
	}

	public LoginVo(String ip, String port, String userName, String password, boolean isRemember) {
		this.mIp = ip;
		this.mPort = port;
		this.mUserName = userName;
		this.mPassword = password;
		this.isRemember = isRemember;
	}

	public String getIp() {
		return mIp;
	}

	public void setIp(String ip) {
		this.mIp = ip;
	}

	public String getPort() {
		return mPort;
	}

	public void setPort(String port) {
		this.mPort = port;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		this.mUserName = userName;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setPassword(String password) {
		this.mPassword = password;
	}

	public void setRememberPassword(boolean isRemember) {
		this.isRemember = isRemember;
	}

	/**
	 * TextUtils.isEmpty is true for both null and a zero-length string, so an address counts as
	 * configured only when both ip and port hold at least one character.
	 */
	public boolean isIpConfigded() {
		return !TextUtils.isEmpty(mIp) && !TextUtils.isEmpty(mPort);
	}

	/**
	 * Needs the remember flag plus all four strings to be non-empty; for example, after
	 * clearPassword sets the password to "" and the flag to false, this returns false even though
	 * ip, port and user name are still set.
	 */
	public boolean canAutoLogin() {
		return isRemember() && isIpConfigded() && !TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword);
	}

	public boolean isRemember() {
		return isRemember;
	}

}
