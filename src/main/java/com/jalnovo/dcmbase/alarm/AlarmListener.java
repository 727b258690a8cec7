/*
 * Callback type that AlarmAnalyse.AddListen accepts; implementations must provide both
 * notification methods.
 */
package com.jalnovo.dcmbase.alarm;

public interface AlarmListener {
	public void OnAlarmNotify(AlarmLinkInfo pAlarm);
	public void OnADSReportAlarmNotify(ADSReportAlarmMsg pAlarm);
}
