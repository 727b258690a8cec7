/*
 * Keeps one process-wide holder for the current channel list and device-info vector, so that
 * different parts of the app share the same two collections by reference.
 */
package com.jalnovo.smartcomminity.manager;

import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.smartcomminity.live.ChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DeviceGroupManager {
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built instance, so
     * exactly one instance is created even when threads race.
     */
    private static volatile DeviceGroupManager deviceGroupManager;
    private List<ChannelItem> mListChannelItem;
    private Vector<Device_Info_t> mVecDevInfo;

    private DeviceGroupManager() {
    mListChannelItem = new ArrayList<ChannelItem>();
    mVecDevInfo = new Vector<Device_Info_t>();
    }
    public static DeviceGroupManager getInstance() {
        if(null== deviceGroupManager ){
            synchronized (DeviceGroupManager.class){
                if (null == deviceGroupManager ) {
                    deviceGroupManager = new DeviceGroupManager();
                }
            }
        }
        return deviceGroupManager;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getAllChannelItem, and the same holds for setAllDevInfo.
     */
    public void setAllChannelItem(List<ChannelItem> mListDevices) {
        mListChannelItem = mListDevices;
    }

    public List<ChannelItem>  getAllChannelItem() {
        return mListChannelItem;
    }

    public void setAllDevInfo(Vector<Device_Info_t> mVecDevInfom) {
        mVecDevInfo = mVecDevInfom;
    }

    public Vector<Device_Info_t> getAllDevInfo() {
        return mVecDevInfo;
    }
}
