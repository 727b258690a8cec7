/*
 * Public-field record passed in arrays to this package parser's native video-link methods.
 */
package com.jalnovo.dcmbase.Common;

public class AlarmSchemeLinkVideo_t
{
	public String	_strVideoDeviceId;
	public String   _strVideoDeviceName;
	
	public int   	_nPrePoint;			// 预置点编号
	public int     	_nStayTime;			// 联动时间
}
