/*
 * Checks the launcher's home screen under Robolectric: the bottom tabs, the settings menu, the
 * home grid and its pager, the video talk and life news grids, and the smart home mode buttons.
 * start() logs in through AppDriver before each test and keeps the resulting HomeActivity in home.
 * The helpers let the looper run before reading the fragment in a container, open a grid item and
 * go back, or check that no activity was started. gridOpens relies on back returning to the same
 * home, so later clicks in a test act on that activity.
 */
package com.jalnovo.smartcomminity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalnovo.smartcomminity.fragments.HomeFragment;
import com.jalnovo.smartcomminity.fragments.LifeNewsFragment;
import com.jalnovo.smartcomminity.fragments.MsgCenterFragment;
import com.jalnovo.smartcomminity.fragments.SmartHomeFragment;
import com.jalnovo.smartcomminity.fragments.VisableTalkFragment;
import com.jalnovo.smartcomminity.leavemsgs.LeaveMp4sFragment;
import com.jalnovo.smartcomminity.life.CommunityNewsFragment;
import com.jalnovo.smartcomminity.life.FoodsInfoFragment;
import com.jalnovo.smartcomminity.live.LivePreviewFragment;
import com.jalnovo.smartcomminity.visabletalk.VtHistoryCallsFragment;
import com.jalnovo.smartcommunity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private final AppDriver driver = new AppDriver();
	private HomeActivity home;

	@Before
	public void start() {
		// Each test starts from a fresh login with the home tab shown.
		home = driver.startLoggedIn();
	}

	/** Job 5: each tab shows its fragment and is the one marked; the gear shows only on the home tab. */
	@Test
	public void tabs() {
		// tabs and shown are parallel arrays. The home tab comes last, so the loop also checks
		// that returning to it brings back HomeFragment.
		int[] tabs = { R.id.radio_liveviewtalk, R.id.radio_smarthome, R.id.radio_msgcenter, R.id.radio_livenews, R.id.radio_home };
		Class<?>[] shown = { VisableTalkFragment.class, SmartHomeFragment.class, MsgCenterFragment.class, LifeNewsFragment.class, HomeFragment.class };
		// Before any click, HomeFragment fills main_container and radio_home is marked.
		assertEquals(HomeFragment.class, fragment(home, R.id.main_container));
		assertTrue(home.findViewById(R.id.radio_home).isSelected());
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			driver.run(50);
			assertEquals(shown[i], fragment(home, R.id.main_container));
			// Exactly one tab is marked, the one just clicked.
			for (int tab : tabs) {
				assertEquals(tab == tabs[i], home.findViewById(tab).isSelected());
			}
			assertEquals(tabs[i] == R.id.radio_home ? View.VISIBLE : View.GONE, home.findViewById(R.id.img_setting).getVisibility());
		}
	}

	/** Job 6: the gear opens the menu with the user and the stored toggles; a tap beside it closes it and saves them. */
	@Test
	public void settingsMenu() {
		// Only isNotifyDoor is written, as false, so the door toggle must open unchecked.
		// isNotifyAlarm is not written here, and the alarm toggle is expected checked.
		SharedPreferences notify = home.getSharedPreferences("IsSendNotify", 0);
		notify.edit().putBoolean("isNotifyDoor", false).commit();
		home.findViewById(R.id.img_setting).performClick();
		driver.run(50);
		ToggleButton door = (ToggleButton) home.findViewById(R.id.openInfobtn);
		ToggleButton alarm = (ToggleButton) home.findViewById(R.id.alarmInfoBtn);
		assertEquals(AppDriver.USER, ((TextView) home.findViewById(R.id.user_name_txt)).getText().toString());
		assertFalse(door.isChecked());
		assertTrue(alarm.isChecked());
		// While the menu is open, the tab bar and its divider are hidden.
		assertEquals(View.GONE, home.findViewById(R.id.home_radioGroup).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.divider).getVisibility());
		door.performClick();
		alarm.performClick();
		View decor = home.getWindow().getDecorView();
		// Taps near the right edge at half height, beside the menu, which closes it and saves the
		// inverted toggles: door true, alarm false.
		tap(decor.getWidth() - 10, decor.getHeight() / 2);
		assertTrue(notify.getBoolean("isNotifyDoor", false));
		assertFalse(notify.getBoolean("isNotifyAlarm", true));
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_radioGroup).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.divider).getVisibility());
	}

	/** Job 7: the home grid's items open their screens (vip car and contacts nothing); the pager moves its indicator. */
	@Test
	public void homeGrid() {
		ViewPager pager = home.findViewById(R.id.top_viewpager_home);
		// Jumps to page 3 and back to 0 without animation, after which the pager holds two child
		// views.
		pager.setCurrentItem(3, false);
		pager.setCurrentItem(0, false);
		assertEquals(2, pager.getChildCount());
		View mark = home.findViewById(R.id.indicator).findViewById(R.id.index);
		long t = System.currentTimeMillis();
		int x = pager.getWidth() - 20, y = pager.getHeight() / 2;
		// Drags left from 20 px inside the right edge, 40 px every 20 ms. Before release the
		// indicator's mark must have scrolled to a negative x.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
		}
		assertTrue(mark.getScrollX() < 0);
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 200, y, 0));

		// Positions 0, 1, 5 and 6 open GridsActivity with their fragments; 4 and 7 start nothing.
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.center_gridview);
		assertEquals(LivePreviewFragment.class, gridOpens(grid, 0, "HomeFragment"));
		assertEquals(LeaveMp4sFragment.class, gridOpens(grid, 1, "HomeFragment"));
		assertEquals(CommunityNewsFragment.class, gridOpens(grid, 5, "HomeFragment"));
		assertEquals(FoodsInfoFragment.class, gridOpens(grid, 6, "HomeFragment"));
		opensNothing(grid, 4);
		opensNothing(grid, 7);
		// Item 2 turns Home to the message center, which replaces the home fragment, so the home
		// tab is clicked again and the grid fetched anew before item 3 is tested.
		notices(grid, 2, R.id.txt_property, R.array.property_notices);
		home.findViewById(R.id.radio_home).performClick();
		driver.run(50);
		notices((AdapterView<?>) home.findViewById(R.id.center_gridview), 3, R.id.txt_express, R.array.express_notices);
	}

	/** Jobs 14 and 16: the video talk and life news grids open their screens; contacts and vip car nothing. */
	@Test
	public void talkAndNewsGrids() {
		home.findViewById(R.id.radio_liveviewtalk).performClick();
		driver.run(50);
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridView_visabletalk);
		assertEquals(LivePreviewFragment.class, gridOpens(grid, 0, "VisableTalkFragment"));
		assertEquals(LeaveMp4sFragment.class, gridOpens(grid, 1, "VisableTalkFragment"));
		assertEquals(VtHistoryCallsFragment.class, gridOpens(grid, 2, "VisableTalkFragment"));
		opensNothing(grid, 3);

		home.findViewById(R.id.radio_livenews).performClick();
		driver.run(50);
		grid = (AdapterView<?>) home.findViewById(R.id.lifenews_gridview);
		assertEquals(CommunityNewsFragment.class, gridOpens(grid, 0, "LifeNewsFragment"));
		assertEquals(FoodsInfoFragment.class, gridOpens(grid, 1, "LifeNewsFragment"));
		opensNothing(grid, 2);
	}

	/** Job 15: each smart home mode marks its button alone and shows its picture. */
	@Test
	public void smartHomeModes() {
		home.findViewById(R.id.radio_smarthome).performClick();
		driver.run(50);
		int[] modes = { R.id.alarmbsf, R.id.devicecontroller, R.id.roomcontroller, R.id.modifyMode };
		int[] pictures = { R.drawable.baojingbuchefang, R.drawable.shebeikongzhi, R.drawable.fangjiankongzhi, R.drawable.qingjingmoshi };
		View picture = home.findViewById(R.id.switch_img);
		assertTrue(home.findViewById(R.id.modifyMode).isSelected());
		assertEquals(R.drawable.qingjingmoshi, shadowOf(picture.getBackground()).getCreatedFromResId());
		for (int i = 0; i < modes.length; i++) {
			home.findViewById(modes[i]).performClick();
			driver.run(20);
			for (int mode : modes) {
				assertEquals(mode == modes[i], home.findViewById(mode).isSelected());
			}
			assertEquals(pictures[i], shadowOf(picture.getBackground()).getCreatedFromResId());
		}
	}

	private Class<?> fragment(Activity activity, int container) {
		// Runs the looper for 20 ms first so pending fragment transactions are committed; the
		// result is null when the container holds nothing.
		driver.run(20);
		Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
		return f == null ? null : f.getClass();
	}

	private void click(AdapterView<?> grid, int pos) {
		// Passes the position as both the position and the item id.
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
	}

	/** Taps a grid item: GridsActivity opens with the position and the grid's tag; returns its fragment and goes back. */
	private Class<?> gridOpens(AdapterView<?> grid, int pos, String tag) {
		click(grid, pos);
		// Waits up to 3000 ms for the next activity. It checks the position and tag extras, reads
		// its fragment, then goes back and requires the same home instance to be current.
		Activity grids = driver.next(3000);
		assertEquals(GridsActivity.class, grids.getClass());
		assertEquals(pos, grids.getIntent().getIntExtra("GridItemSelectedTag", -1));
		assertEquals(tag, grids.getIntent().getStringExtra("TAG"));
		Class<?> shown = fragment(grids, R.id.main_content_fragment);
		driver.back();
		assertEquals(home, driver.current());
		return shown;
	}

	private void opensNothing(AdapterView<?> grid, int pos) {
		click(grid, pos);
		driver.run(50);
		// peekNextStartedActivity returning null means the click started no intent.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	/** Property or express notices: the one Home turns to the message center, that tab marked, its notices listed. */
	private void notices(AdapterView<?> grid, int pos, int tab, int notices) {
		click(grid, pos);
		// The next activity must be home itself, not a new one: the grid switches tabs in place.
		assertSame(home, driver.next(3000));
		assertEquals(MsgCenterFragment.class, fragment(home, R.id.main_container));
		assertTrue(home.findViewById(R.id.radio_msgcenter).isSelected());
		// Only the chosen tab's label is msgcenter_switch_txt_blue. The list, without its footer
		// views, holds exactly as many rows as the notices string array.
		int blue = home.getResources().getColor(R.color.msgcenter_switch_txt_blue);
		for (int id : new int[] { R.id.txt_opendoor, R.id.txt_alarm, R.id.txt_property, R.id.txt_express }) {
			assertEquals(id == tab, ((TextView) home.findViewById(id)).getCurrentTextColor() == blue);
		}
		ListView list = (ListView) home.findViewById(R.id.listview);
		assertEquals(home.getResources().getStringArray(notices).length, list.getCount() - list.getFooterViewsCount());
	}

	private void tap(float x, float y) {
		// Sends down then up at one point of the decor view, a plain tap, then lets 50 ms run.
		AppDriver.touch(home.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
		AppDriver.touch(home.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
		driver.run(50);
	}
}
