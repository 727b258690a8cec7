/*
 * Callback contract for module requests: results arrive in OnPSDKMsgNotify as a Param or one of
 * its subclasses, which add a door id or card-holder fields.
 */
package com.jalnovo.dcmbase.fmodule;

public interface FModuleListener {
	public class Param {
		public int m_msgType; // 0 请求： 请求设备做出处列； 1 响应：设备响应该处列 ; 2
								// 通知：设备报警时触发客户端弹窗
		public int m_cmd;
		public int m_retVal; // 错误码：0 成功 < 0错误代码
		public int m_sequence;
	}

	void OnPSDKMsgNotify(FModuleListener.Param p_cbParam);

	// 设置门禁的命令参数列表（如常开、常闭）
	public class SetDoorCmdParam extends FModuleListener.Param {
		public String szId = "";
	}

	// 查询人员信息的参数列表
	public class CardInfoParam extends FModuleListener.Param {
		/**
		 * String fields start as empty strings, not null; gender starts at 0.
		 */
		public String szCardId = "";
		public String name = "";
		public String department = "";
		public String mobile = "";
		public String phone = "";
		public int gender;
		public String remark = "";
		public String photoUrl = "";
		public String webAddrs = "";
	}

	void OnCameraLinkInfoChangedEx(String pLinkInfo);

}
