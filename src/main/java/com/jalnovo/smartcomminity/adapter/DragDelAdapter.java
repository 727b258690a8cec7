/*
 * Feeds a ListView of call records, each a comma-separated string. Every row is wrapped in a
 * DragDelItem so a swipe panel can delete it. setData must run before the list asks for rows,
 * because getCount reads mData directly. Two row actions share mData and mSelectedPos. The swipe
 * delete removes the row, shifts the stored positions and rewrites the HistoryCalls preference.
 * The edit-mode toggle marks or unmarks a position and then notifies the OnEverChoosedListener.
 */
package com.jalnovo.smartcomminity.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcomminity.view.DragDelItem;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义可重耦电话拨打界面adapter，完成数据展示， 创建实例对象时候会传入一个Context对象变量
 * 用来创建layoutInflater对象
 */
public class DragDelAdapter extends BaseAdapter {

	//列表展示的数据
	private List<CallsItem> mData;
	//保存点击选中的数据位置
	private List<Integer> mSelectedPos;
	
	/**
	 * Called after every edit-mode toggle, whether the row was marked or unmarked.
	 */
	private OnEverChoosedListener mOnEverChoosedListener;
	//保持ctx
	private Context mCtx;
	//设置是否编辑模式
	private boolean isOnEditMode;
	//开启编辑模式
	public void setOnEditMode(boolean isOnEditMode) {
		// getView reads this flag when it binds a row, so rows already on screen keep their old
		// look until the list redraws.
		this.isOnEditMode = isOnEditMode;
	}

	public DragDelAdapter(Context ctx, OnEverChoosedListener listener) {
		this.mCtx = ctx;
		this.mOnEverChoosedListener = listener;
		mSelectedPos = new ArrayList<Integer>();
	}
	
	//获取数据
	public List<CallsItem> getData() {
		// Returns the adapter's own list, not a copy, so changes the caller makes show up in the
		// adapter.
		return mData;
	}
	
	//获取选中数据位置
	public List<Integer> getSelectedPos() {
		return mSelectedPos;
	}
	
	/**
	 * 获取选中CallsItem列表集合
	 * @return
	 */
	public List<CallsItem> getSelectedItems() {
		List<CallsItem> selectedItems = new ArrayList<CallsItem>();
		// Positions are read in the order they were selected, so the result follows selection
		// order rather than list order; every stored position must still be a valid index into
		// mData.
		for (Integer pos : mSelectedPos) {
			selectedItems.add(mData.get(pos));
		}
		return selectedItems;
	}
	
	/**
	 * 设置选中数据的位置集合
	 * @param list
	 */
	public void setSelectedData(List<Integer> list) {
		// The given list becomes the adapter's own, and later toggles and deletes change that list
		// in place.
		mSelectedPos = list;
	}
	
	/**
	 * 清除选中数据 用于刷新后的重新设置
	 */
	public void clearSelectedData() {
		if (mSelectedPos != null && mSelectedPos.size() > 0) {
			mSelectedPos.clear();
		}
	}
	
	/**
	 *  设置Lv所展示的Item对象数据，MissedCalls只保留未接来电
	 */
	public void setData(String tag, List<CallsItem> dataList) {
		List<CallsItem> MissedCallsData = new ArrayList<CallsItem>();
		// The tag must not be null; any tag other than MissedCalls keeps the caller's list object
		// itself.
		if(tag.equals("MissedCalls")) {
			for (CallsItem item : dataList) {
				String content = item.content;
				String[] strs = content.split(",");
				// A record with three or more fields, such as "a,b,c", is kept as a fresh
				// unchecked copy; a two-field "a,b" is dropped.
				if(strs.length > 2) {
					CallsItem misCallItem = new CallsItem();
					misCallItem.content = content;
					misCallItem.isChecked = false;
					MissedCallsData.add(misCallItem);
				}
			}
			// mData is replaced without notifyDataSetChanged, so the caller has to trigger the
			// redraw.
			mData = MissedCallsData;
			Log.i("DragDelAdapter", "MissedCallsData = " + MissedCallsData.toString());
		} else {
			mData = dataList;
			Log.i("DragDelAdapter", "dataList = " + dataList.toString());
		}
		
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LayoutInflater layoutInflater = LayoutInflater.from(mCtx);
		ViewHolder holder = null;
		final String itemStr = mData.get(position).content;
		final String[] strs = itemStr.split(",");
		if (convertView == null) {
			
			convertView = layoutInflater.inflate(R.layout.lv_dragdel_item, null, false);
			
			//自定义load swipe_menu layout
			View layout = layoutInflater.inflate(R.layout.swipe_menu, null);
			DragDelItem dragItem = new DragDelItem(convertView, layout);
			// The inflated row becomes the content of a DragDelItem, and that wrapper is what the
			// list recycles, so the holder tag is set on the wrapper.
			convertView = dragItem;
			
			// 加载布局添加控件数据
			holder = new ViewHolder();
			holder.leftDelete = (TextView)convertView.findViewById(R.id.txt_delete);
			holder.swipeDelete = (TextView)convertView.findViewById(R.id.tv_del);
			
			holder.txtUserName = (TextView)convertView.findViewById(R.id.txt_userName);
			holder.txtTime = (TextView)convertView.findViewById(R.id.txt_time);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		//浮动面板删除按钮监听---------begin
		holder.swipeDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes by the position captured when this row was bound; notifyDataSetChanged
				// then rebinds every row with current positions.
				mData.remove(position);
				// Marks after the removed row move up with their rows.
				mSelectedPos.remove((Integer) position);
				// Example: with marks {1, 4}, deleting row 2 leaves mark 1 unchanged and turns
				// mark 4 into 3.
				for (int i = 0; i < mSelectedPos.size(); i++) {
					if (mSelectedPos.get(i) > position) mSelectedPos.set(i, mSelectedPos.get(i) - 1);
				}
				notifyDataSetChanged();
				//删除响应的sp中的数据
				SharedPreferences sp = mCtx.getSharedPreferences("HistoryCalls", Context.MODE_PRIVATE);
				String calls = sp.getString("Calls", "");
				
				Log.i("", "sp calls = "+ calls);
				Log.i("", "sp itemStr = "+ itemStr);
				// Only this row's record goes, with its separator.
				String deletedCalls = Utils.removeRecord(calls, itemStr);
				Log.i("", "sp enwcalls = "+ deletedCalls);
				sp.edit().putString("Calls", deletedCalls).commit();
			}
		});
        //浮动面板删除按钮监听------------------------------------end 
		
		//删除按钮的状态监听---用来标志用户删除的手机号码
		holder.leftDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("", "holder.leftDelete.");
				
				TextView deleteTxt = (TextView)v;
				// isChecked and mSelectedPos are changed together so a row's mark and the
				// selection list stay in step, and the contains checks keep a position from being
				// listed twice.
				if (!mData.get(position).isChecked) {
					deleteTxt.setSelected(true);
					if (!mSelectedPos.contains(position)) {
						mSelectedPos.add(position);
						mData.get(position).isChecked = true;
					}
				} else {
					deleteTxt.setSelected(false);
					if (mSelectedPos.contains(position)) {
						// The Integer cast makes remove drop that value rather than the element at
						// that index.
						mSelectedPos.remove((Integer)position);
						mData.get(position).isChecked = false;
					}
				}
				
				mOnEverChoosedListener.OnChoosed();
				
			}
		});
		
		// Field 0 fills the name and field 1 the time. Records with more than two fields get the
		// swipe_delete_n color, and two-field records get black.
		if (itemStr != "" && strs.length > 1) {
			if(strs.length > 2){
				holder.txtUserName.setTextColor(mCtx.getResources().getColor(R.color.swipe_delete_n));
			} else {
				holder.txtUserName.setTextColor(mCtx.getResources().getColor(R.color.black));
			}
			holder.txtUserName.setText(strs[0]);
			holder.txtTime.setText(strs[1]);
		} else {
			holder.txtUserName.setText("");
			holder.txtTime.setText("");
		}
		
		
		//控制lv删除按钮的隐藏以及显示
		if (this.isOnEditMode) {
			holder.leftDelete.setVisibility(View.VISIBLE);
		} else {
			holder.leftDelete.setVisibility(View.GONE);
		}
		
		//保持crud的时候刷新精确
		holder.leftDelete.setSelected(mData.get(position).isChecked);
		
		// Color, text, visibility and mark are all set on every bind, so a recycled row shows
		// nothing left over from its previous record.
		return convertView;
	}
	
	//用于控件显示的容器
	public class ViewHolder {
		public TextView  leftDelete;
		public TextView swipeDelete;
		public TextView txtUserName;
		public TextView txtTime;
		public ImageView imgPhone;
	}
	
	/**
	 *  操作被选中项的监听接口
	 *  当选中项操作发生时，activity可进行用户展示
	 */
	public interface OnEverChoosedListener{
		void OnChoosed();
	}
	
}
