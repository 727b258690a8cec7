/*
 * Keeps the login settings in a LoginVo and mirrors them in the private SharedPreferences file
 * "user_info". The constructor loads every key once, and each save or clear method updates the
 * in-memory object first and then writes the same values with a synchronous commit. The alarm and
 * open-door history lists live only in memory. clearInstance drops the singleton, so the next
 * get() builds a new one that rereads preferences.
 */
package com.jalnovo.smartcomminity.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalnovo.smartcomminity.application.SmartcApplication;

import java.util.List;

public class UserAccountManager {

	private LoginVo mLoginVo;

	private final static String SP_NAME = "user_info";
	private final static String KEY_IP = "KEY_IP";
	private final static String KEY_PORT = "KEY_PORT";
	private final static String KEY_USER_NAME = "KEY_USER_NAME";
	private final static String KEY_PASSWORD = "KEY_PASSWORD";
	private final static String KEY_REMEMBER_PASSWORD = "KEY_REMEMBER_PASSWORD";

	private static UserAccountManager _instance;

	/**
	 * Lazy singleton guarded by the class lock, but the constructor is public, so an instance
	 * built directly holds its own LoginVo separate from this one.
	 */
	public synchronized static UserAccountManager get() {
		if (null == _instance) {
			_instance = new UserAccountManager();
		}
		return _instance;
	}

	/**
	 * A missing key yields null for the strings and false for the remember flag, so on a first run
	 * neither isIpConfigded nor canAutoLogin is true.
	 */
	public UserAccountManager() {
		 SharedPreferences sp = SmartcApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		 String ip = sp.getString(KEY_IP, null);
		 String port = sp.getString(KEY_PORT, null);
		 String userName = sp.getString(KEY_USER_NAME, null);
		 String pwd = sp.getString(KEY_PASSWORD, null);
		 boolean isRememberPassword = sp.getBoolean(KEY_REMEMBER_PASSWORD, false);
		 mLoginVo = new LoginVo(ip, port, userName, pwd, isRememberPassword);

	}

	/**
	 * Writes ip, port, user name and password but never touches the remember key or the in-memory
	 * remember flag, so auto-login still depends on the earlier stored flag.
	 */
	public void saveUser(String strUserName, String strPassword, String strServerIp, String port) {
		mLoginVo.setUserName(strUserName);
		mLoginVo.setPassword(strPassword);
		mLoginVo.setIp(strServerIp);
		mLoginVo.setPort(port);
		SharedPreferences sp = SmartcApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString(KEY_IP, strServerIp);
		ed.putString(KEY_PORT, port);
		ed.putString(KEY_USER_NAME, strUserName);
		ed.putString(KEY_PASSWORD, strPassword);
		ed.commit();
	}


	/**
	 * Writes only the user name and password from the in-memory object; ip, port and the remember
	 * flag stay as stored.
	 */
	public void storeUserInfo() {
		SharedPreferences sp = SmartcApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString(KEY_USER_NAME, mLoginVo.getUserName());
		ed.putString(KEY_PASSWORD, mLoginVo.getPassword());
		ed.commit();
	}

	/**
	 * The password is stored as "" rather than removed, so the constructor later reads "" and
	 * canAutoLogin stays false.
	 */
	public void clearPassword() {
		mLoginVo.setPassword("");
		mLoginVo.setRememberPassword(false);
		SharedPreferences sp = SmartcApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString(KEY_PASSWORD, "");
		ed.putBoolean(KEY_REMEMBER_PASSWORD, false);
		ed.commit();
	}

	public boolean isIpConfigded() {
		return mLoginVo.isIpConfigded();
	}

	public boolean canAutoLogin() {
		return mLoginVo.canAutoLogin();
	}

	public LoginVo getUserInfo() {
		return mLoginVo;
	}

	public boolean isRememberPassword() {
		return mLoginVo.isRemember();
	}

	/**
	 * The three arguments are not read; it clears the password and remember flag exactly as
	 * clearPassword does and always returns true.
	 */
	public boolean changePassword(String oldPass, String newPass, String  confirmpass) {
		mLoginVo.setPassword("");
		mLoginVo.setRememberPassword(false);
		SharedPreferences sp = SmartcApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString(KEY_PASSWORD, "");
		ed.putBoolean(KEY_REMEMBER_PASSWORD, false);
		ed.commit();
		return true;
	}

	/**
	 * Every string becomes "" instead of null, which TextUtils.isEmpty treats the same, so
	 * isIpConfigded and canAutoLogin both return false afterwards.
	 */
	public void clear() {
		mLoginVo.setIp("");
		mLoginVo.setPort("");
		mLoginVo.setUserName("");
		mLoginVo.setPassword("");
		mLoginVo.setRememberPassword(false);
		SharedPreferences sp = SmartcApplication.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString(KEY_IP, "");
		ed.putString(KEY_PORT, "");
		ed.putString(KEY_USER_NAME, "");
		ed.putString(KEY_PASSWORD, "");
		ed.putBoolean(KEY_REMEMBER_PASSWORD, false);
		ed.commit();
	}

	/**
	 * Null until setAlarmsData is called, and never written to preferences, so it is lost when the
	 * instance is dropped.
	 */
	private List<String> mHistoryAlarms;

	public void setAlarmsData(List<String> mAlarms) {
		mHistoryAlarms = mAlarms;
	}

	public List<String> getAlarmsData() {
		return mHistoryAlarms;
	}


	private List<String> mHistoryOpenDoors;

	public void setOpenDoorsData(List<String> mOpenDoors) {
		mHistoryOpenDoors = mOpenDoors;
	}

	public List<String> getOpenDoorsData() {
		return mHistoryOpenDoors;
	}

	public static void clearInstance() {
		if(_instance != null) {
			_instance = null;
		}
	}
}
