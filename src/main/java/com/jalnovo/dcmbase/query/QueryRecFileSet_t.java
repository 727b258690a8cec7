package com.jalnovo.dcmbase.query;

import java.io.Serializable;

/**
 * beginTime and endTime are long seconds since 1970. RecordFile_t holds its start and end times as
 * int.
 */
public class QueryRecFileSet_t implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public int nQueryID;					// 查询ID
	public int nRecSrcType;					// 录像来源类型
	public int nRecType;					// 文件分类类型
	public int nCount;						// 条数
	public long beginTime;						// 开始时间, 从1970到当前的秒数
	public long endTime;						// 结束时间, 从1970到当前的秒数
	public boolean	bForTag;						//是否同步显示Tag	TRUE为同步显示Tag	FALSE 为同步显示录像

	public boolean bPss;							//是否是Pss的查询	TRUE - Pss的查询, FALSE - 其他查询
	public int nStreamType;						//查询码流类型

	public RecFiles_t []	pAllRecordFiles;		// 具体信息
}
