/*
 * Drives the live-preview page that Home's first grid item opens, using Robolectric and the stub
 * Platform, and checks three things as play moves on: the channel row, the first cell of the
 * PlayWindow, and the "LVTAG" preferences. The moves are tapping, full screen, rotation, rights
 * changes and leaving. openLive opens the page, waits for the row and creates the surfaces. Tests
 * keep a BasePlayInfo object across rebuilds and read its fields later, so a stopped session shows
 * up as iSessionId -1 on that same object. createSurfaces must run after every new page, because
 * play on a rebuilt page starts only once the surfaces exist.
 */
package com.jalnovo.smartcomminity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovo.smartcomminity.live.ChannelItem;
import com.jalnovo.smartcomminity.player.BasePlayInfo;
import com.jalnovo.smartcomminity.player.CellWindow;
import com.jalnovo.smartcomminity.player.PlayWindow;
import com.jalnovo.smartcomminity.task.GetChnlsTask;
import com.jalnovo.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

import stubs.platform.Platform;

@RunWith(RobolectricTestRunner.class)
public class LivePreviewTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own driver.
	 */
	private final AppDriver driver = new AppDriver();

	/** Job 8: channel list, play, full screen and back, replay on rebuild, rights change, leave, back to Home. */
	@Test
	public void livePreview() {
		Activity page = openLive();
		// Each entry is "name:play" when the item's play button shows, otherwise "name:" plus its
		// state text; the offline 东侧围墙 shows no play button.
		assertEquals("[小区大门:play, 东侧围墙:不在线, 1号楼单元门口:play, 车库入口:play]", rowText(page));

		tap(page, "小区大门");
		// The test keeps this object: later checks read its iSessionId and iPlayPort after the
		// page stops or rebuilds it.
		BasePlayInfo info = window(page).getPlayInfo(0);
		// The port is saved so that after both rotations, and after switching channel, the new
		// play info can be checked to reuse the same port.
		int port = info.iPlayPort;
		assertTrue(cell(page).isPlaying() && info.iSessionId > 0 && port > 0);
		assertEquals("1001-1-0", info.strCameraId);
		assertEquals(1, info.iStreamType);
		// CHANNELID holds the playing channel's id; it is set on play and becomes "" when the page
		// is left.
		assertEquals("1001-1-0", lvtag().getString("CHANNELID", ""));
		assertEquals("[小区大门:正在播放, 东侧围墙:不在线, 1号楼单元门口:play, 车库入口:play]", rowText(page));
		View progress = child(cell(page), ProgressBar.class);
		// The progress bar shows while the stream starts and is expected hidden after 50 ms of
		// driver time.
		assertEquals(View.VISIBLE, progress.getVisibility());
		driver.run(50);
		assertEquals(View.INVISIBLE, progress.getVisibility());
		// A pinch whose pointers have ids 1 and 2 (not 0) must leave playback running.
		pinch(child(cell(page), SurfaceView.class));
		assertTrue(cell(page).isPlaying());

		page.findViewById(R.id.img_full_screen).performClick();
		// Full screen asks for landscape and records ISLANDSCAPE true before the page is rebuilt.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
		assertTrue(lvtag().getBoolean("ISLANDSCAPE", false));
		page = driver.rotate();
		// The old page's info now holds -1, so the destroyed page stopped its session.
		assertEquals(-1, info.iSessionId);
		assertEquals(View.GONE, page.findViewById(R.id.lv_horizontalsv).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.top_title_lay).getVisibility());
		info = window(page).getPlayInfo(0);
		// The rebuilt page already has play info for the cell, but no session until createSurfaces
		// fires surfaceCreated.
		assertEquals(-1, info.iSessionId);
		createSurfaces(page);
		assertTrue(info.iSessionId > 0);
		assertEquals("1001-1-0", info.strCameraId);
		assertEquals(port, info.iPlayPort);

		// A double tap on the playing surface in landscape asks for portrait and clears
		// ISLANDSCAPE.
		doubleTap(child(cell(page), SurfaceView.class));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
		assertFalse(lvtag().getBoolean("ISLANDSCAPE", true));
		page = driver.rotate();
		assertEquals(View.VISIBLE, page.findViewById(R.id.lv_horizontalsv).getVisibility());
		createSurfaces(page);
		info = window(page).getPlayInfo(0);
		assertTrue(info.iSessionId > 0 && info.iPlayPort == port);
		assertEquals("1001-1-0", info.strCameraId);

		// page is reassigned later, so the lambdas below need this effectively final copy.
		Activity shown = page;
		// Waiting for all four items first means the later drop to three proves the rights change
		// was applied.
		assertTrue(driver.runUntil(3000, () -> row(shown).getChildCount() == 4));
		// Rights 0 clear the watch bit of the playing channel, so its item leaves the row, play
		// stops and the window holds no play info.
		Platform.changeRights("1001-1-0", 0);
		assertTrue(driver.runUntil(3000, () -> row(shown).getChildCount() == 3));
		assertEquals("[东侧围墙:不在线, 1号楼单元门口:play, 车库入口:play]", rowText(page));
		assertFalse(cell(page).isPlaying());
		assertEquals(-1, info.iSessionId);
		assertNull(window(page).getPlayInfo(0));

		tap(page, "车库入口");
		info = window(page).getPlayInfo(0);
		assertTrue(info.iSessionId > 0 && info.iPlayPort == port);
		// The cell is kept because the page is gone after back, and its play state is checked
		// afterwards.
		CellWindow played = cell(page);
		page.findViewById(R.id.img_navigation_back).performClick();
		// Leaving stops play fully: session and port both become -1 and CHANNELID is reset to "".
		assertTrue(driver.next(1000) instanceof HomeActivity);
		assertFalse(played.isPlaying());
		assertEquals(-1, info.iSessionId);
		assertEquals(-1, info.iPlayPort);
		assertEquals("", lvtag().getString("CHANNELID", null));
	}

	/** Job 8: the user leaves before the channel list arrives; the list reaches a page that is gone, and Home stays. */
	@Test
	public void leaveBeforeChannelList() {
		HomeActivity home = driver.startLoggedIn();
		GridView grid = home.findViewById(R.id.center_gridview);
		// the platform, which the fetch waits for, answers only after the user has left
		synchronized (Platform.class) {
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			driver.next(1000).findViewById(R.id.img_navigation_back).performClick();
			assertSame(home, driver.next(1000));
		}
		// Once the lock is released the platform answers; 500 ms lets the channel list reach the
		// finished page, and Home must still be current.
		driver.run(500);
		assertSame(home, driver.current());
	}

	/** Rule: one channel plays at a time; tapping a second online channel gives the first its play button back. */
	@Test
	public void oneChannelPlays() {
		Activity page = openLive();
		tap(page, "小区大门");
		BasePlayInfo first = window(page).getPlayInfo(0);
		tap(page, "车库入口");
		assertEquals("[小区大门:play, 东侧围墙:不在线, 1号楼单元门口:play, 车库入口:正在播放]", rowText(page));
		// The first channel's own play info gets -1 when the second channel takes the cell.
		assertEquals(-1, first.iSessionId);
		BasePlayInfo info = window(page).getPlayInfo(0);
		assertEquals("1002-1-0", info.strCameraId);
		assertTrue(info.iSessionId > 0);
		assertEquals("1002-1-0", lvtag().getString("CHANNELID", ""));
	}

	/** Rule: GetChnlsTask lists the video channels with the watch bit (0x1), platform status 1 as state 2, 2 as 0, with the device's call number. */
	@Test
	public void channelList() {
		driver.startLoggedIn();
		// 0x8 lacks the watch bit 0x1, so 1001-1-0 is left out; 0x401 keeps bit 0x1, so 1004-1-0
		// stays listed.
		Platform.changeRights("1001-1-0", 0x8);
		Platform.changeRights("1004-1-0", 0x401);
		List<String> got = new ArrayList<String>();
		new GetChnlsTask(chnls -> {
			for (ChannelItem c : chnls) {
				got.add(c.getChannelId() + ":" + c.getChannelState() + ":" + c.getStrCallNum());
			}
		}).execute();
		assertTrue(driver.runUntil(3000, () -> !got.isEmpty()));
		// Only 1003-1-0 has state 0, that is platform status 2; the others have state 2 (status
		// 1), and only 2001-1-0 has a call number.
		assertEquals("[1003-1-0:0:, 1004-1-0:2:, 2001-1-0:2:8001, 1002-1-0:2:]", got.toString());
	}

	/**
	 * Opens the page from grid item 0, waits up to 3000 ms for the row to get items, then creates
	 * surfaces so a tap can start play.
	 */
	private Activity openLive() {
		HomeActivity home = driver.startLoggedIn();
		GridView grid = home.findViewById(R.id.center_gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity page = driver.next(1000);
		assertTrue(page instanceof GridsActivity);
		assertTrue(driver.runUntil(3000, () -> row(page).getChildCount() > 0));
		createSurfaces(page);
		return page;
	}

	private static SharedPreferences lvtag() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("LVTAG", Context.MODE_PRIVATE);
	}

	private static PlayWindow window(Activity page) {
		return page.findViewById(R.id.play_cellwindow);
	}

	private static CellWindow cell(Activity page) {
		return window(page).getWindow(0);
	}

	/**
	 * Looks only at the direct children of the cell's first child and fails the test when none has
	 * the type.
	 */
	private static View child(CellWindow cell, Class<?> type) {
		ViewGroup container = (ViewGroup) cell.getChildAt(0);
		for (int i = 0; i < container.getChildCount(); i++) {
			if (type.isInstance(container.getChildAt(i))) {
				return container.getChildAt(i);
			}
		}
		throw new AssertionError("no " + type);
	}

	/** Two taps in quick succession at the same place. */
	private static void doubleTap(View v) {
		// All four events share down time t and sit 60 ms apart (0, 60, 120, 180 ms) at (50, 50).
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 50, 50, 0));
		}
	}

	/** A pinch whose fingers have pointer ids 1 and 2 (an earlier finger went down elsewhere): down, spread, up. */
	private static void pinch(View v) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i + 1;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = 100 * i;
			at[i].y = 100;
		}
		// Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP name the second
		// finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The second number of each step is the pointer count: the first and last events carry
		// only the first finger.
		int[][] steps = {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_POINTER_DOWN | second, 2},
				{MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_POINTER_UP | second, 2}, {MotionEvent.ACTION_UP, 1}};
		long t = SystemClock.uptimeMillis();
		for (int[] s : steps) {
			// The second finger moves 100 px right before each event: its x goes 200, 300, 400,
			// 500, 600 while the first stays at 0.
			at[1].x += 100;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, s[0], s[1], ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	private static ViewGroup row(Activity page) {
		// The items are the children of the scroll view's first child.
		return (ViewGroup) ((ViewGroup) page.findViewById(R.id.lv_horizontalsv)).getChildAt(0);
	}

	private static String rowText(Activity page) {
		List<String> items = new ArrayList<String>();
		ViewGroup row = row(page);
		for (int i = 0; i < row.getChildCount(); i++) {
			View item = row.getChildAt(i);
			TextView state = item.findViewById(R.id.item_center_txt);
			boolean play = item.findViewById(R.id.item_center_btn).getVisibility() == View.VISIBLE;
			// Exactly one of the play button and the state text may show for an item.
			assertTrue(play != (state.getVisibility() == View.VISIBLE));
			items.add(((TextView) item.findViewById(R.id.item_bottom_txt)).getText() + ":" + (play ? "play" : state.getText()));
		}
		return items.toString();
	}

	/** The user taps the item's play button: down and up at the same place. */
	private void tap(Activity page, String name) {
		ViewGroup row = row(page);
		for (int i = 0; i < row.getChildCount(); i++) {
			View item = row.getChildAt(i);
			if (((TextView) item.findViewById(R.id.item_bottom_txt)).getText().toString().equals(name)) {
				View btn = item.findViewById(R.id.item_center_btn);
				AppDriver.touch(btn, MotionEvent.ACTION_DOWN, 10, 10);
				AppDriver.touch(btn, MotionEvent.ACTION_UP, 10, 10);
				return;
			}
		}
		throw new AssertionError("no item " + name);
	}

	/** The system creates the surfaces of the shown SurfaceViews: their holders' callbacks hear surfaceCreated. */
	private static void createSurfaces(Activity page) {
		// A breadth-first walk: children are appended to the list, and the index loop reaches them
		// because size is read each time.
		List<View> views = new ArrayList<View>();
		views.add(page.getWindow().getDecorView());
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);
			if (v instanceof ViewGroup) {
				for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
					views.add(((ViewGroup) v).getChildAt(c));
				}
			} else if (v instanceof SurfaceView && v.isShown()) {
				ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
				// The callbacks are copied first, so a callback that adds or removes callbacks
				// does not disturb the loop.
				for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
					cb.surfaceCreated(holder);
				}
			}
		}
	}
}
