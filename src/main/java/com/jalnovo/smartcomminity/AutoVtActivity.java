/*
 * Shows an incoming video intercom call and rings until the user answers or refuses it, then runs
 * the call with a call clock and a door-open button. onCreate copies the call parameters and
 * channel codes from the intent extras into an InviteVtCallInfo, starts the ringtone after 500 ms
 * and wires four buttons. Answering starts a one-second Timer that posts RUNTIME messages and
 * posts PLAYVIEW, whose handler starts live video, invites the call and begins talk on pane 0.
 * Hanging up cancels the call and returns to HomeActivity two seconds later. View updates from the
 * timer thread go through mHandler, and both answering and refusing prepend an entry to the Calls
 * string in the HistoryCalls preferences.
 */
package com.jalnovo.smartcomminity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.PlaySDK.IPlaySDK;
import com.jalnovo.dcmbase.IntRetValue;
import com.jalnovo.dcmbase.fmodule.DoorCmd_e;
import com.jalnovo.dcmbase.fmodule.FModuleListener;
import com.jalnovo.dcmbase.fmodule.FModuleManager;
import com.jalnovo.dcmbase.group.EncChannelInfo_t;
import com.jalnovo.dcmbase.group.Encdev_Stream_e;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.realstream.StreamType_e;
import com.jalnovo.dcmbase.realstream.fMediaDataCallback;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;
import com.jalnovo.dcmbase.videointercom.VideoIntercomManager;
import com.jalnovo.smartcomminity.live.ChannelItem;
import com.jalnovo.smartcomminity.player.CellWindow;
import com.jalnovo.smartcomminity.player.PlayWindow;
import com.jalnovo.smartcomminity.player.RealPlayInfo;
import com.jalnovo.smartcomminity.task.GetChnlsTask;
import com.jalnovo.smartcomminity.util.MusicTool;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also receives channel lists through OnGetChnlSuccess, which can replace channelId and
 * channelName with the channel whose call number matches the caller.
 */
public class AutoVtActivity extends Activity implements GetChnlsTask.IOnGetChnlSuccess {

    private final static String	TAG = "AutoVtActivity";

    /**
     * Message codes handled by mHandler: RUNTIME advances the call clock, SETTITLE refreshes the
     * caller name, SETOFFSTATE shows the hung-up screen and PLAYVIEW starts video and talk.
     */
    private static final int RUNTIME = 0;
    private static final int SETTITLE = 1;
    private static final int SETOFFSTATE=2;
    private static final int PLAYVIEW=3;

    /**
     * Call clock period in ms; the Timer first fires one period after answering and then once per
     * period.
     */
    private static final int TIMEPERIOD = 1000;

    /**
     * How long, in ms, the door-open confirmation image stays visible after a press.
     */
    private static final int delayMillis = 2000;

    private InviteVtCallInfo mInviteVtCallInfo = null;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Seconds elapsed since answering, incremented by each RUNTIME message and shown as mm:ss.
     */
    private int mCount = 0;

    private RelativeLayout mOpenDoorLay;

    private RelativeLayout mAcceptLay;

    /**
     * The answer and refuse buttons treat an empty channelId as an error and show a toast instead
     * of handling the call.
     */
    private String channelId = "";
    private String doorChannelId = "";
    private String channelName = "";
    private TextView clockTime;
    private Handler mHandler;
    private MusicTool musicTool;

    private fMediaDataCallback mTalkDataCallback;

    private PlayWindow mPlayWindow;

    private RealPlayInfo playInfo;

    /**
     * Set by the PLAYVIEW step: the video id comes from InviteVtCall's IntRetValue out-parameter
     * and the audio id from its return value. Both stay 0 until then and are handed to
     * CancelVtCall on hang-up.
     */
    private int mVideoSessionId;
    private int mAudioSessionId;

    private ImageView openDoorImg, offlineImg, confirmImg;

    /**
     * Handle returned by FModuleManager.AddListener; 0 means the listener has not been added yet.
     */
    private long mListenerHandle;
    private FModuleListener fModuleListener;

    /**
     * Decides whether saveIntoHistoryCalls writes a normal entry or a missed-call entry.
     */
    private boolean mbAnswerPhone = false;

    /**
     * Time in ms of the last door press that showed the confirmation image; presses within 10 s of
     * it do not show it again.
     */
    private long mDoublieClickTime; // 记录重复开门

    /**
     * Kept in a field so both call buttons can remove it if they are pressed before the 500 ms
     * delay has run out.
     */
    private Runnable mRunable;

    public static final int PLAY_BUFFER = 1024 * 2048;

    /**
     * findViews must run before setPlayWindowParams and before the click listeners, because both
     * use the view fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autovt_activity);

        findViews();

        setPlayWindowParams();

        // Receives talk media for the call session and feeds each packet into the play SDK port
        // that playChannel chose, using pData.length as the length.
        mTalkDataCallback = new fMediaDataCallback() {

            @Override
            public void invoke(int sSessionID, int iMediaType,
                               byte[] sUserAlias, int iDataLen, byte[] pData) {

                // 写入缓存
                int ret = IPlaySDK.PLAYInputData(playInfo.iTalkPort, pData,
                        pData.length);

                Log.i("vttalk", "playInfo.iTalkPort = " + playInfo.iTalkPort
                        + ",ret = " + ret);
            }
        };

        // Only logs; the same instance is passed to SetDoorCmd and registered with AddListener so
        // door command results appear in the log.
        fModuleListener = new FModuleListener() {

            @Override
            public void OnPSDKMsgNotify(Param Param) {
                Log.i(TAG, "OnPSDKMsgNotify~ m_retVal = " + Param.m_retVal);
            }

            @Override
            public void OnCameraLinkInfoChangedEx(String channelID) {
                Log.i(TAG, "OnCameraLinkInfoChangedEx~");
            }
        };

        mAcceptLay = (RelativeLayout) findViewById(R.id.pick_up_call_lay);

        mOpenDoorLay = (RelativeLayout) findViewById(R.id.open_door_lay);

        // Rebuilds the invite from the extras one field at a time; m_nCallId, m_nDlgId and m_nTid
        // are the ids RejectVtCall and CancelVtCall use to address this call.
        Bundle bundle = this.getIntent().getExtras();

        mInviteVtCallInfo = new InviteVtCallInfo();

        mInviteVtCallInfo.m_nCallType = bundle.getInt("m_nCallType");
        mInviteVtCallInfo.m_strUserID = bundle.getString("m_strUserID");
        mInviteVtCallInfo.m_strRtpServIP = bundle.getString("m_strRtpServIP");
        mInviteVtCallInfo.m_nRtpAPort = bundle.getInt("m_nRtpAPort");
        mInviteVtCallInfo.m_nRtpVPort = bundle.getInt("m_nRtpVPort");
        mInviteVtCallInfo.m_nAudioType = bundle.getInt("m_nAudioType");
        mInviteVtCallInfo.m_nAudioBit = bundle.getInt("m_nAudioBit");
        mInviteVtCallInfo.m_nSampleRate = bundle.getInt("m_nSampleRate");

        mInviteVtCallInfo.m_nCallId = bundle.getInt("m_nCallId");
        mInviteVtCallInfo.m_nDlgId = bundle.getInt("m_nDlgId");
        mInviteVtCallInfo.m_nTid = bundle.getInt("m_nTid");

        channelName = bundle.getString("dev_name");

        channelId = bundle.getString("enc_codeChannel");

        doorChannelId = bundle.getString("door_codeChannel");

        Log.e("","jordan channelId"+channelId);

        // Stores the caller name under UserName; OnGetChnlSuccess overwrites it when it finds a
        // matching channel.
        SharedPreferences sp = getSharedPreferences("HistoryCalls", MODE_PRIVATE);

        sp.edit().putString("UserName", channelName).commit();

        TextView userName = (TextView) findViewById(R.id.vtc_name);
        userName.setText(channelName);

        TextView nUserName = (TextView) findViewById(R.id.vt_name);
        nUserName.setText(channelName);

        TextView time = (TextView) findViewById(R.id.vtc_time);
        time.setText(getString(R.string.visabletalk_calling_txt));

        // Built on the UI thread, so messages the Timer thread sends are handled on the UI thread,
        // where views may be changed.
        mHandler = new Handler() {

            @SuppressLint("NewApi")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {

                    case PLAYVIEW:
                        // playChannel has to come first. It creates playInfo and picks iTalkPort,
                        // which mTalkDataCallback dereferences as soon as media arrives.
                        playChannel(channelId);

                        // InviteVtCall writes the video session id into this holder and returns
                        // the audio session id.
                        IntRetValue videoSessionId = new IntRetValue();
                        int ret = VideoIntercomManager.InviteVtCall(
                                mInviteVtCallInfo, videoSessionId, mTalkDataCallback);

                        mVideoSessionId = videoSessionId.value;
                        mAudioSessionId = ret;

                        // 通话开始
                        mPlayWindow.startTalk(0, mInviteVtCallInfo,
                                mVideoSessionId, mAudioSessionId);
                        break;

                    case SETTITLE:
                        TextView userName1 = (TextView) findViewById(R.id.vtc_name);
                        userName1.setText(channelName);
                        TextView nUserName = (TextView) findViewById(R.id.vt_name);
                        nUserName.setText(channelName);
                        break;

                    // Example: when mCount reaches 75, minute is 1 and second is 15, shown as
                    // 01:15.
                    case RUNTIME:
                        mCount++;

                        int minute = mCount / 60;
                        int second = mCount % 60;

                        clockTime
                                .setText(String.format("%1$02d:%2$02d", minute, second));

                        break;

                    // Hides the video, swaps the door and hang-up images for their disabled
                    // drawables and replaces the clock with the offline text.
                    case SETOFFSTATE:
                        mOpenDoorLay.setBackgroundColor(getResources().getColor(
                                R.color.black));

                        mPlayWindow.setVisibility(View.GONE);

                        // 设置 图片为不可用
                        openDoorImg.setBackground(getResources().getDrawable(
                                R.drawable.video_intercom_close_door_dis));

                        offlineImg.setBackground(getResources().getDrawable(
                                R.drawable.video_intercom_refuse_dis));

                        clockTime.setText(getString(R.string.call_offline));

                        break;

                    default:
                        break;
                }
            }
        };

        musicTool = new MusicTool();

        musicTool.initSound();

        // Starts the ringtone 500 ms after creation through mHandler.
        mRunable = new Runnable() {
            public void run() {
                musicTool.playSound(0, -1);
            }
        };

        mHandler.postDelayed(mRunable, 500);

        ImageView pickCallImg = (ImageView) findViewById(R.id.pickup_img);
        pickCallImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Set before saveIntoHistoryCalls runs at the end of this handler, so the entry is
                // written as answered.
                mbAnswerPhone = true;

                musicTool.stopSound(0);
                mHandler.removeCallbacks(mRunable);

                // Captured at the moment of the press, so the history entry holds the answer time.
                String curTime = Utils.longToStrDate(System.currentTimeMillis());

                if (mInviteVtCallInfo != null && !channelId.equals("")) {

                    TextView userName = (TextView) findViewById(R.id.vtc_name);

                    userName.setText(mInviteVtCallInfo.m_strUserID);

                    // Swaps the answer/refuse panel for the in-call panel that holds the door and
                    // hang-up buttons.
                    mAcceptLay.setVisibility(View.GONE);
                    mOpenDoorLay.setVisibility(View.VISIBLE);

                    // 设置可视对讲计时
                    timerTask = new TimerTask() {

                        @Override
                        public void run() {
                            Message msg = mHandler.obtainMessage();
                            msg.what = RUNTIME;
                            msg.sendToTarget();
                        }
                    };

                    // A new Timer on each successful answer; the hang-up button and onDestroy
                    // cancel it.
                    timer = new Timer();
                    timer.schedule(timerTask, TIMEPERIOD, TIMEPERIOD);

                    // Video and talk start through the handler, so PLAYVIEW runs after this click
                    // handler has returned.
                    Message msg = mHandler.obtainMessage();
                    msg.what = PLAYVIEW;
                    msg.sendToTarget();

                } else {
                    Toast.makeText(AutoVtActivity.this,
                            getString(R.string.visabletalk_error),
                            Toast.LENGTH_SHORT).show();
                }

                // Runs even when the channel check fails, so that case is also written as
                // answered.
                saveIntoHistoryCalls(curTime);
            }
        });

        ImageView refuseCallImg = (ImageView) findViewById(R.id.refuse_img);
        refuseCallImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Makes saveIntoHistoryCalls write this call as missed.
                mbAnswerPhone = false;

                musicTool.stopSound(0);

                mHandler.removeCallbacks(mRunable);

                String curTime = Utils.longToStrDate(System.currentTimeMillis());

                if (mInviteVtCallInfo != null && !channelId.equals("")) {

                    VideoIntercomManager.RejectVtCall(
                            mInviteVtCallInfo.m_strUserID,
                            mInviteVtCallInfo.m_nCallId,
                            mInviteVtCallInfo.m_nDlgId,
                            mInviteVtCallInfo.m_nTid);

                } else {
                    Toast.makeText(AutoVtActivity.this,
                            getString(R.string.visabletalk_error),
                            Toast.LENGTH_SHORT).show();
                }

                // Opens HomeActivity whether or not the reject was sent.
                Intent intent = new Intent(AutoVtActivity.this,
                        HomeActivity.class);
                startActivity(intent);

                saveIntoHistoryCalls(curTime);
            }
        });

        openDoorImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The open command is sent with zero start and end times.
                long start = 0, end = 0;
                int nRet = FModuleManager.SetDoorCmd(doorChannelId,
                        DoorCmd_e.DOOR_CMD_OPEN, start, end,
                        fModuleListener);
                Log.i(TAG, "doorChannelId = " + doorChannelId + ", nRet = " + nRet);
                // The listener is registered on the first press only, so onDestroy's removal of
                // mListenerHandle releases it; the handle is still 0 if the door was never pressed.
                if (mListenerHandle == 0) mListenerHandle = FModuleManager.AddListener(fModuleListener);
                Log.i(TAG, "fModuleListener addListener~ mListenerHandle = "
                        + String.valueOf(mListenerHandle));

                // A result above 0 counts as success. Example: presses at 0 s and 4 s show the
                // image once, and a press at 11 s shows it again.
                if (nRet > 0) {
                    long currentTime = System.currentTimeMillis();

                    if (currentTime - mDoublieClickTime > 10 * 1000) {
                        mDoublieClickTime = currentTime;

                        confirmImg.setVisibility(View.VISIBLE);
                    }
                }

                // The hide is scheduled on every press, whether or not the image was shown.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        confirmImg.setVisibility(View.GONE);
                    }
                }, delayMillis);

            }
        });

        // 挂断
        offlineImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // timer is set only by answering. Removing queued RUNTIME messages keeps a tick
                // that was already posted from advancing the clock after the cancel.
                if (timer != null) {
                    timerTask.cancel();
                    timerTask = null;
                    timer.cancel();
                    timer.purge();
                    timer = null;

                    mHandler.removeMessages(RUNTIME);
                }

                mPlayWindow.stopTalk(0);

                // Uses the session ids from PLAYVIEW, which are still 0 if video was never
                // started.
                int nRet = VideoIntercomManager.CancelVtCall(
                        mInviteVtCallInfo.m_strUserID, mAudioSessionId, mVideoSessionId, mInviteVtCallInfo.m_nCallId,
                        mInviteVtCallInfo.m_nDlgId);

                Log.i(TAG, "VideoIntercomManager.CancelVtCall = " + nRet
                        + ", mAudioSessionId = " + mAudioSessionId
                        + ", mVideoSessionId =" + mVideoSessionId);

                Message msg = mHandler.obtainMessage();
                msg.what = SETOFFSTATE;
                msg.sendToTarget();

                // The two-second delay leaves the offline screen visible before HomeActivity
                // opens.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        Intent intent = new Intent();
                        intent.setClass(AutoVtActivity.this, HomeActivity.class);
                        startActivity(intent);

                    }
                }, 2000);

                // Pane 0 is the single pane in Split_1 mode and holds the stream that playChannel
                // started.
                CellWindow cellWindow = mPlayWindow.getWindow(0);

                if (cellWindow.isPlaying()) {
                    cellWindow.close();
                }
            }
        });

    }

    private void findViews() {

        mPlayWindow = (PlayWindow) findViewById(R.id.vt_play_cellwindow);

        openDoorImg = (ImageView) findViewById(R.id.open_door_img);

        offlineImg = (ImageView) findViewById(R.id.offline_img);

        confirmImg = (ImageView) findViewById(R.id.video_intercom_confirm);

        clockTime = (TextView) findViewById(R.id.vt_time);
    }

    /**
     * Sizes the player to the full screen width with a 4:3 height; for example, a width of 1080 px
     * gives a height of 810 px.
     */
    private void setPlayWindowParams() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayWindow.getLayoutParams();
        params.width = (int) Utils.getScreenWidth(this);
        params.height = (int) (params.width * 0.75f);

        Log.i("", "width = " + params.width + "height = " + params.height);

        mPlayWindow.setLayoutParams(params);
        mPlayWindow.setSplitMode(PlayWindow.SplitMode.Split_1);
        mPlayWindow.setPlayMode(PlayWindow.Split_1_AutoVt);
    }

    /**
     * Fills playInfo for pane 0 and starts playback. It uses the assist stream unless GroupManager
     * reports the channel as main stream. The talk sample rate and bit depth come from the invite,
     * and iTalkPort is a free play SDK port.
     */
    private void playChannel(String cameraId) {

        playInfo = new RealPlayInfo();

        playInfo.strCameraId = cameraId;
        playInfo.iWndIndex = 0;

        int iStreamType = StreamType_e.Stream_Assist_Type;
        //判断streamType
        EncChannelInfo_t encChannelInfoByCode = GroupManager
                .GetEncChannelInfoByCode(playInfo.strCameraId);

        if (encChannelInfoByCode!=null &&encChannelInfoByCode.enumEncdevStream==Encdev_Stream_e.STREAM_MAIN){
            iStreamType =StreamType_e.Stream_Main_Type;
        }
        playInfo.iTalkSampleRate = mInviteVtCallInfo.m_nSampleRate;
        playInfo.iTalkBits = mInviteVtCallInfo.m_nAudioBit;
        playInfo.iTalkPort = IPlaySDK.PLAYGetFreePort();
        playInfo.iStreamType =iStreamType;


        mPlayWindow.play(playInfo);
    }

    /**
     * Prepends one entry to the Calls string, so the newest call comes first. Answered calls are
     * written as name,time| and missed ones as name,time,MissedCalls|. For example, if the string
     * holds A,t1| and B misses a call at t2, the result is B,t2,MissedCalls|A,t1|.
     */
    private void saveIntoHistoryCalls(String callTime) {

        SharedPreferences sp = getSharedPreferences("HistoryCalls", MODE_PRIVATE);

        StringBuilder sb = new StringBuilder();

        if (mbAnswerPhone) {
            sb.append(channelName).append(",").append(callTime)
                    .append("|");
        } else {
            sb.append(channelName)
                    .append(",")
                    .append(callTime)
                    .append(",")
                    .append("MissedCalls").append("|");
        }

        String lastCalls = sp.getString("Calls", "");

        String historyCalls = sb.toString() + lastCalls;

        Log.i(TAG, "historyPicUpCalls = " + historyCalls);

        sp.edit().putString("Calls", historyCalls).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the call clock and releases the door listener, the audio record, the playing pane and
     * the ringtone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An accepted call left without hang-up still has its clock running.
        if (timer != null) {
            timer.cancel();
            mHandler.removeMessages(RUNTIME);
        }

        // 移除监听
        FModuleManager.DeleteListen(mListenerHandle);

        // 关闭声卡
        IPlaySDK.PLAYCloseAudioRecord();

        Log.i("autovt", "onDestroy");

        CellWindow cellWindow = mPlayWindow.getWindow(0);

        if (cellWindow.isPlaying()) {
            cellWindow.close();
        }

        musicTool.stopSound(0);
    }

    /**
     * Walks every channel and keeps the last one whose call number equals the caller's user id;
     * with no match, channelId and channelName keep their intent values. SETTITLE is posted in
     * both cases, so the name views refresh on the UI thread.
     */
    @Override
    public void OnGetChnlSuccess(List<ChannelItem> chnls) {
        String phoneNum = mInviteVtCallInfo.m_strUserID;

        for (ChannelItem item : chnls) {
            if (item.getStrCallNum().equals(phoneNum)) {
                channelId = item.getChannelId();

                channelName = item.getChannelName();

                SharedPreferences sp = getSharedPreferences("HistoryCalls", MODE_PRIVATE);

                sp.edit().putString("UserName", channelName).commit();

                Log.i(TAG, "channelName = " + channelName + ", Id = "
                        + channelId);
            }
        }

        Message msg = mHandler.obtainMessage();
        msg.what = SETTITLE;
        msg.sendToTarget();
    }
}
