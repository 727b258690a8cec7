/*
 * Aperture constants passed as the aperture argument of PtzManager.ChangeAperture.
 */
package com.jalnovo.dcmbase.ptz;

public class Aperture_e {
	/**
	 * 增大光圈
	 */
    public static final int ADDAPERTURE = 0;

    /**
     * 减小光圈
     */
    public static final int REDUCEAPERTURE = 1;
}
