/*
 * Stacks two full-size frames: the menu frame below, kept invisible while closed, and the content
 * frame above, which attachToActivity fills with the activity's views. Opening and closing only
 * flip mIsOpen and set the upper frame's translationX through placeContent, which onLayout calls
 * again so the shift follows size changes. While the menu is open, a down on the shifted content
 * is intercepted, and the matching up closes the menu.
 */
package com.jalnovo.smartcomminity.widget.slidingmenu;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在下层，Activity 的内容在上层。
 * showMenu() 把内容向右移开 (宽度 - behindOffset)，露出菜单；打开时点击露出的内容区域即关闭。
 * 移动是即时的，不做动画。
 */
public class SlidingMenu extends FrameLayout {

	/** 菜单在左侧 */
	public static final int LEFT = 0;
	/** 内容区域不响应滑动打开菜单 */
	public static final int TOUCHMODE_NONE = 2;
	/** attachToActivity: 只移动内容视图(标题栏以下) */
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private View mMenu;

	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_NONE;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private int mBehindOffset;
	private float mFadeDegree;

	private boolean mIsOpen = false;
	/** 打开状态下按在内容区域上的这次触摸由本控件处理 */
	private boolean mTapOnContent = false;

	private OnOpenListener mOpenListener;
	private OnOpenedListener mOpenedListener;
	private OnCloseListener mCloseListener;
	private OnClosedListener mClosedListener;

	/**
	 * The order of addView sets the drawing order, so mAbove, added second, draws on top of the
	 * menu.
	 */
	public SlidingMenu(Activity activity) {
		super(activity);
		mBehind = new FrameLayout(activity);
		mBehind.setVisibility(View.INVISIBLE);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mAbove = new FrameLayout(activity);
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/** 菜单打开后内容仍露出的宽度 */
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		// 菜单宽度 = 控件宽度 - behindOffset
		((LayoutParams) mBehind.getLayoutParams()).rightMargin = mBehindOffset;
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	/**
	 * 把 Activity 的内容视图从 decor 的 content 中取出放到本控件的上层，再把本控件放回原处。
	 * 需在 setContentView 之后调用。
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		// Always takes index 0, because each removal shifts the rest down; this moves every child
		// and keeps their order.
		while (contentParent.getChildCount() > 0) {
			View content = contentParent.getChildAt(0);
			contentParent.removeViewAt(0);
			mAbove.addView(content);
		}
		// Re-added as the only child of the content frame, filling it.
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 菜单布局，放在下层 */
	public void setMenu(int layoutRes) {
		mMenu = LayoutInflater.from(getContext()).inflate(layoutRes, mBehind, false);
		mBehind.removeAllViews();
		mBehind.addView(mMenu);
	}

	public View getMenu() {
		return mMenu;
	}

	/** 打开菜单：先回调 onOpen，移动完成后回调 onOpened */
	public void showMenu() {
		// Repeat calls while open do nothing, so each listener fires once per change.
		if (mIsOpen) {
			return;
		}
		if (mOpenListener != null) {
			mOpenListener.onOpen();
		}
		mIsOpen = true;
		// The menu is made visible before placeContent, so the area the content leaves is never
		// empty.
		mBehind.setVisibility(View.VISIBLE);
		placeContent();
		if (mOpenedListener != null) {
			mOpenedListener.onOpened();
		}
	}

	/** 关闭菜单：先回调 onClose，移动完成后回调 onClosed */
	private void showContent() {
		if (!mIsOpen) {
			return;
		}
		if (mCloseListener != null) {
			mCloseListener.onClose();
		}
		mIsOpen = false;
		placeContent();
		// Hidden only after the content is back at 0 and covers it again.
		mBehind.setVisibility(View.INVISIBLE);
		if (mClosedListener != null) {
			mClosedListener.onClosed();
		}
	}

	/** 按打开状态摆放内容：打开时右移 (宽度 - behindOffset)，尺寸变化后重新计算 */
	private void placeContent() {
		// The max keeps a width smaller than the offset from giving a negative shift, including a
		// width of 0 before the first layout.
		mAbove.setTranslationX(mIsOpen ? Math.max(0, getWidth() - mBehindOffset) : 0);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Re-applied after every layout so a new width, as after rotation, gives the right shift.
		super.onLayout(changed, left, top, right, bottom);
		placeContent();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// 打开时按在露出的内容上：内容本身不响应，由本控件处理
			mTapOnContent = mIsOpen && ev.getX() >= mAbove.getLeft() + mAbove.getTranslationX();
		}
		// Once this returns true, the remaining events of the gesture come to onTouchEvent.
		return mTapOnContent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mTapOnContent) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_UP:
			mTapOnContent = false;
			// Only UP closes the menu; a CANCEL ends the gesture and leaves it open.
			showContent();
			break;
		case MotionEvent.ACTION_CANCEL:
			mTapOnContent = false;
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children, so the shadow lies over the menu.
		super.dispatchDraw(canvas);
		// 阴影画在内容的左边缘
		if (mShadowDrawable != null && mShadowWidth > 0) {
			// The shadow follows the content's current left edge and fills the strip just left of
			// it. When the edge is at 0, that strip falls outside the view.
			int edge = (int) (mAbove.getLeft() + mAbove.getTranslationX());
			mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
			mShadowDrawable.draw(canvas);
		}
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		mOpenedListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		mClosedListener = listener;
	}

	/** 菜单开始打开 */
	public interface OnOpenListener {
		void onOpen();
	}

	/** 菜单完全打开 */
	public interface OnOpenedListener {
		void onOpened();
	}

	/** 菜单开始关闭 */
	public interface OnCloseListener {
		void onClose();
	}

	/** 菜单完全关闭 */
	public interface OnClosedListener {
		void onClosed();
	}
}
