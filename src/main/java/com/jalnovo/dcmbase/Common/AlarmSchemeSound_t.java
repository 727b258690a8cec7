/*
 * Public-field record that this package's parser takes as a single object, in arrays and as map
 * values.
 */
package com.jalnovo.dcmbase.Common;

public class AlarmSchemeSound_t
{
	public int		_nAlarmType;
	public String	_strSoundPath;
	public String	_strAlarmTypeName;
}
