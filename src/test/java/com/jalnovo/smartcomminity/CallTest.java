/*
 * Drives an incoming call and the call history screen from a logged-in launcher under Robolectric.
 * AppDriver starts the app, advances time and waits for the next activity, while Platform rings,
 * hangs up and counts talk audio and door openings. Each call goes through ring(), the test acts
 * on the AutoVtActivity it returns, and then it checks the "Calls" string in the "HistoryCalls"
 * preferences, read by records() and with its times masked by pattern(). History tests reach
 * GridsActivity through history(), which needs HomeActivity to be current. Tests that seed history
 * write the preference before startLoggedIn.
 */
package com.jalnovo.smartcomminity;

import static com.jalnovo.smartcomminity.AppDriver.text;
import static com.jalnovo.smartcomminity.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.company.PlaySDK.IPlaySDK;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.smartcomminity.adapter.CallsItem;
import com.jalnovo.smartcomminity.manager.DeviceGroupManager;
import com.jalnovo.smartcomminity.player.PlayWindow;
import com.jalnovo.smartcomminity.player.RealPlayInfo;
import com.jalnovo.smartcomminity.view.DragDelItem;
import com.jalnovo.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.platform.Platform;

/** Jobs 9 (incoming call) and 10 (call history), from the launcher with the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

	/**
	 * NUM is the call number that Platform rings and hangs up; STATION is the exact name the call
	 * screen and every stored record must carry for it.
	 */
	private static final String NUM = "8001", STATION = "1号楼单元门口机";

	/**
	 * JUnit builds a new instance for each test method, so every test gets its own driver.
	 */
	private final AppDriver driver = new AppDriver();

	/** Job 9: the station rings; accept shows its video, talks, counts; open door; hang up greys and returns Home. */
	@Test
	public void acceptOpenDoorHangUp() {
		driver.startLoggedIn();
		// Before ringing, scans the device list for an entry whose call number is NUM; the |=
		// keeps listed true once any device matches.
		boolean listed = false;
		for (Device_Info_t d : DeviceGroupManager.getInstance().getAllDevInfo()) {
			listed |= NUM.equals(d.strCallNum);
		}
		assertTrue(listed);
		AutoVtActivity call = ring();
		assertEquals(STATION, text(call, R.id.vtc_name));
		assertEquals("2001-1-0", call.getIntent().getStringExtra("enc_codeChannel"));
		assertEquals("2001-7-0", call.getIntent().getStringExtra("door_codeChannel"));
		// The ringtone is not started at once: right after the screen opens there is no playback
		// of R.raw.phonecall, one must appear within 1000 ms, and loop -1 tells SoundPool to
		// repeat it until stopped.
		assertTrue(ringtone(call).isEmpty());
		assertTrue(driver.runUntil(1000, () -> !ringtone(call).isEmpty()));
		assertEquals(-1, ringtone(call).get(0).loop);

		call.findViewById(R.id.pickup_img).performClick();
		driver.run(20);
		// Robolectric's fake holder never creates a surface by itself, so the test finds the
		// SurfaceView inside play window 0 and calls surfaceCreated on every registered callback
		// to let playback start.
		SurfaceView surface = surface(((PlayWindow) call.findViewById(R.id.vt_play_cellwindow)).getWindow(0));
		SurfaceHolder holder = surface.getHolder();
		for (SurfaceHolder.Callback cb : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		// The surface background turning fully transparent (colour 0) within 2000 ms is the sign
		// that video is drawn.
		assertTrue(driver.runUntil(2000, () -> ((ColorDrawable) surface.getBackground()).getColor() == 0));
		assertTrue(driver.runUntil(2000, () -> Platform.talkAudio(NUM) > 0));
		// The talk play port is read from the private playInfo field while the call is live, so
		// that it can be checked after the screen has closed.
		int talkPort = ReflectionHelpers.<RealPlayInfo>getField(call, "playInfo").iTalkPort;
		// vt_time counts the talk as mm:ss, so it must reach "00:02" within 3000 ms of answering.
		assertTrue(driver.runUntil(3000, () -> "00:02".equals(text(call, R.id.vt_time))));

		View confirm = call.findViewById(R.id.video_intercom_confirm);
		// Opening the door counts exactly one opening at Platform and shows the confirm view at
		// once; the view must hide again within 2500 ms.
		call.findViewById(R.id.open_door_img).performClick();
		assertEquals(1, Platform.doorOpenings());
		assertEquals(View.VISIBLE, confirm.getVisibility());
		assertTrue(driver.runUntil(2500, () -> confirm.getVisibility() == View.GONE));

		call.findViewById(R.id.offline_img).performClick();
		driver.run(20);
		// After hanging up, the time label shows call_offline and the play window hides. The door
		// and hang-up buttons are checked for their disabled drawables through the resource id
		// their backgrounds were created from.
		assertEquals(call.getString(R.string.call_offline), text(call, R.id.vt_time));
		assertEquals(View.GONE, call.findViewById(R.id.vt_play_cellwindow).getVisibility());
		assertEquals(R.drawable.video_intercom_close_door_dis,
				shadowOf(call.findViewById(R.id.open_door_img).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.video_intercom_refuse_dis,
				shadowOf(call.findViewById(R.id.offline_img).getBackground()).getCreatedFromResId());
		assertTrue(driver.next(2500) instanceof HomeActivity);
		// the talk's play port was given back: releasing it again fails
		assertEquals(0, IPlaySDK.PLAYReleasePort(talkPort));
		// An answered call leaves one record of name and time with no MissedCalls field.
		assertEquals(Arrays.asList(STATION + ",TIME"), pattern(records()));

		// Second call: back is pressed while talking. 1500 ms later the destroyed screen's timer
		// still reads "00:01", so it stopped counting when destroyed.
		AutoVtActivity left = ring();
		left.findViewById(R.id.pickup_img).performClick();
		assertTrue(driver.runUntil(2000, () -> "00:01".equals(text(left, R.id.vt_time))));
		driver.back();
		assertTrue(left.isDestroyed());
		driver.run(1500);
		assertEquals("00:01", text(left, R.id.vt_time));
	}

	/** Job 9: reject returns Home before the ringtone starts; the caller hanging up returns Home; both are missed calls. */
	@Test
	public void rejectAndCallerHangsUp() {
		driver.startLoggedIn();
		AutoVtActivity call = ring();
		// Refusing while it rings returns Home within 1000 ms. The ringtone, which otherwise
		// starts within 1000 ms of ringing, must then stay silent for the next 700 ms.
		call.findViewById(R.id.refuse_img).performClick();
		assertTrue(driver.next(1000) instanceof HomeActivity);
		assertFalse(driver.runUntil(700, () -> !ringtone(call).isEmpty()));
		ring();
		// The caller ends the call while it is still ringing.
		Platform.hangUp(NUM);
		assertTrue(driver.next(1000) instanceof HomeActivity);
		String missed = STATION + ",TIME,MissedCalls";
		// Both endings store a record ending in ",MissedCalls"; pattern() masks the times so the
		// two compare equal.
		assertEquals(Arrays.asList(missed, missed), pattern(records()));
	}

	/** Job 10: calls made from the start, newest first; missed tab; edit, mark two rows, delete; leave edit; swipe delete. */
	@Test
	public void historyEditMarkDeleteSwipe() {
		driver.startLoggedIn();
		// Builds three calls: refused (missed), answered and hung up, then ended by the caller
		// (missed).
		ring().findViewById(R.id.refuse_img).performClick();
		driver.next(1000);
		// records are told apart by name and second only
		driver.run(1000);
		AutoVtActivity call = ring();
		call.findViewById(R.id.pickup_img).performClick();
		driver.run(20);
		call.findViewById(R.id.offline_img).performClick();
		driver.next(2500);
		ring();
		Platform.hangUp(NUM);
		driver.next(1000);

		GridsActivity grids = history();
		ListView list = grids.findViewById(R.id.listView);
		String missed = STATION + ",TIME,MissedCalls", answered = STATION + ",TIME";
		// Newest first: the caller's hang-up leads, then the answered call, then the refusal.
		assertEquals(Arrays.asList(missed, answered, missed), pattern(rows(list)));
		// switch_right filters the list to missed records only; switch_left brings back all three.
		grids.findViewById(R.id.switch_right).performClick();
		assertEquals(Arrays.asList(missed, missed), pattern(rows(list)));
		grids.findViewById(R.id.switch_left).performClick();
		assertEquals(3, rows(list).size());

		TextView edit = grids.findViewById(R.id.right_txt);
		// right_txt toggles edit mode. Entering it sets the label to visabletalk_right_complete
		// and shows the delete marks.
		edit.performClick();
		driver.run(20);
		assertEquals(grids.getString(R.string.visabletalk_right_complete), edit.getText().toString());
		assertEquals(View.VISIBLE, mark(list, 0).getVisibility());
		mark(list, 0).performClick();
		mark(list, 1).performClick();
		assertTrue(mark(list, 0).isSelected() && mark(list, 1).isSelected());
		// Rows 0 and 1 are marked, so only the oldest record at row 2 must survive, both in the
		// list and in the stored preference.
		String left = rows(list).get(2);
		edit.performClick();
		driver.run(20);
		assertEquals(Arrays.asList(left), rows(list));
		assertEquals(Arrays.asList(left), records());
		assertEquals(grids.getString(R.string.visabletalk_right_edite), edit.getText().toString());

		edit.performClick();
		driver.run(20);
		// Marking the same row twice leaves it unmarked. Finishing with nothing marked shows an
		// AlertDialog, and its negative button leaves edit mode with the marks hidden.
		mark(list, 0).performClick();
		mark(list, 0).performClick();
		edit.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		driver.run(20);
		assertEquals(grids.getString(R.string.visabletalk_right_edite), edit.getText().toString());
		assertEquals(View.GONE, mark(list, 0).getVisibility());

		// Swipe-deleting the one remaining row empties both the adapter and storage.
		swipeDelete(list, 0);
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(records().isEmpty());
	}

	/** Rule: the missed tab keeps records of three fields (names in red); marks toggle and each deletion takes only the marked rows. */
	@Test
	public void missedFilterAndMarks() {
		// Seeded history: records are separated by "|" and fields by ","; a third field
		// MissedCalls marks a missed call. It is written before startLoggedIn so the list loads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("HistoryCalls", 0).edit()
				.putString("Calls", "A,t1|B,t2,MissedCalls|C,t3,MissedCalls|").commit();
		driver.startLoggedIn();
		GridsActivity grids = history();
		ListView list = grids.findViewById(R.id.listView);
		// In the all-calls tab a name is drawn in black; in the missed tab it is drawn in
		// swipe_delete_n.
		assertEquals(grids.getColor(R.color.black), ((TextView) list.getChildAt(0).findViewById(R.id.txt_userName)).getCurrentTextColor());
		grids.findViewById(R.id.switch_right).performClick();
		driver.run(20);
		assertEquals(Arrays.asList("B,t2,MissedCalls", "C,t3,MissedCalls"), rows(list));
		assertEquals(grids.getColor(R.color.swipe_delete_n), ((TextView) list.getChildAt(0).findViewById(R.id.txt_userName)).getCurrentTextColor());

		View edit = grids.findViewById(R.id.right_txt);
		edit.performClick();
		driver.run(20);
		// Marks row 0, then row 1, then row 0 again, leaving only C marked. Deleting removes C
		// alone, and A, which the missed tab never lists, stays stored.
		mark(list, 0).performClick();
		mark(list, 1).performClick();
		mark(list, 0).performClick();
		assertFalse(mark(list, 0).isSelected());
		edit.performClick();
		driver.run(20);
		assertEquals(Arrays.asList("B,t2,MissedCalls"), rows(list));
		assertEquals(Arrays.asList("A,t1", "B,t2,MissedCalls"), records());

		edit.performClick();
		driver.run(20);
		// Marking and deleting the last missed row empties the tab, and only A remains stored.
		mark(list, 0).performClick();
		edit.performClick();
		driver.run(20);
		assertEquals(0, rows(list).size());
		assertEquals(Arrays.asList("A,t1"), records());
	}

	/** Rule: a deletion, by swipe or by mark, takes that one record: a missed call of the same name and second stays whole, and marks move up with their rows. */
	@Test
	public void deleteOneRecordKeepsOthers() {
		// A,t1 and A,t1,MissedCalls share name and time, as do the two B records, so a deletion
		// must take the exact record and not every match.
		RuntimeEnvironment.getApplication().getSharedPreferences("HistoryCalls", 0).edit()
				.putString("Calls", "A,t1|B,t2|A,t1,MissedCalls|B,t2,MissedCalls|").commit();
		driver.startLoggedIn();
		GridsActivity grids = history();
		ListView list = grids.findViewById(R.id.listView);
		View edit = grids.findViewById(R.id.right_txt);
		edit.performClick();
		driver.run(20);
		// B,t2 at row 1 is marked, then row 0 (A,t1) is swiped away, which removes only A,t1 from
		// storage. The mark moves up with B,t2, so finishing edit deletes it and leaves the two
		// missed records, in the list and in storage alike.
		mark(list, 1).performClick();
		swipeDelete(list, 0);
		assertEquals(Arrays.asList("B,t2", "A,t1,MissedCalls", "B,t2,MissedCalls"), records());
		edit.performClick();
		driver.run(20);
		assertEquals(Arrays.asList("A,t1,MissedCalls", "B,t2,MissedCalls"), rows(list));
		assertEquals(rows(list), records());
	}

	/** Swipes the row open and taps its delete button. */
	private void swipeDelete(ListView list, int position) {
		DragDelItem row = (DragDelItem) list.getChildAt(position);
		// Touches at 80% of the list's width and half the row's height in list coordinates. It
		// then drags left in 20 px steps up to 400 px and lifts, and the row must report open
		// before tv_del is tapped.
		float x = list.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		for (int dx = 20; dx <= 400; dx += 20) {
			touch(list, MotionEvent.ACTION_MOVE, x - dx, y);
		}
		touch(list, MotionEvent.ACTION_UP, x - 400, y);
		assertTrue(row.isOpen());
		row.findViewById(R.id.tv_del).performClick();
		driver.run(20);
	}

	/**
	 * Rings NUM and waits up to 2000 ms for the call screen; the cast fails if any other activity
	 * opens.
	 */
	private AutoVtActivity ring() {
		Platform.ring(NUM);
		return (AutoVtActivity) driver.next(2000);
	}

	/** Home's video talk tab → call history. */
	private GridsActivity history() {
		// Needs HomeActivity to be current. It opens the video talk tab, taps grid item 2 and
		// waits up to 1000 ms for GridsActivity.
		HomeActivity home = driver.current();
		home.findViewById(R.id.radio_liveviewtalk).performClick();
		driver.run(20);
		GridView grid = home.findViewById(R.id.gridView_visabletalk);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		GridsActivity grids = (GridsActivity) driver.next(1000);
		driver.run(20);
		return grids;
	}

	private static List<ShadowSoundPool.Playback> ringtone(Activity call) {
		// Reaches the screen's SoundPool through the private musicTool and mSoundPool fields and
		// returns Robolectric's recorded playbacks of R.raw.phonecall.
		SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(call, "musicTool"), "mSoundPool");
		return shadowOf(pool).getResourcePlaybacks(R.raw.phonecall);
	}

	private static SurfaceView surface(View v) {
		if (v instanceof SurfaceView) {
			return (SurfaceView) v;
		}
		// Depth-first search that returns the first SurfaceView found; the loop condition rechecks
		// ViewGroup, so a plain view ends the search with null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			SurfaceView s = surface(((ViewGroup) v).getChildAt(i));
			if (s != null) {
				return s;
			}
		}
		return null;
	}

	/** The stored history's records, newest first. */
	private static List<String> records() {
		List<String> list = new ArrayList<String>();
		// Splits the stored string on "|" (escaped for the regex) and drops empty pieces, such as
		// the one after a trailing "|". For example "A,t1|B,t2|" gives [A,t1, B,t2], and a missing
		// key gives an empty list.
		for (String r : RuntimeEnvironment.getApplication().getSharedPreferences("HistoryCalls", 0).getString("Calls", "").split("\\|")) {
			if (!r.isEmpty()) {
				list.add(r);
			}
		}
		return list;
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Reads every adapter item rather than only the visible children; with no adapter the
		// result is empty.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(((CallsItem) list.getAdapter().getItem(i)).content);
		}
		return rows;
	}

	/** Records with each time of Utils.FORMAT replaced by "TIME". */
	private static List<String> pattern(List<String> records) {
		List<String> list = new ArrayList<String>();
		for (String r : records) {
			// Matches four digits, two-digit month and day, two spaces, then hh:mm:ss; with a
			// single space between date and time nothing would be replaced.
			list.add(r.replaceAll("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d:\\d\\d", "TIME"));
		}
		return list;
	}

	private static View mark(ListView list, int row) {
		// Uses on-screen child positions, so row counts from the first visible row.
		return list.getChildAt(row).findViewById(R.id.txt_delete);
	}

}
