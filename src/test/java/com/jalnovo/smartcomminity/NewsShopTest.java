/*
 * Tests, under Robolectric, the news list and article page that Home's grid and the life tab open,
 * and the food list and shop page. tapGrid and openArticle/openPlace move from page to page and
 * give the driver 100 ms so the new page settles. The checks read adapter rows against the app's
 * string arrays, drive scroll and pull gestures, and check the pull-down header through its text,
 * progress bar and top margin.
 */
package com.jalnovo.smartcomminity;

import static com.jalnovo.smartcomminity.AppDriver.pull;
import static com.jalnovo.smartcomminity.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;

import com.jalnovo.smartcomminity.view.PullDownListView;
import com.jalnovo.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NewsShopTest {

	private final AppDriver driver = new AppDriver();
	/**
	 * Source of the string arrays that rows are checked against.
	 */
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	/** Job 17 (in landscape, where the article is taller than its view): news list from Home's grid and the life tab, article detail (position 0 too), summary on scroll, share popup, back to Home. */
	@Test
	@Config(qualifiers = "land")
	public void communityNews() {
		String[] titles = res.getStringArray(R.array.news_title), contents = res.getStringArray(R.array.news_content);
		// Grid item 5 opens the community news list, which has ten articles.
		ListView list = newsList(tapGrid(driver.startLoggedIn(), R.id.center_gridview, 5));
		assertEquals(10, list.getAdapter().getCount());
		View row = null;
		for (int i = 0; i < 10; i++) {
			// The previous row is passed back as the convert view, so reused rows must show new
			// texts too.
			row = list.getAdapter().getView(i, row, list);
			assertEquals(titles[i], text(row, R.id.news_title));
			assertEquals(contents[i], text(row, R.id.news_content));
		}
		assertEquals("7评", text(list.getAdapter().getView(0, null, list), R.id.news_comment));

		Activity detail = openArticle(list, 0);
		assertEquals(res.getStringArray(R.array.news_time)[0], text(detail, R.id.time_txt));
		assertEquals("7评论", text(detail, R.id.comment_num_txt));
		assertTrue(text(detail, R.id.content_txt).endsWith(contents[0]));
		assertEquals(res.getStringArray(R.array.news_detail)[0], text(detail, R.id.detail_content));

		ScrollView scroll = detail.findViewById(R.id.scrollview_content);
		View summary = detail.findViewById(R.id.zhaiyao_txt);
		assertEquals(View.VISIBLE, summary.getVisibility());
		// The largest scroll offset: content height minus view height, above 0 only because
		// landscape makes the article taller than its view.
		int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
		// A move event follows each scroll, so the summary's visibility is updated after every
		// scroll.
		scrollAndMove(scroll, end);
		assertEquals(View.GONE, summary.getVisibility());
		scrollAndMove(scroll, end / 2);
		assertEquals(View.VISIBLE, summary.getVisibility());
		// end/2 gives VISIBLE after coming up from the end, but GONE when reached again without
		// moving up, so the summary follows scroll direction, not position.
		scrollAndMove(scroll, end / 2);
		assertEquals(View.GONE, summary.getVisibility());
		scrollAndMove(scroll, 0);
		assertEquals(View.VISIBLE, summary.getVisibility());

		detail.findViewById(R.id.right_more_txt).performClick();
		// The share popup is the latest popup the app shows; cancel must dismiss it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertNotNull(((ImageView) popup.getContentView().findViewById(R.id.img_share)).getDrawable());
		popup.getContentView().findViewById(R.id.cancel_txt).performClick();
		assertFalse(popup.isShowing());

		detail.findViewById(R.id.img_navigation_back).performClick();
		HomeActivity home = (HomeActivity) driver.next(3000);
		home.findViewById(R.id.radio_livenews).performClick();
		driver.run(100);
		// Grid item 0 of the life tab opens the same news list; the last article has 120 comments.
		Activity last = openArticle(newsList(tapGrid(home, R.id.lifenews_gridview, 0)), 9);
		assertEquals("120评论", text(last, R.id.comment_num_txt));
	}

	/** Job 18: food pictures, the five places with coupons on the first and fourth, pull to refresh (only a long enough pull with the list at its top), a tap opens the shop page. */
	@Test
	public void foods() {
		Activity grids = tapGrid(driver.startLoggedIn(), R.id.center_gridview, 6);
		assertPager(grids, R.id.viewpager_food_info);
		ListView list = grids.findViewById(R.id.delicious_food_listview);
		assertEquals(5, list.getCount() - list.getFooterViewsCount());
		String[] names = res.getStringArray(R.array.foods_name_list), types = res.getStringArray(R.array.foods_type),
				addresses = res.getStringArray(R.array.foods_address);
		String[] ratings = { "4.6", "4.6", "4.4", "4.4", "4.5" };
		int[] prices = { 41, 17, 33, 47, 23 }, distances = { 487, 900, 240, 1000, 1500 };
		View row = null;
		for (int i = 0; i < 5; i++) {
			row = list.getAdapter().getView(i, row, list);
			assertEquals(names[i], text(row, R.id.foods_name));
			assertEquals(ratings[i] + "分", text(row, R.id.rating_score_txt));
			// Compares within 0.3, so the bar need not hold the exact score.
			assertEquals(Float.parseFloat(ratings[i]), ((RatingBar) row.findViewById(R.id.foods_ratingbar)).getRating(), 0.3f);
			assertEquals("人均￥" + prices[i], text(row, R.id.sale_money));
			assertEquals(types[i], text(row, R.id.foods_type));
			assertEquals(addresses[i], text(row, R.id.foods_address));
			assertEquals(distances[i] + "m", text(row, R.id.foods_far_miles));
			// Only the first and fourth places show the coupon label.
			assertEquals(i == 0 || i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.quan_txt).getVisibility());
		}

		PullDownListView pull = grids.findViewById(R.id.pull_down_list_view);
		// A 30 px pull is too short: the header keeps the "pull" text and no refresh starts.
		pull(pull, 30);
		assertEquals(res.getString(R.string.pulldown_pull), text(pull, R.id.pulldown_title_txt));
		list.setSelection(3);
		driver.run(50);
		assertTrue(list.getFirstVisiblePosition() > 0);
		// The list is scrolled away from its top, so even a 200 px pull must not refresh.
		pull(pull, 200);
		assertEquals(res.getString(R.string.pulldown_pull), text(pull, R.id.pulldown_title_txt));
		list.setSelection(0);
		driver.run(50);
		assertRefreshes(pull);

		openPlace(list);
	}

	/** Job 19: the shop page's pictures, five offers, pull to refresh, back to Home. */
	@Test
	public void shopPage() {
		ListView foods = tapGrid(driver.startLoggedIn(), R.id.center_gridview, 6).findViewById(R.id.delicious_food_listview);
		Activity shop = openPlace(foods);
		assertEquals(res.getString(R.string.shop_info_detail), text(shop, R.id.center_txt));
		assertPager(shop, R.id.viewpager_shop_info);
		ListView offers = shop.findViewById(R.id.shop_info_list);
		assertEquals(5, offers.getCount() - offers.getFooterViewsCount());
		View row = null;
		for (int i = 0; i < 5; i++) {
			row = offers.getAdapter().getView(i, row, offers);
			assertEquals(res.getString(R.string.shop_item_content), text(row, R.id.shop_content));
			assertEquals("9元", text(row, R.id.cur_money));
			assertEquals("12元", text(row, R.id.before_money));
			assertEquals("已售35", text(row, R.id.shop_comment_num));
		}
		assertRefreshes((PullDownListView) shop.findViewById(R.id.pull_down_list_view));

		shop.findViewById(R.id.img_navigation_back).performClick();
		assertTrue(driver.next(3000) instanceof HomeActivity);
	}

	/**
	 * Clicks the grid item with id equal to its position, waits for the next page and gives it 100
	 * ms.
	 */
	private Activity tapGrid(Activity activity, int gridId, int position) {
		AdapterView<?> grid = activity.findViewById(gridId);
		grid.performItemClick(grid.getChildAt(position), position, position);
		Activity next = driver.next(3000);
		driver.run(100);
		return next;
	}

	private ListView newsList(Activity grids) {
		assertEquals(res.getString(R.string.livenews_title_txt), text(grids, R.id.center_txt));
		return grids.findViewById(R.id.community_news_listview);
	}

	/**
	 * Checks that an article page opened and shows the title at that position.
	 */
	private Activity openArticle(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		Activity detail = driver.next(3000);
		driver.run(100);
		assertTrue(detail instanceof NewsDetailActivity);
		assertEquals(res.getStringArray(R.array.news_title)[position], text(detail, R.id.news_title_txt));
		return detail;
	}

	/**
	 * Always opens the first place and checks that the shop page opened.
	 */
	private Activity openPlace(ListView list) {
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity shop = driver.next(3000);
		driver.run(100);
		assertTrue(shop instanceof ShopInfoActivity);
		return shop;
	}

	private static void assertPager(Activity activity, int pagerId) {
		ViewPager pager = activity.findViewById(pagerId);
		// Four pictures; after jumping to the last and back without smooth scroll, the pager holds
		// the first page and its one neighbour (ViewPager's default offscreen limit is 1), so 2
		// children.
		assertEquals(4, pager.getAdapter().getCount());
		assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
		pager.setCurrentItem(3, false);
		pager.setCurrentItem(0, false);
		assertEquals(2, pager.getChildCount());
	}

	private void scrollAndMove(ScrollView scroll, int y) {
		scroll.scrollTo(0, y);
		assertEquals(y, scroll.getScrollY());
		// The move lets the page react to the new scroll offset.
		AppDriver.touch(scroll, MotionEvent.ACTION_MOVE, 10, 10);
	}

	/**
	 * A 200 px pull at the list top shows the loading text and progress with the header's top
	 * margin 0; after 100 ms the text is "pull" again, the progress is gone and the margin is
	 * -height.
	 */
	private void assertRefreshes(PullDownListView pull) {
		ViewGroup.MarginLayoutParams header = (ViewGroup.MarginLayoutParams) pull.getChildAt(0).getLayoutParams();
		pull(pull, 200);
		assertEquals(res.getString(R.string.pulldown_loading_txt), text(pull, R.id.pulldown_title_txt));
		assertEquals(View.VISIBLE, pull.findViewById(R.id.pulldown_progress).getVisibility());
		assertEquals(0, header.topMargin);
		driver.run(100);
		assertEquals(res.getString(R.string.pulldown_pull), text(pull, R.id.pulldown_title_txt));
		assertEquals(View.GONE, pull.findViewById(R.id.pulldown_progress).getVisibility());
		assertEquals(-header.height, header.topMargin);
	}

}
