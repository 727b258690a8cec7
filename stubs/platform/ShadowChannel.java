package stubs.platform;

import com.jalnovo.dcmbase.group.Channel;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.Chnl_Type_e;
import com.jalnovo.dcmbase.group.Dev_Unit_Type_e;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native library behind com.jalnovo.dcmbase.group.Channel: a channel of the
 * data file, found through the object's native handle; it reads the data as it is now.
 */
@Implements(className = "com.jalnovo.dcmbase.group.Channel", isInAndroidSdk = false)
public class ShadowChannel {

	@RealObject
	private Channel real;

	/** A Channel whose native handle names the data node. Call with the lock held. */
	static Channel create(PlatformData.Chn chn) {
		Channel c = new Channel();
		Platform.attach(c, chn);
		return c;
	}

	/** A video channel carries a stream (CHNL_TYPE_STREAM); a door channel none (0). */
	static int chnlType(PlatformData.Chn chn) {
		return chn.unit == Dev_Unit_Type_e.DEV_UNIT_ENC ? Chnl_Type_e.CHNL_TYPE_STREAM : 0;
	}

	static void fill(ChannelInfo_t info, PlatformData.Chn chn) {
		info.codeChannel = chn.code;
		info.strChnlName = chn.name;
		info.codeDevice = chn.dev;
		info.uRight = chn.rights;
		info.iChnlNum = Platform.data.chns(chn.dev, chn.unit).indexOf(chn);
		info.enumUnitType = chn.unit;
		info.enumChnlType = chnlType(chn);
		info.enumStatus = chn.status;
	}

	private PlatformData.Chn chn() {
		Object node = Platform.node(real);
		return node instanceof PlatformData.Chn ? (PlatformData.Chn) node : null;
	}

	@Implementation
	protected ChannelInfo_t GetBaseChannelInfo() {
		synchronized (Platform.class) {
			Platform.check();
			PlatformData.Chn chn = chn();
			if (chn == null) {
				return null;
			}
			ChannelInfo_t info = new ChannelInfo_t();
			fill(info, chn);
			return info;
		}
	}

	@Implementation
	protected String GetChannelName() {
		synchronized (Platform.class) {
			Platform.check();
			PlatformData.Chn chn = chn();
			return chn != null ? chn.name : null;
		}
	}

	@Implementation
	protected String GetChannelCode() {
		synchronized (Platform.class) {
			Platform.check();
			PlatformData.Chn chn = chn();
			return chn != null ? chn.code : null;
		}
	}

	@Implementation
	protected int GetChnlType() {
		synchronized (Platform.class) {
			Platform.check();
			PlatformData.Chn chn = chn();
			return chn != null ? chnlType(chn) : 0;
		}
	}
}
