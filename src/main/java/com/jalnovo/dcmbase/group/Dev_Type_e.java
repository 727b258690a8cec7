package com.jalnovo.dcmbase.group;

/**
 * Device type codes as the platform reports them; the app passes the door-station codes
 * 1902 to 1907 to GroupManager.GetAllDevInfoByDevType as plain ints.
 */
public class Dev_Type_e {
}
