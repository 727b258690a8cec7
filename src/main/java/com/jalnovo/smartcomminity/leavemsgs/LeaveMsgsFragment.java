/*
 * Shows recorded video messages found under the snapshot/video folder on external storage, and
 * lets the user pick some or all of them and delete their files. onCreateView inflates the layout
 * and caches the views. onActivityCreated then scans the folder, builds one VideoItem per video,
 * and shows either the list or an empty notice. Edit, select-all and delete are wired only when
 * the list is not empty. Selection is tracked in the fields mDataList, mSelectedItemsList, the two
 * toggle flags and mDeleteTag, and the adapter updates mDeleteTag through its OnDeleteListener.
 */
package com.jalnovo.smartcomminity.leavemsgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.adapter.VideoItem;
import com.jalnovo.smartcomminity.adapter.VideosAdapter;
import com.jalnovo.smartcomminity.player.LocalFilePlayInfo;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeaveMsgsFragment extends Fragment {
	private static final String TAG ="LeaveMsgsFragment";
	public static final String PHOTO_END = ".jpg";
	public static final String VIDEO_END = ".dav";
	/**
	 * Evaluated once, when the class loads, so VIDEO_PATH is fixed for the life of the process.
	 */
	public static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
	public static final String VIDEO_PATH= SDCARD + "/snapshot/video/";;
	/**
	 * The three values of mDeleteTag choose what a tap on the delete bar does: nothing, delete
	 * everything after a confirmation popup, or delete the current selection at once.
	 */
	private static final int DISDELETE = 0;
	private static final int DELETEALL = 1;
	private static final int DELETEPART = 2;
	private View mRootView;
	private TextView noVideoMsgsTxt;
	private ListView videosListView;
	private VideosAdapter mAdapter;
	private LinearLayout deleteLayout;
	private TextView rightTxt,leftTxt,deleteTxt;
	private ImageView leftImg,deleteImg;
	private List<VideoItem> mDataList;
	private List<VideoItem> mSelectedItemsList;
	private int mDeleteTag;
	/**
	 * True while edit mode is on; rightTxt flips it.
	 */
	private boolean mTitleClickedTag = false;
	/**
	 * True while select-all is on; leftTxt flips it, and rightTxt resets it to false.
	 */
	private boolean mLeftClickedTag = false;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// findViews and the code below rely on mRootView being set here, before onActivityCreated
		// runs.
		mRootView = inflater.inflate(R.layout.fragment_leavemsgs, null, false);
		noVideoMsgsTxt=(TextView) mRootView.findViewById(R.id.txt_noleavemsgs);
		
		//back img
		ImageView backImage = (ImageView) mRootView.findViewById(R.id.img_navigation_back);
		backImage.setVisibility(View.VISIBLE);
		// leftImg is this same view, so when the list is non-empty, setListeners replaces this
		// listener with its own.
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),HomeActivity.class));

			}
		});

		// Title
		TextView ctrTxt=(TextView) mRootView.findViewById(R.id.center_txt);
		ctrTxt.setText(getString(R.string.visabletalk_center_title));
		findViews();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSelectedItemsList = new ArrayList<VideoItem>();
		mDataList = new ArrayList<VideoItem>();
		mAdapter = new VideosAdapter(getActivity());
		VideoItem videoItem;
		ArrayList<String> mVideoImgPaths = new ArrayList<String>();
		// The snapshots and the videos are looked up in the same folder, told apart only by their
		// endings.
		Utils.getFilePath(VIDEO_PATH,mVideoImgPaths,PHOTO_END);
		ArrayList<String> mVideoPaths = new ArrayList<String>();
		Utils.getFilePath(VIDEO_PATH, mVideoPaths, VIDEO_END);
		int videoNum = mVideoPaths.size();
		int imgNum = mVideoImgPaths.size();
		if(videoNum>0){
			for(int i=0;i<videoNum;i++){
				videoItem = new VideoItem();
				videoItem.isSelectedTag = false;
				videoItem.userName = "门口机01";
				// The time label comes from the index, so item 3 shows "09:03".
				videoItem.timeStr = "09:0"+i;
				LocalFilePlayInfo playInfo = new LocalFilePlayInfo();
				playInfo.strFilePath = mVideoPaths.get(i);
				videoItem.playInfo = playInfo;
				// Snapshots are paired with videos by position. With 3 videos and 2 snapshots,
				// items 0 and 1 get an image and item 2 gets none.
				if(i<=imgNum-1){
					videoItem.playImgUrl = mVideoImgPaths.get(i);
				}
				videoItem.isShowPlayImg = true;
				Log.i("","playInfo.strFilePath ="+playInfo.strFilePath+"videoItem.playImgUrl ="+videoItem.playImgUrl);
				mDataList.add(videoItem);
			}
		}
			
		// In the empty branch no listeners are set, so edit and delete cannot be used and the back
		// image keeps its first listener.
		if(mDataList.size()<=0){
			noVideoMsgsTxt.setVisibility(View.VISIBLE);
			videosListView.setVisibility(View.GONE);
			rightTxt.setVisibility(View.GONE);
		}else{
			noVideoMsgsTxt.setVisibility(View.GONE);
			videosListView.setVisibility(View.VISIBLE);
			rightTxt.setVisibility(View.VISIBLE);
			rightTxt.setText(getString(R.string.visabletalk_right_edite));
			mAdapter.setData(mDataList);
			mAdapter.setEditMode(false);
			videosListView.setAdapter(mAdapter);
			setListeners();
		}
		// The adapter reports a selection change here. A partial pick always maps to DELETEPART,
		// even when it happens to cover every item; only leftTxt sets DELETEALL.
		mAdapter.setOnDeleteListener(new VideosAdapter.OnDeleteListener() {
			@Override
			public void onDelete() {
				deleteImg.setImageResource(R.drawable.other_delete);
				deleteTxt.setTextColor(getResources().getColor(R.color.red));
				mDeleteTag = DELETEPART;
			}
			@Override
			public void onDisDelete() {
				deleteImg.setImageResource(R.drawable.other_delete_dis);
				deleteTxt.setTextColor(getResources().getColor(R.color.home_bottom_txt_gray));
				mDeleteTag = DISDELETE;
			}
		});
	}
	
	private void setListeners(){
		leftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// leftImg is hidden in edit mode, so this check keeps a tap from leaving the
				// screen then.
				if(leftImg.getVisibility()==View.VISIBLE){
					startActivity(new Intent(getActivity(),HomeActivity.class));
				}
			}
		});
		
		rightTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("","mDataList.size1 = "+mDataList.size());
				// Toggles edit mode. Either way, the lines after the if/else wipe every selection
				// so that each mode starts with nothing picked.
				if(mTitleClickedTag){
					rightTxt.setText(getString(R.string.visabletalk_right_edite));
					deleteLayout.setVisibility(View.GONE);
					leftImg.setVisibility(View.VISIBLE);
					leftTxt.setVisibility(View.GONE);
					mAdapter.setEditMode(false);
					mTitleClickedTag = false;
				}else{
					rightTxt.setText(getString(R.string.videomsgs_cancel));
					deleteLayout.setVisibility(View.VISIBLE);
					// Nothing is selected on entry, so the delete bar starts in its disabled look.
					deleteImg.setImageDrawable(getResources().getDrawable(R.drawable.other_delete_dis));
					deleteTxt.setTextColor(getResources().getColor(R.color.home_bottom_txt_gray));
					leftImg.setVisibility(View.GONE);
					leftTxt.setVisibility(View.VISIBLE);
					leftTxt.setText(getString(R.string.videomsgs_selectedall));
					mAdapter.setEditMode(true);
					mTitleClickedTag = true;
				}
				Log.i("","mDataList.size2 = "+mDataList.size());
				for(VideoItem videoItem:mDataList){
					videoItem.isSelectedTag = false;
				}
				Log.i("","mDataList.size3 = "+mDataList.size());
				mSelectedItemsList.clear();
				mLeftClickedTag = false;
				mDeleteTag = DISDELETE;
				mAdapter.setSelectedItemsList(mSelectedItemsList);
				mAdapter.setData(mDataList);
				// From here on the fragment works on the list the adapter returns.
				mDataList = mAdapter.getData();
				mAdapter.notifyDataSetChanged();
			}
		});
		
		leftTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView txt = (TextView) v;
				// Toggles select-all. Both branches keep the item flags, mSelectedItemsList, the
				// adapter and the delete bar's look in step.
				if(mLeftClickedTag){
					txt.setText(getString(R.string.videomsgs_selectedall));
					mLeftClickedTag = false;
					int j = mDataList.size();
					for (int i = 0; i < j; i++) {
						mDataList.get(i).isSelectedTag = false;
					}
					mAdapter.setData(mDataList);
					mSelectedItemsList.clear();
					mAdapter.setSelectedItemsList(mSelectedItemsList);
					mAdapter.notifyDataSetChanged();

					deleteImg.setImageDrawable(getResources().getDrawable(
							R.drawable.other_delete_dis));
					deleteTxt.setTextColor(getResources().getColor(
							R.color.home_bottom_txt_gray));
					mDeleteTag = DISDELETE;
					
				}else{
					txt.setText(getString(R.string.videomsgs_cancel_all));
					mLeftClickedTag = true;
					int j = mDataList.size();
					for (int i = 0; i < j; i++) {
						mDataList.get(i).isSelectedTag = true;
					}
					mAdapter.setData(mDataList);
					Log.i("","leftTxt mDataList size = "+mDataList.size());
					mSelectedItemsList.clear();
					// Every item goes into the selection, so the confirmation popup counts all of
					// them.
					for (VideoItem item : mDataList) {
						mSelectedItemsList.add(item);
					}
					mAdapter.setSelectedItemsList(mSelectedItemsList);
					mAdapter.notifyDataSetChanged();

					deleteImg.setImageDrawable(getResources().getDrawable(
							R.drawable.other_delete));
					deleteTxt.setTextColor(getResources().getColor(
							R.color.red));
					mDeleteTag = DELETEALL;
				}
			}
		});
		
		deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete bar is captured so the confirm handler can hide it after everything
				// is deleted.
				final LinearLayout layout = (LinearLayout) v;
				if(mDeleteTag == DELETEALL){

					View popWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_videomsgs,null, false);
					// The popup fills the whole screen, so it covers the list until the user
					// cancels or confirms.
					final PopupWindow popWindow = new PopupWindow(popWindowView,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
					TextView delTxt = (TextView) popWindowView.findViewById(R.id.videomsgs_delete_txt);
					// The adapter's selection list decides the count shown in the popup.
					mSelectedItemsList = mAdapter.getSelectedItemsList();
					int num = mSelectedItemsList.size();
					delTxt.setText("删除"+num+"段视频");
					popWindowView.findViewById(R.id.videomsgs_cancel_txt).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							popWindow.dismiss();
						}
					});
					popWindowView.findViewById(R.id.videomsgs_delete_txt).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Confirming deletes every message's files, then clears the list.
							for (VideoItem item : mDataList) {
								deleteFiles(item);
							}
							mDataList.clear();
							mAdapter.setData(mDataList);
							mAdapter.notifyDataSetChanged();
							
							// After everything is deleted, the screen drops back to the empty
							// state and the edit controls are hidden.
							noVideoMsgsTxt.setVisibility(View.VISIBLE);
							videosListView.setVisibility(View.GONE);
							rightTxt.setVisibility(View.GONE);
							leftImg.setVisibility(View.VISIBLE);
							leftTxt.setVisibility(View.GONE);
							layout.setVisibility(View.GONE);
							popWindow.dismiss();
						}
					});
					popWindow.showAtLocation(mRootView,Gravity.CENTER, 0, 0);

				}else if(mDeleteTag == DELETEPART){
					mSelectedItemsList = mAdapter.getSelectedItemsList();
					Log.i("","mSelectedItemsList size ="+mSelectedItemsList.size());
					for (VideoItem item : mSelectedItemsList) {
						Log.i("delete","itemId = "+item.uuid+"mDataList.size"+mDataList.size());
						mDataList.remove(item);
						deleteFiles(item);
					}
					mAdapter.setData(mDataList);
					// Clears the adapter's selection after the files are gone, so the removed
					// items are no longer counted as picked.
					mAdapter.clearSelectedItems();
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		
	}

	/**
	 * Deletes a message's video and its snapshot, so it does not come back on the next visit.
	 */
	private void deleteFiles(VideoItem item) {
		// The cast holds because every item built in onActivityCreated gets a LocalFilePlayInfo.
		new File(((LocalFilePlayInfo) item.playInfo).strFilePath).delete();
		new File(item.playImgUrl).delete();
	}

	private void findViews(){
		videosListView =(ListView) mRootView.findViewById(R.id.lv_leavemsgs);
		deleteLayout = (LinearLayout) mRootView.findViewById(R.id.delete_linearlay);
	    rightTxt = (TextView) mRootView.findViewById(R.id.right_txt);
	    leftTxt = (TextView) mRootView.findViewById(R.id.left_txt);
	    // Both leftImg and backImage refer to img_navigation_back.
	    leftImg = (ImageView) mRootView.findViewById(R.id.img_navigation_back);
	    deleteImg = (ImageView) mRootView.findViewById(R.id.delete_img);
	    deleteTxt = (TextView) mRootView.findViewById(R.id.delete_txt);
	}
	
	/**
	 * The folder is scanned only in onActivityCreated, so resuming does not reload the list.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
}
