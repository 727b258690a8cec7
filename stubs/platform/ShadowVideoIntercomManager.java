package stubs.platform;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.IntRetValue;
import com.jalnovo.dcmbase.realstream.fMediaDataCallback;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;
import com.jalnovo.dcmbase.videointercom.VideoIntercomListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.videointercom.VideoIntercomManager:
 * the app's side of the calls the door stations make (Platform.ring / hangUp are the stations' side).
 */
@Implements(className = "com.jalnovo.dcmbase.videointercom.VideoIntercomManager", isInAndroidSdk = false)
public class ShadowVideoIntercomManager {

	@Implementation
	protected static long AddListener(VideoIntercomListener plistener) {
		synchronized (Platform.class) {
			Platform.check();
			if (plistener == null) {
				return 0;
			}
			long id = Platform.nextId();
			Platform.intercomListeners.put(id, plistener);
			return id;
		}
	}

	/**
	 * Takes the ringing call of pInviteVtCallInfo.m_strUserID / m_nCallId: returns the audio
	 * session id (> 0) and puts the video session id in pSSRC; the station's audio then goes to
	 * the callback. -107004 when no such call rings, -107002 when it is already taken.
	 */
	@Implementation
	protected static int InviteVtCall(InviteVtCallInfo pInviteVtCallInfo, IntRetValue pSSRC, fMediaDataCallback callback) {
		synchronized (Platform.class) {
			Platform.check();
			if (pInviteVtCallInfo == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			Platform.Call c = Platform.calls.get(pInviteVtCallInfo.m_strUserID);
			if (c == null || c.info.m_nCallId != pInviteVtCallInfo.m_nCallId) {
				return DCMError.DCM_INFO_NOT_EXIST;
			}
			if (c.talking) {
				return DCMError.DCM_STATE_INVAILD;
			}
			c.talking = true;
			c.audioSession = Platform.nextId();
			c.videoSession = Platform.nextId();
			c.callback = callback;
			if (pSSRC != null) {
				pSSRC.value = c.videoSession;
			}
			if (callback != null) {
				Platform.sendAudio(c);
			}
			return c.audioSession;
		}
	}

	/** Rejects the ringing call of strCallerId; -107004 when none rings, -107002 when it is taken. */
	@Implementation
	protected static int RejectVtCall(String strCallerId, int iMID, int iDlgID, int response) {
		synchronized (Platform.class) {
			Platform.check();
			Platform.Call c = Platform.calls.get(strCallerId);
			if (c == null) {
				return DCMError.DCM_INFO_NOT_EXIST;
			}
			if (c.talking) {
				return DCMError.DCM_STATE_INVAILD;
			}
			Platform.calls.remove(strCallerId);
			return DCMError.DCM_RET_OK;
		}
	}

	/** Hangs up the call of strUserId, ringing or taken (its audio stops); -107004 when there is none. */
	@Implementation
	protected static int CancelVtCall(String strUserId, int iCallID, int iCallType, int iDlgID, int reason) {
		synchronized (Platform.class) {
			Platform.check();
			return Platform.calls.remove(strUserId) != null ? DCMError.DCM_RET_OK : DCMError.DCM_INFO_NOT_EXIST;
		}
	}

	/** Keeps the sample rate and bits the app sends with, on the taken call; -107002 without one. */
	@Implementation
	protected static int SendSampleRate(int dwSampleRate, int nAudioBit) {
		synchronized (Platform.class) {
			Platform.check();
			Platform.Call c = talking();
			if (c == null) {
				return DCMError.DCM_STATE_INVAILD;
			}
			c.sentSampleRate = dwSampleRate;
			c.sentAudioBit = nAudioBit;
			return DCMError.DCM_RET_OK;
		}
	}

	/** The app's audio reaches the station of the taken call (counted); -107002 without one. */
	@Implementation
	protected static int SendAudioData(byte[] pData) {
		synchronized (Platform.class) {
			Platform.check();
			if (pData == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			Platform.Call c = talking();
			if (c == null) {
				return DCMError.DCM_STATE_INVAILD;
			}
			c.audioReceived += pData.length;
			return DCMError.DCM_RET_OK;
		}
	}

	private static Platform.Call talking() {
		for (Platform.Call c : Platform.calls.values()) {
			if (c.talking) {
				return c;
			}
		}
		return null;
	}
}
