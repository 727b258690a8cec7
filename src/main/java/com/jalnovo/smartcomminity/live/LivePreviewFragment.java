/*
 * Plays one live camera channel in a single cell window, chosen from a horizontal channel list.
 * onCreate starts GetChnlsTask, whose OnGetChnlSuccess callback fills the list; tapping an item
 * saves its id under CHANNELID in the LVTAG preferences and plays it in window 0. The ISLANDSCAPE
 * flag in the same preferences is flipped by the full-screen button and by double-clicking the
 * window, and each onCreateView reads it to pick the layout and replay the saved channel. onStop
 * closes a playing window, and a user-right listener refetches channels when group rights arrive.
 */
package com.jalnovo.smartcomminity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.dcmbase.group.EncChannelInfo_t;
import com.jalnovo.dcmbase.group.Encdev_Stream_e;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.group.GroupManagerObserver;
import com.jalnovo.dcmbase.realstream.StreamType_e;
import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.adapter.HrizontalsvAdapter;
import com.jalnovo.smartcomminity.application.SmartcApplication;
import com.jalnovo.smartcomminity.player.CellWindow;
import com.jalnovo.smartcomminity.player.IWindowListener;
import com.jalnovo.smartcomminity.player.PlayWindow;
import com.jalnovo.smartcomminity.player.RealPlayInfo;
import com.jalnovo.smartcomminity.task.GetChnlsTask;
import com.jalnovo.smartcomminity.view.HorizontalListView;
import com.jalnovo.smartcommunity.R;

import java.util.Calendar;
import java.util.List;

public class LivePreviewFragment extends Fragment implements GetChnlsTask.IOnGetChnlSuccess, HrizontalsvAdapter.IOnHoriztlItemClick, SmartcApplication.UserRightListener {

    private View mRootView = null;

    private HorizontalListView mListView;

    private HrizontalsvAdapter hzAdapter;

    private RelativeLayout mTitleLay;

    private ImageView imgTitleNav;

    private PlayWindow mPlayWindow;

    private ImageView imgVideoPlay;

    private ImageView imgFulls;

    private RelativeLayout windowBar;

    private boolean isShowBar = false;

    /**
     * Screen size captured in onCreateView; showLandScapeView and showPortrailView size the player
     * from it, so it must be filled before either of them runs.
     */
    private DisplayMetrics dm;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("","onAttach~");
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts before any view exists; its results arrive later through
        // OnGetChnlSuccess.
        GetChnlsTask getChnlsTask = new GetChnlsTask(this);
        getChnlsTask.execute();
        Log.i("", "onCreate~");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("","onCreateView~");

        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        mRootView = inflater.inflate(R.layout.fragment_live_preivew,null,false);
        findViews();

        // The saved orientation flag decides the layout. Landscape hides the title and channel
        // list and fills the height; portrait shows them and fills the width. Either way the saved
        // channel is replayed.
        boolean isLandScape = getActivity().getSharedPreferences("LVTAG",Context.MODE_PRIVATE).getBoolean("ISLANDSCAPE",false);
        if(isLandScape){
            showLandScapeView();
            initPlayerComponent(PlayWindow.Split_1_LandScape);
            playChnlWindow();
            Log.i("","showLandScapeView");
        } else {
            showPortrailView();
            initPlayerComponent(PlayWindow.Split_1_Portrail);
            Log.i("","showPortrailView");
            playChnlWindow();
        }

        imgTitleNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
                // Clearing the saved id means the next onCreateView replays nothing, since
                // playChnlWindow skips an empty id.
                getActivity().getSharedPreferences("LVTAG",Context.MODE_PRIVATE).edit().putString("CHANNELID","").commit();
            }
        });

        imgFulls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the saved flag and requests the matching orientation. The flag is
                // committed first, so a view rebuilt for the new orientation reads the new value
                // in onCreateView.
                boolean isFull = getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).getBoolean("ISLANDSCAPE", false);

                if (!isFull) {
                    getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).edit().putBoolean("ISLANDSCAPE", true).commit();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Log.i("", "SCREEN_ORIENTATION_LANDSCAPE~");
                } else {
                    getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).edit().putBoolean("ISLANDSCAPE", false).commit();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Log.i("", "SCREEN_ORIENTATION_PORTRAIT~");
                }
            }
        });

        // Only window 0 is used, with split mode 1; of its callbacks, only the double-click does
        // anything.
        CellWindow cellWindow = mPlayWindow.getWindow(0);
        cellWindow.setWindowListener(new IWindowListener() {
            @Override
            public void onControlClick(int nWinIndex, ControlType type) {

            }

            @Override
            public void onWindowSelected(int nWinIndex) {

            }

            @Override
            public void onWindowUnSelected(int nWinIndex) {

            }

            @Override
            public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {

            }

            @Override
            public boolean onWindowDBClick(int nWinIndex) {
                // Same toggle as the full-screen button, so a double-click on the video switches
                // between landscape and portrait.
                boolean isFull = getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).getBoolean("ISLANDSCAPE", false);

                if (!isFull) {
                    getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).edit().putBoolean("ISLANDSCAPE", true).commit();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Log.i("", "SCREEN_ORIENTATION_LANDSCAPE~");
                } else {
                    getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).edit().putBoolean("ISLANDSCAPE", false).commit();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Log.i("", "SCREEN_ORIENTATION_PORTRAIT~");
                }
                return false;
            }

            @Override
            public void onMaximineWindowSize(int nWinIndex) {

            }

            @Override
            public void onResumeWindowSize(int nWinIndex) {

            }

            @Override
            public boolean onWindowLongPressed(int nWinIndex) {
                return false;
            }

            @Override
            public void onPageChange(int newPage, int prePage) {

            }

            @Override
            public void onNoMorePage(boolean isHead) {

            }

            @Override
            public boolean onWindowLongPressBegin(int winIndex, Direction dir) {
                return false;
            }

            @Override
            public boolean onWindowLongPressing(int winIndex, Direction dir) {
                return false;
            }

            @Override
            public boolean onWindowLongPressEnd(int winIndex, Direction dir) {
                return false;
            }

            @Override
            public void onMoveWindowBegin(int winIndex) {

            }

            @Override
            public void onMovingWindow(int winIndex, float x, float y) {

            }

            @Override
            public boolean onMoveWindowEnd(int winIndex, float x, float y) {
                return false;
            }

            @Override
            public void onSwapCell(int moveWinIndex, int desWinIndex) {

            }

            @Override
            public void onSlippingBegin(int direction) {

            }

            @Override
            public void onSlippingEnd(int direction) {

            }

            @Override
            public void onEZoomBegin(int winIndex) {

            }

            @Override
            public void onEZooming(int winIndex, float scale) {

            }

            @Override
            public void onEZoomEnd(int winIndex) {

            }

            @Override
            public void onPTZZoomBegin(int winIndex) {

            }

            @Override
            public void onPTZZooming(int winIndex, int zoomType) {

            }

            @Override
            public void onPTZZoomEnd(int winIndex, int zoomType) {

            }

            @Override
            public void onSplitNumber(int nCurCellNumber, int nCurPage, int nPreCellNumber, int nPrePage) {

            }

            @Override
            public void onSurfaceCreated(CellWindow win, int nWinIndex) {

            }

            @Override
            public void onSurfaceChanged(CellWindow win, int winIndex) {

            }

            @Override
            public boolean onTranslateBegin(int nWinIndex) {
                return false;
            }

            @Override
            public void onTranslate(int nWinIndex, float dx, float dy) {

            }

            @Override
            public boolean onTranslateEnd(int nWinIndex) {
                return false;
            }

            @Override
            public boolean onDirectionEvent(Direction dic) {
                return false;
            }

            @Override
            public boolean onEvent(EventType eventCode, String param1, String parem2) {
                return false;
            }

            @Override
            public void onPlayerResult(int winIndex, int iResult) {

            }

            @Override
            public void onResolutionChanged(int winIndex, int width, int height) {

            }

            @Override
            public void onFrameLost(int winIndex) {

            }

            @Override
            public void onStreamPlayed(int winIndex) {

            }

            @Override
            public void onRecordStop(int winIndex, int error) {

            }

            @Override
            public void onStreamStartRequest(int winIndex) {

            }

            @Override
            public void onReceiveData(int winIndex, int len) {

            }

            @Override
            public void onPlayFinished(int winIndex) {

            }

            @Override
            public void onFileTime(int winIndex, Calendar beginTime, Calendar endTime) {

            }

            @Override
            public void onPlayerTime(int winIndex, Calendar time) {

            }

            @Override
            public void onNetworkDisconnected(int winIndex) {

            }

            @Override
            public void onBadFile(int winIndex) {

            }

            @Override
            public void onPlayReady(int winIndex) {

            }

            @Override
            public void onTalkResult(int result, int winIndex) {

            }

            @Override
            public void onStopTalkResult(int result, int winIndex) {

            }
        });


        return mRootView;
    }

    private void playChnlWindow(){
        String channelId = getActivity().getSharedPreferences("LVTAG",Context.MODE_PRIVATE).getString("CHANNELID","");
        // An empty id means nothing to play, whether it was never set or was cleared by the back
        // button.
        if (!channelId.equals("")) {
            addChannel(channelId);
        }
    }

    private void showLandScapeView(){
        // Hides the title and channel list so the player can take the whole screen.
        mTitleLay.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayWindow.getLayoutParams();

        // The cast applies to 16 before dividing, so this is float division, about 1.78, not
        // integer 1. Example: heightPixels 1080 gives a 1920 by 1080 player, centered horizontally
        // at the top.
        float pencent = (float) 16/9;
        int height = dm.heightPixels;
        float width = pencent*height;
        params.width = (int)(width);
        params.height = dm.heightPixels;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        Log.i("","width = "+params.width+"height = "+params.height);
        mPlayWindow.setLayoutParams(params);
    }

    private void showPortrailView(){
        mTitleLay.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayWindow.getLayoutParams();
        // Portrait uses a 4:3 box across the full width, so widthPixels 1080 gives a height of
        // 810.
        float pencent = (float) 3/4;
        int width = dm.widthPixels;
        float height = pencent*width;
        params.width = dm.widthPixels;
        params.height = (int)height;

        Log.i("","width = "+params.width+"height = "+params.height);

        mPlayWindow.setLayoutParams(params);
    }


    /**
     * Must run after inflation and before showLandScapeView, showPortrailView and
     * initPlayerComponent, which use mTitleLay, mListView and mPlayWindow.
     */
    private void findViews() {
        imgTitleNav = (ImageView) mRootView.findViewById(R.id.img_navigation_back);
        imgTitleNav.setVisibility(View.VISIBLE);
        TextView txtTitleCtr = (TextView) mRootView.findViewById(R.id.center_txt);
        txtTitleCtr.setText(getString(R.string.liveview_title_txt));
        mTitleLay = (RelativeLayout) mRootView.findViewById(R.id.top_title_lay);
        mListView = (HorizontalListView) mRootView.findViewById(R.id.lv_horizontalsv);
        mPlayWindow = (PlayWindow) mRootView.findViewById(R.id.play_cellwindow);
        imgVideoPlay = (ImageView) mRootView.findViewById(R.id.img_video_play);
        imgFulls = (ImageView) mRootView.findViewById(R.id.img_full_screen);
        windowBar =(RelativeLayout) mRootView.findViewById(R.id.window_bar);
    }


    /**
     * The split is always one cell; playSizeMode only selects the landscape or portrait play mode.
     */
    private void initPlayerComponent(int playSizeMode) {
        mPlayWindow.setSplitMode(PlayWindow.SplitMode.Split_1);
        mPlayWindow.setPlayMode(playSizeMode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("","onActivityCreated");
        // Paired with deleteOnUserRightListener in onDestroyView.
        SmartcApplication.get().setOnUserRightListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("","onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("","onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("","onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("", "onStop");
        // Closes playback when the fragment stops. onStart does not reopen it; replay happens only
        // in onCreateView or on a list tap.
        CellWindow cellWindow = mPlayWindow.getWindow(0);
        if(cellWindow.isPlaying()){
            cellWindow.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("","onDestroyView");
        SmartcApplication.get().deleteOnUserRightListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("","onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("","onDetach");
    }

    @Override
    public void OnGetChnlSuccess(List<ChannelItem> chnls) {
        // A fetch that ends after the user left the page has no activity or list to fill.
        if (!isAdded()) {
            return;
        }
        // Checks whether the saved channel is still in the fetched list. An empty saved id matches
        // only an item whose id is also empty.
        String channelId = getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).getString("CHANNELID", "");
        boolean bChannelIdExist = false;
        for(ChannelItem item: chnls){
            String itemChannelId = item.getChannelId();
            if(itemChannelId.equals(channelId)){
                bChannelIdExist = true;
            }
        }

        // The stored channel is gone from the list: stop playing it
        if(!bChannelIdExist && mPlayWindow != null && mPlayWindow.isPlaying(0)){
            mPlayWindow.close(0);
        }

        // A new adapter is built on every fetch, including refetches after a rights change, and it
        // replaces the old list contents.
        hzAdapter = new HrizontalsvAdapter(getActivity());
        hzAdapter.setOnHoriztlItemClick(this);
        mListView.setAdapter(hzAdapter);
        hzAdapter.setData(chnls);
    }

    @Override
    public void OnItemClick(final String channelId) {
        // Saved before playing so that the channel is replayed when the view is rebuilt, for
        // example after an orientation switch.
        getActivity().getSharedPreferences("LVTAG",Context.MODE_PRIVATE).edit().putString("CHANNELID",channelId).commit();
        addChannel(channelId);
    }

    private void addChannel(String channelId) {

        RealPlayInfo playInfo = new RealPlayInfo();
        playInfo.strCameraId = channelId;
        playInfo.iWndIndex = 0;

        // Defaults to the assist stream. The main stream is used only when encoder info for this
        // code is found and reports STREAM_MAIN, so an unknown channel still plays the assist
        // stream.
        int streamType = StreamType_e.Stream_Assist_Type;
        EncChannelInfo_t encChannelInfo_t = GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
        if(encChannelInfo_t != null && encChannelInfo_t.enumEncdevStream==Encdev_Stream_e.STREAM_MAIN){
            streamType = StreamType_e.Stream_Main_Type;
        }

        playInfo.iStreamType = streamType;
        CellWindow cellWindow = mPlayWindow.getWindow(0);
        // Set again on each play. In landscape, a single tap shows or hides the control bar
        // according to the callback's isShowBar argument, which hides the field of the same name;
        // in portrait the bar is left as it is.
        cellWindow.setOnSingleClickListener(new CellWindow.OnSingleClickListener() {
            @Override
            public void onSingleClicked(boolean isShowBar) {
                boolean isLandScape = getActivity().getSharedPreferences("LVTAG", Context.MODE_PRIVATE).getBoolean("ISLANDSCAPE", false);
                if(isLandScape){
                    if(isShowBar){
                        windowBar.setVisibility(View.VISIBLE);
                    } else {
                        windowBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        // playInfo targets window index 0, the same cell whose tap listener was just set.
        mPlayWindow.play(playInfo);
    }

    @Override
    public void onChangeUserRightListener(int notify_state_e) {
        // Only a group-rights notification triggers a refetch; other states are ignored.
        if(notify_state_e == GroupManagerObserver.Notify_State_e.GROUP_RIGHT){
            GetChnlsTask getChnlsTask = new GetChnlsTask(this);
            getChnlsTask.execute();
        }
    }
}
