package stubs.platform;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.Dep_Root_Type_e;
import com.jalnovo.dcmbase.group.Department;
import com.jalnovo.dcmbase.group.Dev_Unit_Type_e;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.group.EncChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManagerObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.group.GroupManager: the logged-in
 * user's department tree, devices and channels from the data file. Without a session the tree is
 * not loaded: lookups find nothing.
 */
@Implements(className = "com.jalnovo.dcmbase.group.GroupManager", isInAndroidSdk = false)
public class ShadowGroupManager {

	@Implementation
	protected static long RegisterObserver(GroupManagerObserver observer) {
		synchronized (Platform.class) {
			Platform.check();
			if (observer == null) {
				return 0;
			}
			long id = Platform.nextId();
			Platform.groupObservers.put(id, observer);
			return id;
		}
	}

	/** The root department of the tree (VIEW_ROOT; there are no favourites or history). */
	@Implementation
	protected static Department CreateRootDep(int type) {
		synchronized (Platform.class) {
			Platform.check();
			PlatformData.Dep root = Platform.data.root();
			if (Platform.user == null || type != Dep_Root_Type_e.VIEW_ROOT || root == null) {
				return null;
			}
			return ShadowDepartment.create(root);
		}
	}

	@Implementation
	protected static void DestroyDepartment(Department node) {
		synchronized (Platform.class) {
			Platform.check();
			if (node != null) {
				Platform.nodes.remove((Long) ReflectionHelpers.getField(node, "mNativeHandle"));
			}
		}
	}

	/** The device that owns the channel, null when there is none. */
	@Implementation
	protected static Device_Info_t GetDevInfoByChnID(String strChnID) {
		synchronized (Platform.class) {
			Platform.check();
			PlatformData.Chn chn = Platform.data.chn(strChnID);
			if (Platform.user == null || chn == null) {
				return null;
			}
			Device_Info_t info = new Device_Info_t();
			fill(info, Platform.data.dev(chn.dev));
			return info;
		}
	}

	/** The iChl-th channel (from 0) of unit type enumType (1 video, 7 door) of the device. */
	@Implementation
	protected static boolean GetChannelInfoByNo(String Id, int enumType, int iChl, ChannelInfo_t info, int enumStream) {
		synchronized (Platform.class) {
			Platform.check();
			if (Platform.user == null || info == null || Id == null) {
				return false;
			}
			List<PlatformData.Chn> list = Platform.data.chns(Id, enumType);
			if (iChl < 0 || iChl >= list.size()) {
				return false;
			}
			ShadowChannel.fill(info, list.get(iChl));
			return true;
		}
	}

	/** The video channel's encoder info (main stream), null for an unknown or a door channel. */
	@Implementation
	protected static EncChannelInfo_t GetEncChannelInfoByCode(String strCode) {
		synchronized (Platform.class) {
			Platform.check();
			PlatformData.Chn chn = Platform.data.chn(strCode);
			if (Platform.user == null || chn == null || chn.unit != Dev_Unit_Type_e.DEV_UNIT_ENC) {
				return null;
			}
			EncChannelInfo_t info = new EncChannelInfo_t();
			ShadowChannel.fill(info, chn);
			return info;
		}
	}

	/** Adds the devices whose type is one of vtypes, in the data's order. */
	@Implementation
	protected static void GetAllDevInfoByDevType(Vector<Integer> vtypes, Vector<Device_Info_t> Devs) {
		synchronized (Platform.class) {
			Platform.check();
			if (Platform.user == null || vtypes == null || Devs == null) {
				return;
			}
			for (PlatformData.Dev dev : Platform.data.devs) {
				if (vtypes.contains(dev.type)) {
					Device_Info_t info = new Device_Info_t();
					fill(info, dev);
					Devs.add(info);
				}
			}
		}
	}

	static void fill(Device_Info_t info, PlatformData.Dev dev) {
		info.codeDevice = dev.code;
		info.strName = dev.name;
		info.enumType = dev.type;
		info.enumStatus = dev.status;
		info.strCallNum = dev.callNum;
		info.strBelong = dev.dep;
		for (PlatformData.Chn chn : Platform.data.chns) {
			if (chn.dev.equals(dev.code)) {
				info.nRight |= chn.rights;
			}
		}
	}
}
