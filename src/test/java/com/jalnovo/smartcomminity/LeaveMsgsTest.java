/*
 * Walks the leave messages screen, opened from home grid item 1, through inline playback,
 * full-screen playback in Mp4PlayActivity, and edit mode with marks, select-all and deletion. The
 * h2000dp qualifier makes the list lay out every row, so child i is row i. The test stores grids
 * and list in fields that assertRows and assertMarks read. click asserts that the view handled the
 * click, then runs 40 ms so each step settles before the next check.
 */
package com.jalnovo.smartcomminity;

import static com.jalnovo.smartcomminity.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalnovo.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 13, the leave messages; the tall screen shows all five rows at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaveMsgsTest {

	private final AppDriver driver = new AppDriver();
	/**
	 * Clip order on screen: clips[i] is the raw resource expected in row i before any deletion.
	 */
	private final int[] clips = {R.raw.movie1, R.raw.movie2, R.raw.movie3, R.raw.movie4, R.raw.movie5};
	private Activity grids;
	private ListView list;

	/** Job 13: the five clips play inline and full screen; edit marks and deletes them, all after confirming. */
	@Test
	public void leaveMessages() {
		GridView homeGrid = driver.startLoggedIn().findViewById(R.id.center_gridview);
		homeGrid.performItemClick(homeGrid.getChildAt(1), 1, 1);
		grids = driver.next(2000);
		assertTrue(grids instanceof GridsActivity);
		list = grids.findViewById(R.id.lv_leavemsgs);
		// All five rows are shown at first, in clip order.
		assertRows(0, 1, 2, 3, 4);

		// Tapping the photo toggles the control bar. The play button starts and then pauses the
		// clip, and it stays selected while paused.
		View row = list.getChildAt(0), bar = row.findViewById(R.id.videoview_bar);
		VideoView video = row.findViewById(R.id.videoView);
		assertEquals(View.GONE, bar.getVisibility());
		click(row, R.id.photo);
		assertEquals(View.VISIBLE, bar.getVisibility());
		click(row, R.id.pauseplay_img);
		assertTrue(video.isPlaying());
		click(row, R.id.pauseplay_img);
		assertFalse(video.isPlaying());
		assertTrue(row.findViewById(R.id.pauseplay_img).isSelected());
		click(row, R.id.photo);
		assertEquals(View.GONE, bar.getVisibility());

		click(list.getChildAt(2), R.id.fullscreen_img);
		Activity full = driver.next(2000);
		assertTrue(full instanceof Mp4PlayActivity);
		VideoView fullVideo = full.findViewById(R.id.fullscreen_videoview);
		assertEquals(uri(2), shadowOf(fullVideo).getVideoURIString());
		// Robolectric's VideoView never prepares by itself, so the test fires onPrepared to start
		// full-screen playback.
		shadowOf(fullVideo).getOnPreparedListener().onPrepared(null);
		assertTrue(fullVideo.isPlaying());
		click(full.getWindow().getDecorView(), R.id.pauseplay_img);
		assertFalse(fullVideo.isPlaying());
		// Tapping main_lay hides the bar. Tapping fullscreen_img again closes the screen and
		// returns to the same grids activity.
		click(full.getWindow().getDecorView(), R.id.main_lay);
		assertEquals(View.GONE, full.findViewById(R.id.videoview_bar).getVisibility());
		click(full.getWindow().getDecorView(), R.id.fullscreen_img);
		assertSame(grids, driver.current());
		click(list.getChildAt(4), R.id.fullscreen_img);
		assertEquals(uri(4), shadowOf((VideoView) driver.next(2000).findViewById(R.id.fullscreen_videoview)).getVideoURIString());
		driver.back();
		assertSame(grids, driver.current());

		TextView right = grids.findViewById(R.id.right_txt), left = grids.findViewById(R.id.left_txt);
		// The right label switches from its first text to its edit-mode text, the left label gets
		// its select-all text and the delete bar appears. Deleting with nothing marked keeps all
		// five rows.
		assertEquals("编辑", right.getText().toString());
		click(right);
		assertEquals("取消", right.getText().toString());
		assertEquals("全选", left.getText().toString());
		assertEquals(View.VISIBLE, grids.findViewById(R.id.delete_linearlay).getVisibility());
		assertMarks(false, false, false, false, false);
		click(grids.findViewById(R.id.delete_linearlay));
		assertEquals(5, list.getChildCount());

		// Select-all marks every row. Delete then asks through a popup that counts 5 clips, and
		// cancelling closes it with nothing removed.
		click(left);
		assertEquals("取消全选", left.getText().toString());
		assertMarks(true, true, true, true, true);
		click(grids.findViewById(R.id.delete_linearlay));
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		assertEquals("删除5段视频", text(popup.getContentView(), R.id.videomsgs_delete_txt));
		click(popup.getContentView(), R.id.videomsgs_cancel_txt);
		assertFalse(popup.isShowing());
		assertRows(0, 1, 2, 3, 4);

		// Leaving edit hides the delete bar and shows the back arrow, and re-entering clears all
		// marks. Delete with nothing marked shows no new popup, and the left label toggles all
		// marks on and off.
		click(right);
		assertEquals(View.GONE, grids.findViewById(R.id.delete_linearlay).getVisibility());
		assertEquals(View.VISIBLE, grids.findViewById(R.id.img_navigation_back).getVisibility());
		click(right);
		assertMarks(false, false, false, false, false);
		click(grids.findViewById(R.id.delete_linearlay));
		assertSame(popup, latestPopup());
		click(left);
		assertMarks(true, true, true, true, true);
		click(left);
		assertMarks(false, false, false, false, false);

		TextView deleteTxt = grids.findViewById(R.id.delete_txt);
		click(list.getChildAt(1), R.id.txt_choose_selector);
		// delete_txt is red while any row is marked and turns home_bottom_txt_gray when none is.
		assertEquals(grids.getResources().getColor(R.color.red), deleteTxt.getCurrentTextColor());
		click(list.getChildAt(1), R.id.txt_choose_selector);
		assertEquals(grids.getResources().getColor(R.color.home_bottom_txt_gray), deleteTxt.getCurrentTextColor());
		click(grids.findViewById(R.id.delete_linearlay));
		assertRows(0, 1, 2, 3, 4);
		click(list.getChildAt(1), R.id.txt_choose_selector);
		click(list.getChildAt(3), R.id.txt_choose_selector);
		click(grids.findViewById(R.id.delete_linearlay));
		// With rows 1 and 3 marked, delete leaves clips 0, 2 and 4, and the surviving rows come
		// back unmarked.
		assertRows(0, 2, 4);
		assertMarks(false, false, false);

		click(left);
		// A fresh popup counts the 3 remaining clips. Confirming deletes them all, shows
		// txt_noleavemsgs and hides the list, the edit label and the delete bar.
		click(grids.findViewById(R.id.delete_linearlay));
		assertNotSame(popup, latestPopup());
		assertEquals("删除3段视频", text(latestPopup().getContentView(), R.id.videomsgs_delete_txt));
		click(latestPopup().getContentView(), R.id.videomsgs_delete_txt);
		assertFalse(latestPopup().isShowing());
		assertEquals(View.VISIBLE, grids.findViewById(R.id.txt_noleavemsgs).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.GONE, right.getVisibility());
		assertEquals(View.GONE, grids.findViewById(R.id.delete_linearlay).getVisibility());
	}

	private void assertRows(int... clipIndexes) {
		// Every row carries the same name, a time built from its clip index (clip 2 gives "09:02")
		// and that clip's URI.
		assertEquals(clipIndexes.length, list.getChildCount());
		for (int i = 0; i < clipIndexes.length; i++) {
			View row = list.getChildAt(i);
			assertEquals("门口机01", text(row, R.id.user_name_txt));
			assertEquals("09:0" + clipIndexes[i], text(row, R.id.time_txt));
			assertEquals(uri(clipIndexes[i]), shadowOf((VideoView) row.findViewById(R.id.videoView)).getVideoURIString());
		}
	}

	private void assertMarks(boolean... marked) {
		// Every mark is visible in edit mode; a failure names the row by index.
		assertEquals(marked.length, list.getChildCount());
		for (int i = 0; i < marked.length; i++) {
			View mark = list.getChildAt(i).findViewById(R.id.txt_choose_selector);
			assertEquals(View.VISIBLE, mark.getVisibility());
			assertEquals("row " + i, marked[i], mark.isSelected());
		}
	}

	private String uri(int clip) {
		// Builds the package resource URI of the clip's raw resource id.
		return "android.resource://com.jalnovo.smartcommunity/" + clips[clip];
	}

	private static PopupWindow latestPopup() {
		// The popup most recently shown in the app, as Robolectric records it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private void click(View root, int id) {
		click(root.findViewById(id));
	}

	/**
	 * Fails at once if the click had no listener to handle it.
	 */
	private void click(View view) {
		assertTrue(view.performClick());
		driver.run(40);
	}
}
