/*
 * Codes for m_msgType in FModuleListener.Param: 0 request, 1 response, 2 notify.
 */
package com.jalnovo.dcmbase.fmodule;

public class FModuleMsgType_e {
	public static final int DPSDK_MSG_REQUEST = 0;// 请求
	public static final int DPSDK_MSG_RESPONSE = 1;// 响应
	public static final int DPSDK_MSG_NOTIFY = 2;// 通知
}
