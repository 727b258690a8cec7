/*
 * Observer contract for device changes: an implementation is passed to Device.RegisterObserver and
 * receives each change as a Param in NotifyDevideState.
 */
package com.jalnovo.dcmbase.group;

/**
* @brief 设备状态观察者接口
* @details 该接口用于接收设备状态的变更
*/
public interface DeviceObserver {

	/**
	 * Channel entry carried in Param.vecChnlInfo.
	 */
	public class ChnlInfo_t {
		public String strId;
		public Chnl_Type_e enumChnlType;
		public Dev_Unit_Type_e enumUnitType;
		public Camera_Type_e enumCameraType;
	}

	public class Notify_State_e {
		static public final int MODIFY_DEVICE_NAME = 0;
		static public final int MODIFY_DEVICE_IP = 1;
		static public final int MODIFY_DEVICE_TYPE = 2;
		static public final int DEVICE_STATE_CHANGE = 3;
		static public final int DEVICE_RIGHT_ALERT = 4;
		static public final int DEVICE_ADD_CHANNEL = 5;
		static public final int DEVICE_DEL_CHANNEL = 6;
		static public final int MODIFY_DEVICE_SORT = 7;
	}

	/*
	 * @brief 设备观察者通告设备状态变化的参数类型
	 */
	public class Param {
		/**
		 * enumState starts at 0, MODIFY_DEVICE_NAME; uRight is a boxed Long, so it can be null,
		 * and unboxing it then throws NullPointerException.
		 */
		public int enumState = 0;
		public String strInfo;
		public Long uRight;
		public ChnlInfo_t[] vecChnlInfo;
		public Dev_Status_e enumDevStatus;
		public Dev_Type_e enumDevType;

	}

	/**
	 * @brief 设备状态通告观察者的回调函数，由调用者实现
	 * @param param 用于通告设备具体信息
	 */
	void NotifyDevideState(Param param);
}
