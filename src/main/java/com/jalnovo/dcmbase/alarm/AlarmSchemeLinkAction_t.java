/*
 * Same fields as the Common-package class, but a distinct type used by this package's static
 * parser.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmSchemeLinkAction_t
{
	public String   _strActionDeviceId;
	public String	_strActionDeviceName;
	public int		_nAutoOpen; 
	public int     	_nStayTime;			// 联动时间
}
