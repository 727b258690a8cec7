/*
 * Plays one live stream in a cell. play closes any current stream and builds a RealPlayer for the
 * surface, then starts it at once if the surface exists or parks the start in mDelayStart. Stream
 * callbacks are matched against the current player's session id and handed to the UI thread with
 * post. There they forward results to the window listener, hide the wait indicator on the first
 * frame, or pass a renewed session to the player.
 */
package com.jalnovo.smartcomminity.player;

import android.content.Context;
import android.graphics.Color;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.realstream.RealStreamListener;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;

/**
 * 实时视频窗口控制
 *
 */
public class RealPlayCellWindow extends CellWindow {

	public RealPlayCellWindow(Context context) {
		super(context);
	}
	
	/** 实时视频流监听器 */
	RealStreamListener mRealStreamListener = new RealStreamListener() {
		
		@Override
		public void OnVideoLockedNotify(byte[] szCameraID, boolean bLock) {
		}
		
		@Override
		public void OnVideoLockResult(int nErrorCode, byte[] szCameraID, boolean bLock) {
		}
		
		@Override
		public void OnStreamTimeOut(long sessionid, long callbackstate) {
		}
		
		@Override
		public void OnStreamRunState(int result, long sessionid, long callbackstate) {
		}
		
		@Override
		public void OnReGetStreamResult(int result, long oldsessionid, long newsessionid, long callbackstate) {
			// The runnable checks mPlayer again because play can replace it before the posted work
			// runs.
			if (null != mPlayer && mPlayer.getSessionId() == oldsessionid) {
				final int errorCode = result;
				final long sessionId = oldsessionid;
				final long newSessionId = newsessionid;
				post(new Runnable() {
					
					@Override
					public void run() {
						if(mPlayer != null){
							mPlayer.OnReGetStreamResult(errorCode, sessionId, newSessionId);
						}
					}
				});
			}
		}
		
		@Override
		public void OnGetStreamResult(int result, long sessionid, long callbackstate) {
			if(mPlayer == null || mPlayer.getSessionId() != sessionid)
				return;
			
			final int errorCode = result;
			post(new Runnable() {
				
				@Override
				public void run() {
					
					if(mWindowListener != null){
						mWindowListener.onPlayerResult(mWndIndex, errorCode);
					}
				}
			});
		}
		
		@Override
		public void OnFirstStreamOccur(int result, long sessionid, long callbackstate) {
			if(null != mPlayer && mPlayer.getSessionId() == sessionid)
			{
				post(new Runnable() {
					
					@Override
					public void run() {
						// play painted the surface black while waiting; it turns transparent once
						// video arrives.
						hideWaitProgress();
						mPlaySurface.setBackgroundColor(Color.TRANSPARENT);
					}
				});
			}
		}
		
		@Override
		public void OnCloseStreamResult(int result, long sessionid,
				long callbackstate) {
		}
	};

	@Override
	public void play(BasePlayInfo playInfo) {
		// Closing first keeps one player per cell.
		if(isPlaying()){
			close();
		}
		mPlayInfo = playInfo;
		mPlayer = new RealPlayer((RealPlayInfo)playInfo, mPlaySurface, mWindowListener);
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				mPlaySurface.setBackgroundColor(Color.BLACK);
				showWaitProgress();
				mPlayer.play(mRealStreamListener);
			}
		};
		
		// The same runnable is either run now or stored, so playback begins only once the surface
		// exists.
		if(mIsSurfaceCreated){
			run.run();
		}else{
			mDelayStart = run;
		}
		
		GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
	}
	
	public int startTalk(int wndIndex, InviteVtCallInfo inviteVtCallInfo, int videoSessionId, int audioSessionId){
		// Returns DCMError.DCM_STATE_INVAILD when there is no player.
		return (mPlayer != null) ? mPlayer.startTalk(inviteVtCallInfo, videoSessionId, audioSessionId):DCMError.DCM_STATE_INVAILD;
	}
}
