package com.jalnovo.dcmbase.query;

import java.io.Serializable;

public class RecordFile_t implements Serializable{
    private static final long serialVersionUID = 1L;
    public String devId;
    public String diskId;
    public int streamType;
    public int recordType;//文件分类类型
    public int fileHandle;
    public int length;
    public int channelNo;
    public int startTime;
    public int endTime;
    public int source;
    /**
     * This is the only non-public field, so only code inside com.jalnovo.dcmbase.query can read it
     * directly.
     */
    boolean bRecordHidden;
    public long planId;
    public int ssId;
    public String name;
}
