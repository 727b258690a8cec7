/*
 * Mutable holder for one channel's id, display name, numeric state and call number, filled in
 * through setters. Fields start as null and 0, so a new item reads as offline.
 */
package com.jalnovo.smartcomminity.live;

/**
 * One channel of the live preview strip. The state is 0 offline, 1 playing and 2 playable, as
 * HrizontalsvAdapter shows it.
 */
public class ChannelItem {

	private String channelId;
	private String channelName;
	/**
	 * Holds the 0/1/2 codes described above; the setter does not check the range.
	 */
	private int channelState;
	private String strCallNum;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public int getChannelState() {
		return channelState;
	}

	public void setChannelState(int channelState) {
		this.channelState = channelState;
	}

	public String getStrCallNum() {
		return strCallNum;
	}

	public void setStrCallNum(String strCallNum) {
		this.strCallNum = strCallNum;
	}
}
