/*
 * Value type of the Integer-keyed map that AlarmAnalyse.GetTimeTemplate takes.
 */
package com.jalnovo.dcmbase.alarm;

public class Customs_TimeTemplate_Info_t {
	public int id;
	public String name;
	public String remark;
	public String flag;
}
