/*
 * Base player that feeds stream data into a PlaySDK port and controls how that port is drawn. The
 * media callback passes data for the current session into the port held in mPlayInfo, and the
 * decode callback reports frame time to the window listener. Zoom and pan methods read the current
 * scale and translation back from the SDK before acting, and translateBegin, translate and
 * translateEnd form one drag gesture. Playback, talk and seek methods are defaults that do nothing
 * or report failure.
 */
package com.jalnovo.smartcomminity.player;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;
import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.playback.PlaybackListener;
import com.jalnovo.dcmbase.realstream.RealStreamListener;
import com.jalnovo.dcmbase.realstream.fMediaDataCallback;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;

import java.util.Calendar;

public abstract class BasePlayer {
    protected static final int MSG_UPDATE_PLAY_TIME = 1;
    /**
     * 2 * 1024 * 1024 is 2097152 bytes.
     */
    protected static final int PLAY_BUFFER = 2 * 1024 * 1024;

    /**
     * zoomIn applies only while the current scale is below 4.
     */
    protected static final int MAX_SCALE = 4;

    protected boolean mIsRecording;
    protected long mListenerHandle;
    protected long mFileStartTime = 0;
    protected boolean mIsMoveStartNearEdge;//translate operate start near the edge or not

    protected IPlaySDKCallBack.fCBDecode mCBDecode = new IPlaySDKCallBack.fCBDecode() {
        // Starts at creation time, so the first play-time report comes only after more than one
        // second of decoding.
        private long mUpdateTime = System.currentTimeMillis();

        @Override
        public void invoke(int nPort, IPlaySDKCallBack.FRAME_DECODE_INFO rDecodeInfo, IPlaySDKCallBack.FRAME_INFO_EX rFrameInfo, long nValue) {

              // report the play time at most once per second
              if (mWindowListener != null && System.currentTimeMillis() - mUpdateTime > 1000) {
                  mUpdateTime = System.currentTimeMillis();

                  Calendar calendar = Calendar.getInstance();
                  // Calendar months count from 0, so a frame month of 3 becomes index 2;
                  // milliseconds keep the current time's value.
                  calendar.set(rFrameInfo.nYear, rFrameInfo.nMonth - 1, rFrameInfo.nDay, rFrameInfo.nHour, rFrameInfo.nMinute, rFrameInfo.nSecond);
                  mWindowListener.onPlayerTime(mPlayInfo.iWndIndex, calendar);

              }

            Log.i("BasePlayer", "rwidth = "+rFrameInfo.nWidth+"rheight = "+rFrameInfo.nHeight);

        }
    };

    protected fMediaDataCallback mMediaDataCallback = new fMediaDataCallback() {
        @Override
        public void invoke(int realSession, int mediaType, byte[] cameraId, int streamType, byte[] pData) {

            // Data from any other session is dropped; OnReGetStreamResult replaces iSessionId so
            // that a reopened stream gets through.
            if (realSession == mPlayInfo.iSessionId) {

                IPlaySDK.PLAYInputData(mPlayInfo.iPlayPort, pData, pData.length);
                // Only index 0 of each array is read back.
                int[] width =  new int[1024] ;
                int[] height =  new int[1024] ;

                int result = IPlaySDK.PLAYGetPictureSize(mPlayInfo.iPlayPort,width,height);

                Log.v("baseplayer fMediaDataCallback","width = "+width[0]+"height"+height[0]+"result = "+result);
            }
        }
    };

    protected BasePlayInfo mPlayInfo;
    protected SurfaceView mPlaySurface;
    protected IWindowListener mWindowListener;

    public BasePlayer(BasePlayInfo playInfo, SurfaceView playSurface, IWindowListener listener) {
        mPlayInfo = playInfo;
        mPlaySurface = playSurface;
        mWindowListener = listener;
    }

    public boolean play(RealStreamListener listener) {
        return false;
    }

    public boolean play(PlaybackListener listener) {
        return false;
    }

    public boolean play() {
        return false;
    }

    public boolean close() {
        return false;
    }

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        IPlaySDK.PLAYViewResolutionChanged(mPlayInfo.iPlayPort, width, height, 0);
    }

    public void OnReGetStreamResult(int code, long oldsessionid, long newsessionid)
    {
        mPlayInfo.iSessionId = (int)newsessionid;
    }

    public boolean snapShot(String filepath) {
        // filepath为文件全路径名
       int suc = IPlaySDK.PLAYCatchPicEx(mPlayInfo.iPlayPort, filepath, 1);
       // Success is counted only when the SDK returns exactly 1.
       return suc == 1;
    }

    public boolean startRecord(String filepath) {
       int suc = IPlaySDK.PLAYStartDataRecord(mPlayInfo.iPlayPort, filepath, 0, null, 0);
       // OR-assignment keeps the flag true from an earlier successful start even if this attempt
       // fails.
       mIsRecording |= suc == 1;
       return suc == 1;
    }

    public boolean stopRecord() {
        // The flag is cleared before the SDK call, so it reads false even when stopping fails.
        mIsRecording = false;
         int suc = IPlaySDK.PLAYStopDataRecord(mPlayInfo.iPlayPort);
        return suc == 1;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void stopAudio() {
        mPlayInfo.bSoundOn = false;

         IPlaySDK.PLAYStopSoundShare(mPlayInfo.iPlayPort);
    }

    public boolean playAudio() {
        mPlayInfo.bSoundOn = true;

         int suc = IPlaySDK.PLAYPlaySoundShare(mPlayInfo.iPlayPort);
        return suc == 1;
    }

    public boolean isSoundOn() {
        return mPlayInfo.bSoundOn;
    }

    /**
     * Only the current scale is tested against MAX_SCALE; the argument is passed to PLAYScale
     * unchanged.
     */
    public void zoomIn(double scale) {
        float curScale = IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0);
        if (curScale < MAX_SCALE) {
            IPlaySDK.PLAYScale(mPlayInfo.iPlayPort, (float) scale, 0);
            IPlaySDK.PLAYRefreshPlay(mPlayInfo.iPlayPort);
        }
    }

    public void zoomOut(double scale) {
        float curScale = IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0);
        // Zooming out stops acting once the current scale is 0.2 or less.
        if (curScale > 0.2) {
            IPlaySDK.PLAYScale(mPlayInfo.iPlayPort, (float) scale, 0);
            IPlaySDK.PLAYRefreshPlay(mPlayInfo.iPlayPort);
        }


    }
    public void zoomEnd(){
        float curScale = IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0);

        // Below 1 it passes the reciprocal, for example a current scale of 0.5 passes 2.0.
        if(curScale < 1){

            IPlaySDK.PLAYScale(mPlayInfo.iPlayPort, 1/curScale, 0);

        }

    }

    /**
     * Marks the drag as starting at the horizontal edge when disX is within 0.1 of 1; for example,
     * scale 2 with translateX 1 gives disX 1, so translate then lets the picture keep moving past
     * that edge horizontally.
     */
    public void translateBegin() {
        float scale = getScale();
        float translateX = IPlaySDK.PLAYGetTranslateX(mPlayInfo.iPlayPort, 0);
        float disX = scale - Math.abs(translateX);
        mIsMoveStartNearEdge = (Math.abs(disX - 1) < 0.1);
    }

    public void translate(float distanceX, float distanceY) {
        float scale = getScale();
        float translateX = IPlaySDK.PLAYGetTranslateX(mPlayInfo.iPlayPort, 0);
        float translateY = IPlaySDK.PLAYGetTranslateY(mPlayInfo.iPlayPort, 0);

        float disX = scale - Math.abs(translateX);
        float disY = scale - Math.abs(translateY);

        // disY below 1 means the picture is past the edge; movement with the same sign as the
        // current offset is dropped. For example, scale 2 with translateY 1.2 gives disY 0.8, so a
        // positive distanceY becomes 0.
        if (disY < 1 && (distanceY * translateY) > 0) {
            distanceY = 0;
        }

        if (!mIsMoveStartNearEdge && disX < 1 && (distanceX * translateX) > 0) {
            distanceX = 0;
        }

        IPlaySDK.PLAYTranslate(mPlayInfo.iPlayPort, distanceX, distanceY, 0);
        IPlaySDK.PLAYRefreshPlay(mPlayInfo.iPlayPort);
}

    public void translateEnd() {

        float scale = getScale();
        float translateX = IPlaySDK.PLAYGetTranslateX(mPlayInfo.iPlayPort, 0);
        float translateY = IPlaySDK.PLAYGetTranslateY(mPlayInfo.iPlayPort, 0);
        float disX = scale - Math.abs(translateX);
        float disY = scale - Math.abs(translateY);
        float stepX = 0.0f;
        float stepY = 0.0f;

        // move the picture back to the edge when it has been dragged past it
        if (disX < 1) {
            // offset = scale - 1 is the largest allowed offset; for scale 2 and translateX 1.3,
            // stepX = 1 - 1.3 = -0.3, and for translateX -1.3, stepX = 0.3, each bringing the
            // offset back to magnitude 1.
            float offset = scale - 1;
            if (translateX < 0) {
                stepX = Math.abs(translateX) - offset;
            } else {
                stepX = offset - translateX;
            }

            IPlaySDK.PLAYTranslate(mPlayInfo.iPlayPort, stepX, 0.0f, 0);
        }


        if (disY < 1) {
            float offset = scale - 1;
            if (translateY < 0) {
                stepY = Math.abs(translateY) - offset;
            } else {
                stepY = offset - translateY;
            }
            IPlaySDK.PLAYTranslate(mPlayInfo.iPlayPort, 0.0f, stepY, 0);


        }
    }

    public float getScale() {
        return IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0);
    }


    /**
     * resume, pause, seek and setPlaySpeed do nothing here.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void seek(long time) {
    }

    public void setPlaySpeed(float speed) {
    }

    public int getSessionId() {
        return mPlayInfo.iSessionId;
    }

    /**
     * Talk methods report DCM_STATE_INVAILD and isTalking reports false by default.
     */
    public int startTalk(InviteVtCallInfo inviteVtCallInfo, int videoSessionId, int audioSessionId) {
        return DCMError.DCM_STATE_INVAILD;
    }

    public int stopTalk() {
        return DCMError.DCM_STATE_INVAILD;
    }

    public boolean isTalking() {
        return false;
    }
}
