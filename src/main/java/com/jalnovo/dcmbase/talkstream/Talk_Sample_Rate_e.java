/*
 * Literal sample rates in hertz for TalkParam.samPerSec, so 16K is 16000. The default is
 * Talk_Audio_Sam_8K.
 */
package com.jalnovo.dcmbase.talkstream;

public class Talk_Sample_Rate_e {
    public static final int Talk_Audio_Sam_8K =         8000;   // 采样率
    public static final int Talk_Audio_Sam_16K =        16000;  // 采样率
    public static final int Talk_Audio_Sam_48K =        48000;  // 采样率
    public static final int Talk_Audio_Sam_8192 =        8192; // 采样率
}
