/*
 * Public mutable fields describing one playback window; BasePlayer reads the session id and play
 * port from it and updates the session id and sound flag.
 */
package com.jalnovo.smartcomminity.player;

public class BasePlayInfo {
	// Vms的信息
	public String strCameraId = ""; 	// 监控点ID或对讲设备ID
	// 播放信息
	public int iSessionId = -1;// 图像会话
	public int iTalkSessionId = -1; // 音频会话

	public int iWndIndex = 0;	// 播放窗口索引
	public int iPlayPort = -1;			// 播放端口
	public int iTalkPort = -1;

	public int iStreamType = 1;			// 流类型
	public boolean bSoundOn = true;		// 声音是否开启

	public float speed = 1.0f;
	
	public int iTalkSampleRate = 8000;
	public int iTalkBits = 16;
}
