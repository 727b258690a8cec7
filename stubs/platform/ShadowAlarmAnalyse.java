package stubs.platform;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.alarm.AlarmListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.alarm.AlarmAnalyse: the listeners of
 * alarms and card swipes (Platform.alarm / swipeCard report to them).
 */
@Implements(className = "com.jalnovo.dcmbase.alarm.AlarmAnalyse", isInAndroidSdk = false)
public class ShadowAlarmAnalyse {

	@Implementation
	protected static long AddListen(AlarmListener l) {
		synchronized (Platform.class) {
			Platform.check();
			if (l == null) {
				return 0;
			}
			long id = Platform.nextId();
			Platform.alarmListeners.put(id, l);
			return id;
		}
	}

	@Implementation
	protected static int DeleteListen(long nListenID) {
		synchronized (Platform.class) {
			Platform.check();
			return Platform.alarmListeners.remove(nListenID) != null ? DCMError.DCM_RET_OK : DCMError.DCM_PARAM_INVAILD;
		}
	}
}
