/*
 * Serializable holder for a file path and two Calendar times, begin and end. Each setter stores
 * the given reference as it is, and every field stays null until its setter is called.
 */
package com.jalnovo.smartcomminity.leavemsgs;

import java.io.Serializable;
import java.util.Calendar;

public class FilePlayBackVo implements Serializable {

    private static final long serialVersionUID = 6771392682654677059L;

    private String mFilePath;
    private Calendar mBegin;
    private Calendar mEnd;

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public Calendar getBegin() {
        return mBegin;
    }

    public void setBegin(Calendar begin) {
        mBegin = begin;
    }

    public Calendar getEnd() {
        return mEnd;
    }

    public void setEnd(Calendar end) {
        mEnd = end;
    }
}
