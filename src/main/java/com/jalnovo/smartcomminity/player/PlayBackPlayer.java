/*
 * Drives playback in cell 0 of a PlayWindow and keeps a play state and a sound state. Each change
 * is reported through an InnerListener, which also forwards every window event to the caller's
 * BasePlayerListener. create installs that listener; until it is set, changePlayerState and
 * changeSoundState record nothing. Entering LOADING or SEEKING arms a 40 s timeout on the main
 * looper that ends in FAILED. The player leaves those states when the window reports the stream
 * played or, for local files, 500 ms after the start or seek.
 */
package com.jalnovo.smartcomminity.player;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalnovo.smartcomminity.leavemsgs.BasePlayerListener;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class PlayBackPlayer {
    private static final String TAG = PlayBackPlayer.class.getSimpleName();

    /**
     * All control here targets cell 0 of this window, and the methods that look the cell up return
     * quietly when it is null.
     */
    PlayWindow mPlayWindow;

    /**
     * mPlayState starts at 0, so a fresh player is IDLE without any callback.
     */
    public static final int STATE_PLAYER_IDLE = 0;

    public static final int STATE_PLAYER_LOADING = 1;

    public static final int STATE_PLAYER_PLAYING = 2;

    public static final int STATE_PLAYER_PAUSE = 3;

    public static final int STATE_PLAYER_SEEKING = 4;

    public static final int STATE_PLAYER_STOPPING = 5;

    public static final int STATE_PLAYER_STOPED = 6;

    public static final int STATE_PLAYER_FAILED = 7;

    /**
     * Sound states use 11 and 12, apart from the player states. mSoundState starts at 0, which is
     * neither, so the first change to either one is reported once a listener exists.
     */
    public static final int STATE_SOUND_ON = 11;

    public static final int STATE_SOUND_OFF = 12;

    /**
     * Current rate, changed by factors of 2 in setPlaySpeed and set back to 1 by stopPlay, the
     * timeout path and finishPlay.
     */
    private float speed = 1.0f;

    /**
     * Set by startPlay and cleared only by finishPlay; restartPlay and replay reuse it.
     */
    BasePlayInfo mPlayInfo;
    private InnerListener mListener;
    private int mPlayState;
    private int mSoundState;
    private Handler mHandler;

    /**
     * Milliseconds a load or seek may last before TimeOutCheck closes the cell and sets FAILED.
     */
    private static final int TIME_OUT = 40000;
    private TimeOutCheck mTimeOutChecker;
    private SyncLoadingDelay mSyncLoadingDelay;
    /**
     * Milliseconds after a local-file start or seek before SyncLoadingDelay treats playback as
     * running.
     */
    private static final int LOADING_DELAY = 500;

    public int getPlayState() {
        return mPlayState;
    }

    public boolean canSnap() {
        if (mPlayState == STATE_PLAYER_PLAYING || mPlayState == STATE_PLAYER_PAUSE) {
            return true;
        }
        return false;
    }

    /**
     * Used only by pausePlay, so a pause request in any other state, including PAUSE itself, is
     * ignored.
     */
    private boolean canPause() {
        if (mPlayState == STATE_PLAYER_LOADING || mPlayState == STATE_PLAYER_PLAYING || mPlayState == STATE_PLAYER_SEEKING) {
            return true;
        }
        return false;
    }

    public boolean canChangeSound() {
        if (mPlayState == STATE_PLAYER_PLAYING || mPlayState == STATE_PLAYER_PAUSE) {
            return true;
        }
        return false;
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYER_PLAYING;
    }

    public boolean isPause() {
        return mPlayState == STATE_PLAYER_PAUSE;
    }

    public boolean isSeeking() {
        return mPlayState == STATE_PLAYER_SEEKING;
    }

    public boolean isStoped() {
        return mPlayState == STATE_PLAYER_STOPED;
    }

    public boolean isIdle() {
        return mPlayState == STATE_PLAYER_IDLE;
    }

    public boolean isFailed() {
        return mPlayState == STATE_PLAYER_FAILED;
    }

    public boolean isSoundOn() {
        return mSoundState == STATE_SOUND_ON;
    }

    /**
     * The handler runs on the main looper, so both timer runnables and the work posted from
     * onStreamPlayed run on the UI thread. mListener stays null here, and state changes are
     * recorded only after create sets it.
     */
    public PlayBackPlayer(PlayWindow window) {
        mPlayWindow = window;
        mHandler = new Handler(Looper.getMainLooper());
        mTimeOutChecker = new TimeOutCheck(this);
        mSyncLoadingDelay = new SyncLoadingDelay(this);
    }

    /**
     * Wires the InnerListener into the window and sets a single-cell layout with cell 0 selected.
     * The IDLE change sends no callback because the state already equals IDLE.
     */
    public static PlayBackPlayer create(PlayWindow window, BasePlayerListener listener) {
        PlayBackPlayer player = new PlayBackPlayer(window);
        player.mListener = player.new InnerListener(listener);
        window.setWindowListener(player.mListener);

        window.setSplitMode(PlayWindow.SplitMode.Split_1);
        window.setCellSelected(0);
        player.changePlayerState(STATE_PLAYER_IDLE);
        return player;
    }

    public void prepare() {
        showOpenBtn();
    }

    /**
     * Returns with nothing changed when playInfo or cell 0 is null; otherwise the stored play info
     * is replaced before the window starts playing.
     */
    public void startPlay(BasePlayInfo playInfo) {
        if (playInfo == null) {
            Log.e(TAG, "playInfo null while start play");
            return;
        }

        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd == null) {
            Log.e(TAG, "window 0 null while start play");
            return;
        }

        mPlayInfo = playInfo;
        mPlayWindow.play(mPlayInfo);
        // Entering LOADING arms the 40 s timeout; a repeated startPlay removes and re-posts it, so
        // each start gets a full 40 s.
        changePlayerState(STATE_PLAYER_LOADING);
        // Only local files get the timed switch to PLAYING; other sources stay LOADING until
        // onStreamPlayed or the timeout. Example: start at 0 ms, SyncLoadingDelay fires at 500 ms
        // and sets PLAYING, which cancels the timeout due at 40000 ms.
        if (mPlayInfo instanceof LocalFilePlayInfo) {
            // Removing first leaves a single pending delay when starts or seeks come in quick
            // succession.
            mHandler.removeCallbacks(mSyncLoadingDelay);
            mHandler.postDelayed(mSyncLoadingDelay, LOADING_DELAY);
        }
        showWaitingProgress();
        mPlayWindow.enableEZoom(0);
    }

    public void restartPlay() {
        if (mPlayInfo == null) {
            Log.e(TAG, "camera null while restartPlay");
            return;
        }

        startPlay(mPlayInfo);
    }

    public void replay(final Calendar time) {
        if (mPlayInfo == null) {
            Log.e(TAG, "camera null while replay");
            return;
        }

        startPlay(mPlayInfo);
        // Posted rather than called, so the seek runs in a later main-looper message after
        // startPlay has returned. It then moves the state from LOADING to SEEKING and re-arms the
        // timeout.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                seek(time);
            }
        }, 0);

    }

    /**
     * No state check is made: whenever cell 0 exists, the state becomes PLAYING before the window
     * resumes.
     */
    public void resumePlay() {
        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd == null) {
            return;
        }

        changePlayerState(STATE_PLAYER_PLAYING);
        mPlayWindow.resume(0);
    }

    /**
     * The bound is checked on the old value. Starting from 1, increases go to 2, 4, 8, 16 and then
     * stop, and decreases go to 0.5, 0.25, 0.125, 0.0625 and then stop. The new rate is stored
     * even when cell 0 is null.
     */
    public float setPlaySpeed(boolean isAdd) {
        if (isAdd) {
            if (speed <= 8.0f) {
                speed = speed * 2;
            }
        } else {
            if (speed >= 1.0f / 8.0f) {
                speed = speed / 2;
            }
        }
        if (mPlayWindow.getWindow(0) != null) {
            mPlayWindow.setPlaySpeed(0, speed);
        }
        return speed;
    }

    public void pausePlay() {
        if (!canPause()) {
            return;
        }

        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd == null) {
            return;
        }

        changePlayerState(STATE_PLAYER_PAUSE);
        mPlayWindow.pause(0);
    }

    /**
     * time must not be null; its epoch milliseconds are passed to the window.
     */
    public void seek(Calendar time) {
        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd == null) {
            return;
        }
        cellWnd.showWaitProgress();
        // SEEKING arms the 40 s timeout. A local file is switched to PLAYING after 500 ms; other
        // sources wait for onStreamPlayed.
        changePlayerState(STATE_PLAYER_SEEKING);
        mPlayWindow.seek(0, time.getTimeInMillis());
        if (mPlayInfo instanceof LocalFilePlayInfo) {
            mHandler.removeCallbacks(mSyncLoadingDelay);
            mHandler.postDelayed(mSyncLoadingDelay, LOADING_DELAY);
        }
    }

    /**
     * Closes cell 0 but keeps mPlayInfo, so restartPlay or replay can start it again; the cell
     * shows its refresh button.
     */
    public void stopPlay() {
        if (mPlayInfo == null) {
            return;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window == null) {
            return;
        }

        speed = 1.0f;
        mPlayWindow.close(0);
        changePlayerState(STATE_PLAYER_STOPED);
        changeSoundState(STATE_SOUND_OFF);
        showReplayBtn();
    }

    /**
     * Reached only from TimeOutCheck; it does the same teardown as stopPlay but ends in FAILED.
     */
    private void stopPlayTimeOut() {
        if (mPlayInfo == null) {
            return;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window == null) {
            return;
        }

        speed = 1.0f;
        mPlayWindow.close(0);
        changePlayerState(STATE_PLAYER_FAILED);
        changeSoundState(STATE_SOUND_OFF);
        showRefreshBtn();
    }

    /**
     * Full reset. speed goes back to 1 even when nothing is open, and mPlayInfo is dropped, so
     * restartPlay and replay log and return until the next startPlay.
     */
    public void finishPlay() {
        speed = 1.0f;
        if (mPlayInfo == null) {
            return;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window == null) {
            return;
        }

        mPlayWindow.close(0);
        mPlayInfo = null;
        changePlayerState(STATE_PLAYER_IDLE);
        changeSoundState(STATE_SOUND_OFF);
        mPlayWindow.disableEZoom(0);
    }

    /**
     * The sound state becomes ON only when the window reports that audio started.
     */
    public boolean openAudio() {
        if (mPlayWindow.playAudio(0)) {
            changeSoundState(STATE_SOUND_ON);
            return true;
        } else {
            Log.e(TAG, "close Audio failed");
            return false;
        }
    }

    /**
     * Closes audio on all cells of the window, not only cell 0, and sets OFF without a result to
     * check.
     */
    public void closeAudio() {
        mPlayWindow.closeAllAudio();
        changeSoundState(STATE_SOUND_OFF);
    }

    private void changeSoundState(int state) {
        if (mSoundState != state && mListener != null) {
            mSoundState = state;
            mListener.onSoundStateChange(state);
        }
    }

    /**
     * The state is stored and reported only when it differs and a listener is set. The timeout is
     * always removed and, while the stored state is LOADING or SEEKING, re-posted. So each call in
     * those states restarts the 40 s count, and any move to another state cancels it.
     */
    private void changePlayerState(int state) {
        if (mPlayState != state && mListener != null) {
            mPlayState = state;
            mListener.onPlayStateChange(state);
        }
        mHandler.removeCallbacks(mTimeOutChecker);
        if (mPlayState == STATE_PLAYER_SEEKING || mPlayState == STATE_PLAYER_LOADING) {
            mHandler.postDelayed(mTimeOutChecker, TIME_OUT);
        }
    }

    /**
     * Leaves cell 0 with neither the refresh button nor the wait progress showing.
     */
    private void showOpenBtn() {
        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd != null) {
            cellWnd.hideRefreshBtn();
            cellWnd.hideWaitProgress();
        }
    }

    /**
     * Reached from stopPlay after a normal stop; the cell offers its refresh button in place of
     * the wait progress.
     */
    private void showReplayBtn() {
        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd != null) {
            cellWnd.showRefreshBtn();
            cellWnd.hideWaitProgress();
        }
    }

    private void showRefreshBtn() {
        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd != null) {
            cellWnd.showRefreshBtn();
            cellWnd.hideWaitProgress();
        }

    }

    /**
     * Shown from startPlay while the stream loads; onStreamPlayed, SyncLoadingDelay or the stop
     * paths hide it again.
     */
    private void showWaitingProgress() {
        CellWindow cellWnd = mPlayWindow.getWindow(0);
        if (cellWnd != null) {
            cellWnd.hideRefreshBtn();
            cellWnd.showWaitProgress();
        }

    }

    /**
     * Static with a weak reference, so a pending timeout does not keep the player reachable and
     * does nothing once it is gone. The state is checked again when the timeout fires.
     */
    private static class TimeOutCheck implements Runnable {
        private WeakReference<PlayBackPlayer> ref;

        public TimeOutCheck(PlayBackPlayer player) {
            ref = new WeakReference<PlayBackPlayer>(player);
        }

        @Override
        public void run() {
            if (ref != null && ref.get() != null) {
                PlayBackPlayer player = ref.get();
                if (player.mPlayState == STATE_PLAYER_SEEKING || player.mPlayState == STATE_PLAYER_LOADING) {
                    player.stopPlayTimeOut();
                }
            }
        }
    };

    /**
     * Ends the wait for a local file. If still LOADING or SEEKING after the delay, it sets
     * PLAYING, which also cancels the timeout, and hides the wait progress.
     */
    private static class SyncLoadingDelay implements Runnable {
        private WeakReference<PlayBackPlayer> ref;

        public SyncLoadingDelay(PlayBackPlayer player) {
            ref = new WeakReference<PlayBackPlayer>(player);
        }

        @Override
        public void run() {
            if (ref != null && ref.get() != null) {
                PlayBackPlayer player = ref.get();
                if (player.mPlayState == STATE_PLAYER_SEEKING || player.mPlayState == STATE_PLAYER_LOADING) {
                    player.changePlayerState(STATE_PLAYER_PLAYING);
                    if (player.mPlayWindow.getWindow(0) != null) {
                        player.mPlayWindow.getWindow(0).hideWaitProgress();
                    }
                }
            }
        }
    };

    @SuppressLint("ValidFragment")
    private class InnerListener extends BasePlayerListener {
        private BasePlayerListener mImpListener;

        public InnerListener(BasePlayerListener impl) {
            mImpListener = impl;
        }

        @Override
        public void onEZoomBegin(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onEZoomBegin(wndIndex);
            }
        }

        @Override
        public void onEZooming(int wndIndex, float scale) {
            if (mImpListener != null) {
                mImpListener.onEZooming(wndIndex, scale);
            }
        }

        @Override
        public void onEZoomEnd(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onEZoomEnd(wndIndex);
            }
        }

        /**
         * With no caller listener this returns true, while the other boolean events below return
         * false.
         */
        @Override
        public boolean onTranslateBegin(int wndIndex) {
            if (mImpListener != null) {
                return mImpListener.onTranslateBegin(wndIndex);
            }
            return true;
        }

        @Override
        public void onTranslate(int wndIndex, float x, float y) {
            if (mImpListener != null) {
                mImpListener.onTranslate(wndIndex, x, y);
            }
        }

        @Override
        public boolean onTranslateEnd(int wndIndex) {
            if (mImpListener != null) {
                return mImpListener.onTranslateEnd(wndIndex);
            }
            return false;
        }

        @Override
        public boolean onDirectionEvent(IWindowListener.Direction direction) {
            if (mImpListener != null) {
                return mImpListener.onDirectionEvent(direction);
            }
            return false;
        }

        @Override
        public void onPageChange(int newPage, int prePage) {
            if (mImpListener != null) {
                mImpListener.onPageChange(newPage, prePage);
            }

        }

        @Override
        public void onControlClick(int wndIndex, IWindowListener.ControlType info) {
            if (mImpListener != null) {
                mImpListener.onControlClick(wndIndex, info);
            }

        }

        @Override
        public void onSurfaceCreated(CellWindow window, int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onSurfaceCreated(window, wndIndex);
            }

        }

        @Override
        public void onSurfaceChanged(CellWindow window, int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onSurfaceChanged(window, wndIndex);
            }

        }

        @Override
        public boolean onWindowDBClick(int wndIndex) {
            if (mImpListener != null) {
                return mImpListener.onWindowDBClick(wndIndex);
            }
            return false;
        }

        @Override
        public boolean onWindowLongPressed(int wndIndex) {
            if (mImpListener != null) {
                return mImpListener.onWindowLongPressed(wndIndex);
            }
            return false;
        }

        @Override
        public void onWindowSelected(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onWindowSelected(wndIndex);
            }

        }

        @Override
        public void onWindowUnSelected(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onWindowUnSelected(wndIndex);
            }

        }

        @Override
        public void onBadFile(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onBadFile(wndIndex);
            }

        }

        @Override
        public void onResolutionChanged(int wndIndex, int width, int height) {
            if (mImpListener != null) {
                mImpListener.onResolutionChanged(wndIndex, width, height);
            }

        }

        @Override
        public void onPlayerResult(int wndIndex, int result) {
            if (mImpListener != null) {
                mImpListener.onPlayerResult(wndIndex, result);
            }

        }

        @Override
        public void onSplitNumber(int nTotal, int iSplitCount, int wndCountPerSplit, int maxRows) {
            if (mImpListener != null) {
                mImpListener.onSplitNumber(nTotal, iSplitCount, wndCountPerSplit, maxRows);
            }
        }

        /**
         * changePlayerState and changeSoundState report through these two callbacks.
         */
        @Override
        public void onPlayStateChange(int state) {
            if (mImpListener != null) {
                mImpListener.onPlayStateChange(state);
            }
        }

        @Override
        public void onSoundStateChange(int state) {
            if (mImpListener != null) {
                mImpListener.onSoundStateChange(state);
            }
        }

        @Override
        public void onMovingWindow(int wndIndex, float x, float y) {
            if (mImpListener != null) {
                mImpListener.onMovingWindow(wndIndex, x, y);
            }
        }

        @Override
        public boolean onMoveWindowEnd(int wndIndex, float x, float y) {
            if (mImpListener != null) {
                return mImpListener.onMoveWindowEnd(wndIndex, x, y);
            }
            return false;
        }

        @Override
        public void onMoveWindowBegin(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onMoveWindowBegin(wndIndex);
            }
        }

        @Override
        public void onSlippingBegin(int direction) {
            if (mImpListener != null) {
                mImpListener.onSlippingBegin(direction);
            }
        }

        @Override
        public void onSlippingEnd(int direction) {
            if (mImpListener != null) {
                mImpListener.onSlippingEnd(direction);
            }
        }

        @Override
        public void onFileTime(int wndIndex, Calendar startTime, Calendar endTime) {
            if (mImpListener != null) {
                mImpListener.onFileTime(wndIndex, startTime, endTime);
            }
        }

        @Override
        public void onPlayerTime(int wndIndex, Calendar time) {
            if (mImpListener != null) {
                mImpListener.onPlayerTime(wndIndex, time);
            }
        }

        @Override
        public void onStreamStartRequest(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onStreamStartRequest(wndIndex);
            }
        }

        @Override
        public void onStreamPlayed(int wndIndex) {
            // Posted to the main looper, so the state and the view are changed on the UI thread
            // whichever thread delivers this callback.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Only a pending load or seek moves to PLAYING; a PAUSE set in the meantime is
                    // kept.
                    if (mPlayState == STATE_PLAYER_LOADING || mPlayState == STATE_PLAYER_SEEKING) {
                        changePlayerState(STATE_PLAYER_PLAYING);
                    }
                    if (mPlayWindow.getWindow(0) != null) {
                        mPlayWindow.getWindow(0).hideWaitProgress();
                    }
                }
            });
            // The caller is told at once on the delivering thread, so it may see this event before
            // the posted switch to PLAYING has run.
            if (mImpListener != null) {
                mImpListener.onStreamPlayed(wndIndex);
            }
        }

        @Override
        public void onFrameLost(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onFrameLost(wndIndex);
            }
        }

        @Override
        public void onNetworkDisconnected(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onNetworkDisconnected(wndIndex);
            }
        }

        @Override
        public void onPlayFinished(int wndIndex) {
            // The event is only forwarded and logged; the play state does not change when the file
            // ends.
            if (mImpListener != null) {
                mImpListener.onPlayFinished(wndIndex);
            }
            Log.i("playbackplayer", "onPlayFinished~");
        }

        @Override
        public void onPTZZoomBegin(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onPTZZoomBegin(wndIndex);
            }
        }

        @Override
        public void onPTZZoomEnd(int wndIndex, int zoom) {
            if (mImpListener != null) {
                mImpListener.onPTZZoomEnd(wndIndex, zoom);
            }
        }

        @Override
        public void onNoMorePage(boolean firstPage) {
            if (mImpListener != null) {
                mImpListener.onNoMorePage(firstPage);
            }

        }

        @Override
        public void onResumeWindowSize(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onResumeWindowSize(wndIndex);
            }

        }

        @Override
        public void onMaximineWindowSize(int wndIndex) {
            if (mImpListener != null) {
                mImpListener.onMaximineWindowSize(wndIndex);
            }

        }
    }
}
