package stubs.platform;

import com.jalnovo.dcmbase.user.UserManagerObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.user.IUserManager: the observers of
 * the user's state (Platform.kickUser reports state 2 to them).
 */
@Implements(className = "com.jalnovo.dcmbase.user.IUserManager", isInAndroidSdk = false)
public class ShadowIUserManager {

	@Implementation
	protected static long RegisterObserver(UserManagerObserver pUserManagerOberver) {
		synchronized (Platform.class) {
			Platform.check();
			if (pUserManagerOberver == null) {
				return 0;
			}
			long id = Platform.nextId();
			Platform.userObservers.put(id, pUserManagerOberver);
			return id;
		}
	}

	@Implementation
	protected static boolean UnRegisterObserver(long nObserverId) {
		synchronized (Platform.class) {
			Platform.check();
			return Platform.userObservers.remove(nObserverId) != null;
		}
	}
}
