/*
 * Same layout as the Common-package period class, but Java treats the two as unrelated types.
 */
package com.jalnovo.dcmbase.alarm;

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
