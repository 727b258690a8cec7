/*
 * Plays recorded video over a time range for one window. play() registers a playback listener,
 * hands the queried file list to the playback manager, requests the stream by time, and on success
 * opens a decoder port with a decode callback; close() releases them and clears the file list by
 * query id. Speed, pause and resume go to both the remote stream and the local decoder so the two
 * stay in step.
 */
package com.jalnovo.smartcomminity.player;

import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.jalnovo.dcmbase.playback.PlaybackListener;
import com.jalnovo.dcmbase.playback.PlaybackManager;

public class TimePlaybackPlayer extends BasePlayer {

	public TimePlaybackPlayer(TimePlaybackInfo playInfo,SurfaceView playSurface,IWindowListener windowListener) 
	{
		super(playInfo,playSurface,windowListener);

	}

	@Override
	public boolean play(PlaybackListener listener) 
	{
		mListenerHandle = PlaybackManager.AddListen(listener);

		TimePlaybackInfo timePlaybackInfo = (TimePlaybackInfo)mPlayInfo;
		
		//设置播放的录像列表
		PlaybackManager.SetCenterSeriesPlayFiles(timePlaybackInfo.recordFiles);
		// The range start is kept in the base player as mFileStartTime.
		mFileStartTime = timePlaybackInfo.beginTime;
		//打开历史视频
		timePlaybackInfo.iSessionId = PlaybackManager.GetStreamByTime(
				timePlaybackInfo.recordSource, 
				timePlaybackInfo.strCameraId, 
				timePlaybackInfo.beginTime, 
				timePlaybackInfo.endTime,mMediaDataCallback,timePlaybackInfo.nQueryId,timePlaybackInfo.iStreamType);
		
		boolean bRet = false;
		// A positive session id means success; otherwise the listener and file list are dropped
		// and the window listener receives the id as the result.
		if (mPlayInfo.iSessionId > 0) 
		{
			bRet = true;
			mPlayInfo.iPlayPort = IPlaySDK.PLAYGetFreePort();
			IPlaySDK.InitSurface(mPlayInfo.iPlayPort, mPlaySurface);		
			IPlaySDK.PLAYOpenStream(mPlayInfo.iPlayPort, null, 0, PLAY_BUFFER);
			IPlaySDK.PLAYPlay(mPlayInfo.iPlayPort, mPlaySurface);
			
			IPlaySDK.PLAYSetDecodeCallBack(mPlayInfo.iPlayPort, mCBDecode, 0);
			
			if (mPlayInfo.bSoundOn) 
			{
				playAudio();
			}
			
		}
		else 
		{
			PlaybackManager.DeleteListen(mListenerHandle);
			PlaybackManager.ClearCenterPlaySeriesFiles(timePlaybackInfo.nQueryId);
			if(null != mWindowListener)
				mWindowListener.onPlayerResult(mPlayInfo.iWndIndex, mPlayInfo.iSessionId);
		}
		
		return bRet;
	}

	@Override
	public boolean close() {
		if (mPlayInfo.iSessionId > 0)
		{
			PlaybackManager.DeleteListen(mListenerHandle);
			PlaybackManager.CloseStream(mPlayInfo.iSessionId);
			
			PlaybackManager.ClearCenterPlaySeriesFiles(((TimePlaybackInfo)mPlayInfo).nQueryId);
			IPlaySDK.PLAYStopSoundShare(mPlayInfo.iPlayPort);
			IPlaySDK.PLAYStop(mPlayInfo.iPlayPort);
			IPlaySDK.PLAYCloseStream(mPlayInfo.iPlayPort);
			IPlaySDK.UinitSurface(mPlayInfo.iPlayPort);
			IPlaySDK.PLAYReleasePort(mPlayInfo.iPlayPort);
			
			mPlayInfo.iSessionId = -1;
			mPlayInfo.iPlayPort = -1;
		}
		return true;
	}
	
	@Override
	public void setPlaySpeed(float speed) {
		
		PlaybackManager.SetPlaybackSpeed(mPlayInfo.iSessionId,speed);
		
		// The decoder steps once per call: a higher speed than the stored one calls PLAYFast,
		// lower calls PLAYSlow, equal calls neither; going from 1 to 4 gives a single PLAYFast.
		if(speed > mPlayInfo.speed)
		{
			IPlaySDK.PLAYFast(mPlayInfo.iPlayPort);
		}
		else if(speed < mPlayInfo.speed)
		{
			IPlaySDK.PLAYSlow(mPlayInfo.iPlayPort);
		}
		
		mPlayInfo.speed = speed;
		
	}

	@Override
	public void resume() {
		
		PlaybackManager.ResumeStream(mPlayInfo.iSessionId,mPlayInfo.speed);
		// 0 unpauses the decoder and 1 in pause() pauses it; the stream resumes at the stored
		// speed.
		IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short)0);
		
	}

	@Override
	public void pause() {
		
		PlaybackManager.PauseStream(mPlayInfo.iSessionId);
		IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short)1);
	}

}
