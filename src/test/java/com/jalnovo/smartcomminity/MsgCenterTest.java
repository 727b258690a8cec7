/*
 * Tests Home's message center with Robolectric and the stub Platform. It covers the four tabs and
 * their fixed notices. It covers alarms and card swipes that the Platform raises, which become
 * notifications, a sound, files under USER_DIR and list rows. It also checks the Utils rules for
 * message texts and files. Events go to the Platform, the driver runs time forward, and then
 * helpers read the results: the notification with id 0x1234 from the shadow NotificationManager,
 * Home's private sound pool by reflection, and the saved files as UTF-8. The tab checks click a
 * view and run 40 ms so the switch settles.
 */
package com.jalnovo.smartcomminity;

import static com.jalnovo.smartcomminity.AppDriver.text;
import static com.jalnovo.smartcomminity.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.SoundPool;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovo.smartcomminity.adapter.MsgAdapter;
import com.jalnovo.smartcomminity.fragments.MsgCenterFragment;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.platform.Platform;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

	private static final String DOOR = "1号楼单元门口机";
	/** The text of the gas alarm that Platform.alarm(4302, 1, DOOR, 1700000000L) raises. */
	private static final String GAS_ALARM = "燃气报警在" + Utils.longToStrDate(1700000000000L) + "在" + DOOR + "报警发生!";
	/** The user's folder: Utils.TXT_PATH is fixed when the class loads, so it outlives a test in the reused sandbox. */
	private static final File USER_DIR = new File(Utils.TXT_PATH, AppDriver.IP + AppDriver.USER);

	private final AppDriver driver = new AppDriver();
	/**
	 * Used to read the app's strings and arrays, and to reach the notification manager.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	/** Job 11: the four tabs, their "no message" texts, the notices with their times, pull down to refresh. */
	@Test
	public void messageCenterTabs() {
		HomeActivity home = driver.startLoggedIn();
		click(home, R.id.radio_msgcenter);
		// The message center opens on the open-door tab, which shows its "no message" text.
		assertEquals(ctx.getString(R.string.msgcenter_nomsg_opendoor), text(home, R.id.txt_nomsg));
		click(home, R.id.txt_alarm);
		assertEquals(ctx.getString(R.string.msgcenter_nomsg_alarm), text(home, R.id.txt_nomsg));
		String[] times = ctx.getResources().getStringArray(R.array.notice_time);
		click(home, R.id.txt_property);
		// Property and express notices list their rows with the first three notice times.
		assertRows(home, ctx.getResources().getStringArray(R.array.property_notices), Arrays.copyOf(times, 3));
		click(home, R.id.txt_express);
		assertRows(home, ctx.getResources().getStringArray(R.array.express_notices), Arrays.copyOf(times, 3));

		View pull = home.findViewById(R.id.pull_down_list_view);
		View header = ((LinearLayout) pull).getChildAt(0);
		// A 70 px pull refreshes: the header's top margin is 0 with the loading text, and after 50
		// ms it is -height again, fully hidden.
		AppDriver.pull(pull, 70);
		assertEquals(0, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
		assertEquals(ctx.getString(R.string.pulldown_loading_txt), text(header, R.id.pulldown_title_txt));
		driver.run(50);
		assertEquals(-header.getLayoutParams().height, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
	}

	/** Job 12: an alarm is kept, shown at once in the open message center, saved, notified with sound and read back by the Home its notification opens. */
	@Test
	public void alarms() throws Exception {
		HomeActivity home = driver.startLoggedIn();
		String first = GAS_ALARM;
		// Type 4302 is the gas alarm and event 1 its occurrence.
		Platform.alarm(4302, 1, DOOR, 1700000000L);
		driver.run(100);
		assertNotification("燃气报警", "报警发生");
		// Reaches the private musicTool of Home and its private mSoundPool by reflection.
		SoundPool sounds = (SoundPool) field(field(home, "musicTool"), "mSoundPool");
		// The sound is not played together with the notification; it comes at least 800 ms later.
		assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.msg));
		long posted = SystemClock.uptimeMillis();
		assertTrue(driver.runUntil(5000, () -> shadowOf(sounds).wasResourcePlayed(R.raw.msg)));
		assertTrue(SystemClock.uptimeMillis() - posted >= 800);
		// The file holds the messages as a bracketed list.
		assertEquals("[" + first + "]", read("alarm/alarms.txt"));

		click(home, R.id.radio_msgcenter);
		click(home, R.id.txt_alarm);
		assertRows(home, first);
		String second = "防拆报警在" + Utils.longToStrDate(1700000600000L) + "在" + DOOR + "报警消除!";
		Platform.alarm(4324, 2, DOOR, 1700000600L);
		driver.run(100);
		// The newest message comes first and is added to the open list at once.
		assertRows(home, second, first);

		tapNotification(home);
		assertTab(home, R.id.txt_alarm);
		assertRows(home, second, first);
	}

	/** One Home: after 监控's 返回 and after a call the station ends, Home comes back and lists and saves an alarm once. */
	@Test
	public void oneHomeAfterReturns() throws Exception {
		// Passes through 监控's back and a call that the station rings and ends, before an alarm;
		// one saved entry shows that a single Home handled it.
		HomeActivity home = driver.startLoggedIn();
		GridView grid = home.findViewById(R.id.center_gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		driver.next(3000).findViewById(R.id.img_navigation_back).performClick();
		assertSame(home, driver.next(1000));
		Platform.ring("8001");
		driver.next(2000);
		Platform.hangUp("8001");
		assertSame(home, driver.next(1000));

		Platform.alarm(4302, 1, DOOR, 1700000000L);
		driver.run(100);
		assertEquals("[" + GAS_ALARM + "]", read("alarm/alarms.txt"));
		click(home, R.id.radio_msgcenter);
		click(home, R.id.txt_alarm);
		assertRows(home, GAS_ALARM);
	}

	/** After 物业通知, an alarm's notification and the 消息中心 tab leave the same Home on its message center; the tabs still switch and the alarm is kept. */
	@Test
	public void noticeThenMessageCenter() throws Exception {
		HomeActivity home = driver.startLoggedIn();
		GridView grid = home.findViewById(R.id.center_gridview);
		// Grid item 2 (物业通知) leaves the same Home current.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		assertSame(home, driver.next(3000));
		Platform.alarm(4302, 1, DOOR, 1700000000L);
		driver.run(100);
		notification().contentIntent.send();
		assertSame(home, driver.next(2000));
		assertMsgCenter(home);
		click(home, R.id.radio_msgcenter);
		assertMsgCenter(home);
		assertTrue(home.findViewById(R.id.listview).isShown());
		click(home, R.id.radio_home);
		assertTrue(home.findViewById(R.id.center_gridview).isShown());
		click(home, R.id.radio_msgcenter);
		assertMsgCenter(home);
		click(home, R.id.txt_alarm);
		assertRows(home, GAS_ALARM);
		assertEquals("[" + GAS_ALARM + "]", read("alarm/alarms.txt"));
		// the screen turns: the Home made again shows the same tab
		assertMsgCenter((HomeActivity) driver.rotate());
	}

	/** Job 12: a card swipe is kept, shown at once in the open message center, saved, notified and read back by the Home its notification opens; an empty message does nothing. */
	@Test
	public void cardSwipes() throws Exception {
		HomeActivity home = driver.startLoggedIn();
		// An empty card message must post no notification.
		Platform.swipeCard("", DOOR, 1700000000L);
		driver.run(100);
		assertNull(notification());

		// Only the part before "|" names the card: "1234|0001" shows as tail 1234.
		String first = "您尾号为1234的卡在" + Utils.longToStrDate(1700000000000L) + "在" + DOOR + "刷卡成功！";
		Platform.swipeCard("1234|0001", DOOR, 1700000000L);
		driver.run(100);
		assertNotification("1234", "在" + DOOR + "刷卡成功！");
		assertEquals("[" + first + "]", read("opendoor/openDoors.txt"));

		click(home, R.id.radio_msgcenter);
		assertRows(home, first);
		click(home, R.id.txt_alarm);
		String second = "您尾号为5678的卡在" + Utils.longToStrDate(1700000600000L) + "在" + DOOR + "刷卡成功！";
		Platform.swipeCard("5678", DOOR, 1700000600L);
		driver.run(100);
		// A card swipe while the alarm tab shows switches to the open-door tab.
		assertTab(home, R.id.txt_opendoor);
		assertRows(home, second, first);

		tapNotification(home);
		assertTab(home, R.id.txt_opendoor);
		assertRows(home, second, first);
	}

	/** Job 12 with both toggles of the settings menu off: alarms and card swipes are neither notified, saved nor shown. */
	@Test
	public void togglesOff() throws Exception {
		HomeActivity home = driver.startLoggedIn();
		// Opens the settings menu and turns both toggles off, then taps 2 px inside the window's
		// right edge at y 100.
		click(home, R.id.img_setting);
		click(home, R.id.alarmInfoBtn);
		click(home, R.id.openInfobtn);
		View decor = home.getWindow().getDecorView();
		touch(decor, MotionEvent.ACTION_DOWN, decor.getWidth() - 2, 100);
		touch(decor, MotionEvent.ACTION_UP, decor.getWidth() - 2, 100);
		Platform.alarm(4302, 1, DOOR, 1700000000L);
		Platform.swipeCard("1234", DOOR, 1700000000L);
		// 1200 ms is longer than the 800 ms sound delay seen in alarms, so a late sound would be
		// caught.
		driver.run(1200);
		assertNull(notification());
		assertFalse(shadowOf((SoundPool) field(field(home, "musicTool"), "mSoundPool")).wasResourcePlayed(R.raw.msg));
		assertFalse(new File(USER_DIR, "alarm/alarms.txt").exists() || new File(USER_DIR, "opendoor/openDoors.txt").exists());
		click(home, R.id.radio_msgcenter);
		assertEquals(ctx.getString(R.string.msgcenter_nomsg_opendoor), text(home, R.id.txt_nomsg));
		click(home, R.id.txt_alarm);
		assertEquals(ctx.getString(R.string.msgcenter_nomsg_alarm), text(home, R.id.txt_nomsg));
	}

	/** Rules of the message texts: alarm type and event names, the list brackets cut off, MsgAdapter's time between the first two "在". */
	@Test
	public void textRules() {
		int[] ids = { 4301, 4302, 4303, 4304, 4305, 4321, 4322, 4323, 4324, 4325, 4326, 4327, 4328, 4329 };
		int[] names = { R.string.alarm_sense_passivein_fra, R.string.alarm_sense_gas, R.string.alarm_sense_smoking,
				R.string.alarm_sense_water, R.string.alarm_sense_active_fra, R.string.alarm_sense_urgency_press,
				R.string.alarm_sense_steal, R.string.alarm_sense_perimeter, R.string.alarm_sense_preventremove,
				R.string.alarm_sense_doorbell, R.string.alarm_sense_lock_lockkey, R.string.alarm_sense_lock_lowpower,
				R.string.alarm_sense_lock_preventremove, R.string.alarm_sense_lock_force };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ctx.getString(names[i]), Utils.getTypeStrById(ids[i], ctx));
		}
		// Unknown ids, such as type 4306 or event 0, give "".
		assertEquals("", Utils.getTypeStrById(4306, ctx));
		assertEquals(ctx.getString(R.string.alarm_event_occur), Utils.getEventStrById(1, ctx));
		assertEquals(ctx.getString(R.string.alarm_event_disappear), Utils.getEventStrById(2, ctx));
		assertEquals(ctx.getString(R.string.alarm_event_pulse), Utils.getEventStrById(3, ctx));
		assertEquals("", Utils.getEventStrById(0, ctx));

		// clearStr drops the outer brackets only when they are there.
		assertEquals("a, b", Utils.clearStr("[a, b]"));
		assertEquals("", Utils.clearStr("[]"));
		assertEquals("plain", Utils.clearStr("plain"));

		MsgAdapter adapter = new MsgAdapter(ctx);
		// The row text is trimmed, and the time is the text between the first two "在": 2024-01-02
		// 03:04:05.
		adapter.setData(Arrays.asList(" 门铃在2024-01-02  03:04:05在3号楼在响! "));
		View row = adapter.getView(0, null, null);
		assertEquals("门铃在2024-01-02  03:04:05在3号楼在响!", text(row, R.id.alarm_txt));
		assertEquals("2024-01-02  03:04:05", text(row, R.id.time_txt));
		adapter.setData(Arrays.asList("东门报警发生!"));
		// With no two "在" the time is empty.
		assertEquals("", text(adapter.getView(0, null, null), R.id.time_txt));
	}

	/** Rules of the message files: createFile makes the user's folders; saveIntoFile replaces the file that getFileMsg reads back. */
	@Test
	public void messageFiles() throws Exception {
		// createFile returns the user's folder and makes its alarm and opendoor folders.
		assertEquals(USER_DIR, Utils.createFile(AppDriver.IP + AppDriver.USER));
		assertTrue(new File(USER_DIR, "alarm").isDirectory() && new File(USER_DIR, "opendoor").isDirectory());
		// Before anything is saved, getFileMsg throws FileNotFoundException.
		try {
			Utils.getFileMsg(Utils.ONAME);
			fail("nothing saved yet");
		} catch (FileNotFoundException expected) {
		}
		Utils.saveIntoFile("[x在1在y, z在2在w]", Utils.ANAME);
		Utils.saveIntoFile("[c]", Utils.ONAME);
		assertEquals("[x在1在y, z在2在w]", Utils.getFileMsg(Utils.ANAME));
		// Saving replaces the old text instead of appending, and each name keeps its own file.
		Utils.saveIntoFile("[b]", Utils.ANAME);
		assertEquals("[b]", Utils.getFileMsg(Utils.ANAME));
		assertEquals("[c]", Utils.getFileMsg(Utils.ONAME));
	}

	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// The 40 ms let the click's effects settle before the next check.
		driver.run(40);
	}

	/** The list's rows show these texts (and, when given, these times), then its footer. */
	private void assertRows(Activity a, String... texts) {
		assertRows(a, texts, null);
	}

	private void assertRows(Activity a, String[] texts, String[] times) {
		driver.run(40);
		ListView list = a.findViewById(R.id.listview);
		List<String> shown = new ArrayList<String>(), shownTimes = new ArrayList<String>();
		// Counts data rows only, leaving out the footer; getView with no convert view builds each
		// row afresh.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			shown.add(text(row, R.id.alarm_txt));
			shownTimes.add(text(row, R.id.time_txt));
		}
		assertEquals(Arrays.asList(texts), shown);
		// A null times array skips the time check.
		if (times != null) {
			assertEquals(Arrays.asList(times), shownTimes);
		}
	}

	private static void assertTab(Activity a, int tab) {
		// The message-center radio must be checked, and the given tab's text blue.
		assertEquals(R.id.radio_msgcenter, ((RadioGroup) a.findViewById(R.id.home_radioGroup)).getCheckedRadioButtonId());
		int blue = a.getResources().getColor(R.color.msgcenter_switch_txt_blue);
		assertEquals(blue, ((TextView) a.findViewById(tab)).getCurrentTextColor());
	}

	/** The message center is in main_container and on screen. */
	private static void assertMsgCenter(HomeActivity home) {
		Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
		assertTrue(shown instanceof MsgCenterFragment && shown.getView().isShown());
	}

	/**
	 * Returns null when no notification with id 0x1234 has been posted.
	 */
	private Notification notification() {
		return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0x1234);
	}

	private void assertNotification(String title, String text) {
		Notification n = notification();
		assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	/** From the home tab, taps the notification: the system hands its intent to the one Home. */
	private void tapNotification(HomeActivity home) throws Exception {
		// Switches to the home tab first, so the notification must bring the message center back.
		click(home, R.id.radio_home);
		notification().contentIntent.send();
		assertSame(home, driver.next(2000));
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(USER_DIR, path).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * getDeclaredField sees only fields declared on the object's own class, not inherited ones.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
