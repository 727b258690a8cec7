/*
 * Checks the error-text mapping and the stored account rules without any UI, under Robolectric so
 * that resources and shared preferences work.
 */
package com.jalnovo.smartcomminity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnovo.smartcomminity.error.ErrorMap;
import com.jalnovo.smartcomminity.manager.LoginVo;
import com.jalnovo.smartcomminity.manager.UserAccountManager;
import com.jalnovo.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	/** ErrorMap: the platform's and the server's code of one error give one text; unknown codes fall back to dpsdk_error. */
	@Test
	public void errorMapMapsBothFamiliesAndFallsBack() {
		ErrorMap map = ErrorMap.get();
		// The asserts compare resource ids, so rewording strings.xml does not break them; only a
		// change to the mapping does.
		assertEquals(R.string.cms_error_invalid_password, map.map(ErrorMap.TYPE_DPSDK, 1000424));
		assertEquals(R.string.cms_error_user_locked, map.map(ErrorMap.TYPE_DPSDK, -107107));
		assertEquals(R.string.dpsdk_error_timeout, map.map(ErrorMap.TYPE_DPSDK, 1010));
		assertEquals(R.string.dpsdk_error, map.map(ErrorMap.TYPE_DPSDK, -107002));
		// The 0 case shows that the map gives success no text of its own.
		assertEquals(R.string.dpsdk_error, map.map(ErrorMap.TYPE_DPSDK, 0));
	}

	/** UserAccountManager / LoginVo: the saved account outlives the instance, clearPassword and clear, the auto-login rule. */
	@Test
	public void accountIsStoredClearedAndJudged() {
		// Resets the singleton so state from an earlier test in the same sandbox does not carry
		// over.
		UserAccountManager.clearInstance();
		new UserAccountManager().saveUser("admin", "admin123", "127.0.0.1", "9000");
		// A second instance reads what the first one saved, so the account is not held per
		// instance.
		UserAccountManager manager = new UserAccountManager();
		LoginVo vo = manager.getUserInfo();
		assertEquals("127.0.0.1|9000|admin|admin123", vo.getIp() + "|" + vo.getPort() + "|" + vo.getUserName() + "|" + vo.getPassword());
		assertTrue(manager.isIpConfigded());
		// A complete saved account still gives false from the manager.
		assertFalse(manager.canAutoLogin());

		// Only the password is cleared: the next assert, reading from a new instance, still finds
		// the user name.
		manager.clearPassword();
		vo = new UserAccountManager().getUserInfo();
		assertEquals("admin|", vo.getUserName() + "|" + vo.getPassword());
		manager.clear();
		vo = new UserAccountManager().getUserInfo();
		// After clear, all four fields read back as empty strings, not null; null would have
		// concatenated to the text null.
		assertEquals("|||", vo.getIp() + "|" + vo.getPort() + "|" + vo.getUserName() + "|" + vo.getPassword());
		assertFalse(manager.isIpConfigded());

		// Auto-login needs the flag set to true and a non-empty port, user name and password; each
		// line after this one breaks exactly one of those.
		assertTrue(new LoginVo("127.0.0.1", "9000", "admin", "admin123", true).canAutoLogin());
		assertFalse(new LoginVo("127.0.0.1", "9000", "admin", "admin123", false).canAutoLogin());
		assertFalse(new LoginVo("127.0.0.1", "", "admin", "admin123", true).canAutoLogin());
		assertFalse(new LoginVo("127.0.0.1", "9000", "", "admin123", true).canAutoLogin());
		assertFalse(new LoginVo("127.0.0.1", "9000", "admin", "", true).canAutoLogin());
	}
}
