/*
 * Per-camera query result stored in QueryRecFileSet_t.pAllRecordFiles, holding that camera's
 * RecordFile_t entries plus a count, a status and a total byte size.
 */
package com.jalnovo.dcmbase.query;

import java.io.Serializable;

public class RecFiles_t implements Serializable{

	/**
	 * A fixed version id keeps serialized objects readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;

    public	int     nQueryID;						// 查询ID
    public	String     szCameraId;		// 通道
    public	boolean    bPss;
    public	int     	   nCount;						// 条数
    public  int        nResult;                       // 0-成功，1-失败
    public  int        maxEndTime;                   // 最大结束时间
    public  long       nTotalSize;                   //总大小，单位byte
    public	RecordFile_t[] pRecFiles;		// 具体信息
}
