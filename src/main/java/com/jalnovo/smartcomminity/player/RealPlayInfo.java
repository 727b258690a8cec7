package com.jalnovo.smartcomminity.player;

/**
 * 实时视频播放信息
 *
 */
public class RealPlayInfo extends BasePlayInfo {

	/**是否为平台组播*/
	public boolean bMultiCast = false;
	
}
