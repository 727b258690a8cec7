/*
 * Observer contract for group changes: an implementation is passed to Department.RegisterObserver
 * and receives each change as a Param in NotifyDepartmentState.
 */
package com.jalnovo.dcmbase.group;

/**
* @brief 组状态观察者接口
* @details 该接口用于接收组状态的变更
*/
public interface DepartmentObserver {

	public class ChannelIndex_t {
		public int noIndex; /* 第几个设备或序号 */
		public String codeChannel; /* 若果是设备，其值为0 */
	}

	/*
	 * @brief 组观察者通告组状态变化的参数类型
	 */
	public class Param {
		public int enumState;
		public String strName; // 父组码
		public String[] IDArray; // 通告变更的组或通道码
		public int iDepType;
		public ChannelIndex_t struChannelIndex;
		public Dev_Data_t[] devDataArray;
		public Dep_Info_AllSub_t[] depInfoAllSubArray;

		/**
		 * enumState starts as DELETE_DEP, not 0, so an unset Param reads as a deletion.
		 */
		public Param() {
			enumState = Notify_State_e.DELETE_DEP;
		}

	}

	/**
	 * Codes 0 to 3 cover group changes and 4 to 8 device and channel changes.
	 */
	public class Notify_State_e {
		static public final int ADD_DEP = 0;
		static public final int MODIFY_DEP_NAME = 1;
		static public final int MODIFY_DEP_TYPE = 2;
		static public final int DELETE_DEP = 3;

		static public final int ADD_DEVICE = 4;
		static public final int DEL_DEVICE = 5;
		static public final int DEL_CHANNE = 6;
		static public final int ADD_CHANNEL = 7;
		static public final int SORT_CHANNEL = 8;

	}

	/**
	 * @brief 组状态通告观察者的回调函数，由调用者实现
	 * @param param 用于通告组具体信息
	 */
	void NotifyDepartmentState(Param param);
}
