/*
 * Live-play variant of the multi-cell window: its only change is that each of the four pooled
 * cells is a RealPlayCellWindow, built through createCellWindow.
 */
package com.jalnovo.smartcomminity.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 实时视频播放窗口
 *
 */
public class RealPlayWindow extends PlayWindow {

	public RealPlayWindow(Context context) {
		super(context);
	}
	
	public RealPlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public RealPlayWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected CellWindow createCellWindow() {
		return new RealPlayCellWindow(getContext());
	}
}
