/*
 * Drives live preview and two-way talk for one window. play() registers a stream listener and
 * requests a live stream under this instance's callback state, then opens a free decoder port
 * bound to the surface; close() undoes both. startTalk() opens a separate decoder port for
 * incoming audio and forwards microphone data to the intercom manager, while stopTalk() releases
 * that port. The talk observer matches start notifications by talk session id and stop
 * notifications by callback state.
 */
package com.jalnovo.smartcomminity.player;

import android.util.Log;
import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;
import com.jalnovo.dcmbase.realstream.RealStreamListener;
import com.jalnovo.dcmbase.realstream.RealStreamManager;
import com.jalnovo.dcmbase.talkstream.TalkManager;
import com.jalnovo.dcmbase.talkstream.TalkParam;
import com.jalnovo.dcmbase.talkstream.TalkStreamObserver;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;
import com.jalnovo.dcmbase.videointercom.VideoIntercomManager;

/**
 * @category 实时预览播放器
 * 
 */
public class RealPlayer extends BasePlayer {  

	private final static int DPSDK_RET_TALK_INNVALIDPARAM = 17;
    /**
     * Shared by all instances; each new player takes the next value as its own tag.
     */
    private static long s_callbackstate = 0;
	
	private long mTalkListenerHandle = 0;
	/**
	 * Set once in the constructor, passed with both the listener and the stream request, and
	 * compared against STOP_TALK notifications.
	 */
	private long mCallbackstate = 0;
	protected TalkStreamObserver mTalkStreamListener = new TalkStreamObserver()
	{	
		@Override
		public void NotifyTalkState(TalkStreamObserver.Param param)
		{       
			switch(param.enumState)
			{
			case TalkStreamObserver.NotifyState_e.START_TALK: // 对讲开始
				Log.v("","mPlayInfo.iTalkSessionId = " + mPlayInfo.iTalkSessionId + 
						" nSessionId = " + param.iSessionId + " result = " + param.iResult);
				if (param.iSessionId == mPlayInfo.iTalkSessionId)//相等才是同一个对讲会话
				{
					// A start reported with the invalid-parameter code makes the player
					// renegotiate: any talk in progress is stopped first, then the current talk
					// parameters are read, overwritten with the notification's audio type, bit
					// depth and sample rate, and written back, without telling the window
					// listener.
					if(param.iResult == DPSDK_RET_TALK_INNVALIDPARAM)
					{
						if(isTalking())
						{
							//第一个对讲会话正在进行时不允许其他对讲会话重新设置参数，先停掉第一个对讲会话 
							stopTalk();
						}	
						TalkParam talkparam = new TalkParam();
						TalkManager.GetTalkParam(talkparam);
						talkparam.audioType = (int)param.nAudioType;
						talkparam.bitsPerSam = (int)param.nBitsPerSam;
						talkparam.samPerSec = (int)param.nSamPerSec;
						TalkManager.SetTalkParam(talkparam);
						//根据音频的参数重新设置一次
						break;
					}
					else
					{
						if(null != mWindowListener)
							mWindowListener.onTalkResult(param.iResult,mPlayInfo.iWndIndex);//对讲成功		
					}
				}
				break;
			case TalkStreamObserver.NotifyState_e.STOP_TALK: // 对讲停止
				
				if (param.callbackstate == mCallbackstate)//相等才是同一个udp透传码流过来的
				{
					mPlayInfo.iTalkSessionId = -1;
					if(null != mWindowListener)
					mWindowListener.onStopTalkResult(0,mPlayInfo.iWndIndex);//停止对讲				
				}
				
				break;
			}
		
		}	
	};
	
	
	/**
	 * Pre-increments the counter, so the first player gets 1, the second 2, and so on.
	 */
	private synchronized long createCallbackstate()
	{
		s_callbackstate ++;
		return s_callbackstate;
	}
	
	public RealPlayer(RealPlayInfo playInfo,SurfaceView playSurface,IWindowListener windowListener) 
	{
		super(playInfo,playSurface,windowListener);
		mTalkListenerHandle = 0;
		mCallbackstate = createCallbackstate();
	}
	
	@Override
	public boolean play(RealStreamListener listener) 
	{
		// The listener and the stream use the same callback state; close() removes the listener
		// with it, or play() itself when the request fails.
		mListenerHandle = RealStreamManager.AddListen(
				listener, mCallbackstate);
		boolean bRet = false;
		// Stream data arrives through mMediaDataCallback; the multicast flag comes from
		// RealPlayInfo, so mPlayInfo must be one.
		mPlayInfo.iSessionId = RealStreamManager.GetStream(mPlayInfo.strCameraId, mPlayInfo.iStreamType,
				mMediaDataCallback, mCallbackstate, ((RealPlayInfo)mPlayInfo).bMultiCast);
		Log.i("realPlayer", "mPlayInfo.iSessionId = "+mPlayInfo.iSessionId);
		if (mPlayInfo.iSessionId > 0) 
		{
			bRet = true;
			// The decoder port is only taken once the stream succeeds, so the failure branch has
			// only the listener to remove.
			mPlayInfo.iPlayPort = IPlaySDK.PLAYGetFreePort();
			IPlaySDK.InitSurface(mPlayInfo.iPlayPort, mPlaySurface);
			IPlaySDK.PLAYOpenStream(mPlayInfo.iPlayPort, null, 0, PLAY_BUFFER);
			IPlaySDK.PLAYPlay(mPlayInfo.iPlayPort, mPlaySurface);
			if (mPlayInfo.bSoundOn) 
			{
				playAudio();
			} 
		}
		else
		{
			RealStreamManager.DeleteListen(mListenerHandle, mCallbackstate);
			if(null != mWindowListener)
				mWindowListener.onPlayerResult(mPlayInfo.iWndIndex, mPlayInfo.iSessionId);
		}
		
		return bRet;
	}

	@Override
	public boolean close() 
	{
		// Only a positive session id marks an open player, so a second close, or a close after a
		// failed play, does nothing and still returns true; teardown stops shared sound, stops,
		// closes the stream, releases the surface, then frees the port.
		if (mPlayInfo.iSessionId > 0) {
			int ret = RealStreamManager.CloseStream(mPlayInfo.iSessionId);
            Log.i("real play", "ret = " + ret);
			RealStreamManager.DeleteListen(mListenerHandle, mCallbackstate);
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
	public int startTalk(InviteVtCallInfo inviteVtCallInfo,int videoSessionId ,int audioSessionId) 
	{
		// The invite's sample rate and bit depth go to the intercom first and are reused for the
		// recorder below.
		VideoIntercomManager.SendSampleRate(inviteVtCallInfo.m_nSampleRate,inviteVtCallInfo.m_nAudioBit);
		mPlayInfo.iTalkPort = IPlaySDK.PLAYGetFreePort();
		Log.e("", "demo iTalkPort"+mPlayInfo.iTalkPort);
		Log.e("", "demo AudioBit"+inviteVtCallInfo.m_nAudioBit);
		Log.e("", "demo Rate"+inviteVtCallInfo.m_nSampleRate);
		// A separate port with a 1*1024*1024 = 1048576 byte buffer plays the far side's audio; the
		// surface is null because only sound is played.
		IPlaySDK.PLAYOpenStream(mPlayInfo.iTalkPort, null, 0, 1*1024*1024);
		IPlaySDK.PLAYPlay(mPlayInfo.iTalkPort, null);
		IPlaySDK.PLAYPlaySound(mPlayInfo.iTalkPort);
		int openaudiordRet = IPlaySDK.PLAYOpenAudioRecord(new IPlaySDKCallBack.pCallFunction()
        {
            @Override
            public void invoke(byte[] data, int size, long userData) 
            {
            	
            	VideoIntercomManager.SendAudioData(data);
            }
        },inviteVtCallInfo.m_nAudioBit, inviteVtCallInfo.m_nSampleRate, 1024, 0);
		return openaudiordRet;
	}

	@Override
	public int stopTalk() 
	{
		// Closes the recorder first so no more data is sent, then frees the talk port;
		// iTalkSessionId is left as is, so isTalking() changes only on a matching STOP_TALK.
		IPlaySDK.PLAYCloseAudioRecord();
		IPlaySDK.PLAYStop(mPlayInfo.iTalkPort);
		IPlaySDK.PLAYCloseStream(mPlayInfo.iTalkPort);
		IPlaySDK.PLAYStopSound();
		IPlaySDK.PLAYReleasePort(mPlayInfo.iTalkPort);
		
		mPlayInfo.iTalkPort = -1;
		
		return 0;
	}
	
	@Override
	public boolean isTalking() 
	{
		return (mPlayInfo.iTalkSessionId > 0);
	}

	
}
