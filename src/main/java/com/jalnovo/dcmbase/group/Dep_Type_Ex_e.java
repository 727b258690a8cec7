/*
 * Int codes for a group's view type, numbered 0 to 3, 0 being unknown.
 */
package com.jalnovo.dcmbase.group;

/**
 * 组的type枚举
 *
 */
public class Dep_Type_Ex_e {

	public static final int DEP_TYPE_EX_UNKNOW = 0;
	public static final int DEP_TYPE_EX_DEP = 1;
	public static final int DEP_TYPE_EX_PLACE = 2;
	public static final int DEP_TYPE_EX_AREA = 3;

}
