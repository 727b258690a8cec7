/*
 * One group's info bundled with its subgroups, direct channel ids and devices.
 */
package com.jalnovo.dcmbase.group;

/**
 * 代表组中所包含的设备和通道
 *
 */
public class Dep_Info_AllSub_t {
	public Dep_Info_t depInfo;
	public Dep_Info_t[] subDepInfoArray;
	public String[] chnlIDArray; /* 所有直接的通道id */
	public Dev_Data_t[] devDataArray;

}
