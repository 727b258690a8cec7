package com.jalnovo.dcmbase.group;

/**
 * 组信息
 */
public class Dep_Info_t {
	/**
	 * No field has an initializer, so the strings are null unless native code fills them.
	 */
	public String strSN;
	public String strOrgUUID; /* 组UUID码 */
	public String strDepName; /* 组名称 */
	public String strCoding; /* 组编码 */
	public String strMemo; /* 组描述 */
	public int nDepType; /* 组类型, 参见@Dep_Root_Type_e */
	public int nDepSort; /* 排序顺序 */
	public int nDepTypeEx; /* 视图类型, 参见@Dep_Type_Ex_e */
	public int nChargebooth; /* 有无收费岗*/
	public String strModifyTime; /* 修改时间 */
	public int nDepExtType; /* 组的扩展类型 */

}
