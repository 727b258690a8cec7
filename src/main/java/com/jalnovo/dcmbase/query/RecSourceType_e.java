/*
 * Record-source constants for nRecSrcType. They start at 1, so the int default 0 matches none of
 * them.
 */
package com.jalnovo.dcmbase.query;

public class RecSourceType_e {

	public static final int PB_RECSOURCE_ALL = 0x01;			// 接入/平台区分
	public static final int PB_RECSOURCE_DEVICE = 0x02;			//接入层
	public static final int PB_RECSOURCE_PLATFORM = 0x03;	//平台

}
