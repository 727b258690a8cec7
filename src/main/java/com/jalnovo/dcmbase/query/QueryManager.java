package com.jalnovo.dcmbase.query;

/**
 * Query results reach subscribers added with AddQuerySubsriber through
 * QuerySubscriber.QueryInfoNotify.
 */
public class QueryManager {

	/**
	 * 功能：查询录像
	 * 参数：queryRecParams -查询输入参数
	 */	
	public static native int QueryRecord(QueryRecParam queryRecParams); 

	/**
	 * 功能：取消查询请求
	 * 参数：无
	 */
	public static native int CanncelQueryRequest();

	/**
	 * 功能：增加查询回调
	 * 参数：subscriber -回调接口
	 * 返回值：大于0注册的ID, 否则注册失败
	 */	
	public static native long AddQuerySubsriber(QuerySubscriber subscriber);
	
	/**
	 * 功能：删除回调
	 * 参数：subscribeId -回调id
	 * 返回值：>=0 表示成功，其他表示失败
	 */
	public static native int DeleteQuerySubsriber(long subscribeId);
}
