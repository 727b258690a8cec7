/*
 * Matches the Common-package sound record, but this package's parser passes it only in arrays and
 * maps.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmSchemeSound_t
{
	public int		_nAlarmType;
	public String	_strSoundPath;
	public String	_strAlarmTypeName;
}
