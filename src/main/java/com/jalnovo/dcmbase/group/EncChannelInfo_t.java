/*
 * Encoding-channel record extending ChannelInfo_t with camera position, multicast, NVR and
 * stream-selection fields. It has two constructors: a default one that fills in a blank offline
 * main-stream channel, and a copy constructor that copies every field declared here after the
 * superclass copies its own fields.
 */
package com.jalnovo.dcmbase.group;

public class EncChannelInfo_t extends ChannelInfo_t {
	   
	/**
	 * The default constructor never assigns this field, so it keeps the int default of 0.
	 */
	public int enumCameraType;
	public String strCtrlId;
	
	/**
	 * 纬度
	 */
	public String strLatitude;

	/**
	 * 经度
	 */
	public String strLongitude;

	/**
	 * 视角范围(角度)
	 */
	public String strViewDomain;

	/**
	 * 摄像机功能 1-卡口，2-电警，3-微卡口，4-雷达或其他，其他值常规处理
	 */
	public String strCameraFunction;
	/**
	 * 组播IP
	 */
	public String strMulticastIp;

	/**
	 * 组播端口
	 */
	public int iMulticastPort;

	/**
	 * NVR Ip
	 */
	public String strNvrIp;

	/**
	 * 0 - DSS设备, 1 - NVR, 2 - 非NVR的第三方设备
	 */
	public String strChannelRemoteType;
		
	public String strSubMulticastIp;
    public int iSubMulticastPort;
    public int enumHasPickup;
    public int iTrackID;
    public int enumEncdevStream;
    public int iZeroEncode;

	public String strAssosiatedDevId;
	
	/**
	 * The no-argument ChannelInfo_t constructor runs first. The unit type, channel type and status
	 * set here then override whatever it left in those inherited fields.
	 */
	public EncChannelInfo_t()
	{
		// 编码通道，普通编码，离线
		enumUnitType = Dev_Unit_Type_e.DEV_UNIT_ENC;
		enumChnlType = Chnl_Type_e.CHNL_TYPE_STREAM;
		enumStatus = 0;
		strCtrlId = "";
		strLatitude = "";
		strLongitude = "";
		strViewDomain = "";
		// "0" lies outside the listed codes 1 to 4, so a new channel gets the regular camera
		// handling.
		strCameraFunction = "0";
		strMulticastIp = "";
		iMulticastPort = 0;
		strNvrIp = "";
		// "0" marks the channel as a DSS device, following the field's own table.
		strChannelRemoteType = "0";
		strSubMulticastIp = "";
		iSubMulticastPort = 0;
		enumHasPickup = Chnl_Haspicup_e.CHNL_HASPICUP_NO;
		iTrackID = 0;
		// A new channel defaults to the main stream, value 1 in Encdev_Stream_e.
		enumEncdevStream = Encdev_Stream_e.STREAM_MAIN;
		iZeroEncode = 0;
		strAssosiatedDevId = "";
	}
	
	/**
	 * Copies field by field, so each String in the new object refers to the same instance as in
	 * the source. A null source fails with a NullPointerException when the copy reaches the
	 * source's fields.
	 */
	public EncChannelInfo_t(EncChannelInfo_t struInfo)
	{
		super(struInfo);
		this.enumCameraType = struInfo.enumCameraType;
		this.strCtrlId = struInfo.strCtrlId;
		this.strLatitude = struInfo.strLatitude;
		this.strLongitude = struInfo.strLongitude;
		this.strViewDomain = struInfo.strViewDomain;
		this.strCameraFunction = struInfo.strCameraFunction;
		this.strMulticastIp = struInfo.strMulticastIp;
		this.iMulticastPort = struInfo.iMulticastPort;
		this.strNvrIp = struInfo.strNvrIp;
		this.strChannelRemoteType = struInfo.strChannelRemoteType;
		this.strSubMulticastIp = struInfo.strSubMulticastIp;
		this.iSubMulticastPort = struInfo.iSubMulticastPort;
		this.enumHasPickup = struInfo.enumHasPickup;
		this.iTrackID = struInfo.iTrackID;
		this.enumEncdevStream = struInfo.enumEncdevStream;
		this.iZeroEncode = struInfo.iZeroEncode;
		this.strAssosiatedDevId = struInfo.strAssosiatedDevId;
	}
}
