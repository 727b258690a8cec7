/*
 * Shows alarm message strings and inflates a fresh row for every position. In test mode, each
 * message is paired with the entry at the same index in the notice_time string array. Otherwise
 * the time is cut out of the message text itself.
 */
package com.jalnovo.smartcomminity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovo.smartcommunity.R;

import java.util.List;

public class MsgAdapter extends BaseAdapter {

	private boolean testMode = false;
	private Context mCtx;
	private List<String> mData;
	
	public MsgAdapter(Context ctx) {
		mCtx = ctx;
	}
	
	public void setData(List<String> data) {
		mData = data;
	}
	
	public void setTestMode(boolean isTest) {
		testMode = isTest;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(mCtx);
		View view = inflater.inflate(R.layout.lv_alarm_item, null, false);
		TextView alarmItemTxt = (TextView)view.findViewById(R.id.alarm_txt);
		TextView timeItemTxt = (TextView)view.findViewById(R.id.time_txt);
		String[] timeStrs = mCtx.getResources().getStringArray(R.array.notice_time);
		if (testMode) {
			alarmItemTxt.setText(mData.get(position));
			// In test mode, notice_time must have at least as many entries as mData.
			timeItemTxt.setText(timeStrs[position]);
		} else {
			String itemTxt = mData.get(position).trim();
			// 时间位于两个"在"之间
			int start = itemTxt.indexOf("在");
			// Example: in "门在10:00在打开" start is 1 and end is 7, so the time is "10:00"; with one
			// marker or none, end is -1 and so not above start.
			int end = itemTxt.indexOf("在", start+1);
			// A text without both markers shows no time.
			String time = end > start ? itemTxt.substring(start+1, end) : "";
			Log.i("msgAdapter", "time = " + time);
			alarmItemTxt.setText(itemTxt);
			timeItemTxt.setText(time);
		}
		return view;
	}
	
	
}
