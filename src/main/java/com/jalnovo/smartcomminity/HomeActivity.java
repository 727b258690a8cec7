/*
 * Hosts the app's main screen, where a bottom radio tab bar swaps five content fragments in one
 * container and a left sliding menu offers logout and two notification switches. onCreate binds
 * the views, loads the saved alarm and card-swipe message lists from files into
 * UserAccountManager, and then picks the first tab from saved state or intent extras. Registered
 * alarm and user-state listeners turn each incoming report into text, which goes to the message
 * center fragment or into the stored list, is saved to file and is raised as a system
 * notification. A user state of 2 forces a logout, and onDestroy unregisters both listeners.
 */
package com.jalnovo.smartcomminity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalnovo.dcmbase.alarm.ADSReportAlarmMsg;
import com.jalnovo.dcmbase.alarm.AlarmAnalyse;
import com.jalnovo.dcmbase.alarm.AlarmLinkInfo;
import com.jalnovo.dcmbase.alarm.AlarmListener;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.user.IUserManager;
import com.jalnovo.dcmbase.user.UserManagerObserver;
import com.jalnovo.smartcomminity.fragments.HomeFragment;
import com.jalnovo.smartcomminity.fragments.LifeNewsFragment;
import com.jalnovo.smartcomminity.fragments.MsgCenterFragment;
import com.jalnovo.smartcomminity.fragments.SmartHomeFragment;
import com.jalnovo.smartcomminity.fragments.VisableTalkFragment;
import com.jalnovo.smartcomminity.manager.DeviceGroupManager;
import com.jalnovo.smartcomminity.manager.UserAccountManager;
import com.jalnovo.smartcomminity.task.GetAllDevInfoTask;
import com.jalnovo.smartcomminity.task.LogoutTask;
import com.jalnovo.smartcomminity.util.MusicTool;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcomminity.widget.slidingmenu.SlidingMenu;
import com.jalnovo.smartcommunity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Also receives the device list from GetAllDevInfoTask through IOnGetAllDevInfoSuccess.
 */
public class HomeActivity extends FragmentActivity implements GetAllDevInfoTask.IOnGetAllDevInfoSuccess {

	private static final String       TAG                = "HomeActivity";
	private RadioButton               homeRbtn, lvTalkRbtn, smartHomeRbtn, msgCtrRbtn, liveNewsRbtn;
	private ProgressDialog            mProgressDialog;
	private ImageView                 settingImg;
	private SlidingMenu               mSlidingMenu;
	private RadioButton[]             mRbtns;
	private View                      dividerView;
	/**
	 * mRadioGroup and radioGroup are both looked up from R.id.home_radioGroup. mRadioGroup carries
	 * the tab listener, and radioGroup is only hidden and shown with the sliding menu.
	 */
	private RadioGroup                mRadioGroup;
	private RadioGroup                radioGroup;
	/**
	 * Index of the tab shown, one of the FRAGMENT_* values. onSaveInstanceState stores it and
	 * onCreate reads it back.
	 */
	private int                       mCurrentIndex;
	private static final String       SP_NAME            = "user_info";
	/**
	 * Handles returned on registration, which onDestroy needs to remove the alarm listener and the
	 * user observer.
	 */
	private long                      mAlarmHandle;
	private long                      mUserHandle;
	/**
	 * Passed as notifyId in the notification intent, and later handed to the message center
	 * fragment as its switchTag argument.
	 */
	final public static int		  	  ALARMLINKINFO_ID = 10;
	final public static int 		  ADSREPORTALARM_ID = 11;
	private MusicTool                 musicTool;
	private static final int          MSGSOUNDID          = 1;
	/**
	 * Static, so it counts door reports across every instance of this activity in the process; it
	 * is only logged.
	 */
	private static int 				count =0 ;
	/**
	 * Shares the value 0 with FRAGMENT_HOME, so passing FRAGMENT_HOME as a switchTag behaves the
	 * same as a plain tab switch.
	 */
	private static final int          COMMENSWITCH = 0;

	/**
	 * These indices serve both as tab positions and as switchTag values in switchContent, and each
	 * one names its fragment's tag through CreateFragmentTag.
	 */
	private static final int          FRAGMENT_HOME = 0;
	private static final int          FRAGMENT_VTALK = 1;
	private static final int          FRAGMENT_SMARTHOME = 2;
	private static final int          FRAGMENT_MSGCTR = 3;
	private static final int          FRAGMENT_LIFENEWS = 4;

	/**
	 * One fixed id is used for every notification, so each new alarm or swipe notification
	 * replaces the one before, and a single cancel clears it.
	 */
	private static final int          NOTIFICATION_ID = 0x1234;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Must run before setSelectedTab, which uses settingImg and mRbtns that findViews fills
		// in.
		findViews();
		getWindow().setFormat(PixelFormat.RGBA_8888);
		initeSlidingMenu();
		setSlidingMenuListener();
		//获取历史数据
		getHistory();
		if (savedInstanceState != null) {
			mCurrentIndex = savedInstanceState.getInt("current_index", FRAGMENT_HOME);
		}else {
			mCurrentIndex = FRAGMENT_HOME;
		}
		setSelectedTab(mCurrentIndex);
		switchContent(mCurrentIndex, COMMENSWITCH);

		// Intent extras may override the starting tab. This runs after the default tab was shown,
		// so switchContent replaces that fragment.
		dealWithGridItemSelectedTag();
		mRadioGroup = (RadioGroup) findViewById(R.id.home_radioGroup);
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// With no default case, an unknown id leaves mCurrentIndex unchanged.
				// switchContent then returns early, because that tab's fragment is already added.
				int cilckedId = group.getCheckedRadioButtonId();
				Log.i("","checkedId" + cilckedId);

				switch (cilckedId) {
					case R.id.radio_home:
						Log.i("","FRAGMENT_HOME" + R.id.radio_home);
						mCurrentIndex = FRAGMENT_HOME;
						break;
					case R.id.radio_liveviewtalk:
						Log.i("","FRAGMENT_VTALK" +  R.id.radio_liveviewtalk);
						mCurrentIndex = FRAGMENT_VTALK;
						break;
					case R.id.radio_smarthome:
						Log.i("","FRAGMENT_SMARTHOME" +  R.id.radio_smarthome);
						mCurrentIndex = FRAGMENT_SMARTHOME;
						break;
					case R.id.radio_msgcenter:
						Log.i("","FRAGMENT_MSGCTR" + R.id.radio_msgcenter);
						mCurrentIndex = FRAGMENT_MSGCTR;

						// 当进去消息中心的时候将之前最后一次提示消除
						NotificationManager notificationManager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.cancel(NOTIFICATION_ID);
						break;
					case R.id.radio_livenews:
						Log.i("","FRAGMENT_LIFENEWS" + R.id.radio_livenews);
						mCurrentIndex = FRAGMENT_LIFENEWS;
						break;
				}
				setSelectedTab(mCurrentIndex);
				switchContent(mCurrentIndex, COMMENSWITCH);
			}
		});
        //处理点击状态栏信息
		dealWithNotificationInfo();
		musicTool = new   MusicTool();
		musicTool.initSound();

		// 通知帐号管理：状态为2时强制退出并跳转到登陆界面
		mUserHandle = IUserManager.RegisterObserver(new UserManagerObserver() {

			@Override
			public void UpdateUserManagerState(UserManagerObserver.Param stParam) {
				if (stParam.enumStateIn == 2)
				{
					LogoutTask mLogoutTask = new LogoutTask();
					mLogoutTask.execute();
					mLogoutTask.setLogOutSuccessListener(new LogoutTask.IOnLogoutSuccess()
					{

						@Override
						public void onLogoutSuccess()
						{
							Intent intent = new Intent();
							intent.setClass(HomeActivity.this, LoginActivity.class);
							intent.putExtra("Logout_Success", true);
							startActivity(intent);
							HomeActivity.this.finish();
							SharedPreferences sp = getSharedPreferences("ISFIRSTLOGIN", MODE_PRIVATE);
							sp.edit().putBoolean("isFirstLogin", true).commit();
						}
					});
				}
			}
		});

		//register alarmlistener
		AlarmListener mAlarmListener = new AlarmListener() {
			//消息中心fragment的tag
			String tag = CreateFragmentTag(FRAGMENT_MSGCTR);
			@Override
			public void OnAlarmNotify(AlarmLinkInfo alarmLinkInfo) {
				Log.e(TAG,"wang Alarm");
				// Read fresh on every report, so a change saved by the sliding menu's close
				// listener applies to the next alarm. It defaults to true when it has never been
				// saved.
				boolean isNotifyAlarm = getSharedPreferences("IsSendNotify", Activity.MODE_PRIVATE).getBoolean("isNotifyAlarm",true);
				if(isNotifyAlarm){
					Log.e(TAG,"wang Alarm1");
					String alarmType = Utils.getTypeStrById(alarmLinkInfo.m_nAlarmTypeId,HomeActivity.this);
					String alarmEvent =	Utils.getEventStrById(alarmLinkInfo.m_nAlarmStatus,HomeActivity.this);
					String alarmAdress = alarmLinkInfo.m_strAlarmSourceName;
					long alarmTime = alarmLinkInfo.m_nAlarmTime;
					// The alarm time is in seconds and is multiplied to milliseconds before
					// formatting, so 60 becomes 60000.
					String dateStr = Utils.longToStrDate(alarmTime*1000);
					StringBuilder sb = new StringBuilder();
					sb.append(alarmType).append("在")
					.append(dateStr).append("在")
					.append(alarmAdress).append(alarmEvent).append("!");
					String alarmTxt = sb.toString();
					Log.i("","alarmTxt = " + alarmTxt);
					// 通过管理者获取最新的数据
					UserAccountManager manager = UserAccountManager.get();
					List<String> curAlarmDataList = manager.getAlarmsData();
					// 判断如果转的页面在消息中心
					Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
					// When a message center fragment is registered under its tag, it gets the text
					// directly. Otherwise the text is put at index 0 of the manager's list, so the
					// newest entry comes first.
					if (fragment != null) {
						MsgCenterFragment msgCenterFragment = (MsgCenterFragment) fragment;
						msgCenterFragment.AlarmNotify(alarmTxt);
					} else { //更新list
						if (curAlarmDataList != null) {
							curAlarmDataList.add(0, alarmTxt);
						}
					}
					// 将list里面的数据set 置新
					manager.setAlarmsData(curAlarmDataList);
					// 把新的数据刷入本地txt
					if (curAlarmDataList != null) {
						try {
							// Lists are saved in List.toString() form, e.g. "[a, b]", and
							// getMsgFromFile splits the text back on its ", " separators.
							Utils.saveIntoFile(curAlarmDataList.toString(), Utils.ANAME);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					//判断是否接受推送消息
					boolean isForbidNotify = getSharedPreferences("IsMsgCenter", Activity.MODE_PRIVATE).getBoolean("IsForbidNotify",false);
					if(!isForbidNotify){
						notifyToUser(alarmType,alarmEvent, ALARMLINKINFO_ID);
						Log.i("","notifyToUser alarm");
					}
				}
			}
			
			@Override
			public void OnADSReportAlarmNotify(ADSReportAlarmMsg alarmMsg) {
				count +=1;
				Log.e(TAG,"wang " + count);
				boolean isNotifyDoor = getSharedPreferences("IsSendNotify", Activity.MODE_PRIVATE).getBoolean("isNotifyDoor",true);
				if(isNotifyDoor){
					String cardNumber = alarmMsg.message;
					int alarmType = alarmMsg.alarmType;
					Log.i(TAG, "cardNumber = " + cardNumber + "alarmType =" + alarmType);
					// A null or empty message skips the whole report, so nothing is stored and
					// nothing is notified.
					if(cardNumber != null && cardNumber.length() > 0){
						Log.e(TAG,"wang List");
						// Keeps only the text before the first "|", so "1234|x" gives "1234". For
						// input such as "|", split returns an empty array and the original string
						// is kept.
						String[] cardNumberStrs = cardNumber.split("\\|");
						if(cardNumberStrs.length > 0){
							cardNumber = cardNumberStrs[0];
						}
						String addressName = alarmMsg.deviceName;
						long openDoorTime = alarmMsg.time;
						// As with alarms, the time in seconds is turned into milliseconds before
						// formatting.
						String dateStr = Utils.longToStrDate(openDoorTime*1000);
						Log.i("","openDoorTime = " + String.valueOf(openDoorTime) + ", dataStr = " + dateStr);
						Log.i("MsgCenterFragment", "cardNumber = " + cardNumber + "addressName = "+ addressName + "time = "+ dateStr);
						String openDoorTxt = "";
						openDoorTxt += "您尾号为" + cardNumber + "的卡在" + dateStr + "在" +addressName + "刷卡成功！";
						Log.i("","openDoorTxt = " + openDoorTxt);
						// 通过管理者获取最新的数据
						UserAccountManager manager = UserAccountManager.get();
						List<String> curOpenDoorDataList = manager.getOpenDoorsData();
						// 判断如果转的页面在消息中心
						Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
						if (fragment != null) {
							MsgCenterFragment msgCenterFragment = (MsgCenterFragment) fragment;
							msgCenterFragment.ADSReportAlarmNotify(openDoorTxt);
						} else { //更新list
							if (curOpenDoorDataList != null) {
								curOpenDoorDataList.add(0, openDoorTxt);
							}
						}
						// 将list里面的数据set 置新
						manager.setOpenDoorsData(curOpenDoorDataList);
						// 把新的数据刷入本地txt
						if (curOpenDoorDataList != null) {
							try {
								Utils.saveIntoFile(curOpenDoorDataList.toString(),Utils.ONAME);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						//判断是否接受推送消息
						boolean isForbidNotify = getSharedPreferences("IsMsgCenter", Activity.MODE_PRIVATE).getBoolean("IsForbidNotify",false);
						if(!isForbidNotify){
							// The card number becomes the notification title, and the place and
							// success text become its body.
							notifyToUser(cardNumber,"在" + addressName + "刷卡成功！",ADSREPORTALARM_ID);
							Log.i("","notifyToUser opendoor");
						}
					}
				}
			}
		};
		// The returned handle is kept so onDestroy can pass it to AlarmAnalyse.DeleteListen.
		mAlarmHandle = AlarmAnalyse.AddListen(mAlarmListener);
		Log.i("","mAlarmHandle = " + String.valueOf(mAlarmHandle));
	}

	private void setSlidingMenuListener() 
	{
		// 点击齿轮图片的监听事件 显示侧拉栏
		final ImageView setingImg = (ImageView) findViewById(R.id.img_setting);
		setingImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlidingMenu.showMenu();
			}
		});
		// The menu view is fetched once and captured by all four listeners below, so they all look
		// up the same setting_activity widgets.
		final View view = mSlidingMenu.getMenu();
		// 当页面打开的时候的监听事件
		mSlidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() 
		{
			@Override
			public void onOpen() 
			{	
                // 用户注销
				TextView txtLogout = (TextView) view.findViewById(R.id.txt_logout);
				// Each opening of the menu sets the listener again, replacing the one set before.
				// The dialog is not cancelable, so it stays up until onLogoutSuccess dismisses it.
				txtLogout.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						mProgressDialog = ProgressDialog.show(HomeActivity.this, null, getResources().getString(R.string.setting_logout));
						mProgressDialog.setCancelable(false);
						LogoutTask mLogoutTask = new LogoutTask();
                        // 执行这个注销任务
						mLogoutTask.execute();
						mLogoutTask.setLogOutSuccessListener(new LogoutTask.IOnLogoutSuccess() 
						{
							@Override
							public void onLogoutSuccess() 
							{
								mProgressDialog.dismiss();
								Intent intent = new Intent();
								intent.setClass(HomeActivity.this, LoginActivity.class);
								intent.putExtra("Logout_Success", true);
								startActivity(intent);
								// 结束当前的activity
								HomeActivity.this.finish();
								// 把isfirstlogin从新置为true
								SharedPreferences sp = getSharedPreferences("ISFIRSTLOGIN", MODE_PRIVATE);
								sp.edit().putBoolean("isFirstLogin", true).commit();
							}
						});
					}
				});
				// 获取侧边栏 上显示的用户名字
				final TextView userName = (TextView)view.findViewById(R.id.user_name_txt);
				// Shows the name stored under KEY_USER_NAME in user_info, or an empty string if it
				// was never saved.
				String strUserName = getSharedPreferences(SP_NAME,
						Context.MODE_PRIVATE).getString("KEY_USER_NAME", "");
				userName.setText(strUserName);
				Log.i("","slidingmenu setOnOpenListener");
				// The divider and tab bar are hidden while the menu is open, and onClose makes
				// them visible again.
				dividerView.setVisibility(View.GONE);
				radioGroup.setVisibility(View.GONE);
			}
		});
		//抽屉完全打开的时候监听事件
		mSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

			@Override
			public void onOpened() {
				final ToggleButton openInfobtn =  (ToggleButton)view.findViewById(R.id.openInfobtn);
				final ToggleButton alarmInfobtn = (ToggleButton)view.findViewById(R.id.alarmInfoBtn);
				//是否刷卡消息
				boolean isNotifyDoor = getSharedPreferences("IsSendNotify", Activity.MODE_PRIVATE).getBoolean("isNotifyDoor", true);
				openInfobtn.setChecked(isNotifyDoor);
				//是否报警消息
				boolean isNotifyAlarm = getSharedPreferences("IsSendNotify", Activity.MODE_PRIVATE).getBoolean("isNotifyAlarm",true);
				alarmInfobtn.setChecked(isNotifyAlarm);
				Log.i("","slidingmenu setOnOpenedListener");
			}
		});
		//抽屉开始关闭的时候的监听事件
		mSlidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				dividerView.setVisibility(View.VISIBLE);
				radioGroup.setVisibility(View.VISIBLE);
			}
			
		});
		//抽屉完全关闭的时候的监听事件
		mSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

			@Override
			public void onClosed() {
				// 当抽屉完全关闭的时候将数据保容在本地
				final ToggleButton openInfobtn =  (ToggleButton)view.findViewById(R.id.openInfobtn);
				final ToggleButton alarmInfobtn = (ToggleButton)view.findViewById(R.id.alarmInfoBtn);
				// The toggle states are saved only when the menu is fully closed. The alarm
				// listener reads these keys on each report, so a change applies only after the
				// menu closes.
				boolean isNotifyDoor =openInfobtn.isChecked();
				boolean isNotifyAlarm = alarmInfobtn.isChecked();
				SharedPreferences.Editor editor = HomeActivity.this.getSharedPreferences("IsSendNotify",Activity.MODE_PRIVATE).edit();
				editor.putBoolean("isNotifyDoor", isNotifyDoor);
				editor.putBoolean("isNotifyAlarm", isNotifyAlarm);
				editor.commit();
				Log.i("","slidingmenu setOnClosedListener");
			}
		});
	}

	private void initeSlidingMenu() {
		// SLIDING_CONTENT attaches the menu around the activity's content view, so this needs
		// setContentView to have run already.
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.LEFT);
		//内容区域不响应滑动打开菜单
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		//设置滑动之后的视图
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// Sets how much the menu fades as it slides, at 0.35.
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(R.layout.setting_activity);
	}

	private void getHistory()
	{
		// Fresh lists are built on each call, so the manager's earlier lists are replaced rather
		// than added to.
		List<String> AlarmData = new ArrayList<String>();
		List<String> OpenDoorData = new ArrayList<String>();
		// 从本地读取报警的数据和刷卡的数据
		getMsgFromFile(AlarmData, Utils.ANAME);
		getMsgFromFile(OpenDoorData, Utils.ONAME);
		UserAccountManager manager = UserAccountManager.get();
		// 先把本地的数据set进去
		manager.setAlarmsData(AlarmData);
		manager.setOpenDoorsData(OpenDoorData);

	}


	/**
	 * Reads fileName through Utils and appends each ", "-separated piece to dataList. On an
	 * IOException or an empty result, msgStr stays or becomes "" and dataList is left unchanged.
	 */
	private void getMsgFromFile(List<String> dataList,String fileName) {
		String msgStr = "";
		try {
			msgStr = Utils.getFileMsg(fileName);
			msgStr = Utils.clearStr(msgStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (msgStr.length() > 0) {
			String[] msgs = msgStr.split(", ");
			for (String msg : msgs) {
				dataList.add(msg);
			}
		}
	}

	/**
	 * 设置选中的对应fragment的底部tab
	 */
	private void setSelectedTab(int tag) {
		// Starts from homeRbtn, so an index that matches no case marks the home button.
		RadioButton Rbtn = homeRbtn;
		switch (tag) {
		case FRAGMENT_HOME:
			Rbtn = homeRbtn;
			// The gear that opens the sliding menu is visible only on the home tab and hidden on
			// the other four.
			settingImg.setVisibility(View.VISIBLE);
			break;
		case FRAGMENT_VTALK:
			Rbtn = lvTalkRbtn;
			settingImg.setVisibility(View.GONE);
			break;
		case FRAGMENT_SMARTHOME:
			Rbtn = smartHomeRbtn;
			settingImg.setVisibility(View.GONE);
			break;
		case FRAGMENT_MSGCTR:
			Rbtn = msgCtrRbtn;
			settingImg.setVisibility(View.GONE);
			break;
		case FRAGMENT_LIFENEWS:
			Rbtn = liveNewsRbtn;
			settingImg.setVisibility(View.GONE);
			break;
		}
		//根据需要改变边框上的按钮
		setBtnState(Rbtn);
	}

	/**
	 * First clears the selected state of every bottom button. Since Rbtn is one of the five in
	 * mRbtns, it was just cleared too, so the toggle below always leaves it selected. This uses
	 * View.setSelected, not the radio checked state.
	 */
	private void setBtnState(RadioButton Rbtn) {
		// 把所有的底部tag全部置为不选
		for (RadioButton rbtn : mRbtns) {
			rbtn.setSelected(false);
		}
		// 设置当传进了那个rbtn时，rbtn为选中的状态
		final boolean isSelected = Rbtn.isSelected();
		if (isSelected) {
			Rbtn.setSelected(false);
		} else {
			Rbtn.setSelected(true);
		}
	}

	private void findViews() {
		homeRbtn = (RadioButton) findViewById(R.id.radio_home);
		lvTalkRbtn = (RadioButton) findViewById(R.id.radio_liveviewtalk);
		smartHomeRbtn = (RadioButton) findViewById(R.id.radio_smarthome);
		msgCtrRbtn = (RadioButton) findViewById(R.id.radio_msgcenter);
		liveNewsRbtn = (RadioButton) findViewById(R.id.radio_livenews);
		settingImg = (ImageView) findViewById(R.id.img_setting);
		// The order here differs from the FRAGMENT_* indices. The array is only looped over to
		// clear selection, so its order does not matter.
		mRbtns = new RadioButton[]
                {
				         homeRbtn,
				         lvTalkRbtn,
				         msgCtrRbtn,
				         liveNewsRbtn,
				         smartHomeRbtn,
				};
				

				
		dividerView = findViewById(R.id.divider);
		radioGroup = (RadioGroup)findViewById(R.id.home_radioGroup);
	}

	/**
	 * The parameter shadows the field of the same name; callers pass the index to show, and a
	 * fragment already registered under its tag is reused, or left as it is when it is on screen.
	 */
	private void switchContent(int mCurrentIndex,int switchTag) {

		// A missing fragment is created through createFragmentById. An existing one that is not
		// added is reused, with any new arguments set below.
		Fragment fragment = null;
		String tag = CreateFragmentTag(mCurrentIndex);
		FragmentManager fm = getSupportFragmentManager();
		fragment = fm.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = createFragmentById(mCurrentIndex);
		}else if (fragment.isAdded()) {
			// Already on screen: an active fragment takes no new arguments and is not reloaded.
			return;
		}
		// The switchTag argument records why the message center was opened. FRAGMENT_MSGCTR and
		// FRAGMENT_SMARTHOME come from a grid selection. For a plain switch to the message center,
		// the intent's notifyId is used, defaulting to ADSREPORTALARM_ID (11). For example, a tap
		// on an alarm notification passes 10.
		if(switchTag == FRAGMENT_MSGCTR){
			Bundle bundle = new Bundle();
			bundle.putInt("switchTag", FRAGMENT_MSGCTR);
			fragment.setArguments(bundle);
		}else if (switchTag == FRAGMENT_SMARTHOME){
			Bundle bundle = new Bundle();
			bundle.putInt("switchTag", FRAGMENT_SMARTHOME);
			fragment.setArguments(bundle);
		}else if(switchTag == COMMENSWITCH && mCurrentIndex == FRAGMENT_MSGCTR){
			Bundle bundle = new Bundle();
			bundle.putInt("switchTag", getIntent().getIntExtra("notifyId", ADSREPORTALARM_ID));
			fragment.setArguments(bundle);
		}
		// replace removes any fragment in main_container and adds this one under its tag. That tag
		// is what the alarm listener searches for.
		fm.beginTransaction().replace(R.id.main_container, fragment, tag).commit();
	}

	/**
	 * Builds tags such as "fragment0" for home and "fragment4" for life news. switchContent and
	 * the alarm listener must both use it so their lookups match.
	 */
	private String CreateFragmentTag(int id) {
		return new StringBuffer().append("fragment").append(id).toString();
	}

	private Fragment createFragmentById(int id) {
		Fragment fragment = null;
		// An id outside the five constants leaves the result null.
		switch (id) {
		case FRAGMENT_HOME:
			fragment = new HomeFragment();
			break;
		case FRAGMENT_VTALK:
			fragment = new VisableTalkFragment();
			break;
		case FRAGMENT_SMARTHOME:
			fragment = new SmartHomeFragment();
			break;
		case FRAGMENT_MSGCTR:
			fragment = new MsgCenterFragment();
			break;
		case FRAGMENT_LIFENEWS:
			fragment = new LifeNewsFragment();
			break;
		}
		return fragment;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG,"onPause~");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads it back, so a recreated Home shows the same tab.
		outState.putInt("current_index", mCurrentIndex);
	}
	@Override
	public void onBackPressed() { 
		// super finishes the activity first, and then the login session is ended through
		// LoginManager.
		super.onBackPressed();
		//退出的时候退出登陆
		LoginManager.Logout();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG,"onDestroy~");
		// Removes the alarm listener and the user observer, so reports that arrive after
		// destruction no longer reach this activity's fragments, files or notifications.
		AlarmAnalyse.DeleteListen(mAlarmHandle);
		IUserManager.UnRegisterObserver(mUserHandle);
		musicTool.stopSound(MSGSOUNDID);
	}

	private void notifyToUser(String title, String text, int notifyId) {

		// The tap intent targets this activity. notifytag marks it for dealWithNotificationInfo,
		// and notifyId becomes the message center's switchTag.
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("notifytag","notify");
		intent.putExtra("notifyId",notifyId);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras,
		// so tapping carries the notifyId of the latest notification.
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notify = new Notification();
		notify.icon = R.drawable.login_logo;
		notify.tickerText = getString(R.string.notify_ticker_txt);
		notify.when = System.currentTimeMillis();
		notify.defaults = Notification.DEFAULT_SOUND;
		notify.defaults = Notification.DEFAULT_ALL;
		// 使用setLatestEventInfo
		notify.setLatestEventInfo(this, title, text, pi);
		NotificationManager notificationManager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notify);
		// 每次收到消息后，需要播放声音。但是播放不能做到立列响应。
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				musicTool.playSound(MSGSOUNDID, 0);
			}
		}, 1000);
	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		Log.i(TAG, "onNewIntent");
		// setIntent is needed so that getIntent in the two calls below reads the new extras
		// instead of the ones the activity was created with.
		setIntent(intent);
		dealWithGridItemSelectedTag();
		dealWithNotificationInfo();
	}

	private void dealWithGridItemSelectedTag(){
		// With no extra, the value defaults to FRAGMENT_HOME, and neither branch runs.
		final int mIntentTag = getIntent().getIntExtra("GridItemSelectedTag", FRAGMENT_HOME);
		if(mIntentTag == FRAGMENT_MSGCTR){
			setSelectedTab(FRAGMENT_MSGCTR);
			switchContent(FRAGMENT_MSGCTR, FRAGMENT_MSGCTR);
		}else if (mIntentTag == FRAGMENT_SMARTHOME){
			// A FRAGMENT_SMARTHOME selection still marks and opens the message center tab. It
			// passes FRAGMENT_SMARTHOME only as the fragment's switchTag argument.
			setSelectedTab(FRAGMENT_MSGCTR);
			switchContent(FRAGMENT_MSGCTR, FRAGMENT_SMARTHOME);
		}
	}

	private void dealWithNotificationInfo(){
		String tagStr = this.getIntent().getStringExtra("notifytag");
		// Only intents built by notifyToUser carry notifytag. check runs the tab listener, which
		// shows the message center and cancels the notification again.
		if(tagStr != null){
			NotificationManager notificationManager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(NOTIFICATION_ID);
			mRadioGroup.check(R.id.radio_msgcenter);
		}
	}

	@Override
	public void OnGetAllDevInfoSuccess(Vector<Device_Info_t> vecDevInfo) {
		// 当拿到所有的设备信息之后，保存起来
		DeviceGroupManager.getInstance().setAllDevInfo(vecDevInfo);
	}

}
