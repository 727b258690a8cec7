/*
 * Holds a time-range playback request: record source, start and end times, the queried file list
 * and its query id.
 */
package com.jalnovo.smartcomminity.player;

import com.jalnovo.dcmbase.query.QueryRecFileSet_t;

public class TimePlaybackInfo extends BasePlayInfo{

	public int recordSource; //录像源
	public long beginTime; 	//录像起始时间
	public long endTime; 	//录像结束时间
	public  QueryRecFileSet_t recordFiles; //从平台的查询得到的录像列表
	public int nQueryId;		
	
	
	public TimePlaybackInfo()
	{
		super();
		recordSource = 1;
		beginTime = 0;
		endTime = 0;
		nQueryId = 0;
	}
}
