package stubs.platform;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.fmodule.DoorCmd_e;
import com.jalnovo.dcmbase.fmodule.FModuleCmd_e;
import com.jalnovo.dcmbase.fmodule.FModuleListener;
import com.jalnovo.dcmbase.fmodule.FModuleMsgType_e;
import com.jalnovo.dcmbase.group.Dev_Status_e;
import com.jalnovo.dcmbase.group.Dev_Unit_Type_e;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.fmodule.FModuleManager: door
 * commands to the door stations of the data file.
 */
@Implements(className = "com.jalnovo.dcmbase.fmodule.FModuleManager", isInAndroidSdk = false)
public class ShadowFModuleManager {

	/** DoorCmd_e codes */
	private static final List<Integer> DOOR_CMDS = Arrays.asList(DoorCmd_e.DOOR_CMD_PROGARM, DoorCmd_e.DOOR_CMD_OPEN,
			DoorCmd_e.DOOR_CMD_CLOSE, DoorCmd_e.DOOR_CMD_ALWAYS_OPEN, DoorCmd_e.DOOR_CMD_ALWAYS_CLOSE,
			DoorCmd_e.DOOR_CMD_HOLIDAY_MAG_OPEN, DoorCmd_e.DOOR_CMD_HOLIDAY_MAG_CLOSE);

	@Implementation
	protected static long AddListener(FModuleListener p_listener) {
		synchronized (Platform.class) {
			Platform.check();
			if (p_listener == null) {
				return 0;
			}
			long id = Platform.nextId();
			Platform.fmoduleListeners.put(id, p_listener);
			return id;
		}
	}

	@Implementation
	protected static int DeleteListen(long p_nHandle) {
		synchronized (Platform.class) {
			Platform.check();
			return Platform.fmoduleListeners.remove(p_nHandle) != null ? DCMError.DCM_RET_OK : DCMError.DCM_PARAM_INVAILD;
		}
	}

	/**
	 * strId names the door channel of a door station. When that station is online the command reaches the door (counted in
	 * Platform.doorOpenings): returns the command's sequence number (> 0) and p_listener hears the
	 * response (m_retVal 0). Else -107103 without a session, -107001 for an unknown command,
	 * -107004 when strId names no door, -107002 when the station is offline.
	 */
	@Implementation
	protected static int SetDoorCmd(String strId, int cmd, long start, long end, final FModuleListener p_listener) {
		synchronized (Platform.class) {
			Platform.check();
			if (Platform.user == null) {
				return DCMError.DCM_LOGIN_ERR_RELOGIN;
			}
			if (!DOOR_CMDS.contains(cmd)) {
				return DCMError.DCM_PARAM_INVAILD;
			}
			PlatformData.Chn chn = Platform.data.chn(strId);
			if (chn == null || chn.unit != Dev_Unit_Type_e.DEV_UNIT_DOORCTRL) {
				return DCMError.DCM_INFO_NOT_EXIST;
			}
			if (Platform.data.dev(chn.dev).status != Dev_Status_e.DEV_STATUS_ONLINE) {
				return DCMError.DCM_STATE_INVAILD;
			}
			Platform.doorOpenings++;
			final FModuleListener.SetDoorCmdParam p = new FModuleListener.SetDoorCmdParam();
			p.m_msgType = FModuleMsgType_e.DPSDK_MSG_RESPONSE;
			p.m_cmd = FModuleCmd_e.FDPSDK_CMD_PEC_DOOR_CONTROL;
			p.m_retVal = DCMError.DCM_RET_OK;
			p.m_sequence = Platform.nextId();
			p.szId = chn.code;
			if (p_listener != null) {
				Platform.post(() -> p_listener.OnPSDKMsgNotify(p));
			}
			return p.m_sequence;
		}
	}
}
