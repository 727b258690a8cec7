/*
 * Focus constants passed as the focus argument of PtzManager.ChangeFocus.
 */
package com.jalnovo.dcmbase.ptz;

public class Focus_e {
	/**
	 * 增大焦距
	 */
    public static final int ADDFOCUS = 0;
    /**
     * 减小焦距
     */
    public static final int REDUCEFOUCS = 1;
}
