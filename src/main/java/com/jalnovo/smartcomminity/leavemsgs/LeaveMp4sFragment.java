/*
 * Shows a list of video messages and lets the user select and delete them; the five items are
 * built in memory from bundled raw video resources. onCreateView inflates the layout and, through
 * findViews, caches the views that onActivityCreated later fills. onActivityCreated builds the
 * items, hands them to a VideosAdapter and installs the click handlers. The handlers share the
 * item list, the selected-items list and three flags: edit mode, select-all, and mDeleteTag, which
 * decides what the delete bar does. The adapter reports selection changes back through its
 * OnDeleteListener, which recolours the delete bar and sets mDeleteTag.
 */
package com.jalnovo.smartcomminity.leavemsgs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.adapter.VideoItem;
import com.jalnovo.smartcomminity.adapter.VideosAdapter;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class LeaveMp4sFragment extends Fragment {
	
	/**
	 * Prefix for android.resource URIs; appending a raw resource's integer id gives a URI that
	 * addresses that resource by number.
	 */
	private final static String MP4_PATH="android.resource://com.jalnovo.smartcommunity/";	
	private final static String TAG="LeaveMp4sFragment";
	/**
	 * States of mDeleteTag as read by the delete bar. With DISDELETE a click does nothing,
	 * DELETEALL asks for confirmation and then empties the list, and DELETEPART removes the
	 * selected items at once.
	 */
	private final static int DISDELETE=0;
	private final static int DELETEALL=1;
	private final static int DELETEPART=2;
	
	private View mRootView;
	private TextView rightTxt;
	private TextView leftTxt;
	private ImageView leftImg;
	private ImageView deleteImg;
	private TextView deleteTxt;
	private LinearLayout deleteLayout;	
	private ListView videosListView;
	private List<VideoItem> mDataList;
	private List<VideoItem> mSelectedItemsList;
	private VideosAdapter mAdapter;
	private TextView noVideoMsgsTxt;
	/**
	 * True while edit mode is on; the right title text toggles it.
	 */
	private boolean mTitleClickedTag =false;
	/**
	 * True after select all, so the next left-text click clears the selection instead of selecting
	 * again.
	 */
	private boolean mLeftClickedTag = false;
	private int mDeleteTag;
	/**
	 * Holds one URI per item built in onActivityCreated. That loop indexes this array with i from
	 * 0 to 4, so the loop bound and this length must stay equal or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] mp4Urls = {MP4_PATH+R.raw.movie1,MP4_PATH+R.raw.movie2,
			MP4_PATH+R.raw.movie3,MP4_PATH+R.raw.movie4,MP4_PATH+R.raw.movie5};

	@Override
	public void onAttach(Activity activity) {		
		super.onAttach(activity);		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// Every view lookup below and in findViews reads from this root, so it has to be inflated
		// first.
		mRootView = inflater.inflate(R.layout.fragment_leavemsgs, null, false);
		noVideoMsgsTxt =(TextView)mRootView.findViewById(R.id.txt_noleavemsgs);
		ImageView backImage = (ImageView) mRootView.findViewById(R.id.img_navigation_back);// 返回按钮
		backImage.setVisibility(View.VISIBLE);
		// This is a first handler only. setListeners later attaches a new one to the same view,
		// img_navigation_back, and because a view holds a single click listener, that replaces
		// this one whenever the list has items.
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),HomeActivity.class));
			}
		});
		TextView ctrTxt = (TextView)mRootView.findViewById(R.id.center_txt);
		ctrTxt.setText(getString(R.string.visabletalk_center_title));
		
		// Must run here, before onActivityCreated, which dereferences rightTxt, videosListView and
		// the delete views.
		findViews();
		
		return mRootView;
	}

	@SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		// Both lists are created fresh on each call, so deletions do not survive the fragment's
		// view being recreated.
		mSelectedItemsList = new ArrayList<VideoItem>();
		mDataList = new ArrayList<VideoItem>();
		
		mAdapter = new VideosAdapter(getActivity());
		// Builds five items. timeStr is "09:0" plus i, giving 09:00 for i = 0 through 09:04 for i
		// = 4; the minutes stay two digits only while i is below 10.
		for(int i=0; i<5; i++){
			VideoItem videoItem = new VideoItem();
			videoItem.isSelectedTag =false;
			videoItem.userName = "门口机01";
			videoItem.timeStr = "09:0"+i;
			videoItem.playImgUrl = mp4Urls[i];
			videoItem.isShowPlayImg = true;
			
			Log.i("leavemp4", "videoItem.playImgUrl ="+videoItem.playImgUrl);
			
			mDataList.add(videoItem);
		}
		
		// Always true with the five items above; the else branch shows the empty-state text
		// instead. Click handlers are installed only on the non-empty path.
		if(mDataList.size()>0){
		    noVideoMsgsTxt.setVisibility(View.GONE);
            videosListView.setVisibility(View.VISIBLE);
            rightTxt.setVisibility(View.VISIBLE);
            rightTxt.setText(getString(R.string.visabletalk_right_edite));	
            mAdapter.setData(mDataList);
            mAdapter.setEditMode(false);
            videosListView.setAdapter(mAdapter);	
            setListeners();
		}else{
			noVideoMsgsTxt.setVisibility(View.VISIBLE);
			videosListView.setVisibility(View.GONE);
			rightTxt.setVisibility(View.GONE);
		}		
		// Adapter-driven switch for the delete bar: onDelete turns it red and arms a partial
		// delete, while onDisDelete greys it and disarms it.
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
	/**
	 * Installs the title, select-all and delete handlers. It is called only when the list has
	 * items, after mAdapter and both lists exist.
	 */
	private void setListeners() {
		leftImg.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Navigates home only while the back image is shown, which is outside edit mode.
				if(leftImg.getVisibility()==View.VISIBLE){
					startActivity(new Intent(getActivity(),HomeActivity.class));
				}
			}
		});
		rightTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.i("","mDataList.size1 = "+mDataList.size());
				// Toggles edit mode. When already on, it restores the edit label and back image;
				// when off, it enters edit mode with a greyed delete bar and the select-all label.
				if(mTitleClickedTag){
					rightTxt.setText(getString(R.string.visabletalk_right_edite));
					deleteLayout.setVisibility(View.GONE);
					leftImg.setVisibility(View.VISIBLE);
					leftTxt.setVisibility(View.GONE);
					mAdapter.setEditMode(false);
					mTitleClickedTag =false;
				
				}else{
					rightTxt.setText(getString(R.string.videomsgs_cancel));
					deleteLayout.setVisibility(View.VISIBLE);
					deleteImg.setImageDrawable(getResources().getDrawable(R.drawable.other_delete_dis));
					deleteTxt.setTextColor(getResources().getColor(R.color.home_bottom_txt_gray));
					leftImg.setVisibility(View.GONE);
					leftTxt.setVisibility(View.VISIBLE);
					leftTxt.setText(getString(R.string.videomsgs_selectedall));
					mAdapter.setEditMode(true);
					mTitleClickedTag =true;					
				}
				
				Log.i("","mDataList.size2 = "+mDataList.size());
				// Both directions clear the selection: every item is unmarked, the selected list
				// is emptied, select-all is turned off and the delete bar is disarmed, so
				// switching modes never keeps a stale selection.
				for(VideoItem videoItem : mDataList){				
					videoItem.isSelectedTag = false;					
				}
				Log.i("","mDataList.size3 = "+mDataList.size());
				
				mSelectedItemsList.clear();
				mLeftClickedTag = false;
				mDeleteTag = DISDELETE;
				mAdapter.setSelectedItemsList(mSelectedItemsList);
				mAdapter.setData(mDataList);
				// Re-reads the list from the adapter, so the later handlers work on whatever list
				// getData returns.
				mDataList = mAdapter.getData();
				mAdapter.notifyDataSetChanged();
				
			}
		});
		
		leftTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The listener is attached only to leftTxt, so this cast always succeeds.
				TextView txtView = (TextView)view;
				// A second click after select all unmarks every item, empties the selected list
				// and disarms the delete bar.
				if(mLeftClickedTag){
					txtView.setText(getString(R.string.videomsgs_selectedall));
					mLeftClickedTag = false;
				    int j = mDataList.size();
					for(int i=0;i<j;i++){
						mDataList.get(i).isSelectedTag = false;
					}
					mAdapter.setData(mDataList);
					mSelectedItemsList.clear();
					mAdapter.setSelectedItemsList(mSelectedItemsList);
					mAdapter.notifyDataSetChanged();
					deleteImg.setImageDrawable(getResources().getDrawable(R.drawable.other_delete_dis));
					deleteTxt.setTextColor(getResources().getColor(R.color.home_bottom_txt_gray));
					mDeleteTag = DISDELETE;
				}else{
					txtView.setText(getString(R.string.videomsgs_cancel_all));
					mLeftClickedTag = true;
					int j = mDataList.size();
										
					for(int i=0;i<j;i++){
						mDataList.get(i).isSelectedTag = true;
					}
					mAdapter.setData(mDataList);
					
					Log.i("","leftTxt mDataList size = "+mDataList.size());
					
					mSelectedItemsList.clear();
					for(VideoItem item: mDataList){
						mSelectedItemsList.add(item);
					}
					mAdapter.setSelectedItemsList(mSelectedItemsList);
					mAdapter.notifyDataSetChanged();
					
					deleteImg.setImageDrawable(getResources().getDrawable(R.drawable.other_delete));
					deleteTxt.setTextColor(getResources().getColor(R.color.red));
					mDeleteTag = DELETEALL;
				}				
			}
		});
		
		deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Kept as final so the confirm handler below can hide the delete bar after
				// emptying the list.
				final LinearLayout layout = (LinearLayout) view;
                // DELETEALL shows a full-screen popup asking for confirmation, and DELETEPART
                // deletes immediately. DISDELETE matches neither branch, so the click does
                // nothing.
                if (mDeleteTag == DELETEALL) {
                    LayoutInflater inflater = LayoutInflater
                            .from(getActivity());
                    View popWindowView = inflater.inflate(
                            R.layout.popwindow_videomsgs, null, false);
                    final PopupWindow popWindow = new PopupWindow(
                            popWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView delTxt = (TextView) popWindowView
                        .findViewById(R.id.videomsgs_delete_txt);
                    // size is fixed when the popup opens, so the label counts the items selected
                    // at that moment.
                    mSelectedItemsList = mAdapter.getSelectedItemsList();
                    final int size = mSelectedItemsList.size();
                    delTxt.setText("删除" + size + "段视频");
                    popWindowView.findViewById(R.id.videomsgs_cancel_txt)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popWindow.dismiss();
                                }
                            });
                    popWindowView.findViewById(R.id.videomsgs_delete_txt)
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // 执行删除操作
                                    mDataList.clear();
                                    mAdapter.setData(mDataList);
                                    mAdapter.notifyDataSetChanged();
                                    // After the list is emptied, the screen switches to its empty
                                    // state: the message is shown, the list and edit button are
                                    // hidden, the back image returns, and the select-all text and
                                    // delete bar are hidden.
                                    noVideoMsgsTxt.setVisibility(View.VISIBLE);
                                    videosListView.setVisibility(View.GONE);
                                    rightTxt.setVisibility(View.GONE);
                                    leftImg.setVisibility(View.VISIBLE);
                                    leftTxt.setVisibility(View.GONE);
                                    layout.setVisibility(View.GONE);
                                    popWindow.dismiss();
                                }
                            });

                    // Centered on the fragment's root view; it stays up until cancel or confirm
                    // dismisses it.
                    popWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                } else if (mDeleteTag == DELETEPART) {
                    mSelectedItemsList = mAdapter.getSelectedItemsList();
                    Log.i("", "mSelectedItemsList size ="
                            + mSelectedItemsList.size());
                    // List.remove(Object) drops the first element equal to each selected item and
                    // leaves the list unchanged for an item it cannot find. For example, with
                    // items 1 and 3 of five selected, three remain.
                    for (VideoItem item : mSelectedItemsList) {
                        Log.i("delete", "itemId = " + item.uuid
                                + "mDataList.size" + mDataList.size());
                        mDataList.remove(item);
                    }
                    mAdapter.setData(mDataList);
                    // The adapter's selection is cleared only after the loop, because the loop
                    // reads the list the adapter returned.
                    mAdapter.clearSelectedItems();
                    mAdapter.notifyDataSetChanged();
                }				
			}
		});	
	}
	
	/**
	 * Caches views from mRootView. The back image is looked up again here as leftImg, so leftImg
	 * and the local backImage in onCreateView are the same view.
	 */
	private void findViews(){
		videosListView = (ListView)mRootView.findViewById(R.id.lv_leavemsgs);
		deleteLayout = (LinearLayout)mRootView.findViewById(R.id.delete_linearlay);
		rightTxt=(TextView)mRootView.findViewById(R.id.right_txt);
		leftTxt = (TextView)mRootView.findViewById(R.id.left_txt);
		leftImg = (ImageView)mRootView.findViewById(R.id.img_navigation_back);
		deleteImg = (ImageView)mRootView.findViewById(R.id.delete_img);
		deleteTxt = (TextView)mRootView.findViewById(R.id.delete_txt);
	}
	
	/**
	 * These lifecycle overrides only call through to Fragment; the support Fragment requires that
	 * super call and throws SuperNotCalledException when it is skipped.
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
