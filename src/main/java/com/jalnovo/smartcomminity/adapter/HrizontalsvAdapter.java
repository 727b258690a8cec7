/*
 * Shows a horizontal row of channels whose look follows each ChannelItem's state. State 1 shows a
 * playing label, 2 shows the play button, and any other value shows an offline label. A touch on
 * the button that ends at the same x where it started counts as a tap. A tap drops every channel
 * with a nonzero state to 2. If the tapped channel is nonzero, it becomes 1 and its id goes to the
 * IOnHoriztlItemClick listener. The whole list is then redrawn, so at most one channel is in state
 * 1 after a tap.
 */
package com.jalnovo.smartcomminity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovo.smartcomminity.live.ChannelItem;
import com.jalnovo.smartcommunity.R;

import java.util.List;

public class HrizontalsvAdapter extends BaseAdapter {

	// 全局holder，getView中每次都会重新赋值
	private ViewHolder mHolder = null;
	/**
	 * Must be set through setOnHoriztlItemClick before a tap on an online channel, because the
	 * touch handler calls it.
	 */
	private IOnHoriztlItemClick mOnHoriztlItemClick;
	private List<ChannelItem> mChnls;
	private Context          mCtx;

	public HrizontalsvAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public void setData(List<ChannelItem> data) {
		mChnls = data;
		
		// A null list is stored without a redraw.
		if (mChnls != null) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Reads mChnls directly, so setData must come first.
		return mChnls.size();
	}

	public class ViewHolder {
		// 按钮
		public Button btnCtr;
		// 状态文字
		public TextView txtCtr;
		// 通道名称
		public TextView txtBottom;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater mLayoutInflater = (LayoutInflater) mCtx
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.lv_horizontalcv_item, null);
			mHolder = new ViewHolder();
			
			mHolder.btnCtr = (Button)view.findViewById(R.id.item_center_btn);
			mHolder.txtCtr = (TextView)view.findViewById(R.id.item_center_txt);
			mHolder.txtBottom = (TextView)view.findViewById(R.id.item_bottom_txt);
			
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder)view.getTag();
		}
		
		// setOnTouchListener replaces the previous listener, so each bind attaches a listener tied
		// to the row's current position.
		mHolder.btnCtr.setOnTouchListener(new OnTouchListener() {
			// Each listener keeps its own x positions for the last DOWN and UP events; both start
			// at 0.
			float downx     = 0.0f;
			float upx       = 0.0f;
			
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downx = event.getX();
						break;
					case MotionEvent.ACTION_UP:
						upx   = event.getX();
						break;
				}
				
				// 按下与抬起位置相同时视为点击
				if (downx == upx) {
					// Every online channel is reset to 2 first, so the channel that was playing
					// loses state 1.
					for (ChannelItem channelItem : mChnls) {
						if (channelItem.getChannelState() != 0) {
							Log.i("", "playState = " + channelItem.getChannelState() + "channelName = " + channelItem.getChannelName());
							channelItem.setChannelState(2);
						}
					}
					
					// A channel in state 0 stays as it is and the listener is not called.
					if (mChnls.get(position).getChannelState() != 0) {
						mChnls.get(position).setChannelState(1);
						mOnHoriztlItemClick.OnItemClick(mChnls.get(position).getChannelId());
					}
					
					HrizontalsvAdapter.this.notifyDataSetChanged();
				}
				
				// Returning false leaves the event unconsumed, so the button still handles it.
				return false;
			}
		});
		
		//按播放状态切换按钮与状态文字的显示
		int playState = mChnls.get(position).getChannelState();
		Log.i("", "playState = " + playState + "channelName = " + mChnls.get(position).getChannelName());
		if (playState == 1) {
			mHolder.btnCtr.setVisibility(View.GONE);
			mHolder.txtCtr.setVisibility(View.VISIBLE);
			mHolder.txtCtr.setText("正在播放");
		} else if (playState == 2) {
			mHolder.btnCtr.setVisibility(View.VISIBLE);
			mHolder.txtCtr.setVisibility(View.GONE);
		} else {
			mHolder.btnCtr.setVisibility(View.GONE);
			mHolder.txtCtr.setText("不在线");
			mHolder.txtCtr.setVisibility(View.VISIBLE);
		}
		// The channel name is trimmed before it is shown.
		mHolder.txtBottom.setText(mChnls.get(position).getChannelName().trim());
		return view;
	}

	@Override
	public Object getItem(int position) {
		return mChnls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnHoriztlItemClick(IOnHoriztlItemClick onHoriztlItemClick) {
		mOnHoriztlItemClick = onHoriztlItemClick;
	}
	
	public interface IOnHoriztlItemClick {
		void  OnItemClick(String channelId);
	}
	
}
