/*
 * Puts a single horizontal LinearLayout inside the scroll view and keeps its children in step with
 * the adapter through a data observer. Children are created or rebound only when the adapter
 * signals a change, so nothing appears until then.
 */
package com.jalnovo.smartcomminity.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：把 adapter 的各项排成一行，可左右滚动；adapter 数据变化时重新排。
 */
public class HorizontalListView extends HorizontalScrollView {

	private final LinearLayout mRow;
	private ListAdapter mAdapter;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			// On invalidation the row is emptied rather than rebuilt.
			mRow.removeAllViews();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRow = new LinearLayout(context);
		mRow.setOrientation(LinearLayout.HORIZONTAL);
		addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 只登记 adapter，不读它的数据(数据可能还没有设置)；
	 * 等 adapter 调用 notifyDataSetChanged 时才排出各项。
	 */
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		// Old items are cleared at once, so the row stays empty until the new adapter sends a
		// notification.
		mRow.removeAllViews();
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
	}

	/** 按 adapter 重排：已有的项作为 convertView 复用，原地刷新 */
	private void fillRow() {
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < mRow.getChildCount() ? mRow.getChildAt(i) : null;
			View item = mAdapter.getView(i, old, mRow);
			// If getView returns a different view, it replaces the old one at index i; if it
			// reuses old, nothing moves.
			if (item != old) {
				if (old != null) {
					mRow.removeViewAt(i);
				}
				mRow.addView(item, i);
			}
		}
		// Removes children left over from a longer list: going from 5 items to 3 removes the child
		// at index 3 twice.
		while (mRow.getChildCount() > count) {
			mRow.removeViewAt(count);
		}
	}
}
