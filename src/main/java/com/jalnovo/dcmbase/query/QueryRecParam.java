package com.jalnovo.dcmbase.query;

/**
 * Input to QueryManager.QueryRecord. The fields have no defaults, so szChnlId and vecRecType start
 * as null.
 */
public class QueryRecParam {

	public int nRecSrcType;						// 根据文件来源分类，见 RecSourceType_e
	public int nRecType;						// 根据文件分类类型，见 RecordType_e
	public String szChnlId;						// 通道ID
	public long beginTm;							// 开始时间, 现时间到1970秒数
	public long endTm;							// 结束时间, 现时间到1970秒数
	public boolean bForTag;						// 是否同步显示Tag	TRUE为同步显示Tag	FALSE 为同步显示录像
	public boolean bPss;							// Pss的查询使用	TRUE - Pss的查询, FALSE - 其他查询
	public int nPrevSeq;							// 是否连带上一次
	public int nStreamType;						// 查询码流类型
	public int[] vecRecType;
}
