/*
 * Value type of the String-keyed map that AlarmAnalyse.GetSchemeList takes.
 */
package com.jalnovo.dcmbase.alarm;

public class SchemeListInfo_t {
	public int id;
	public int templateId;
	public String schemeName;
	public int status;
	public String desc;
}
