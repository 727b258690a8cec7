/*
 * Shows one news item chosen by the "POS" extra, taking title, time, summary and detail from four
 * string arrays at that index and the comment count from commentNum. A touch listener on the
 * scroll view hides the summary text while the content scrolls up and shows it again when it
 * scrolls down or reaches the top, comparing each move against mLastScrollPos. The back image
 * opens HomeActivity, and the more text opens a full-screen popup showing a screen-fitted image
 * with a cancel button.
 */
package com.jalnovo.smartcomminity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

public class NewsDetailActivity extends Activity {
	private ImageView leftImg;

	private TextView rightMoreTxt, zyTxt;

	private RelativeLayout mainLay;

	private int mLastScrollPos = 0;

	private Bitmap bitmap;

	/**
	 * One comment count for each news position, read with the same index as the string arrays; the
	 * count is shown followed by a suffix.
	 */
	public static final int[] commentNum = new int[] { 7, 3, 168, 200, 89, 999, 100, 20, 76,
			120 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetail);

		findViews();

		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview_content);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ScrollView view = (ScrollView) v;
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// Compares this offset with the one from the previous move: last 120 and now
					// 150 give dis 30, which hides the summary; now 90 gives -30, which shows it.
					int moveY = view.getScrollY();
					int dis = moveY - mLastScrollPos;
					Log.i("", "scrollview moveY = " + moveY + "dis　＝" + dis);
					if (dis > 0) {
						// move up
						zyTxt.setVisibility(View.GONE);
					} else if (dis < 0) {
						// move down
						zyTxt.setVisibility(View.VISIBLE);
					}

					// No scroll change since the last move: the summary stays hidden unless the
					// view is at offset 0.
					if (dis == 0) {
						if (moveY != 0) {
							zyTxt.setVisibility(View.GONE);
						} else {
							zyTxt.setVisibility(View.VISIBLE);
						}
					}

					// Updated only on move events, so a new gesture is compared with where the
					// previous one ended.
					mLastScrollPos = moveY;

					break;
				}
				// Returning false leaves the touch to the ScrollView, so it still scrolls
				// normally.
				return false;
			}
		});

		leftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts HomeActivity without finishing this screen, so it stays on the back
				// stack.
				startActivity(new Intent(NewsDetailActivity.this,
						HomeActivity.class));
			}
		});

		rightMoreTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View popWindowView = LayoutInflater.from(NewsDetailActivity.this)
						.inflate(R.layout.popwindow_newsdetail, null, false);
				ImageView shareImg = (ImageView) popWindowView.findViewById(R.id.img_share);
				// Decoded again each time the popup opens, replacing the bitmap held in the field.
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.popwd_news_detail_bottom);
				// Passes the full screen width and a third of the screen height; the cast applies
				// before the integer division, so a 1080 by 1920 screen gives 1080 and 640.
				bitmap = Utils.fitTheScreenSizeImage(bitmap, (int) Utils
						.getScreenWidth(NewsDetailActivity.this), (int) Utils
						.getScreenHeight(NewsDetailActivity.this) * 1 / 3);
				shareImg.setImageBitmap(bitmap);

				// MATCH_PARENT in both directions makes the popup cover the screen; the cancel
				// text dismisses it.
				final PopupWindow popWindow = new PopupWindow(popWindowView,
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				popWindowView.findViewById(R.id.cancel_txt).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								popWindow.dismiss();
							}
						});
				popWindow.showAtLocation(mainLay, Gravity.CENTER, 0, 0);
			}
		});

		String[] titleStrs = getResources()
				.getStringArray(R.array.news_title);
		String[] timeStrs = getResources().getStringArray(R.array.news_time);
		String[] contentStrs = getResources().getStringArray(
				R.array.news_content);
		String[] detailsStrs = getResources().getStringArray(
				R.array.news_detail);

		// -1 when "POS" is missing, which leaves the layout's own text. i must also be below 10
		// and within every string array.
		int i = getIntent().getIntExtra("POS", -1);

		// Views are filled only for a non-negative position.
		if (i >= 0) {
			TextView newsTitle = (TextView) findViewById(R.id.news_title_txt);
			newsTitle.setText(titleStrs[i]);
			TextView newsTime = (TextView) findViewById(R.id.time_txt);
			newsTime.setText(timeStrs[i]);
			TextView newsComment = (TextView) findViewById(R.id.comment_num_txt);
			newsComment.setText(commentNum[i] + "评论");
			TextView newsContent = (TextView) findViewById(R.id.content_txt);
			// Twelve &nbsp; entities indent the first line after Html.fromHtml, because plain
			// spaces would collapse into one.
			String str = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ contentStrs[i];
			newsContent.setText(Html.fromHtml(str));

			TextView newsDetail = (TextView) findViewById(R.id.detail_content);
			newsDetail.setText(detailsStrs[i]);
		}
	}

	/**
	 * Also sets up the shared title bar: the back image and the more text become visible and the
	 * center title is set.
	 */
	private void findViews() {
		leftImg = (ImageView) findViewById(R.id.img_navigation_back);
		leftImg.setVisibility(View.VISIBLE);
		TextView ctrTxt = (TextView) findViewById(R.id.center_txt);
		ctrTxt.setText(getString(R.string.livenews_title_txt));

		rightMoreTxt = (TextView) findViewById(R.id.right_more_txt);
		rightMoreTxt.setVisibility(View.VISIBLE);

		mainLay = (RelativeLayout) findViewById(R.id.main_lay);

		zyTxt = (TextView) findViewById(R.id.zhaiyao_txt);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
