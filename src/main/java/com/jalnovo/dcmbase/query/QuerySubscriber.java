package com.jalnovo.dcmbase.query;

/**
 * Added through QueryManager.AddQuerySubsriber and removed with the id that call returned.
 */
public interface QuerySubscriber {
	/**
	 * Query服务回调
	 * fileSet - 文件数据
	 */
	void QueryInfoNotify(QueryRecFileSet_t fileSet);
}
