/*
 * Stream-number constants from 1 to 3, used by EncChannelInfo_t.enumEncdevStream.
 */
package com.jalnovo.dcmbase.group;

/**
 * 编码设备码流类型
 */
public class Encdev_Stream_e {
    public static final int STREAM_MAIN = 1;
    public static final int STREAM_SUB = 2;
    public static final int STREAM_THIRD = 3;
}
