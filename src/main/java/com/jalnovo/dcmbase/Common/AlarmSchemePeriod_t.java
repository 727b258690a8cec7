/*
 * Public-field record of six time parts and a level, passed to this package parser's native period
 * methods.
 */
package com.jalnovo.dcmbase.Common;

public class AlarmSchemePeriod_t
{
	public int		_AlarmLevel;
	
	public int		_nBeginHour;
	public int 		_nBeginMin;
	public int 		_nBeginSec;
	
	public int 		_nEndHour;
	public int 		_nEndMin;
	public int 		_nEndSec;
}
