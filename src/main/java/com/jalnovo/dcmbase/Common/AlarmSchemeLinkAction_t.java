/*
 * Public-field record passed in arrays to this package parser's native action-link methods.
 */
package com.jalnovo.dcmbase.Common;

public class AlarmSchemeLinkAction_t
{
	public String   _strActionDeviceId;
	public String	_strActionDeviceName;
	public int		_nAutoOpen; 
	public int     	_nStayTime;			// 联动时间
}
