/*
 * Two int codes, 0 and 1, forming a no/has pair.
 */
package com.jalnovo.dcmbase.group;

public class Chnl_Haspicup_e {
	public static final int CHNL_HASPICUP_NO = 0;
	public static final int CHNL_HASPICUP_HAS = 1;
}
