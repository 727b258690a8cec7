/*
 * Observer contract for channel state: an implementation is handed to Channel.RegisterObserver and
 * receives each change as a Param in NotifyChannelState.
 */
package com.jalnovo.dcmbase.group;

/**
* @brief 通道状态观察者接口
* @details 该接口用于接收通道状态的变更
*/
public interface ChannelObserver {

	/*
	 * @brief 通道观察者通告通道状态变化的参数类型
	 */
	public class Param {
		public int enumState;
		public String strInfo;
		public long uRight;
		public int enumChnlType;
		public int enumDevType;
		public int enumUnitType;
		public int enumCameraType;
		public int enumStatus;

		/**
		 * The constructor is package-private, so callers outside this package cannot create a
		 * Param; it sets enumState to 0, which equals MODIFY_NAME.
		 */
		Param() {
			enumState = 0;
		}
	}

	public class Notify_State_e {
		static public final int STATE_CHANGE = 1;
		static public final int MODIFY_CAMERA_TYPE = 2;
		static public final int MODIFY_NAME = 0;
		static public final int MODIFY_RIGHT = 3;
		static public final int MODIFY_SORT = 4;
		static public final int MODIFY_CHANNEL_TYPE = 5;
		static public final int MODIFY_IP = 6;
		static public final int MODIFY_DEV_TYPE = 7;
	}

	/**
	 * @brief 通道状态通告观察者的回调函数，由调用者实现
	 * @param param 用于通告通道具体信息
	 */
	void NotifyChannelState(Param param);
}
