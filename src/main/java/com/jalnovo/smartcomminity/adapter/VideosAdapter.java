/*
 * Backs a list of video clips. Each row holds a VideoView with play/pause, full-screen and bar
 * toggles, plus a selector that shows in edit mode. getView keeps row views in itemViews by
 * position and returns the stored one. Tapping a selector flips the item's isSelectedTag and adds
 * the item to mSelectedItem or removes it. The listener then gets onDelete while any item is
 * selected, or onDisDelete when none is, so setOnDeleteListener must be called before the first
 * tap.
 */
package com.jalnovo.smartcomminity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalnovo.smartcomminity.Mp4PlayActivity;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends BaseAdapter{
	private static final String TAG = "VideosAdapter";
	
	public static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
	public final static String VIDEO_END = ".dav";
	/**
	 * External storage path plus "/snapshot/video/".
	 */
	public final static String VIDEO_PATH = SDCARD + "/snapshot/video/";
	
	private Context mCtx;
	private List<VideoItem> mDataList;
	
	private OnDeleteListener mDeleteListener;
	
	/**
	 * Read by getView to show or hide each row's selector.
	 */
	private boolean mEditTag = false;	
	private List<VideoItem> mSelectedItem;
	
	private boolean isShowbar = true;
	/**
	 * Maps a position to the row view returned for it. An entry can be replaced only under the
	 * conditions checked in getView.
	 */
	private SparseArray<View> itemViews= new SparseArray<View>();

	public VideosAdapter(Context ctx) {
		mCtx = ctx;
		mDataList = new ArrayList<VideoItem>();
		mSelectedItem = new ArrayList<VideoItem>();
	}
	
	public void setData(List<VideoItem> dataList){
		this.mDataList = dataList;
	}
	public List<VideoItem> getData() {
		return mDataList;
	}
	/**
	 * Only the selection list is emptied. Each item's isSelectedTag is left as it is, and getView
	 * reads that flag to draw the selector.
	 */
	public void setEditMode(boolean tag) {
		this.mEditTag = tag;
		if (mSelectedItem.size()>0) {
			mSelectedItem.clear();
		}
	}	
	
	public List<VideoItem> getSelectedItemsList(){
		return mSelectedItem;
	}
	
	public void clearSelectedItems(){
		mSelectedItem.clear();
	}
	
	/**
	 * Replaces the list reference, so later taps change the caller's list.
	 */
	public void setSelectedItemsList(List<VideoItem> selectedItems){
		this.mSelectedItem = selectedItems;
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.i("videosadapter~", "position = "+position);
		// A new row is inflated on every call, but it is kept only if the checks below store it.
		View v = LayoutInflater.from(mCtx).inflate(R.layout.lv_videos_item, null);
		// The view is stored when the map holds fewer entries than position+1. With positions 0 to
		// 2 stored (size 3), position 3 stores its view because 3 < 4, while position 1 does not
		// because 3 < 2 is false.
		if (itemViews.size() < position+1) {
			itemViews.put(position, v);
			Log.i("itemViews size = ", ""+itemViews.size());
		}
		if (itemViews.get(position) == null) {
			itemViews.put(position, v);
		}
		// The holder is built once for each stored view and reused on later calls.
		if(itemViews.get(position).getTag() == null){
			
			ViewHolder vh = new ViewHolder();
			vh.userNameTxt = (TextView) itemViews.get(position).findViewById(R.id.user_name_txt);
			vh.timeTxt = (TextView) itemViews.get(position).findViewById(R.id.time_txt);
			vh.selectorTxt = (TextView) itemViews.get(position).findViewById(R.id.txt_choose_selector);
			vh.photoImg = (ImageView) v.findViewById(R.id.photo);
			vh.videoView = (VideoView) itemViews.get(position).findViewById(R.id.videoView);
			vh.pausePlayImg = (ImageView) itemViews.get(position).findViewById(R.id.pauseplay_img);
			vh.fullScreenImg = (ImageView) itemViews.get(position).findViewById(R.id.fullscreen_img);
			vh.videoBarLay = (RelativeLayout) itemViews.get(position).findViewById(R.id.videoview_bar);
			
			itemViews.get(position).setTag(vh);
		}
		
		ViewHolder vh = (ViewHolder) itemViews.get(position).getTag();
		
		if (mEditTag) {
			vh.selectorTxt.setVisibility(View.VISIBLE);
		}else{
			vh.selectorTxt.setVisibility(View.GONE);
		}
		
		// The selector's state comes from the item's flag, so a redrawn row matches the earlier
		// taps.
		boolean isSelectedTag = mDataList.get(position).isSelectedTag;
		vh.selectorTxt.setSelected(isSelectedTag);
		
		vh.userNameTxt.setText(mDataList.get(position).userName);
		vh.timeTxt.setText(mDataList.get(position).timeStr);
		
		// Each getView call replaces the click listeners, and each listener captures this call's
		// position.
		vh.selectorTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView txt = (TextView) v;
				boolean isCurSelected = txt.isSelected();

				// The decision is based on the view's selected state, and the item flag and the
				// list are then updated to match it.
				if (isCurSelected) {
					mDataList.get(position).isSelectedTag = false;
					txt.setSelected(false);
					mSelectedItem = Utils.removeSelectedItem(mSelectedItem, mDataList.get(position));
				} else {
					mDataList.get(position).isSelectedTag = true;
					txt.setSelected(true);
					mSelectedItem = Utils.addNoRepeatItem(mSelectedItem, mDataList.get(position));
				}

				Log.i("", "mSelectedItem size ="+mSelectedItem.size());
				// onDelete fires on every tap that leaves at least one item selected, not only on
				// the first one.
				if (mSelectedItem.size() > 0) {
					mDeleteListener.onDelete();
				}else{
					mDeleteListener.onDisDelete();
				}

			}
		});
		
		vh.fullScreenImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView img = (ImageView) v;
				img.setVisibility(View.GONE);
				
				Intent intent = new Intent();
				// The clip URL is passed to Mp4PlayActivity under the key "playUrl".
				intent.putExtra("playUrl", mDataList.get(position).playImgUrl);
				intent.setClass(mCtx, Mp4PlayActivity.class);
				mCtx.startActivity(intent);
				
				img.setVisibility(View.VISIBLE);
			}
		});
		
		final VideoView videoView = vh.videoView;
		// The video URI is set only when the row shows another clip, so a redraw keeps playback.
		if (!mDataList.get(position).playImgUrl.equals(vh.videoUrl)) {
			vh.videoUrl = mDataList.get(position).playImgUrl;
			videoView.setVideoURI(Uri.parse(vh.videoUrl));
		}
		
		vh.pausePlayImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView img = (ImageView) v;
				// The image is marked selected while the clip is paused and cleared while it
				// plays.
				if (videoView.isPlaying()) {
					videoView.pause();
					img.setSelected(true);
				}else{
					videoView.start();
					img.setSelected(false);
				}
			}
		});
		final RelativeLayout videoBar = vh.videoBarLay;
		// Tapping the row's photo image toggles the bar.
		vh.photoImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap shows or hides this row's own bar.
				if (videoBar.getVisibility() != View.VISIBLE) {
					videoBar.setVisibility(View.VISIBLE);
					isShowbar = false;
				}else{
					videoBar.setVisibility(View.GONE);
					isShowbar = true;
				}
			}
		});
		Log.i("itemViews size = ", ""+itemViews.size());
		// The stored view is returned, which can differ from the v inflated in this call.
		return itemViews.get(position);
	}
	
	public class  ViewHolder
	{
		public TextView userNameTxt;
		public TextView timeTxt;
		public TextView selectorTxt;
		
		public ImageView photoImg;
		public VideoView videoView;
		public RelativeLayout videoBarLay;
		public ImageView pausePlayImg;
		public ImageView fullScreenImg;
		/**
		 * Holds the last URI given to this row's VideoView. It starts null, so the first getView
		 * always sets the URI.
		 */
		public String videoUrl;
		
	}
	
	public void setOnDeleteListener(OnDeleteListener listener){
		mDeleteListener = listener;
	}
	
	/**
	 * Tells the owner whether any clip is selected, after each selector tap.
	 */
	public interface OnDeleteListener{
		public void onDelete();
		public void onDisDelete();
	}
}
