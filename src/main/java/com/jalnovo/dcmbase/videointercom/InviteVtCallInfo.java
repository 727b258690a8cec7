/*
 * Call parameters passed to VideoIntercomManager.InviteVtCall and delivered by
 * OnCallInviteNotifyVt. Every field is public and starts at 0 or null.
 */
package com.jalnovo.dcmbase.videointercom;

public class InviteVtCallInfo  {
    public String m_strUserID;
    public int	m_nCallId;
    public int m_nCallType;
    public int m_nDlgId;
    public int  m_nAudioType;	// 音频数据压缩协议
    public int	m_nRtpVPort;	// 视频RTP接收端口
    public int	m_nRtpAPort;	// (音频)RTP接收端口
    public int	m_nSampleRate;	// 语音自适应采样
    public String	m_strRtpServIP;	// RTPSERVER IP
    public int	m_nTid;			// 事务ID
    public int	m_nAudioBit;	// 音频码流解码bit位
}
