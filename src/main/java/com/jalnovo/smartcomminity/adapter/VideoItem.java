/*
 * Holds one recorded clip row: its play info, the URL used for playback, display text and a
 * selection flag. Each instance gets a random uuid when it is created.
 */
package com.jalnovo.smartcomminity.adapter;

import com.jalnovo.smartcomminity.player.BasePlayInfo;

import java.io.Serializable;
import java.util.UUID;

public class VideoItem implements Serializable
{

	public BasePlayInfo playInfo;
	
	public String uuid = UUID.randomUUID().toString();
	/**
	 * VideosAdapter compares and plays this URL, so it must not be null.
	 */
	public String playImgUrl = "";
	public boolean isShowPlayImg = true;
	
	public String timeStr;
	public String userName;
	
	/**
	 * Kept in step with the row selector by VideosAdapter.
	 */
	public boolean isSelectedTag;
}
