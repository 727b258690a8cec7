package stubs.platform;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.group.GroupManagerObserver;
import com.jalnovo.dcmbase.login.LoginInfo;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginObserver;
import com.jalnovo.dcmbase.login.LoginResultInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.login.LoginManager: logging in to
 * the platform server of the data file.
 */
@Implements(className = "com.jalnovo.dcmbase.login.LoginManager", isInAndroidSdk = false)
public class ShadowLoginManager {

	/**
	 * Without DCMBaseManager.Init (before it, or after Uninit) returns -107002 at once. A wrong
	 * address returns -107104 at once. Otherwise returns 0 and the login observers hear (0, 0), or
	 * (1, -107105) for an unknown user, (1, -107106) for a wrong password; on success the group
	 * observers then hear state 0 (tree loaded) and 2.
	 */
	@Implementation
	protected static int Login(LoginInfo pInfo) {
		synchronized (Platform.class) {
			Platform.check();
			if (pInfo == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			if (!Platform.inited) {
				return DCMError.DCM_STATE_INVAILD;
			}
			PlatformData d = Platform.data;
			if (!d.ip.equals(pInfo.strIp) || d.port != pInfo.iPort) {
				return DCMError.DCM_LOGIN_ERR_NET_CLOSE;
			}
			String password = d.accounts.get(pInfo.strUsername);
			final int state, code;
			if (password == null) {
				state = LoginManager.LOGIN_STATUS_FAILED;
				code = DCMError.DCM_LOGIN_ERR_INVALID_USERNAME;
			} else if (!password.equals(pInfo.strPassword)) {
				state = LoginManager.LOGIN_STATUS_FAILED;
				code = DCMError.DCM_LOGIN_ERR_INVALID_PASSWORD;
			} else {
				Platform.endSession();
				Platform.user = pInfo.strUsername;
				Platform.userId = new ArrayList<String>(d.accounts.keySet()).indexOf(pInfo.strUsername) + 1;
				Platform.loginTime = System.currentTimeMillis();
				state = LoginManager.LOGIN_STATUS_OK;
				code = DCMError.DCM_RET_OK;
			}
			Platform.each(Platform.loginObservers, o -> o.NotifyLoginStatus(state, code));
			if (state == LoginManager.LOGIN_STATUS_OK) {
				final GroupManagerObserver.Param loaded = new GroupManagerObserver.Param();
				loaded.enumState = GroupManagerObserver.Notify_State_e.FINISH_GROUP;
				Platform.each(Platform.groupObservers, o -> o.NotifyGroupManagerState(loaded));
				final GroupManagerObserver.Param fav = new GroupManagerObserver.Param();
				fav.enumState = GroupManagerObserver.Notify_State_e.FINISH_FAV;
				Platform.each(Platform.groupObservers, o -> o.NotifyGroupManagerState(fav));
			}
			return DCMError.DCM_RET_OK;
		}
	}

	/** Ends the session (its streams and calls); 0 also when no one is logged in. */
	@Implementation
	protected static int Logout() {
		synchronized (Platform.class) {
			Platform.check();
			Platform.endSession();
			return DCMError.DCM_RET_OK;
		}
	}

	@Implementation
	protected static int GetLoginResultInfo(LoginResultInfo pInfo) {
		synchronized (Platform.class) {
			Platform.check();
			if (pInfo == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			if (Platform.user == null) {
				return DCMError.DCM_LOGIN_ERR_RELOGIN;
			}
			pInfo.iUserId = Platform.userId;
			pInfo.strUsername = Platform.user;
			pInfo.strPassword = Platform.data.accounts.get(Platform.user);
			pInfo.strIP = Platform.data.ip;
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(Platform.loginTime);
			pInfo.iYear = c.get(Calendar.YEAR);
			pInfo.iMonth = c.get(Calendar.MONTH) + 1;
			pInfo.iDay = c.get(Calendar.DAY_OF_MONTH);
			pInfo.iHour = c.get(Calendar.HOUR_OF_DAY);
			pInfo.iMinute = c.get(Calendar.MINUTE);
			pInfo.iSecond = c.get(Calendar.SECOND);
			return DCMError.DCM_RET_OK;
		}
	}

	@Implementation
	protected static long RegisterObserver(LoginObserver observer) {
		synchronized (Platform.class) {
			Platform.check();
			if (observer == null) {
				return 0;
			}
			long id = Platform.nextId();
			Platform.loginObservers.put(id, observer);
			return id;
		}
	}

	@Implementation
	protected static int UnRegisterObserver(long observerId) {
		synchronized (Platform.class) {
			Platform.check();
			return Platform.loginObservers.remove(observerId) != null ? DCMError.DCM_RET_OK : DCMError.DCM_PARAM_INVAILD;
		}
	}
}
