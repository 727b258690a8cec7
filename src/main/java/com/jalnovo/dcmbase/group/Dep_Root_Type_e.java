/*
 * Int codes for root group kinds; value 1 is not defined.
 */
package com.jalnovo.dcmbase.group;

public class Dep_Root_Type_e {
	public static final int VIEW_ROOT = 0; /* 本地配置 */
	public static final int FAV_ROOT = 2; /* 收藏 */
	public static final int HIS_ROOT = 3; /* 历史 */
}
