/*
 * Voice-talk settings read and written by TalkManager.GetTalkParam and SetTalkParam. A new
 * instance starts as TCP, PCM, 16-bit and 8000 Hz.
 */
package com.jalnovo.dcmbase.talkstream;

public class TalkParam {
    public int protoclType;
    public int audioType;
    public int bitsPerSam;  // 位深 1~64
    public int samPerSec;   // 采样率

    public TalkParam() {
        this.protoclType = Talk_Protocol_Type_e.Talk_Protocol_TCP;
        this.audioType   = Audio_Type_e.Talk_Coding_PCM;
        this.bitsPerSam = Talk_Bits_e.Talk_Audio_Bits_16;
        this.samPerSec = Talk_Sample_Rate_e.Talk_Audio_Sam_8K;
    }

}
