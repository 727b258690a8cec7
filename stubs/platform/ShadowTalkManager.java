package stubs.platform;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.talkstream.TalkParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.talkstream.TalkManager: the current
 * talk parameters (TalkParam's defaults until set).
 */
@Implements(className = "com.jalnovo.dcmbase.talkstream.TalkManager", isInAndroidSdk = false)
public class ShadowTalkManager {

	@Implementation
	protected static int GetTalkParam(TalkParam pParam) {
		synchronized (Platform.class) {
			Platform.check();
			if (pParam == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			copy(Platform.talkParam, pParam);
			return DCMError.DCM_RET_OK;
		}
	}

	@Implementation
	protected static int SetTalkParam(TalkParam pParam) {
		synchronized (Platform.class) {
			Platform.check();
			if (pParam == null) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			copy(pParam, Platform.talkParam);
			return DCMError.DCM_RET_OK;
		}
	}

	private static void copy(TalkParam from, TalkParam to) {
		to.protoclType = from.protoclType;
		to.audioType = from.audioType;
		to.bitsPerSam = from.bitsPerSam;
		to.samPerSec = from.samPerSec;
	}
}
