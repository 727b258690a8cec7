/*
 * Lays out two children side by side at full row height and reveals the right one by scrolling the
 * group's own content, so the children never move. open, close and drag keep scrollX between 0 and
 * the menu's measured width, and onLayout pulls it back inside that range after a resize.
 */
package com.jalnovo.smartcomminity.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 可左滑删除的列表项：内容占满整行，菜单(swipe_menu)紧贴在内容右侧、平时在行外看不到。
 * 打开时整行向左滚动菜单的宽度，露出菜单。
 */
public class DragDelItem extends ViewGroup {

	private final View mContent;
	private final View mMenu;

	public DragDelItem(View content, View menu) {
		super(content.getContext());
		mContent = content;
		mMenu = menu;
		// The defaults apply only when the caller gave no params; onMeasure reads the menu's
		// params width again.
		if (mContent.getLayoutParams() == null) {
			mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (mMenu.getLayoutParams() == null) {
			mMenu.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		addView(mContent);
		addView(mMenu);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// 内容：整行宽度；菜单：自身宽度，与内容同高
		mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				getChildMeasureSpec(heightMeasureSpec, 0, mContent.getLayoutParams().height));
		int height = mContent.getMeasuredHeight();
		// A fixed positive width wins. WRAP_CONTENT (-2) and MATCH_PARENT (-1) both fall to
		// UNSPECIFIED, so the menu takes its natural width.
		int menuWidth = mMenu.getLayoutParams().width;
		mMenu.measure(menuWidth > 0 ? MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		mContent.layout(0, 0, width, height);
		// The menu is placed just past the right edge, at x = width, so it shows only while
		// scrollX is positive.
		mMenu.layout(width, 0, width + mMenu.getMeasuredWidth(), height);
		// 菜单变窄时不滚过头
		if (getScrollX() > getMenuWidth()) {
			scrollTo(getMenuWidth(), 0);
		}
	}

	/** 菜单宽度，也是打开时的滚动距离 */
	public int getMenuWidth() {
		return mMenu.getMeasuredWidth();
	}

	/** 手指横向移动 dx(向左为负)，内容跟着移动，限制在关闭与全开之间 */
	public void drag(int dx) {
		// Scrolling runs opposite to the finger. A dx of -30 at scrollX 0 gives x = 30, which is
		// clamped to at most the menu width (say 120), so 30 px of the menu show.
		int x = getScrollX() - dx;
		scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
	}

	public void open() {
		scrollTo(getMenuWidth(), 0);
	}

	public void close() {
		scrollTo(0, 0);
	}

	/** 菜单是否露出(全开或拖动中) */
	public boolean isOpen() {
		return getScrollX() > 0;
	}
}
