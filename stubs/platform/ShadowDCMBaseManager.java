package stubs.platform;

import com.jalnovo.dcmbase.DCMError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.DCMBaseManager: starting and ending
 * the SDK. Uninit ends the session and forgets every registered observer and listener.
 */
@Implements(className = "com.jalnovo.dcmbase.DCMBaseManager", isInAndroidSdk = false)
public class ShadowDCMBaseManager {

	@Implementation
	protected static int Init(String pluginXml, String packageName) {
		synchronized (Platform.class) {
			Platform.check();
			if (pluginXml == null || pluginXml.trim().isEmpty() || packageName == null || packageName.isEmpty()) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			Platform.inited = true;
			return DCMError.DCM_RET_OK;
		}
	}

	@Implementation
	protected static int Uninit() {
		synchronized (Platform.class) {
			Platform.check();
			if (!Platform.inited) {
				return DCMError.DCM_STATE_INVAILD;
			}
			Platform.inited = false;
			Platform.endSession();
			Platform.clearRegistries();
			return DCMError.DCM_RET_OK;
		}
	}

	/** Clears sessions, observers, listeners and reloads the data (see Platform.check for when it runs). */
	@Resetter
	public static void reset() {
		Platform.reset();
	}
}
