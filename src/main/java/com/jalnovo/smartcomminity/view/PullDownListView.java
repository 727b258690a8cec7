/*
 * Hosts the inflated ListView with a header inserted above it; a negative top margin hides the
 * header, and shrinking that margin reveals it as the finger pulls. Touches pass through to the
 * list until a downward move beyond the slop begins while the list is at its top, and from then on
 * this layout takes the gesture. mState moves between pull and release while dragging and becomes
 * refreshing on a release past the header height. It returns to idle only through
 * onRefreshComplete or a release short of that height.
 */
package com.jalnovo.smartcomminity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovo.smartcommunity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新列表：布局里唯一的子控件是 ListView。
 * 列表在顶部时向下拉出刷新条(pulldown_refresh_bar)，拉过刷新条的高度后松手回调 onRefresh，
 * 显示"正在加载"直到 onRefreshComplete；列表底部的 pulldown_loading 点击时回调 onLoadMore。
 */
public class PullDownListView extends LinearLayout {

	private static final int STATE_IDLE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	/** 布局中的 ListView */
	public ListView mListView;

	private OnRefreshListioner mRefreshListioner;

	private View mHeader;
	private ImageView mArrowImg;
	private ProgressBar mProgress;
	private TextView mTitleTxt;
	private TextView mTimeTxt;
	/** 刷新条高度(布局中的 layout_height)，也是松手刷新的拉动距离 */
	private int mHeaderHeight;

	private int mState = STATE_IDLE;
	private float mDownY;
	private boolean mIsPulling = false;
	private final int mTouchSlop;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child 0 must be read before the header is inserted at index 0, or the header would be
		// picked up instead.
		mListView = (ListView) getChildAt(0);

		LayoutInflater inflater = LayoutInflater.from(getContext());
		mHeader = inflater.inflate(R.layout.pulldown_refresh_bar, this, false);
		mArrowImg = (ImageView) mHeader.findViewById(R.id.pulldown_arrow);
		mProgress = (ProgressBar) mHeader.findViewById(R.id.pulldown_progress);
		mTitleTxt = (TextView) mHeader.findViewById(R.id.pulldown_title_txt);
		mTimeTxt = (TextView) mHeader.findViewById(R.id.pulldown_time_txt);
		// Read from the inflated params, so the header layout needs a fixed height; WRAP_CONTENT
		// would give -2 here.
		mHeaderHeight = mHeader.getLayoutParams().height;
		addView(mHeader, 0);
		// Starts fully hidden, with topMargin equal to -mHeaderHeight.
		setHeaderShown(0);
		updateTime();

		// Inflated against the ListView so that its layout params suit a list row.
		View footer = inflater.inflate(R.layout.pulldown_loading, mListView, false);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRefreshListioner != null) {
					mRefreshListioner.onLoadMore();
				}
			}
		});
		// 不可选中：点击只走 footer 自己的监听，不触发列表的 onItemClick
		mListView.addFooterView(footer, null, false);
	}

	public void setRefreshListioner(OnRefreshListioner listener) {
		mRefreshListioner = listener;
	}

	/** 刷新结束：收起刷新条并更新"最后更新"时间 */
	public void onRefreshComplete() {
		updateTime();
		setState(STATE_IDLE);
		// Collapses the header even if no refresh was running.
		setHeaderShown(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mIsPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			// No new pull can start during a refresh. Once mIsPulling is set, this method returns
			// true and the rest of the gesture goes to onTouchEvent.
			if (mState != STATE_REFRESHING && dy > mTouchSlop && isListAtTop()) {
				mIsPulling = true;
				pullTo(dy);
			}
			break;
		}
		// Intercepts only after a pull has begun; before that, the list scrolls normally.
		return mIsPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mIsPulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Distance is always measured from the original down point, not from the last move.
			pullTo(ev.getY() - mDownY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsPulling = false;
			// Only pullTo sets RELEASE, and only when the pull reached the header height; the
			// header then stays fully shown while the refresh runs.
			if (mState == STATE_RELEASE) {
				setState(STATE_REFRESHING);
				setHeaderShown(mHeaderHeight);
				if (mRefreshListioner != null) {
					mRefreshListioner.onRefresh();
				}
			} else {
				setState(STATE_IDLE);
				setHeaderShown(0);
			}
			break;
		}
		return true;
	}

	/** 拉动距离 dy：拉过刷新条高度提示松开刷新，否则提示下拉刷新 */
	private void pullTo(float dy) {
		// With an 80 px header, dy 50 shows 50 px in PULL, and dy 120 gives RELEASE, which
		// setHeaderShown caps at 80. Upward travel clamps to 0.
		int shown = Math.max(0, (int) dy);
		setState(shown >= mHeaderHeight ? STATE_RELEASE : STATE_PULL);
		setHeaderShown(shown);
	}

	/** 刷新条露出 shown 像素(用负的上边距把其余部分藏在控件上方) */
	private void setHeaderShown(int shown) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		// For an 80 px header, shown 0 gives a margin of -80 (hidden) and shown 80 gives 0 (fully
		// shown).
		lp.topMargin = Math.min(shown, mHeaderHeight) - mHeaderHeight;
		mHeader.setLayoutParams(lp);
	}

	private void setState(int state) {
		// Skips the view updates on repeat calls, which pullTo makes on every move.
		if (mState == state) {
			return;
		}
		mState = state;
		switch (state) {
		case STATE_REFRESHING:
			mArrowImg.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mTitleTxt.setText(R.string.pulldown_loading_txt);
			break;
		case STATE_RELEASE:
			mArrowImg.setVisibility(View.VISIBLE);
			mArrowImg.setImageResource(android.R.drawable.arrow_up_float);
			mProgress.setVisibility(View.GONE);
			mTitleTxt.setText(R.string.pulldown_release);
			break;
		default:
			mArrowImg.setVisibility(View.VISIBLE);
			mArrowImg.setImageResource(android.R.drawable.arrow_down_float);
			mProgress.setVisibility(View.GONE);
			mTitleTxt.setText(R.string.pulldown_pull);
			break;
		}
	}

	/** 列表是否停在第一项的顶部 */
	private boolean isListAtTop() {
		if (mListView.getChildCount() == 0) {
			return true;
		}
		return mListView.getFirstVisiblePosition() == 0
				&& mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
	}

	private void updateTime() {
		// Local time to the minute, in the default time zone.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
		mTimeTxt.setText(getContext().getString(R.string.pulldown_last_update, time));
	}

	/** 下拉刷新与加载更多的回调 */
	public interface OnRefreshListioner {
		void onRefresh();

		void onLoadMore();
	}
}
