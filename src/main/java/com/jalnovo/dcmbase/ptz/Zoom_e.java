/*
 * Zoom constants passed as the zoom argument of PtzManager.ChangeZoom.
 */
package com.jalnovo.dcmbase.ptz;

public class Zoom_e {
    /**
     * 增大镜头
     */
    public static final int ADDZOOM = 0;

    /**
     * 减小镜头
     */
    public static final int REDUCEZOOM = 1;
}
