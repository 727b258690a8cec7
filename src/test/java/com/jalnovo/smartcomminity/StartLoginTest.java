/*
 * Drives the app from launch through the guide, login, Home and logout with AppDriver, and plays
 * the server and devices through Platform's device-side calls. Each test starts either from a
 * first launch or from stored preferences that mark a later one. Platform drops its sessions and
 * listeners when the Application changes, so nothing carries over between tests. The app's replies
 * arrive as callbacks posted to the main looper, so every wait goes through the driver's
 * time-bounded next and runUntil. The private helper type fills the four login fields and taps
 * login; the helper login also waits for a given toast.
 */
package com.jalnovo.smartcomminity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.jalnovo.smartcomminity.application.SmartcApplication;
import com.jalnovo.smartcomminity.manager.DeviceGroupManager;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.platform.Platform;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets a driver of its own.
	 */
	private final AppDriver driver = new AppDriver();
	/**
	 * This is the running test's Application, the same object Platform.check compares against when
	 * it decides to reset its state.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Jobs 1 and 2: a first launch opens the guide; its three pages, then its start text opens the login screen. */
	@Test
	public void firstLaunchShowsGuideThenLogin() {
		Activity guide = toGuide();
		ViewPager pager = guide.findViewById(R.id.viewpager_guide);
		assertEquals(3, pager.getAdapter().getCount());
		// The guide has exactly three pages, so index 2 is the last one.
		pager.setCurrentItem(2);
		assertEquals(2, pager.getCurrentItem());
		guide.findViewById(R.id.start_txt).performClick();
		assertTrue(driver.next(2000) instanceof LoginActivity);
		assertTrue(guide.isFinishing());
	}

	/** Job 1: a later launch logs in with the stored account; the group and intercom listeners are registered. */
	@Test
	public void laterLaunchLogsInAndListens() {
		driver.startLoggedIn();
		// The device list fills only after the stored login has loaded the group tree, so this
		// waits for it instead of asserting at once.
		assertTrue(driver.runUntil(2000, () -> !DeviceGroupManager.getInstance().getAllDevInfo().isEmpty()));
		// Platform.ring does nothing without a session, for an offline station, or for one already
		// in a call. The AutoVtActivity therefore proves both the stored login and a registered
		// intercom listener. 8001 must be a station's call number in the platform data, or ring
		// throws.
		Platform.ring("8001");
		assertTrue(driver.next(3000) instanceof AutoVtActivity);
	}

	/** Job 1: a later launch whose stored login fails opens the guide. */
	@Test
	public void laterLaunchWithWrongPasswordOpensGuide() {
		// Stores the account as a saved login would, but with a wrong password.
		app.getSharedPreferences("user_info", 0).edit().putString("KEY_IP", AppDriver.IP).putString("KEY_PORT", AppDriver.PORT)
				.putString("KEY_USER_NAME", AppDriver.USER).putString("KEY_PASSWORD", "wrong").commit();
		// isFirstLogin false marks this as a later launch, so the app tries the stored login.
		app.getSharedPreferences("ISFIRSTLOGIN", 0).edit().putBoolean("isFirstLogin", false).commit();
		driver.launch();
		assertTrue(driver.next(10000) instanceof ShowGuideActivity);
	}

	/** Job 3: server panel, the warning of each empty field, the mapped errors, then a right account opens Home. */
	@Test
	public void loginChecksFieldsMapsErrorsAndOpensHome() {
		toGuide().findViewById(R.id.start_txt).performClick();
		LoginActivity login = (LoginActivity) driver.next(2000);
		View panel = login.findViewById(R.id.login_config);
		View toggle = login.findViewById(R.id.login_bottom_config);
		assertEquals(View.GONE, panel.getVisibility());
		// The toggle alternately shows and hides the server panel; the third tap leaves it visible
		// for the logins below.
		toggle.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		toggle.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		toggle.performClick();

		// Each call fills every field except the one under test, so only that field's warning can
		// appear; 90a0 fails as a port even though every field is filled.
		login(login, "", "", "", "", R.string.login_ip_empty_warning);
		login(login, AppDriver.IP, "", "", "", R.string.login_port_empty_warning);
		login(login, AppDriver.IP, AppDriver.PORT, "", "", R.string.login_username_empty_warning);
		login(login, AppDriver.IP, "90a0", AppDriver.USER, AppDriver.PASSWORD, R.string.login_port_invalid_warning);
		login(login, AppDriver.IP, AppDriver.PORT, AppDriver.USER, "", R.string.login_pwd_empty_warning);
		// After 300 ms the empty-password warning is still the latest toast and no dialog has
		// opened in this test, so none of the field checks started a login.
		driver.run(300);
		assertEquals(app.getString(R.string.login_pwd_empty_warning), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// These pass the field checks and reach Platform. A wrong password, an unknown user name
		// and an address other than the server's each map to a message of their own.
		login(login, AppDriver.IP, AppDriver.PORT, AppDriver.USER, "wrong", R.string.cms_error_invalid_password);
		login(login, AppDriver.IP, AppDriver.PORT, "nobody", AppDriver.PASSWORD, R.string.cms_error_no_name);
		login(login, "10.0.0.9", AppDriver.PORT, AppDriver.USER, AppDriver.PASSWORD, R.string.dpsdk_error_connect);

		type(login, AppDriver.IP, AppDriver.PORT, AppDriver.USER, AppDriver.PASSWORD);
		assertTrue(driver.next(5000) instanceof HomeActivity);
		// The account's folder joins TXT_PATH, the IP and the user name with no separator; a login
		// must create its alarm and opendoor folders.
		File user = new File(Utils.TXT_PATH + AppDriver.IP + AppDriver.USER);
		assertTrue(driver.runUntil(2000, () -> new File(user, "alarm").isDirectory() && new File(user, "opendoor").isDirectory()));
		// A successful login clears the first-login flag that the launch tests set by hand.
		assertFalse(app.getSharedPreferences("ISFIRSTLOGIN", 0).getBoolean("isFirstLogin", true));
		assertTrue(login.isFinishing());
		// Reads the private mHandler by reflection to get its looper's thread. The check below
		// needs that thread to end once the activity is destroyed, so it cannot be the main
		// thread.
		Thread loginThread = ((Handler) ReflectionHelpers.getField(login, "mHandler")).getLooper().getThread();
		assertTrue(driver.runUntil(1000, () -> login.isDestroyed() && !loginThread.isAlive()));
	}

	/** Job 4: logout from the settings menu, the forced logout of user state 2, and Back on Home. */
	@Test
	public void logoutFromMenuKickAndBack() {
		HomeActivity home = driver.startLoggedIn();
		File alarms = new File(Utils.TXT_PATH + AppDriver.IP + AppDriver.USER, "alarm/alarms.txt");
		// Type 4302, status 1 (occur), a place name and a time in seconds; Platform delivers it
		// only while a session is open.
		Platform.alarm(4302, 1, "大门", 1700000000L);
		assertTrue(driver.runUntil(2000, alarms::exists));
		home.findViewById(R.id.img_setting).performClick();
		home.findViewById(R.id.txt_logout).performClick();
		// The latest dialog after tapping logout is taken as its progress dialog, which must be
		// closed by the time the login screen opens.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		LoginActivity login = (LoginActivity) driver.next(5000);
		assertFalse(progress.isShowing());
		assertEquals("", ((EditText) login.findViewById(R.id.password_edit)).getText().toString());
		assertEquals(AppDriver.USER, ((EditText) login.findViewById(R.id.user_edit)).getText().toString());
		// Logout keeps the user name but clears the stored password, sets isFirstLogin back to
		// true, and deletes the account's alarm folder.
		assertEquals("", app.getSharedPreferences("user_info", 0).getString("KEY_PASSWORD", null));
		assertTrue(app.getSharedPreferences("ISFIRSTLOGIN", 0).getBoolean("isFirstLogin", false));
		assertFalse(alarms.getParentFile().exists());

		type(login, AppDriver.IP, AppDriver.PORT, AppDriver.USER, AppDriver.PASSWORD);
		home = (HomeActivity) driver.next(5000);
		// Platform sends user state 2 to the user-manager observers and ends the session. The app
		// must then replace Home with the login screen, with the password field empty.
		Platform.kickUser();
		login = (LoginActivity) driver.next(5000);
		assertTrue(home.isDestroyed());
		assertEquals("", ((EditText) login.findViewById(R.id.password_edit)).getText().toString());

		type(login, AppDriver.IP, AppDriver.PORT, AppDriver.USER, AppDriver.PASSWORD);
		home = (HomeActivity) driver.next(5000);
		// Back on Home must finish it, and the ring after that must start no activity.
		driver.back();
		assertTrue(home.isFinishing());
		Platform.ring("8001");
		driver.run(500);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Job 20: MyReceiver, registered in the manifest, warns only when no network is active. */
	@Test
	public void connectivityLossShowsToast() {
		toGuide();
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		app.sendBroadcast(change);
		driver.run(20);
		assertNull(ShadowToast.getTextOfLatestToast());
		// With no active network, the next broadcast must show the receiver's warning; the first
		// broadcast, sent while a network was active, showed nothing.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		app.sendBroadcast(change);
		driver.run(20);
		assertEquals("无网络， 请检查有无连网", ShadowToast.getTextOfLatestToast());
	}

	/** Job 21: an uncaught exception on a background thread is logged to DMSSlog.txt and the splash starts again. */
	@Test
	public void crashIsLoggedAndRestartsSplash() throws Exception {
		toGuide();
		// LOG_PATH is private and static, so it is read by reflection with a null receiver.
		Field path = SmartcApplication.class.getDeclaredField("LOG_PATH");
		path.setAccessible(true);
		File log = new File((String) path.get(null));
		// Deleting the log first lets the check below see only this crash.
		log.delete();
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("crash test");
		});
		crash.start();
		// join returns only after the thread's uncaught-exception handler has run, so the log is
		// written by then.
		crash.join();
		assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("IllegalStateException: crash test"));
		assertTrue(driver.next(2000) instanceof SplashActivity);
	}

	/**
	 * With no stored preferences, the launch leads to the guide, which next returns.
	 */
	private Activity toGuide() {
		driver.launch();
		return driver.next(10000);
	}

	/** Fills the login screen and taps login; the app then shows the toast of expectedText. */
	private void login(LoginActivity login, String ip, String port, String user, String password, int expectedText) {
		type(login, ip, port, user, password);
		String expected = app.getString(expectedText);
		// The expected text doubles as the assertion message, so a failure names the warning that
		// never came.
		assertTrue(expected, driver.runUntil(3000, () -> expected.equals(ShadowToast.getTextOfLatestToast())));
	}

	/**
	 * Only types and taps; callers do their own waiting, through login or driver.next.
	 */
	private void type(LoginActivity login, String ip, String port, String user, String password) {
		((EditText) login.findViewById(R.id.ip_address_edit)).setText(ip);
		((EditText) login.findViewById(R.id.ip_port_edit)).setText(port);
		((EditText) login.findViewById(R.id.user_edit)).setText(user);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login_txt).performClick();
	}
}
