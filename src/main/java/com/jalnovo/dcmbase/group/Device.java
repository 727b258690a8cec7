/*
 * Java face of one device: every method is native, giving its info and channels, and
 * RegisterObserver returns the id UnRegisterObserver takes.
 */
package com.jalnovo.dcmbase.group;

public class Device {
	private long mNativeHandle;

	public native Channel[] CreateAllSubChannel(int[] types);

	public native Channel CreateChannel(String channelID);

	public native Device_Info_t GetDevInfo();

	public native String GetDeviceName();

	public native int GetDeviceType();

	public native String GetDeviceCode();

	public native long RegisterObserver(DeviceObserver observer);

	public native boolean UnRegisterObserver(long id);

	public native EncChannelInfo_t[] GetEncChannelInfo();

}
