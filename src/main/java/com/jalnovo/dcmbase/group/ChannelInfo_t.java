/*
 * Plain data record for one channel, built empty by the default constructor or copied field by
 * field from another record.
 */
package com.jalnovo.dcmbase.group;

import java.util.HashMap;

public class ChannelInfo_t {
	public String codeChannel;
	public String strChnlName; /* 通道名称 */
	public String strChnlDesc; /* 通道描述 */
	public String codeDevice; /* 所属设备 */
	public long uRight; /* 通道权限 */
	public int iChnlNum; /* 通道所在设备号 */
	public int iUnitNo; /* 设备号 */
	public int enumUnitType; /* 设备类型 */
	public int enumChnlType; /* 通道类型 */
	public int enumStatus; /* 通道状态 */
	public String strChnlSN; /* 通道序列号 */
	public String strExtension; /* 通道预留字段 */
	public String strExpiredDate; /* 通道过期时间(用来源过期时间) */
	public HashMap<String, Integer> mapSortInfo;

	/**
	 * Strings become empty and numbers 0, and the type codes become unknown unit, stream and
	 * undefined status; codeChannel, codeDevice and mapSortInfo stay null.
	 */
	public ChannelInfo_t() {
		strChnlName = "";
		strChnlDesc = "";
		uRight = 0;
		iChnlNum = 0;
		iUnitNo = 0;
		enumUnitType = Dev_Unit_Type_e.DEV_UNIT_UNKOWN;
		enumChnlType = Chnl_Type_e.CHNL_TYPE_STREAM;
		enumStatus = Dev_Status_e.DEV_STATUS_UNDEFINE;
		strChnlSN = "";
		strExtension = "";
		strExpiredDate = "";
	}

	/**
	 * Shallow copy: mapSortInfo refers to the same HashMap, so changes to it show in both records;
	 * a null struInfo throws NullPointerException.
	 */
	public ChannelInfo_t(ChannelInfo_t struInfo) {
		codeChannel = struInfo.codeChannel;
		strChnlName = struInfo.strChnlName;
		strChnlDesc = struInfo.strChnlDesc;
		codeDevice = struInfo.codeDevice;
		uRight = struInfo.uRight;
		iChnlNum = struInfo.iChnlNum;
		iUnitNo = struInfo.iUnitNo;
		enumUnitType = struInfo.enumUnitType;
		enumChnlType = struInfo.enumChnlType;
		enumStatus = struInfo.enumStatus;
		strChnlSN = struInfo.strChnlSN;
		strExtension = struInfo.strExtension;
		strExpiredDate = struInfo.strExpiredDate;
		mapSortInfo = struInfo.mapSortInfo;
	}
}
