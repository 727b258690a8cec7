/*
 * Sends every touch through handleDrag, from both the intercept and the touch callbacks, and
 * decides once per gesture between a horizontal row drag and normal list handling. ACTION_DOWN
 * finds the pressed row, and the first move past the touch slop fixes the direction. mOpenItem
 * tracks the single open row; it is cleared whenever that row closes, is recycled, or the data
 * changes.
 */
package com.jalnovo.smartcomminity.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 行为 DragDelItem 的列表：向左拖动一行打开它的菜单，向右拖回关闭；
 * 另一行打开时，已打开的那一行关闭。竖向拖动仍是列表滚动。
 */
public class DragDelListView extends ListView {

	private static final int DRAG_NONE = 0;
	private static final int DRAG_HORIZONTAL = 1;
	private static final int DRAG_VERTICAL = 2;

	private final int mTouchSlop;
	private float mDownX, mDownY, mLastX;
	/**
	 * Reset to DRAG_NONE on every down and at the end of each gesture.
	 */
	private int mDragState = DRAG_NONE;
	/** 按下的那一行 */
	private DragDelItem mTouchItem;
	/** 当前打开(菜单露出)的那一行 */
	private DragDelItem mOpenItem;

	private ListAdapter mAdapter;
	/** 数据变化后行会按新位置重新绑定，先把打开的行关上 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			closeOpenItem();
		}

		@Override
		public void onInvalidated() {
			closeOpenItem();
		}
	};

	public DragDelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 滚出屏幕回收的行关上再复用
		setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				if (view instanceof DragDelItem) {
					((DragDelItem) view).close();
					if (view == mOpenItem) {
						mOpenItem = null;
					}
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Moves the observer to the new adapter, so only the current adapter's changes close rows.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		super.setAdapter(adapter);
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Children see the events until a horizontal drag is detected; returning true then sends
		// the rest of the gesture to onTouchEvent here.
		if (handleDrag(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (handleDrag(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** 横向拖动时返回 true(事件由这里处理)，否则交给 ListView */
	private boolean handleDrag(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mLastX = mDownX;
			mDragState = DRAG_NONE;
			int position = pointToPosition((int) mDownX, (int) mDownY);
			// getChildAt takes a child index, so the adapter position is shifted by the first
			// visible position: position 12 with first visible 10 is child 2.
			View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			mTouchItem = row instanceof DragDelItem ? (DragDelItem) row : null;
			// Down is never consumed, so the list and its rows still receive it for taps and
			// scrolling.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mDragState == DRAG_NONE && mTouchItem != null) {
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				// A horizontal drag needs travel beyond the slop and greater than the vertical
				// travel; a tie counts as vertical once dy passes the slop. With slop 8, dx -20
				// and dy 5 start a drag.
				if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
					startDrag(ev);
				} else if (Math.abs(dy) > mTouchSlop) {
					mDragState = DRAG_VERTICAL;
				}
			}
			if (mDragState == DRAG_HORIZONTAL) {
				// Passes only the movement since the last event, because the item adds it to its
				// current scroll.
				mTouchItem.drag((int) (ev.getX() - mLastX));
				mLastX = ev.getX();
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragState == DRAG_HORIZONTAL) {
				mDragState = DRAG_NONE;
				// 拉出超过菜单一半就打开，否则关上
				if (mTouchItem.getScrollX() * 2 > mTouchItem.getMenuWidth()) {
					mTouchItem.open();
					mOpenItem = mTouchItem;
				} else {
					mTouchItem.close();
					if (mOpenItem == mTouchItem) {
						mOpenItem = null;
					}
				}
				return true;
			}
			mDragState = DRAG_NONE;
			return false;
		}
		// Any other action, such as a second pointer, is consumed only while a horizontal drag
		// runs.
		return mDragState == DRAG_HORIZONTAL;
	}

	/** 开始横向拖动：关上另一行，并让列表放弃这次点击/滚动 */
	private void startDrag(MotionEvent ev) {
		mDragState = DRAG_HORIZONTAL;
		if (mOpenItem != null && mOpenItem != mTouchItem) {
			closeOpenItem();
		}
		// Stops ancestors from taking the gesture once the row drag has begun.
		getParent().requestDisallowInterceptTouchEvent(true);
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		// A copy of the move, turned into CANCEL, goes to ListView's own handling so it drops its
		// pressed state and any pending click or scroll. The copy is recycled and the original
		// event is left as it was.
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	private void closeOpenItem() {
		if (mOpenItem != null) {
			mOpenItem.close();
			mOpenItem = null;
		}
	}
}
