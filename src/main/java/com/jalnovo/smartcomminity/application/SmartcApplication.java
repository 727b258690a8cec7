/*
 * Holds the process-wide singleton and installs a crash handler that logs to external storage and
 * restarts from the splash screen. initApp runs CreateDPSDKTask, whose callback onCreateSDKResult
 * registers two things: a group observer that caches matching devices in DeviceGroupManager, and a
 * video intercom listener that reads that cache. An incoming call is matched against the cached
 * devices to open AutoVtActivity. Cancel and bye notifications return to HomeActivity and record a
 * missed call in SharedPreferences.
 */
package com.jalnovo.smartcomminity.application;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.jalnovo.dcmbase.group.Dev_Unit_Type_e;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.group.DoorCtrlChannelInfo_t;
import com.jalnovo.dcmbase.group.EncChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.group.GroupManagerObserver;
import com.jalnovo.dcmbase.login.LoginObserver;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;
import com.jalnovo.dcmbase.videointercom.VideoIntercomListener;
import com.jalnovo.dcmbase.videointercom.VideoIntercomManager;
import com.jalnovo.smartcomminity.AutoVtActivity;
import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.SplashActivity;
import com.jalnovo.smartcomminity.manager.DeviceGroupManager;
import com.jalnovo.smartcomminity.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class SmartcApplication extends Application implements Thread.UncaughtExceptionHandler, LoginObserver, CreateDPSDKTask.CreateDPSDKListener {

	private static final String TAG = SmartcApplication.class.getSimpleName();
	/**
	 * Handle returned by VideoIntercomManager.AddListener in onCreateSDKResult.
	 */
	private long mListenerHandle;
	// 单例
	private static SmartcApplication _instance;
	// 记录异常信息
	private static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/DMSSlog.txt";
	// 配置
	private boolean mApplicationInited;

    private boolean mIsGroupLoaded = false;

	/**
	 * Single slot: setting a listener replaces the previous one, and the group observer checks it
	 * for null before notifying.
	 */
	private UserRightListener listener;

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        Log.i("SmartcApplication", "registerActivityLifecycleCallbacks~");
        super.registerActivityLifecycleCallbacks(callback);
    }

	/**
	 * 获取单例
	 */
	public static synchronized SmartcApplication get(){
		// Returns null until onCreate has run, because _instance is assigned only there.
		return _instance;
	}

	public interface UserRightListener{
		public void onChangeUserRightListener(int iState);
	}

	/**
	 * 注册用户权限改变监听
	 */
	public void setOnUserRightListener(UserRightListener listener){
		this.listener = listener;
	}

	/**
	 * 删除用户权限改变监听
	 */
	public void deleteOnUserRightListener(){
		listener = null;
	}

	/* (non-Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that get() works for everything started later; CreateDPSDKTask, for
		// example, opens assets through get().
		_instance = this;
		mApplicationInited = false;
		// Sends every thread's uncaught exceptions to uncaughtException below, replacing the
		// previous default handler.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		try {
			File file = new File(LOG_PATH);
			// Opening a PrintStream on the file truncates it, so the log keeps only the latest
			// crash, a timestamp line followed by the trace. If the file cannot be created, the
			// error is swallowed and the restart below still happens.
			PrintStream ps = new PrintStream(file);
			ps.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			ps.append("\n");
			ex.printStackTrace(ps);
		} catch (FileNotFoundException e) {
		}
		// 非内存溢出时重启应用
		if (!(ex instanceof OutOfMemoryError)) {
			// An OutOfMemoryError skips the restart; any other throwable relaunches SplashActivity
			// and then kills the current process.
			restartApp();
		}
	}

	public void initApp() {
        // The task runs asynchronously, so the flag is set as soon as the task is queued, before
        // the SDK has finished. isInited therefore means initialization was started, not that it
        // completed.
        new CreateDPSDKTask(this).execute();
		mApplicationInited = true;
	}

	public boolean isInited(){
		return mApplicationInited;
	}

	public void restartApp() {
		// 启动闪屏界面
		Intent intent = new Intent(this, SplashActivity.class);
		// Required because this context is the Application, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	static {
		// Runs once when the class loads, before onCreate. A failed load is logged instead of
		// thrown, so the application still starts.
		try {
			System.loadLibrary("gnustl_shared");
			System.loadLibrary("Log");
			Log.i("native", "dhDpsdkCore load OK");
		} catch (UnsatisfiedLinkError ulink) {
			Log.e("native", "dhDpsdkCore load NG");
			ulink.printStackTrace();
		}
	}

	/**
	 * @see com.jalnovo.dcmbase.login.LoginObserver#NotifyLoginStatus(int, int)
	 */
	@Override
	public void NotifyLoginStatus(int iStatus, int iResult) {
        Log.i("SmartcApplication", "NotifyLoginStatus~");
	}


    /**
     * Device type codes passed to GetAllDevInfoByDevType when the group tree reports state 0; they
     * select which devices get cached.
     */
    private int[] iDev_Type_e = new int[]{1902,1903,1904,1905,1906,1907};
    
	/**
	 * SDK初始化完成后，注册观察者、监听
	 */
	@Override
	public void onCreateSDKResult(int nRet) {
        // Runs on CreateDPSDKTask's worker thread whatever nRet is, so both registrations also
        // happen when Init failed or the asset could not be read.
        GroupManager.RegisterObserver(new GroupManagerObserver() {
            @Override
            public void NotifyGroupManagerState(Param param) {
                // 组织树加载完毕
                if (param.enumState == 2) {
                	mIsGroupLoaded = true;
                } else if (param.enumState == Notify_State_e.GROUP_RIGHT) {
                    // 用户权限变化
                    if (listener != null) {
                        listener.onChangeUserRightListener(Notify_State_e.GROUP_RIGHT);
                    }
                }
                // State 0 rebuilds the cache: devices of each type in iDev_Type_e are collected
                // into a fresh vector that replaces DeviceGroupManager's list.
                if (param.enumState == 0) {
                	Vector<Device_Info_t> mVecDevInfo = new Vector<Device_Info_t>();
                	Vector<Integer> vecDevType = new Vector<Integer>();
                    for(int i=0;i<iDev_Type_e.length;i++) {
                    	vecDevType.add(iDev_Type_e[i]);
                    }
                    GroupManager.GetAllDevInfoByDevType(vecDevType, mVecDevInfo);
                    DeviceGroupManager.getInstance().setAllDevInfo(mVecDevInfo);
                }
            }
        });
		// Most callbacks only log; only cancel, bye and invite notifications lead to navigation.
		mListenerHandle = VideoIntercomManager.AddListener(new VideoIntercomListener() {
			@Override
			public void OnStopVtCallResult(int nResult, String szUserID, long nCallbackState) {
				Log.i(TAG, "OnStopVtCallResult");
			}

			@Override
			public void OnStopPublishResult(int nRes, String strInfoId) {
				Log.i(TAG, "OnStopPublishResult");
			}

			@Override
			public void OnStartVtCallResult(int nResult, String szUserID, int audioSessionId, int videoSessionId, int nAudioType, int nAudioBit, int nSampleRate, long nCallbackState) {
				Log.i(TAG, "OnStartVtCallResult");
			}

			@Override
			public void OnRingCallNotifyVt(int nCallId, int dlgId, int ntId) {
				Log.i(TAG, "OnRingCallNotifyVt");
				
			}

			@Override
			public void OnInviteVtCallResult(int nResult, String szUserID, int audioSessionId, int videoSessionId, long nCallbackState) {
				Log.i(TAG, "OnInviteVtCallResult");
			}

			@Override
			public void OnInfoPublishResult(int nRes, String strInfoId) {
				Log.i(TAG, "OnInfoPublishResult");
			}

			@Override
			public void OnExpressNoticeResult(int nRes, String strExpressId) {
				Log.i(TAG, "OnExpressNoticeResult");
			}

			@Override
			public void OnDemandVtCallResult(int nResult, String szUserID, int audioSessionId, int videoSessionId, long nCallbackState) {
				Log.i(TAG, "OnDemandVtCallResult");
			}

			@Override
			public void OnCeasedVtCallResult(int nResult, String szUserID, int audioSessionId, int videoSessionId, long nCallbackState) {
				Log.i(TAG, "OnCeasedVtCallResult");
			}

			@Override
			public void OnCancelCallNotifyVt(int callId, int dlgId, String szUserID) {
				Log.i(TAG, "OnCancelCallNotifyVt");
				// When a caller cancels, the app returns to HomeActivity and stores a missed-call
				// entry, the same as OnCallByeNotify.
				autoCancelVtCall();
			}

			@Override
			public void OnCallStreamTimeOutVt(int nSessonid, String szUserID, long nCallbackState) {
				Log.i(TAG, "OnCallStreamTimeOutVt");
			}

			@Override
			public void OnCallInviteNotifyVt(InviteVtCallInfo info) {
				// Uses the list cached on state 0, so a caller ID that matches no cached device
				// opens nothing.
				Vector<Device_Info_t> vecDevInfo = DeviceGroupManager.getInstance().getAllDevInfo();
				String phoneNum = info.m_strUserID;
				for (Device_Info_t device_Info_t : vecDevInfo) {
					if (!device_Info_t.strCallNum.equals(phoneNum)) {
						continue;
					}
					Log.e("", "enumType " + device_Info_t.enumType);
					// Uses only the first device whose call number equals the caller ID and whose
					// type lies strictly between 1900 and 1909, that is 1901 to 1908; the break
					// stops the search there.
					if (device_Info_t.enumType > 1900
							&& device_Info_t.enumType < 1909) {
						// Looks up channel 0 of the device's encoder unit and door-control unit;
						// their codeChannel strings go into the extras.
						EncChannelInfo_t encChannelInfo_t = new EncChannelInfo_t();
						GroupManager.GetChannelInfoByNo(device_Info_t.codeDevice,
								Dev_Unit_Type_e.DEV_UNIT_ENC, 0, encChannelInfo_t,
								0);

						DoorCtrlChannelInfo_t doorCtrlChannelInfo_t = new DoorCtrlChannelInfo_t();
						GroupManager.GetChannelInfoByNo(device_Info_t.codeDevice,
								Dev_Unit_Type_e.DEV_UNIT_DOORCTRL, 0, doorCtrlChannelInfo_t,
								0);
						Intent intent = new Intent(SmartcApplication.this, AutoVtActivity.class);
						Bundle bundle = new Bundle();
						// Copies the invite's call and RTP parameters into extras keyed by their
						// field names; AutoVtActivity must read them with these keys.
						bundle.putInt("m_nCallType", info.m_nCallType);
						bundle.putString("m_strUserID", info.m_strUserID);
						bundle.putString("m_strRtpServIP", info.m_strRtpServIP);
						bundle.putInt("m_nRtpAPort", info.m_nRtpAPort);
						bundle.putInt("m_nRtpVPort", info.m_nRtpVPort);
						bundle.putInt("m_nAudioType", info.m_nAudioType);
						bundle.putInt("m_nAudioBit", info.m_nAudioBit);
						bundle.putInt("m_nSampleRate", info.m_nSampleRate);
						bundle.putInt("m_nCallId", info.m_nCallId);
						bundle.putInt("m_nDlgId", info.m_nDlgId);
						bundle.putInt("m_nTid", info.m_nTid);
						bundle.putString("enc_codeChannel", encChannelInfo_t.codeChannel);
						bundle.putString("door_codeChannel", doorCtrlChannelInfo_t.codeChannel);
						bundle.putString("dev_name", device_Info_t.strName);
						intent.putExtras(bundle);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					}
				}
				
			}

			@Override
			public void OnCallInterruptNotifyVt(String szUserID) {
				Log.i(TAG, "OnCallInterruptNotifyVt");
				
			}

			@Override
			public void OnCallGrantedNotifyVt(String szUserID) {
				Log.i(TAG, "OnCallGrantedNotifyVt");
				
			}

			@Override
			public void OnCallCeasedNotifyVt(String szUserID) {
				Log.i(TAG, "OnCallCeasedNotifyVt");
				
			}

			@Override
			public void OnCallByeNotifyVt(String szUserID) {
				Log.i(TAG, "OnCallByeNotifyVt");
				
			}

			@Override
			public void OnBusyCallNotifyVt() {
				Log.i(TAG, "OnBusyCallNotifyVt");
			}

			@Override
			public void OnCallByeNotify(String groupID, String userID) {
				Log.i(TAG, "auto cancel OnCallByeNotify");
				autoCancelVtCall();
			}
		});
		Log.e("", "wang mListenerHandle " + mListenerHandle);
	}
	
	private void autoCancelVtCall() {
		// The new-task flag is needed because the Application, not an Activity, starts the
		// activity.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(SmartcApplication.this,
				HomeActivity.class);
		startActivity(intent);
		String curTime = Utils.longToStrDate(System
				.currentTimeMillis());
		saveIntoHistoryMCalls(curTime);
	}

	private static final String TAG_STR = "MissedCalls";// 未接来电
	private void saveIntoHistoryMCalls(String curTime) {
		SharedPreferences sp = getSharedPreferences("HistoryCalls",
				MODE_PRIVATE);
		String userName = sp.getString("UserName",
				"");
		StringBuilder sb = new StringBuilder();
		// Each entry has the form userName,time,MissedCalls| and goes in front of the stored
		// value, so the newest comes first. For example, a stored A,T1,MissedCalls| plus a call at
		// T2 gives A,T2,MissedCalls|A,T1,MissedCalls|.
		sb.append(userName).append(",").append(curTime).append(",")
				.append(TAG_STR).append("|");
		String lastCalls = sp.getString(
				"Calls", "");
		String historyCalls = sb.toString() + lastCalls;
		// commit writes synchronously; entries are only ever prepended, so the stored string keeps
		// growing.
		sp.edit().putString("Calls", historyCalls).commit();
		Log.i("SmartcApplication", "historyMissedCalls"+historyCalls);
	}

	
	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.i("SmartcApplication", "onTerminate~");
	}
}
