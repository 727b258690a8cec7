/*
 * Plays one local media file through the IPlaySDK native player. play takes a free port and binds
 * it to the surface and file, then registers callbacks that send the file's time span and its end
 * to the window listener. close releases the same resources and marks the port unused. pause,
 * resume and seek act on the port stored in the play info, so play must run first.
 */
package com.jalnovo.smartcomminity.player;

import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;

import java.util.Calendar;

public class LocalFilePlayer extends BasePlayer {

	public LocalFilePlayer(BasePlayInfo playInfo, SurfaceView playSurface, IWindowListener listener) {
		super(playInfo, playSurface, listener);
	}

	@Override
	public boolean play() {
	    // Reset so that a seek before the file-time callback arrives treats its target as an
	    // offset from zero.
	    mFileStartTime = 0;
		mPlayInfo.iPlayPort = IPlaySDK.PLAYGetFreePort();

		IPlaySDK.InitSurface(mPlayInfo.iPlayPort, mPlaySurface);
		
		IPlaySDK.PLAYOpenFile(mPlayInfo.iPlayPort, ((LocalFilePlayInfo)mPlayInfo).strFilePath);
		IPlaySDK.PLAYPlay(mPlayInfo.iPlayPort, mPlaySurface);

		// The SDK gives whole seconds, so both values are multiplied by 1000 for the Calendar
		// fields below.
		IPlaySDK.PLAYSetFileTimeDoneCallBack(mPlayInfo.iPlayPort, new IPlaySDKCallBack.fFileTimeDoneCBFun(){

            @Override
            public void invoke(int nPort, int nStarTime, int nEndTime,
                    long pUserData) {
                // The port check drops callbacks whose port is not the one now stored, such as a
                // port already released by close.
                if (mWindowListener != null && nPort == mPlayInfo.iPlayPort) {
                    mFileStartTime = nStarTime;
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTimeInMillis(nStarTime*1000L);
                    Calendar endTime = Calendar.getInstance();
                    endTime.setTimeInMillis(nEndTime*1000L);
                    mWindowListener.onFileTime(mPlayInfo.iWndIndex, startTime, endTime);
                }
            }}, 0);
		IPlaySDK.PLAYSetFileEndCallBack(mPlayInfo.iPlayPort, new IPlaySDKCallBack.fpFileEndCBFun(){

	           @Override
	            public void invoke(int nPort, long pUserData) {
	                if (mWindowListener != null && nPort == mPlayInfo.iPlayPort) {
	                    mWindowListener.onPlayFinished(mPlayInfo.iWndIndex);
	                }
	            }}, 0);
		
		IPlaySDK.PLAYSetDecodeCallBack(mPlayInfo.iPlayPort, mCBDecode, 0);
		if (mPlayInfo.bSoundOn) {
			playAudio();
		}
		return true;
	}

	@Override
	public boolean close() {
		// close sets the port to -1 at the end, so a second close does nothing.
		if (mPlayInfo.iPlayPort > 0) {
		    IPlaySDK.PLAYStopSoundShare(mPlayInfo.iPlayPort);
			IPlaySDK.PLAYStop(mPlayInfo.iPlayPort);
			IPlaySDK.PLAYCloseFile(mPlayInfo.iPlayPort);
			IPlaySDK.UinitSurface(mPlayInfo.iPlayPort);
			IPlaySDK.PLAYReleasePort(mPlayInfo.iPlayPort);

			mPlayInfo.iPlayPort = -1;
		}
		return false;
	}

	@Override
	public void resume() {
		IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short) 0);
	}

	@Override
	public void pause() {
		IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short) 1);
	}

    @Override
    public void seek(long timeMs) {
        // Turns an absolute time in ms into an offset from the file start. Example: start 1000 s
        // and timeMs 1,005,000 give an offset of 5000 ms.
        IPlaySDK.PLAYSetPlayedTimeEx(mPlayInfo.iPlayPort, (int) (timeMs - mFileStartTime * 1000L));
    }
}
