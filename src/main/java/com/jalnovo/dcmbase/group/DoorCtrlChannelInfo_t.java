/*
 * Door-access channel record that extends ChannelInfo_t with a door type, two int flags and a
 * capability mask, all cleared when constructed.
 */
package com.jalnovo.dcmbase.group;

public class DoorCtrlChannelInfo_t extends ChannelInfo_t {

	/**
	 * 门禁通道类型
	 */
	public String strDoorType;
	/**
	 * 是否支持第三方门禁
	 */
	public  int iThirdControl;
	/**
	 * 是否需要指纹验证
	 */
	public  int iFingerPrintValidate;
	/**
	 * 通道能力集
	 */
	public  long uUnitCapability;

	/**
	 * Sets the inherited unit type first, then gives each field of its own an empty or zero value.
	 */
	public DoorCtrlChannelInfo_t()
	{
		// 门禁通道
		enumUnitType = 7;
		strDoorType = "";
		iThirdControl = 0;
		iFingerPrintValidate = 0;
		uUnitCapability = 0;
	}
}
