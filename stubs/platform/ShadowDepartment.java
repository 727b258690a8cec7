package stubs.platform;

import com.jalnovo.dcmbase.group.Channel;
import com.jalnovo.dcmbase.group.Department;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.group.Department: a department of
 * the data file, found through the object's native handle.
 */
@Implements(className = "com.jalnovo.dcmbase.group.Department", isInAndroidSdk = false)
public class ShadowDepartment {

	@RealObject
	private Department real;

	/** A Department whose native handle names the data node. Call with the lock held. */
	static Department create(PlatformData.Dep dep) {
		Department d = new Department();
		Platform.attach(d, dep);
		return d;
	}

	private PlatformData.Dep dep() {
		Object node = Platform.node(real);
		return node instanceof PlatformData.Dep ? (PlatformData.Dep) node : null;
	}

	/** The channels of the devices directly in this department whose unit type is in types (all for null). */
	@Implementation
	protected Channel[] CreateAllSubChannel(int[] types) {
		synchronized (Platform.class) {
			Platform.check();
			List<Channel> list = new ArrayList<Channel>();
			PlatformData.Dep dep = dep();
			if (dep != null) {
				for (PlatformData.Chn chn : Platform.data.chns) {
					PlatformData.Dev dev = Platform.data.dev(chn.dev);
					if (dev != null && dev.dep.equals(dep.code) && contains(types, chn.unit)) {
						list.add(ShadowChannel.create(chn));
					}
				}
			}
			return list.toArray(new Channel[0]);
		}
	}

	/** The departments directly below this one. */
	@Implementation
	protected Department[] CreateAllSubDepartment() {
		synchronized (Platform.class) {
			Platform.check();
			List<Department> list = new ArrayList<Department>();
			PlatformData.Dep dep = dep();
			if (dep != null) {
				for (PlatformData.Dep sub : Platform.data.deps) {
					if (sub.parent.equals(dep.code)) {
						list.add(create(sub));
					}
				}
			}
			return list.toArray(new Department[0]);
		}
	}

	private static boolean contains(int[] types, int unit) {
		if (types == null) {
			return true;
		}
		for (int t : types) {
			if (t == unit) {
				return true;
			}
		}
		return false;
	}
}
