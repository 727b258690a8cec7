/*
 * Audio coding codes for TalkParam.audioType, whose default is Talk_Coding_PCM.
 */
package com.jalnovo.dcmbase.talkstream;

public class Audio_Type_e {
    public static final int Talk_Coding_Default	        =	0;	// 默认
    public static final int Talk_Coding_PCM	        =	1;	// pcm
    public static final int Talk_Coding_G711a	    =	2;	// g711a
    public static final int Talk_Coding_AMR	            =	3;	// amr
    public static final int Talk_Coding_G711u	        =	4;	// g711u
    public static final int Talk_Coding_G726	        =	5;	// g726
    /**
     * The codes are not one contiguous range: G.722 and G711_MU use 101 and 102 while AAC is 8,
     * and 6 and 7 are not defined here.
     */
    public static final int Talk_Coding_G722	        =	101;// g722
    public static final int Talk_Coding_G711_MU         =   102;
    public static final int Talk_Coding_AAC	            =	8;	// aac
}
