/*
 * Declares static native entry points for alarm schemes, listeners and alarm queries, and each
 * body runs in platform code through JNI. AddListen returns a long, and DeleteListen takes a long
 * back to remove a listener. Scheme data moves through caller-supplied maps, an AlarmManager and a
 * parser object.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.HashMap;

public class AlarmAnalyse {
	public static native int InitAlarmScheme();
	public static native int DetachComponent();
	
	public static native void SetAlarmHandleFlag(Boolean bExp);
	public static native long AddListen(AlarmListener l);
	public static native int  DeleteListen(long nListenID);
	
	public static native int GetSchemeList(HashMap<String, SchemeListInfo_t> table);
	public static native int GetTimeTemplate(HashMap<Integer, Customs_TimeTemplate_Info_t> schemeMap);
	public static native int GetAlarmSchemeById(int id, AlarmManager mgr);
	/**
	 * Takes the Common-package parser, not this package's static parser of the same name.
	 */
	public static native int GetAlarmSchemeOtherInfoByName(String schemeName, com.jalnovo.dcmbase.Common.XMLAlarmConfigParser configParser);
	public static native int SaveAlarmScheme(String schemeName, int configType, int condition, String temp, long curTime, AlarmManager manager);
	public static native int RemoveAlarmScheme(int id);
	public static native int QueryAlarm(AlarmQueryInfo_t info, int nStartPos, int nLimit, String condition);
	public static native int ConfirmAlarm(AlarmConfirmInfo_t info);
	public static native int GetAlarmLinkVideoInfo(String alarmId, int alarmType, long nAlarmTime, String[] pUrl);
	public static native int QueryIvsbAlarmPicture(int nAlarmType, String alarmId, String alarmTime, String cameraID, String pID, String savePath);

	private long mNativeHandle;
}
