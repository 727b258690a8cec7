/*
 * Minimal device entry: its id string and an int type code.
 */
package com.jalnovo.dcmbase.group;

public class Dev_Data_t {
	public String strId;
	public int devType;
}
