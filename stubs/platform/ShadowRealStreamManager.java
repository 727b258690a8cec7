package stubs.platform;

import android.os.SystemClock;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.group.ChannelRight_e;
import com.jalnovo.dcmbase.group.Dev_Status_e;
import com.jalnovo.dcmbase.group.Dev_Unit_Type_e;
import com.jalnovo.dcmbase.realstream.RealStreamListener;
import com.jalnovo.dcmbase.realstream.fMediaDataCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.realstream.RealStreamManager: live
 * video from the cameras of the data file. The listeners added with the stream's callback state
 * hear OnGetStreamResult, then (after the first frame reached the callback) OnFirstStreamOccur.
 */
@Implements(className = "com.jalnovo.dcmbase.realstream.RealStreamManager", isInAndroidSdk = false)
public class ShadowRealStreamManager {

	/**
	 * A session id > 0 for an online video channel the user may watch (U_RIGHT_MONITOR); else
	 * -107103 without a session, -107004 for an unknown or non-video channel, -107002 when it is
	 * offline, -107001 without the watch right.
	 */
	@Implementation
	protected static int GetStream(String cCameraId, int iStreamType, fMediaDataCallback callback, long lUserData, boolean bTCPPassive) {
		synchronized (Platform.class) {
			Platform.check();
			if (Platform.user == null) {
				return DCMError.DCM_LOGIN_ERR_RELOGIN;
			}
			PlatformData.Chn chn = Platform.data.chn(cCameraId);
			if (chn == null || chn.unit != Dev_Unit_Type_e.DEV_UNIT_ENC) {
				return DCMError.DCM_INFO_NOT_EXIST;
			}
			if (chn.status != Dev_Status_e.DEV_STATUS_ONLINE) {
				return DCMError.DCM_STATE_INVAILD;
			}
			if ((chn.rights & ChannelRight_e.U_RIGHT_MONITOR) == 0 || callback == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			final Platform.Stream s = new Platform.Stream();
			s.id = Platform.nextId();
			s.chn = chn;
			s.callback = callback;
			s.userData = lUserData;
			s.opened = SystemClock.uptimeMillis();
			Platform.streams.put(s.id, s);
			Platform.post(new Runnable() {
				@Override
				public void run() {
					for (RealStreamListener l : Platform.streamListeners(s.userData)) {
						l.OnGetStreamResult(DCMError.DCM_RET_OK, s.id, s.userData);
					}
				}
			});
			Platform.sendFrames(s);
			return s.id;
		}
	}

	/** Ends the stream (no more data); its listeners hear OnCloseStreamResult. */
	@Implementation
	protected static int CloseStream(int iStreamID) {
		synchronized (Platform.class) {
			Platform.check();
			final Platform.Stream s = Platform.streams.remove(iStreamID);
			if (s == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			Platform.post(new Runnable() {
				@Override
				public void run() {
					for (RealStreamListener l : Platform.streamListeners(s.userData)) {
						l.OnCloseStreamResult(DCMError.DCM_RET_OK, s.id, s.userData);
					}
				}
			});
			return DCMError.DCM_RET_OK;
		}
	}

	@Implementation
	protected static long AddListen(RealStreamListener plistener, long lUserData) {
		synchronized (Platform.class) {
			Platform.check();
			if (plistener == null) {
				return 0;
			}
			long id = Platform.nextId();
			Platform.streamListeners.put(id, new Object[] {plistener, lUserData});
			return id;
		}
	}

	@Implementation
	protected static int DeleteListen(long lListenId, long lUserData) {
		synchronized (Platform.class) {
			Platform.check();
			Object[] l = Platform.streamListeners.get(lListenId);
			if (l == null || (Long) l[1] != lUserData) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			Platform.streamListeners.remove(lListenId);
			return DCMError.DCM_RET_OK;
		}
	}
}
