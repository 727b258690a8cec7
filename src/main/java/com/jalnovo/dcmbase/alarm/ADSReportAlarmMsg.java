package com.jalnovo.dcmbase.alarm;

/**
 * Delivered through AlarmListener.OnADSReportAlarmNotify.
 */
public class ADSReportAlarmMsg {
	public int			  alarmType;		// 报警类型
	/**
	 * Holds the AlarmEventType_e values 1, 2 or 3; the default 0 matches none of them.
	 */
	public int 		 	  eventType;	    // 事件的类型，开始、结束、脉冲，参照AlarmEventType_e
	public String         cameraID;			// 摄像机的ID
	public String 		  alarmID; 			//报警ID
	public long 		  time;
	public int 			  turnTime;//计划时间表轮次播放时间
	public int			  unitType;//单位类型
	public String         chargePerson;		//羁押单位昵称
	public String		  lineName;//线路名称
	public String 		  channelName;		//通道名称
	public int 			  watchDate;		//计划时间表每天的监视时间段
	public String		  watchTurn;		//计划时间表轮次名称
	public int			  RealTurnTime;		//当前时间控制的轮次号
	public int			  nVoltage;			//电压值
	public int			  nCurrent;			//电流值
	public String		  strDeviceID;		//传感器ID
	public int  		  planBeginTime;	//定时报警初始时间偏移量
	public String		  message;
	public int  		  deviceType;
	public String 	 	  msgExtra;		    // 扩展数据
	public int  		  nChnAlarmType;    // 报警点的报警类型(例如探头的报警分为布防和撤防等)
	public String 		  strGasLevel;      //气体传感器浓度
	/**
	 * The picture bytes and their count are separate fields. Nothing here ties nPicDataLen to
	 * pPicData.length.
	 */
	public byte[] 		  pPicData;
	public int  		  nPicDataLen;
	public byte[]   	  pAlarmData;
	public int  		  nAlarmDataLen;
	public int            nChannel;         // 视频参数报警的通道号
	public String		  deviceName;		// 设备名称
	public String 		  coding;			// 摄像机编码
	public int			  level;			// 报警级别
}
