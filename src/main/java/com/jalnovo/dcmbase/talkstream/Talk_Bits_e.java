/*
 * Bit-depth choices for TalkParam.bitsPerSam, which defaults to 16.
 */
package com.jalnovo.dcmbase.talkstream;

public class Talk_Bits_e {
    //android 下目前为16
    public static final int Talk_Audio_Bits_8 =         8;   // 位深
    public static final int Talk_Audio_Bits_16 =        16;  // 位深
}
