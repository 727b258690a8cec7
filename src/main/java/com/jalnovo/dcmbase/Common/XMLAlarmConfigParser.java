/*
 * Every method is declared native, so its body runs in platform code reached through JNI, and the
 * only Java state is one private long field. These are instance methods, so each call is made on a
 * particular parser object. Results come back as int return values, as boxed Booleans, or through
 * objects, arrays and maps the caller passes in.
 */
package com.jalnovo.dcmbase.Common;

import com.jalnovo.dcmbase.IntRetValue;

import java.util.HashMap;

public class XMLAlarmConfigParser {
	/**
	 * The stream text and the error details come back through the holders the caller supplies.
	 */
	public native int ToStream(StringBuffer strStream, IntRetValue errorNo, IntRetValue errInfo);
	public native int FromStream(String szStream, int dwSteamLen);

	public native int Copy(XMLAlarmConfigParser parser);

	public native int  GetDefalutLevel();
	public native int  GetDivide();
	public native void SetDefalutLevel(int level);
	public native void SetDivide(int value);

	public native void ClearAllAlarmTypeSound(); 
	/**
	 * The sound argument is a single object reference, so any output can only be written into its
	 * fields and cannot replace the object itself.
	 */
	public native int  GetAlarmTypeSound(int alarmType, AlarmSchemeSound_t pSound);
	public native int  SetAlarmTypeSound(int alarmType, AlarmSchemeSound_t pSound);
	public native int  AddAlarmTypeSound(int alarmType, AlarmSchemeSound_t[] pSounds);
	public native int  DelAlarmTypeSound(int alarmType);
	/**
	 * Returns void, so any result can reach the caller only through the map it passes in.
	 */
	public native void GetAllAlarmTypeSound(HashMap<Integer, AlarmSchemeSound_t> map);

	public native Boolean GetAutoShowPicEnable();
	public native void    SetAutoShowPicEnable(Boolean b_auto_show);

	/**
	 * The caller fixes the array's length, so native code can fill at most that many periods.
	 */
	public native int     GetTimePriod(AlarmSchemePeriod_t[] pPeriod);	
	public native void    Clear();

	public native Boolean GetPlaySoundLoopEnable();
	public native void    SetPlaySoundLoopEnable(Boolean b_loop);

	public native int  GetPlaySoundLoopCount();
	public native void SetPlaySoundLoopCount(int count);

	public native Boolean GetEmapFlashEnable();
	public native void    SetEmapFlashEnable(Boolean b_over);

	public native int  LoadFile(String pszFileName);
	public native int  SaveFile(String pszFileName);

	public native int  GetAlarmActionLink(int alarmType, AlarmSchemeLinkAction_t[] pAction);
	public native void AddAlarmActionLink(int alarmType, AlarmSchemeLinkAction_t[] pAction);
	
	public native int GetAlarmVideoLink(int alarmType, AlarmSchemeLinkVideo_t[] pVideoLink);
	public native void AddAlarmVideoLink(int alarmType, AlarmSchemeLinkVideo_t[] pVideoLink);

	public native void AddTimePriod(AlarmSchemePeriod_t pPeriod) ;

	
	private long mNativeHandle;
}
