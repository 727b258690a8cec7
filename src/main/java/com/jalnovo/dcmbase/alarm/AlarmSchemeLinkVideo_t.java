/*
 * Field-for-field match of the Common-package class, yet a distinct type for this package's
 * parser.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmSchemeLinkVideo_t
{
	public String	_strVideoDeviceId;
	public String   _strVideoDeviceName;
	
	public int   	_nPrePoint;			// 预置点编号
	public int     	_nStayTime;			// 联动时间
}
