/*
 * Shows a message center with four tabs (door opening, alarm, property and express), each backed
 * by a list of strings. A tab's list is shown through one shared MsgAdapter in a pull-down list,
 * or a no-message view is shown when the list is empty. onCreateView inflates the views and
 * creates the lists. onActivityCreated fills the property and express lists from string arrays,
 * takes the alarm and door lists from UserAccountManager, picks the starting tab from the
 * "switchTag" argument, wires the tab clicks and creates mHandler. AlarmNotify and
 * ADSReportAlarmNotify put a message at the top of a list and post to mHandler, which reselects
 * that tab and redraws it.
 */
package com.jalnovo.smartcomminity.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.adapter.MsgAdapter;
import com.jalnovo.smartcomminity.application.GridItemTag;
import com.jalnovo.smartcomminity.manager.UserAccountManager;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcomminity.view.PullDownListView;
import com.jalnovo.smartcommunity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心fragment
 * Fragment to show Msg center
 * 
 *
 */
public class MsgCenterFragment extends Fragment implements PullDownListView.OnRefreshListioner{

	private static final String TAG = "MsgCenterFragment";
	private TextView mOpenDoor, mAlarm, mProperty, mExpress;
	private View mRootView;
	private LinearLayout mSwitchLay;
	/**
	 * Holds at most one child at a time, because every tab change and redraw empties it before
	 * adding mInfoListView or mNomsgView.
	 */
	private FrameLayout mContainer;
	/**
	 * Both views are inflated once in inflateLayouts and then moved in and out of mContainer
	 * rather than inflated again for each tab.
	 */
	private View mInfoListView;
	private View mNomsgView;
	private ListView mListView;
	private PullDownListView mPullDownLv;
	
	/**
	 * One adapter serves every tab; changeToListView swaps its data list and its test-mode flag.
	 */
	private MsgAdapter mAdapter;
	
	/**
	 * The alarm and door fields get fresh lists in onCreateView, but getHistoryData replaces them
	 * with UserAccountManager's lists; the property and express lists are filled from string
	 * arrays.
	 */
	private List<String> mAlarmData=null;
	private List<String> mOpenDoorData=null;
	private List<String> mExpressData=null;
	private List<String> mPropertyData=null;
	
	/**
	 * Selects the starting tab; it stays 0 when the fragment has no arguments.
	 */
	private int mGridClickTag=0;
	
	/**
	 * Message codes for mHandler: the first two switch to the alarm or door tab and redisplay its
	 * list, and the third ends a pull-down refresh.
	 */
	private static final int REFLESHALARMLV=0;
	private static final int REFLESHOPENDLV=1;
	private static final int REFLESHFINISHED=2;
	
	private static final int OPENDOOR=1;
	private static final int ALARM=2;
	private static final int PROPERTY=3;
	private static final int EXPRESS=4;

	public static final String ALARMNOTIFY="notify_alarm";
	public static final String OPENDNOTIFY="notify_opendoor";
	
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
		mRootView=inflater.inflate(R.layout.fragment_msgcenter, null, false);
		mAlarmData=new ArrayList<String>();
		mOpenDoorData=new ArrayList<String>();
		mExpressData=new ArrayList<String>();
		mPropertyData=new ArrayList<String>();
		mAdapter=new MsgAdapter(getActivity());
		
		// findViews reads from mRootView, so it must follow the inflate above; the two lists that
		// onActivityCreated fills must exist before that method runs.
		inflateLayouts();
		findViews();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//物业通知
		String[] propertyStrs = getResources().getStringArray(R.array.property_notices);
		// Property and express notices come only from these resource arrays, in array order.
		for (String item : propertyStrs) {
			mPropertyData.add(item);
		}
		//快递通知
		String[] expressStrs = getResources().getStringArray(R.array.express_notices);
		for (String item : expressStrs) {
			mExpressData.add(item);
		}

		//获得传递过来的标记
		Bundle bundle=getArguments();
		if (bundle != null) {
			mGridClickTag=bundle.getInt("switchTag");
			Log.i(TAG, "tag~ = " + mGridClickTag);
		}
		
		// Replaces mAlarmData and mOpenDoorData with the lists held by UserAccountManager, on every
		// path, so an alarm or card swipe handed to this fragment is kept in the account's lists.
		getHistoryData();
		//快递窗口和物业窗口特殊处理
		if (mGridClickTag==GridItemTag.EXPRESSNOTICE) {
			// setSelected empties mContainer. changeToListView below empties it again and shows
			// the express list even when it is empty, so the no-message text ends up on a detached
			// view.
			setSelected(mExpress);
			mContainer.addView(mNomsgView);
			TextView noMsgTxt=(TextView) mRootView.findViewById(R.id.txt_nomsg);
			noMsgTxt.setText(getString(R.string.msgcenter_notice_express));
			changeToListView(mExpressData, false);
		}else if (mGridClickTag==GridItemTag.PROPERTYNOTICE) {
			setSelected(mProperty);
			mContainer.addView(mNomsgView);
			TextView noMsgTxt=(TextView) mRootView.findViewById(R.id.txt_nomsg);
			noMsgTxt.setText(getString(R.string.msgcenter_notice_property));
			changeToListView(mPropertyData, false);
		}
		else {
			Log.i(TAG, "onActivityCreated~");
			// The open-door tab is chosen when the tag equals HomeActivity.ADSREPORTALARM_ID; any
			// tag not matched by the three checks opens the alarm tab.
			if (mGridClickTag==HomeActivity.ADSREPORTALARM_ID) {
				setSelected(mOpenDoor);
				showListViewData(mOpenDoorData, R.id.txt_nomsg, R.string.msgcenter_nomsg_opendoor,false);
			}else {
				setSelected(mAlarm);
				showListViewData(mAlarmData, R.id.txt_nomsg,R.string.msgcenter_nomsg_alarm, false);
			}
		}
	
		//监听器
		setListeners();
		
		//拉下刷新控件
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A Handler built with no Looper argument uses the looper of the thread running
				// onActivityCreated, which is the main thread, so these view changes run there
				// even when a message is sent from another thread.
				switch (msg.what) {
				case REFLESHALARMLV:
					// The list is redisplayed even when it is empty; no no-message view is used on
					// this path.
					mContainer.removeAllViews();
					setSelected(mAlarm);
					changeToListView(mAlarmData, false);
					break;
				case REFLESHOPENDLV:
					mContainer.removeAllViews();
					setSelected(mOpenDoor);
					changeToListView(mOpenDoorData, false);
					break;
				case REFLESHFINISHED:
					// Ends the pull-down animation, then redraws the rows from the adapter's
					// current list.
					mPullDownLv.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
					break;

				default:
					break;
				}
			}};
		
	}
	
	/**
	 * Assigned only at the end of onActivityCreated. onRefresh, AlarmNotify and
	 * ADSReportAlarmNotify all use it, so they need that method to have run first.
	 */
	private Handler mHandler;
	
	/**
	 * fragment切换
	 * @param dataList
	 * @param isTestMode
	 */
	private void changeToListView(List<String> dataList,boolean isTestMode){
		// Detaches whatever the container holds, such as mNomsgView, before adding the list
		// layout.
		mContainer.removeAllViews();
		mContainer.addView(mInfoListView);
		// The list widgets live inside mInfoListView, so they can be found through mRootView only
		// after it has been attached to mContainer.
		mPullDownLv=(PullDownListView) mRootView.findViewById(R.id.pull_down_list_view);
		mPullDownLv.setRefreshListioner(this);//注册监听器
		mListView=(ListView) mRootView.findViewById(R.id.listview);	
		// The ListView that is kept and given the adapter is the one exposed by PullDownListView.
		mListView=mPullDownLv.mListView;
		mAdapter.setData(dataList);
		mAdapter.setTestMode(isTestMode);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 控效查找
	 */
	private void findViews(){
		TextView centerTxt=(TextView) mRootView.findViewById(R.id.center_txt);
		centerTxt.setText(this.getString(R.string.msgcenter_title_txt));
		mSwitchLay=(LinearLayout) mRootView.findViewById(R.id.title_msgcenter);
		mContainer=(FrameLayout) mRootView.findViewById(R.id.fragmt_container);
		mOpenDoor=(TextView) mRootView.findViewById(R.id.txt_opendoor);
		mAlarm=(TextView) mRootView.findViewById(R.id.txt_alarm);
		mProperty=(TextView) mRootView.findViewById(R.id.txt_property);
		mExpress=(TextView) mRootView.findViewById(R.id.txt_express);
	}
	
	/**
	 * Inflated with no parent so the views can be attached to mContainer again on later tab
	 * changes.
	 */
	private void inflateLayouts(){
		LayoutInflater inflater = getActivity().getLayoutInflater();
		mInfoListView=inflater.inflate(R.layout.msgctrfragmt_opendoor, null, false);
		mNomsgView=inflater.inflate(R.layout.msgctrfragmt_nomsg, null, false);
	}

	private void setListeners(){
		// The door and alarm clicks also write "notifyId" into the host activity's intent, using
		// the HomeActivity id that matches the tab now shown.
		mOpenDoor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelected(mOpenDoor);			
				getActivity().getIntent().putExtra("notifyId", HomeActivity.ADSREPORTALARM_ID);
				showListViewData(mOpenDoorData,R.id.txt_nomsg, R.string.msgcenter_nomsg_opendoor,false);
			}
		});
		
		mAlarm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelected(mAlarm);
				getActivity().getIntent().putExtra("notifyId", HomeActivity.ALARMLINKINFO_ID);
				showListViewData(mAlarmData,R.id.txt_nomsg, R.string.msgcenter_nomsg_alarm,false);
				
			}
		});
		
		// The property and express tabs pass true as the adapter's test mode; the door and alarm
		// tabs pass false.
		mProperty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelected(mProperty);
				showListViewData(mPropertyData,R.id.txt_nomsg, R.string.msgcenter_notice_property,true);
				
			}
		});
		
		mExpress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelected(mExpress);
				showListViewData(mExpressData,R.id.txt_nomsg, R.string.msgcenter_notice_express,true);//设为测试态
				
			}
		});
	}
	
	/**
	 * A null list is treated like an empty one. Callers run setSelected first, so the else branch
	 * adds mNomsgView to an empty container. The text view is found through mRootView only once
	 * mNomsgView is attached. For example, an empty alarm list shows the msgcenter_nomsg_alarm
	 * string.
	 */
	private void showListViewData(final List<String> Data,final int viewId,final int textId,boolean isTestMode){
		if (Data!=null&&Data.size()>=1) {
			changeToListView(Data, isTestMode);
		}else {
			mContainer.addView(mNomsgView);
			TextView noMsgTxt=(TextView) mRootView.findViewById(viewId);
			noMsgTxt.setText(getString(textId));
		}
	}

	/**
	 * The first four children of mSwitchLay must be TextViews. Each is reset to gray with no
	 * background, then the given tab turns blue with the tab background.
	 */
	private void setSelected(TextView selctdTxt){
		mContainer.removeAllViews();
		
		for (int i = 0; i < 4; i++) {
			TextView txt = (TextView) mSwitchLay.getChildAt(i);
			txt.setBackgroundDrawable(null);
			txt.setTextColor(getResources().getColor(R.color.msgcenter_switch_txt_gray));
		}
		selctdTxt.setBackgroundResource(R.drawable.message_center_tab_bg);
		selctdTxt.setTextColor(getResources().getColor(R.color.msgcenter_switch_txt_blue));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// When destroyed, sets "IsForbidNotify" to false in the "IsMsgCenter" preferences; commit
		// writes it synchronously.
		getActivity().getSharedPreferences("IsMsgCenter", Context.MODE_PRIVATE)
		.edit()
		.putBoolean("IsForbidNotify", false)
		.commit();	
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume~");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i(TAG, "onDestroyView~");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i(TAG, "onDetach~");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop~");
	}
	
	private void getHistoryData(){
		UserAccountManager manager=UserAccountManager.get();
		mAlarmData=manager.getAlarmsData();
		mOpenDoorData=manager.getOpenDoorsData();
	}
	
	/**
	 * Reads a file through Utils, passes the text through Utils.clearStr, splits it on commas and
	 * appends each piece to dataList. If reading throws IOException, msgStr keeps its initial
	 * value and the length check decides whether anything is added. Text "a,b," adds two entries,
	 * "a" and "b", because split drops trailing empty pieces.
	 */
	private void getMsgFromFile(List<String> dataList ,String fileName){
		String msgStr="";
		try {
			msgStr=Utils.getFileMsg(fileName);
			msgStr=Utils.clearStr(msgStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "File msg = "+msgStr);
		if (msgStr.length()>0) {
			String[]msgs=msgStr.split(",");
			for (String msg : msgs) {
				dataList.add(msg);
			}
		}
	}

	@Override
	public void onRefresh() {
		// mListView is set only once a list has been shown; before that, a pull-down posts
		// nothing.
		if (mListView!=null) {
			Message msg=mHandler.obtainMessage();
			msg.what=REFLESHFINISHED;
			msg.sendToTarget();
		}
		Log.i("", "onRefresh~");	
	}

	@Override
	public void onLoadMore() {
		// Only logs; no further items are loaded.
		Log.i("", "onLoadMore~");	
	}
		
	/**
	 * Add OpenDoor Msg details.
	 * @param openDoorTxt
	 */
	public void ADSReportAlarmNotify (String openDoorTxt){
		Log.i("LogoutReceiver", "OPENDNOTIFY~~~ openDoorTxt = "+openDoorTxt);	
		// Null text is ignored. The entry goes to index 0 so the newest message comes first, and
		// REFLESHOPENDLV then switches the screen to the door tab.
		if (openDoorTxt!=null) {
			mOpenDoorData.add(0, openDoorTxt);
			Message msg=mHandler.obtainMessage();
			msg.what=REFLESHOPENDLV;
			msg.sendToTarget();
		}		
	}
	
	/**
	 * 添加报警消息
	 * @param alarmTxt
	 */
	public void AlarmNotify (String alarmTxt){
		Log.i("LogoutReceiver", "ALARMNOTIFY~~~\u3000alarmTxt"+alarmTxt);
		// Same flow as ADSReportAlarmNotify, but for the alarm list and tab: a null text is
		// ignored and the newest alarm is put first.
		if (alarmTxt!=null) {
			mAlarmData.add(0, alarmTxt);
			Message msg=mHandler.obtainMessage();
			msg.what=REFLESHALARMLV;
			msg.sendToTarget();
		}
	}	
}
