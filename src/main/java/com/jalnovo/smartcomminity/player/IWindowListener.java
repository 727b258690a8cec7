/*
 * Declares the callbacks that cell windows and players send to the code managing the grid, plus
 * the enums some of them carry. In the shown code, CellWindow calls the PTZ slip and zoom
 * callbacks, the long-press and window-move callbacks and onWindowDBClick. LocalFileCellWindow
 * passes the listener to its LocalFilePlayer.
 */
package com.jalnovo.smartcomminity.player;

import java.util.Calendar;

public interface IWindowListener {
	public void onNetworkDisconnected(int wndIndex);

	public void onFrameLost(int wndIndex);

	public void onBadFile(int wndIndex);

	public void onPlayFinished(int wndIndex);

	public void onRecordStop(int wndIndex, int error);

	public void onStreamStartRequest(int wndIndex);

	public void onStreamPlayed(int wndIndex);

	public void onPlayReady(int wndIndex);

	public void onResolutionChanged(int wndIndex, int width, int height);

	public void onReceiveData(int wndIndex, int nDataLen);

	public void onPlayerTime(int wndIndex, Calendar timestamp);

	public void onFileTime(int wndIndex, Calendar timeStart, Calendar timeStop);

	public void onSurfaceChanged(CellWindow window, int wndIndex);

	public void onSurfaceCreated(CellWindow window, int wndIndex);

	public void onEZoomBegin(int wndIndex);
	
	public void onEZooming(int wndIndex, float scale);

	public void onEZoomEnd(int wndIndex);


	public void onPTZZoomBegin(int wndIndex);

	/**
	 * CellWindow passes zoomType as 0 for zoom in and 1 for zoom out, not a ZoomType value, and
	 * calls this on each pinch step.
	 */
	public void onPTZZooming(int wndIndex, int zoomType);

	/**
	 * Called once on lift, with the type of the last pinch step.
	 */
	public void onPTZZoomEnd(int wndIndex, int zoomType);

	
	
	public boolean onTranslateBegin(int wndIndex);

	public void onTranslate(int wndIndex, float dx, float dy);

	public boolean onTranslateEnd(int wndIndex);	

	public void onControlClick(int wndIndex, ControlType svcControlType);
	
	public void onWindowSelected(int wndIndex);
	
	public void onWindowUnSelected(int wndIndex);
	
	/**
	 * CellWindow ignores the returned value.
	 */
	public boolean onWindowDBClick(int wndIndex);

	/**
	 * Returning true lets CellWindow start dragging the window; false leaves the long press with
	 * no effect.
	 */
	public boolean onWindowLongPressed(int wndIndex);

	/**
	 * rawX and rawY are screen coordinates from each move during a drag.
	 */
	public void onMovingWindow(int wndIndex, float rawX, float rawY);

	public void onMoveWindowBegin(int wndIndex);

	public boolean onMoveWindowEnd(int wndIndex, float rawX, float rawY);

	public void onMaximineWindowSize(int wndIndex);

	public void onResumeWindowSize(int wndIndex);

	public void onSplitNumber(int wndIndex, int split, int row, int column);

	public void onSelectWinIndexChange(int wndIndex, int selectpos);

	public enum Direction {
		Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down, Unknown_Value// 无效值
	}

	public enum ZoomType {
		ZOOM_IN, ZOOM_OUT
	}

	public enum EventType {
		Event_Remove_All_Camera
	}
	
	public enum ControlType {
		Control_Open, Control_Refresh, Control_Replay
	}

	public void onPlayerResult(int wndIndex, int result);
	
	public void onTalkResult(int wndIndex, int result);
	
	public void onStopTalkResult(int wndIndex, int result);
	
	public boolean onDirectionEvent(Direction direction);

	public boolean onWindowLongPressing(int wndIndex, Direction direction);

	public boolean onWindowLongPressBegin(int wndIndex, Direction direction);

	public boolean onWindowLongPressEnd(int wndIndex, Direction direction);

	public boolean onEvent(EventType event, String param1, String param2);
	
	public void onPageChange(int newPage, int prePage);

	public void onNoMorePage(boolean bLastPage);
	
	public void onSwapCell(int fromIndex, int toIndex);
	
	/**
	 * 转动方向
	 * @param direction
	 */
	public void onSlippingBegin(int direction);
	
	/**
	 * Called on lift with the same direction code passed to onSlippingBegin.
	 */
	public void onSlippingEnd(int direction);
}
