/*
 * Boots the app from the splash screen. onCreate resets a landscape flag in preferences, runs
 * application init and starts a StartUpTask that reports back through changeTo. On SUCCESS, the
 * stored isFirstLogin flag picks either the guide screen or an automatic login. autoLogin
 * registers this activity as a login observer before calling Login, and NotifyLoginStatus then
 * routes status 0 to the home screen and status 1 to the guide. onDestroy releases the observer
 * handle kept in mObserverHandle.
 */
package com.jalnovo.smartcomminity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.jalnovo.dcmbase.login.LoginInfo;
import com.jalnovo.smartcomminity.application.SmartcApplication;
import com.jalnovo.smartcomminity.manager.LoginVo;
import com.jalnovo.smartcomminity.manager.UserAccountManager;
import com.jalnovo.smartcomminity.task.StartUpTask;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

public class SplashActivity extends Activity implements
		StartUpTask.ChangeScreenListener, com.jalnovo.dcmbase.login.LoginObserver {

	/**
	 * Set only by autoLogin; it stays 0 when autoLogin never ran, and onDestroy passes it to
	 * UnRegisterObserver either way.
	 */
	private long mObserverHandle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_activity);

		// Initialize vt not change layout;
		SharedPreferences sp = getSharedPreferences("LVTAG",
				Context.MODE_PRIVATE);
		// Written on every launch with commit(), which saves synchronously before init and the
		// startup task run.
		sp.edit().putBoolean("ISLANDSCAPE", false).commit();

		// do application init
		SmartcApplication.get().initApp();

		// 延迟加载，查看是否是第一次启动，如果是跳转到引导页否则自动登录
		StartUpTask task = new StartUpTask(this);
		// Passing this as the ChangeScreenListener lets the task report its result key through
		// changeTo.
		task.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		com.jalnovo.dcmbase.login.LoginManager.UnRegisterObserver(mObserverHandle);
	}

	@Override
	public void changeTo(int key) {
		SharedPreferences sp = getSharedPreferences(
				"ISFIRSTLOGIN", Activity.MODE_PRIVATE);
		// A missing key reads as true, so a fresh install goes to the guide screen.
		boolean isFirstLogin = sp.getBoolean("isFirstLogin",
				true);
		// Only SUCCESS is handled; any other key leaves the splash screen showing.
		switch (key) {
		case StartUpTask.SUCCESS:
			if (isFirstLogin) {
				gotoIntroductionScreen();
			} else {
				autoLogin();
			}
			break;
		}

	}

	/**
	 * 跳转到首页
	 */
	private void gotoHomeScreen() {

		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		// finish() takes the splash screen off the back stack, so Back does not return to it.
		finish();
	}

	/**
	 * 跳转到程序介绍页面
	 */
	private void gotoIntroductionScreen() {

		Intent intent = new Intent(this, ShowGuideActivity.class);
		startActivity(intent);
		finish();
	}

	private void autoLogin() {
		// Registered before Login so the status callback can reach this activity.
		mObserverHandle = com.jalnovo.dcmbase.login.LoginManager
				.RegisterObserver(this);
		LoginVo vo = UserAccountManager.get().getUserInfo();
		LoginInfo info = new LoginInfo();
		info.strIp = vo.getIp();
		info.iPort = Integer.parseInt(vo.getPort());
		info.strUsername = vo.getUserName();
		info.strPassword = vo.getPassword();
		int iRet = com.jalnovo.dcmbase.login.LoginManager.Login(info);
		Log.i("autoLogin", info.strIp + info.iPort + info.strUsername
				+ ", nRet = " + iRet);
	}

	@Override
	public void NotifyLoginStatus(int iStatus, int iResult) {
		// finish() inside gotoHomeScreen only schedules the close, so the user lookup and file
		// creation after it still run; status values other than 0 and 1 are ignored.
		if (iStatus == 0) {
			gotoHomeScreen();
			LoginVo loginvo = UserAccountManager.get().getUserInfo();
			String ip = loginvo.getIp();
			String userName = loginvo.getUserName();
			Utils.createFile(ip+userName);
		} else if (iStatus == 1) {
			gotoIntroductionScreen();
		}
	}

}
