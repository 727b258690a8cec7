/*
 * Direction constants for PtzManager.ControlDirection.
 */
package com.jalnovo.dcmbase.ptz;

/**
 * 云台方向
 */
public class Direction_e {
    /**
     * Values begin at 1, so an unset int 0 matches no direction.
     */
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int LEFTUP = 5;
    public static final int LEFTDOWN = 6;
    public static final int RIGHTUP = 7;
    public static final int RIGHTDOWN = 8;
}
