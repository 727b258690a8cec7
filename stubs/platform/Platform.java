/*
 * Test code calls the device-side methods under the class lock. Each one first runs check(), so
 * state left by an earlier test's Application is dropped, and most act only while user is
 * non-null. Callbacks go out through each(), which copies the registry when the posted task runs.
 * Open streams and calls stay in their maps, and the sendFrames and sendAudio loops stop
 * themselves once their entry is replaced or removed.
 */
package stubs.platform;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jalnovo.dcmbase.alarm.ADSReportAlarmMsg;
import com.jalnovo.dcmbase.alarm.AlarmEventType_e;
import com.jalnovo.dcmbase.alarm.AlarmLinkInfo;
import com.jalnovo.dcmbase.alarm.AlarmListener;
import com.jalnovo.dcmbase.fmodule.FModuleListener;
import com.jalnovo.dcmbase.group.Dev_Status_e;
import com.jalnovo.dcmbase.group.GroupManagerObserver;
import com.jalnovo.dcmbase.login.LoginObserver;
import com.jalnovo.dcmbase.realstream.RealStreamListener;
import com.jalnovo.dcmbase.realstream.fMediaDataCallback;
import com.jalnovo.dcmbase.talkstream.Audio_Type_e;
import com.jalnovo.dcmbase.talkstream.TalkParam;
import com.jalnovo.dcmbase.talkstream.Talk_Bits_e;
import com.jalnovo.dcmbase.talkstream.Talk_Sample_Rate_e;
import com.jalnovo.dcmbase.user.UserManagerObserver;
import com.jalnovo.dcmbase.videointercom.CallType_e;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;
import com.jalnovo.dcmbase.videointercom.VideoIntercomListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the video platform server and the community's devices behind it: the state the
 * natives share (session, registered observers, open streams and calls), the cameras and door
 * stations that send data, and the device-side API a test uses to act as the devices.
 * <p>
 * Every callback is posted to the main looper, as the SDK's callback thread would deliver it;
 * a test idles the main looper (shadowOf(getMainLooper()).idle() / idleFor(...)) to let them run.
 * Cameras and stations send a piece of data every {@link #INTERVAL_MS} ms while their session is
 * open. The platform talks to the app only while an account is logged in. Natives are called from
 * several threads, so all state is guarded by this class's lock.
 * <p>
 * Robolectric keeps a sandbox's classes across tests and calls @Resetter methods only for shadows
 * of a generated ShadowProvider, so the state also resets itself when the test's Application
 * changes (see {@link #check()}).
 */
public class Platform {

	/** Interval of the cameras' frames and the stations' audio, in ms. */
	static final long INTERVAL_MS = 500;

	static PlatformData data;
	static boolean inited;
	/** The logged-in account, null without a session. */
	static String user;
	static int userId;
	static long loginTime;
	static int doorOpenings;
	static int alarmCount;
	static final TalkParam talkParam = new TalkParam();

	static final Map<Long, LoginObserver> loginObservers = new LinkedHashMap<Long, LoginObserver>();
	static final Map<Long, GroupManagerObserver> groupObservers = new LinkedHashMap<Long, GroupManagerObserver>();
	static final Map<Long, Object[]> streamListeners = new LinkedHashMap<Long, Object[]>(); // {listener, userData}
	static final Map<Long, VideoIntercomListener> intercomListeners = new LinkedHashMap<Long, VideoIntercomListener>();
	static final Map<Long, FModuleListener> fmoduleListeners = new LinkedHashMap<Long, FModuleListener>();
	static final Map<Long, UserManagerObserver> userObservers = new LinkedHashMap<Long, UserManagerObserver>();
	static final Map<Long, AlarmListener> alarmListeners = new LinkedHashMap<Long, AlarmListener>();
	/** Native handles of Department / Channel objects → PlatformData.Dep / Chn. */
	static final Map<Long, Object> nodes = new LinkedHashMap<Long, Object>();
	static final Map<Integer, Stream> streams = new LinkedHashMap<Integer, Stream>();
	/** Calls by the calling station's call number. */
	static final Map<String, Call> calls = new LinkedHashMap<String, Call>();

	private static int nextId;
	private static Object owner = new Object();

	/** An open real stream: a camera sending frames to the callback. */
	static class Stream {
		int id;
		PlatformData.Chn chn;
		fMediaDataCallback callback;
		long userData;
		long opened;
		int frames;
	}

	/** A call from a door station: ringing until taken, then its audio goes to the callback. */
	static class Call {
		PlatformData.Dev dev;
		InviteVtCallInfo info;
		boolean talking;
		int audioSession, videoSession;
		fMediaDataCallback callback;
		int sampleRate, audioBit;
		/** what the app said it sends (SendSampleRate) and how many audio bytes it sent */
		int sentSampleRate, sentAudioBit;
		long audioReceived;
	}

	/** Ids, handles and session ids: one counter, so each is unique and > 0. */
	static int nextId() {
		return ++nextId;
	}

	/** Gives a dcmbase object (Department, Channel) a native handle that names the data node. Call with the lock held. */
	static void attach(Object real, Object node) {
		long handle = nextId();
		ReflectionHelpers.setField(real, "mNativeHandle", handle);
		nodes.put(handle, node);
	}

	/** The data node a dcmbase object's native handle names, or null. */
	static Object node(Object real) {
		return nodes.get((Long) ReflectionHelpers.getField(real, "mNativeHandle"));
	}

	/** Resets the state when a new test (a new Application) has started. Call with the lock held. */
	static void check() {
		Object app = RuntimeEnvironment.getApplication();
		if (app != owner) {
			reset();
			owner = app;
		}
	}

	/** Clears sessions, observers, listeners, streams and calls, and reloads the data. */
	static synchronized void reset() {
		data = PlatformData.load();
		nextId = 0;
		inited = false;
		endSession();
		clearRegistries();
		nodes.clear();
		doorOpenings = 0;
		alarmCount = 0;
		TalkParam defaults = new TalkParam();
		talkParam.protoclType = defaults.protoclType;
		talkParam.audioType = defaults.audioType;
		talkParam.bitsPerSam = defaults.bitsPerSam;
		talkParam.samPerSec = defaults.samPerSec;
	}

	/** Forgets every registered observer and listener. */
	static void clearRegistries() {
		loginObservers.clear();
		groupObservers.clear();
		streamListeners.clear();
		intercomListeners.clear();
		fmoduleListeners.clear();
		userObservers.clear();
		alarmListeners.clear();
	}

	/** Ends the session: streams stop sending and calls end, without callbacks. */
	static void endSession() {
		user = null;
		userId = 0;
		streams.clear();
		calls.clear();
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** Posts one callback to every entry of a registry, as registered when it runs. */
	static <T> void each(final Map<Long, T> registry, final Consumer<T> callback) {
		post(new Runnable() {
			@Override
			public void run() {
				List<T> list;
				synchronized (Platform.class) {
					list = new ArrayList<T>(registry.values());
				}
				for (T t : list) {
					callback.accept(t);
				}
			}
		});
	}

	/** The stream listeners added with the given callback state. */
	static List<RealStreamListener> streamListeners(long userData) {
		List<RealStreamListener> list = new ArrayList<RealStreamListener>();
		synchronized (Platform.class) {
			for (Object[] l : streamListeners.values()) {
				if ((Long) l[1] == userData) {
					list.add((RealStreamListener) l[0]);
				}
			}
		}
		return list;
	}

	/** The camera sends its first frame at once (then the listener hears the first stream), the next ones every INTERVAL_MS. */
	static void sendFrames(final Stream s) {
		post(new Runnable() {
			@Override
			public void run() {
				byte[] frame;
				int seq;
				synchronized (Platform.class) {
					if (streams.get(s.id) != s) {
						return;
					}
					seq = s.frames++;
					// a start code, an I (0x65) or P (0x41) unit header, then the channel and the frame number
					byte[] text = (s.chn.code + " #" + seq).getBytes(StandardCharsets.UTF_8);
					frame = new byte[5 + text.length];
					frame[3] = 1;
					frame[4] = (byte) (seq == 0 ? 0x65 : 0x41);
					System.arraycopy(text, 0, frame, 5, text.length);
				}
				// media type 2 video I frame, 4 video P frame
				s.callback.invoke(s.id, seq == 0 ? 2 : 4, s.chn.code.getBytes(StandardCharsets.UTF_8), frame.length, frame);
				if (seq == 0) {
					for (RealStreamListener l : streamListeners(s.userData)) {
						l.OnFirstStreamOccur((int) (SystemClock.uptimeMillis() - s.opened), s.id, s.userData);
					}
				}
				new Handler(Looper.getMainLooper()).postDelayed(this, INTERVAL_MS);
			}
		});
	}

	/** The station sends INTERVAL_MS of audio (silence) at once and every INTERVAL_MS while the call is taken. */
	static void sendAudio(final Call c) {
		post(new Runnable() {
			@Override
			public void run() {
				byte[] audio;
				synchronized (Platform.class) {
					if (calls.get(c.info.m_strUserID) != c || !c.talking) {
						return;
					}
					audio = new byte[(int) (c.sampleRate * (c.audioBit / 8) * INTERVAL_MS / 1000)];
				}
				// media type 1 audio
				c.callback.invoke(c.audioSession, 1, c.info.m_strUserID.getBytes(StandardCharsets.UTF_8), audio.length, audio);
				new Handler(Looper.getMainLooper()).postDelayed(this, INTERVAL_MS);
			}
		});
	}

	/** The door station with this call number; a test error when there is none. */
	private static PlatformData.Dev station(String callNum) {
		for (PlatformData.Dev dev : data.devs) {
			if (!dev.callNum.isEmpty() && dev.callNum.equals(callNum)) {
				return dev;
			}
		}
		throw new IllegalArgumentException("no device with call number " + callNum);
	}

	private static String codeOfName(String name) {
		for (PlatformData.Chn chn : data.chns) {
			if (chn.name.equals(name)) {
				return chn.code;
			}
		}
		for (PlatformData.Dev dev : data.devs) {
			if (dev.name.equals(name)) {
				return dev.code;
			}
		}
		return "";
	}

	// ---- device-side API: a test acts as the devices ----

	/**
	 * The door station with this call number calls: the intercom listeners get
	 * OnCallInviteNotifyVt (m_strUserID = the call number, new call / dialog / transaction ids).
	 * Nothing happens without a session, when the station is offline or already in a call.
	 */
	public static void ring(String callNum) {
		synchronized (Platform.class) {
			check();
			PlatformData.Dev dev = station(callNum);
			if (user == null || dev.status != Dev_Status_e.DEV_STATUS_ONLINE || calls.containsKey(callNum)) {
				return;
			}
			final Call c = new Call();
			c.dev = dev;
			c.info = new InviteVtCallInfo();
			c.info.m_strUserID = callNum;
			c.info.m_nCallId = nextId();
			c.info.m_nDlgId = nextId();
			c.info.m_nTid = nextId();
			c.info.m_nCallType = CallType_e.CALL_TYPE_VT_CALL;
			// the stations speak PCM, 16 bit, 8 kHz through the server's RTP ports (a pair per call)
			c.info.m_nAudioType = Audio_Type_e.Talk_Coding_PCM;
			c.info.m_nAudioBit = Talk_Bits_e.Talk_Audio_Bits_16;
			c.info.m_nSampleRate = Talk_Sample_Rate_e.Talk_Audio_Sam_8K;
			c.info.m_strRtpServIP = data.ip;
			c.info.m_nRtpVPort = 40000 + 2 * c.info.m_nCallId;
			c.info.m_nRtpAPort = c.info.m_nRtpVPort + 1;
			c.sampleRate = c.info.m_nSampleRate;
			c.audioBit = c.info.m_nAudioBit;
			calls.put(callNum, c);
			each(intercomListeners, l -> l.OnCallInviteNotifyVt(c.info));
		}
	}

	/**
	 * The calling station hangs up: OnCancelCallNotifyVt(callId, dlgId, callNum) before the call
	 * is taken, OnCallByeNotify(callNum, callNum) after; its audio stops. Nothing when no call is open.
	 */
	public static void hangUp(final String callNum) {
		synchronized (Platform.class) {
			check();
			station(callNum);
			final Call c = calls.remove(callNum);
			if (c == null) {
				return;
			}
			if (c.talking) {
				each(intercomListeners, l -> l.OnCallByeNotify(callNum, callNum));
			} else {
				each(intercomListeners, l -> l.OnCancelCallNotifyVt(c.info.m_nCallId, c.info.m_nDlgId, callNum));
			}
		}
	}

	/** Bytes of the app's talk audio (SendAudioData) the station has heard in its open call; 0 without one. */
	public static long talkAudio(String callNum) {
		synchronized (Platform.class) {
			check();
			station(callNum);
			Call c = calls.get(callNum);
			return c == null ? 0 : c.audioReceived;
		}
	}

	/** An alarm (type, status 1 occur / 2 disappear / 3 pulse, place, time in s): OnAlarmNotify. */
	public static void alarm(int typeId, int status, String sourceName, long timeSeconds) {
		synchronized (Platform.class) {
			check();
			if (user == null) {
				return;
			}
			final AlarmLinkInfo info = new AlarmLinkInfo();
			info.m_nAlarmCount = ++alarmCount;
			info.m_nMsgId = nextId();
			info.m_strAlarmId = String.valueOf(info.m_nMsgId);
			info.m_nAlarmTypeId = typeId;
			info.m_nAlarmStatus = status;
			info.m_strAlarmSourceName = sourceName;
			info.m_strAlarmSourceId = codeOfName(sourceName);
			info.m_nAlarmTime = timeSeconds;
			info.m_strPicUrl = new String[0];
			each(alarmListeners, l -> l.OnAlarmNotify(info));
		}
	}

	/** A card swiped at a door (message = card number, reader's device name, time in s): OnADSReportAlarmNotify. */
	public static void swipeCard(String message, String deviceName, long timeSeconds) {
		synchronized (Platform.class) {
			check();
			if (user == null) {
				return;
			}
			final ADSReportAlarmMsg msg = new ADSReportAlarmMsg();
			msg.alarmID = String.valueOf(nextId());
			msg.eventType = AlarmEventType_e.ALARM_ENENT_PULSE;
			msg.message = message;
			msg.deviceName = deviceName;
			msg.strDeviceID = codeOfName(deviceName);
			PlatformData.Dev dev = data.dev(msg.strDeviceID);
			msg.deviceType = dev != null ? dev.type : 0;
			msg.time = timeSeconds;
			each(alarmListeners, l -> l.OnADSReportAlarmNotify(msg));
		}
	}

	/** The server logs the user out: the user-manager observers get enumStateIn 2 and the session ends. */
	public static void kickUser() {
		synchronized (Platform.class) {
			check();
			if (user == null) {
				return;
			}
			final UserManagerObserver.Param p = new UserManagerObserver.Param();
			p.iUserId = userId;
			p.enumStateIn = 2;
			endSession();
			each(userObservers, o -> o.UpdateUserManagerState(p));
		}
	}

	/** Sets the channel's rights in the data, then the group observers get state 108 (GROUP_RIGHT). */
	public static void changeRights(String channelCode, long right) {
		synchronized (Platform.class) {
			check();
			PlatformData.Chn chn = data.chn(channelCode);
			if (chn == null) {
				throw new IllegalArgumentException("no channel " + channelCode);
			}
			chn.rights = right;
			if (user != null) {
				final GroupManagerObserver.Param p = new GroupManagerObserver.Param();
				p.enumState = GroupManagerObserver.Notify_State_e.GROUP_RIGHT;
				each(groupObservers, o -> o.NotifyGroupManagerState(p));
			}
		}
	}

	/** How many door commands reached a door. */
	public static int doorOpenings() {
		synchronized (Platform.class) {
			check();
			return doorOpenings;
		}
	}
}
