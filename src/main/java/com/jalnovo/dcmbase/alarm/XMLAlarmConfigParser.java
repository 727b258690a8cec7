/*
 * Declares the same alarm-configuration entry points as the Common-package parser, but every
 * method is static native, so calls are tied to no object and need no instance. There is no Copy
 * method, and the sound getter and setter take arrays rather than a single object. Results come
 * back as int values, as boxed Booleans, or through caller-supplied arrays and maps.
 */
package com.jalnovo.dcmbase.alarm;

import com.jalnovo.dcmbase.IntRetValue;

import java.util.HashMap;

public class XMLAlarmConfigParser {
	/**
	 * The stream text and the error details come back through the holders the caller supplies.
	 */
	public static native int ToStream(StringBuffer strStream, IntRetValue errorNo, IntRetValue errInfo);
	public static native int FromStream(String szStream, int dwSteamLen);

	public static native int  GetDefalutLevel();
	public static native int  GetDivide();
	public static native void SetDefalutLevel(int level);
	public static native void SetDivide(int value);

	public static native void ClearAllAlarmTypeSound(); 
	/**
	 * Takes an array where the Common-package parser takes one object; the caller sizes it, and
	 * native code can fill no more slots than it has.
	 */
	public static native int  GetAlarmTypeSound(int alarmType, AlarmSchemeSound_t[] sounds);
	public static native int  SetAlarmTypeSound(int alarmType, AlarmSchemeSound_t[] sounds);
	public static native int  AddAlarmTypeSound(int alarmType, AlarmSchemeSound_t[] sounds);
	public static native int  DelAlarmTypeSound(int alarmType);
	public static native void GetAllAlarmTypeSound(HashMap<Integer, AlarmSchemeSound_t> sounds);

	/**
	 * Boxed Boolean in and out: unboxing a null result throws NullPointerException, and the
	 * setters accept null.
	 */
	public static native Boolean GetAutoShowPicEnable();
	public static native void    SetAutoShowPicEnable(Boolean b_auto_show);

	/**
	 * The caller sizes the period array, so native code can fill it only up to that length.
	 */
	public static native int     GetTimePriod(AlarmSchemePeriod_t[] pPeriod);	
	public static native void    Clear();

	public static native Boolean GetPlaySoundLoopEnable();
	public static native void    SetPlaySoundLoopEnable(Boolean b_loop);

	public static native int  GetPlaySoundLoopCount();
	public static native void SetPlaySoundLoopCount(int count);

	public static native Boolean GetEmapFlashEnable();
	public static native void    SetEmapFlashEnable(Boolean b_over);

	public static native int  LoadFile(String pszFileName);
	public static native int  SaveFile(String pszFileName);

	public static native int  GetAlarmActionLink(int alarmType, AlarmSchemeLinkAction_t[] pAction);
	public static native void AddAlarmActionLink(int alarmType, AlarmSchemeLinkAction_t[] pAction);
	
	public static native int GetAlarmVideoLink(int alarmType, AlarmSchemeLinkVideo_t[] pVideoLink);
	public static native void AddAlarmVideoLink(int alarmType, AlarmSchemeLinkVideo_t[] pVideoLink);

	public static native void AddTimePriod(AlarmSchemePeriod_t pPeriod) ;

	
	private long mNativeHandle;
}
