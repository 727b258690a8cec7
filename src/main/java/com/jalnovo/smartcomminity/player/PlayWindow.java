/*
 * Lays out a pool of four reusable cell views and maps logical window indices onto them, so
 * playback can span several pages of four (or one) windows and one window can be maximized. A
 * logical index is page * cellsPerPage + slot. mPlayInfoMap keeps the play info for every logical
 * index, including windows off screen, and page turns, restores and swaps replay from it. Most
 * per-window operations go through getWindow, which returns null for indices not on the current
 * page, so those calls do nothing or return false. Layout is recomputed after changes to split
 * mode, max mode, cell order or size.
 */
package com.jalnovo.smartcomminity.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

public abstract class PlayWindow extends FrameLayout implements CellWindow.CellListener {

	
	///////////for 螢幕寬高比來設定live play view的size/////////////////////
	public static final int Split_1_AutoVt = 5;   ////自動切換 ///////////
	public static final int Split_1_LandScape = 3;    ///橫屏顯示 ////
	public static final int Split_1_Portrail = 4;    ///豎屏顯示 ////
	public static final int Split_1_LeaveMsg = 1;
	public static final int Split_1_Live = 2;
	public static final int STATUS_PLAYING = 1;
	//////////////////////////////////////////////////////
	
	public enum SplitMode{
		Split_1,
		Split_4
	}
	
	/**
	 * Fixed size of the cell pool; pages of any count reuse these same four views.
	 */
	private static final int MAX_WINDOW = 4;
	
	/**cell window对象列表*/
	private CellWindow mCellWindows[];
	/**当前选中的cell window的索引，按照 页号 * 4 + n 计算*/
	private int mCurrentWndIndex = 0;
	/**当前最大页数*/
	private int mPageNum = 1;
	/**
	 * Holds one of the Split_1_* values, set through setPlayMode and read on each layout, so a
	 * change takes effect at the next layout pass.
	 */
	private int modeTag;
	/**是否为最大化模式*/
	private boolean mIsMaxMode = false;
	/**分屏类型取值为1、4*/
	private SplitMode mSplitMode = SplitMode.Split_4;
	/**当前最大化的窗口*/
	private CellWindow mMaxCellWindow;
	/**窗口事件监听器*/
	private IWindowListener mWindowListener;
	/**播放信息对象列表*/
	private SparseArray<BasePlayInfo> mPlayInfoMap = new SparseArray<BasePlayInfo>();
	
	public PlayWindow(Context context) {
		super(context);
		init();
	}
	
	public PlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		
	}
	
	public PlayWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public void setPlayMode(int type){
		modeTag = type;
	}
	
	/**************************************************************************
	 *                              初始化、窗口布局
	 *************************************************************************/
	public void setToolbarHeight(int height){
		
	}
	
	/**
	 * Builds the four cells and makes this view their listener. It then selects slot 0, which
	 * matches the initial mCurrentWndIndex of 0.
	 */
	protected void init(){
		//设置背景色
		setBackgroundColor(getResources().getColor(R.color.background_gray));
		
		//根据窗口个数，创建cell window对象
		mCellWindows = new CellWindow[MAX_WINDOW];
		for(int i=0; i<MAX_WINDOW; i++){
			mCellWindows[i] = createCellWindow();
			mCellWindows[i].setWindowIndex(i);
			this.addView(mCellWindows[i]);
			mCellWindows[i].setCellListener(this);
		}
		//设置第一窗口为选中
		mCellWindows[0].setSelected(true);
		
		//布局cell window
		post(new Runnable() {
			
			@Override
			public void run() {
				// getWidth and getHeight are 0 until the view has been laid out, so the first
				// layout is deferred with post; onSizeChanged lays out again on later size
				// changes.
				layoutCellWindows();
			}
		});
	}
	
	/**
	 * 获取每个窗口的位置和大小
	 * @param wndIndex 窗口索引
	 * @param containerWidth 父窗口宽度
	 * @param containerHeight 父窗口高度
	 * @return 窗口布局参数
	 */
	private FrameLayout.LayoutParams getCellLayoutParams(int wndIndex, int containerWidth, int containerHeight){
		FrameLayout.LayoutParams params = null;
		int margin = this.getResources().getDimensionPixelSize(R.dimen.cell_window_padding);
		// Split_1 and the default case give each cell the full container size; in Split_1,
		// layoutCellWindows then overrides slot 0 and hides the rest.
		switch(mSplitMode){
		case Split_1:
			params = new FrameLayout.LayoutParams(containerWidth, containerHeight);
			break;
		case Split_4:
			// Example: a 1000x600 container with margin 10 gives 495x295 cells. Slot 1 gets
			// leftMargin 505, and slot 2 gets topMargin 305.
			params = new FrameLayout.LayoutParams((containerWidth - margin)/2, (containerHeight - margin)/2);
			// Column is wndIndex % 2 and row is wndIndex / 2, so slots 0 to 3 fill left to right,
			// then top to bottom.
			params.leftMargin = (wndIndex % 2) * (params.width + margin);
			params.topMargin = (wndIndex / 2) * (params.height + margin);
			break;
		default:
			params = new FrameLayout.LayoutParams(containerWidth, containerHeight);
			break;
		}
		return params;
	}
	
	/**
	 * 布局子窗口
	 */
	private void layoutCellWindows(){
		int windowW = getWidth();
		int windowH = getHeight();
		int i = 0;
		// In max mode only the maximized cell is resized; maximizeWindow removed the other cells
		// from this view, so they are left alone.
		if(mIsMaxMode){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(windowW, windowH);
			mMaxCellWindow.setLayoutParams(params);
			bringChildToFront(mMaxCellWindow);
		}else{
			for(i=0; i<MAX_WINDOW; i++){
				FrameLayout.LayoutParams params = getCellLayoutParams(i, windowW, windowH);
				mCellWindows[i].setLayoutParams(params);
				// Visibility is reset here because an earlier Split_1 layout may have set slots 1
				// to 3 to GONE.
				mCellWindows[i].setVisibility(View.VISIBLE);
			}
			
			if(mSplitMode == SplitMode.Split_1){
				//设置显示第一个窗口
				FrameLayout.LayoutParams params = null;
				int width=0,height=0; //////////屏幕的宽度 和 高度 ////////////////
				
				// Slot 0 is sized from the screen, not from this view. Example for
				// Split_1_LeaveMsg with a 1080-pixel screen height: height = (int)(0.44444445 *
				// 1080) = 480, width = (int)(1.7777778 * 480) = 853. A modeTag not listed here
				// leaves both at 0, giving a 0x0 cell.
				if(modeTag == Split_1_LeaveMsg){
					int screenHeight = (int) Utils.getScreenHeight(getContext());
					height = (int) (0.44444445F * screenHeight);
					width = (int) (1.7777778F * height);
				}else if(modeTag == Split_1_Live){
					width = (int) Utils.getScreenWidth(getContext());
					height = (int) Utils.getScreenHeight(getContext());
				}else if(modeTag == Split_1_LandScape){
					height = (int) Utils.getScreenHeight(getContext());
					width = (int) (1.7777778F * height);
				}else if(modeTag == Split_1_Portrail){
					width = (int) Utils.getScreenWidth(getContext());
					// Portrait and AutoVt use the same rule: full screen width and a height of
					// 0.75 times that, so 720 wide gives 540 high.
					height = (int) (0.75F * width);
				}else if(modeTag == Split_1_AutoVt){
					width = (int) Utils.getScreenWidth(getContext());
					height = (int) (0.75F * width);
				}
				Log.i("playwindow", "params.width = "+width+"params.height = "+height);
				
				params = new FrameLayout.LayoutParams(width, height);
				mCellWindows[0].setLayoutParams(params);
				bringChildToFront(mCellWindows[0]);
				//隐藏其它几个窗口/////////
				for(i=1; i<MAX_WINDOW; i++){
					mCellWindows[i].setVisibility(View.GONE);
				}
			}
		}
	}
	
	protected abstract CellWindow createCellWindow();
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutCellWindows();
	}
	
	/**************************************************************************
	 *                              编辑窗口操作
	 *************************************************************************/
	/**
	 * 获取指定窗口播放窗口
	 * @param wndIndex 窗口索引
	 * @return 不在当前页时返回null
	 */
	public CellWindow getWindow(int wndIndex){
		CellWindow window = null;
		// In max mode only the selected index maps to a cell. Otherwise the index must fall on the
		// current page. With four cells per page and mCurrentWndIndex 6 (page 1), index 5 gives 5
		// / 4 = 1 and maps to slot 1, while index 2 gives page 0 and returns null.
		if(mIsMaxMode){
			//跟当前的最大窗口比较
			if(wndIndex == mCurrentWndIndex){
				window = mMaxCellWindow;
			}
		}else{
			if (wndIndex / getPageCellNumber() == getCurrentPage()) {
				window = mCellWindows[wndIndex % getPageCellNumber()];
			}
		}
		return window;
	}
	
	/**
	 * 关闭播放窗口
	 * @param wndIndex
	 */
	public boolean close(int wndIndex){
		// The play info is dropped even when the window is off screen; in that case nothing is
		// playing for it, so the call reports success.
		mPlayInfoMap.delete(wndIndex);
		CellWindow window = getWindow(wndIndex);
		return (window == null) || window.close();
	}
	
	/**
	 * 关闭所有窗口
	 */
	public void closeAll(){
		// Stopping the four cells is enough because every player runs in one of them. Clearing the
		// map first keeps later page turns from restarting anything.
		mPlayInfoMap.clear();
		stopCurPage();
		mPageNum = 1;
	}
	
	public BasePlayInfo getPlayInfo(int wndIndex){
		return mPlayInfoMap.get(wndIndex);
	}
	
	public int getCurrentPage(){
		// In max mode each window is its own page, so the page number is the window index itself.
		return mIsMaxMode ? mCurrentWndIndex : mCurrentWndIndex/getPageCellNumber();
	}
	
	public int getPageCount(){
		// mPageNum counts pages of the split layout. In max mode each of those pages becomes one
		// page per cell, hence the multiplication by MAX_WINDOW.
		return mIsMaxMode ? mPageNum * MAX_WINDOW : mPageNum;
	}
	
	public int getSelectedWindowIndex(){
		return mCurrentWndIndex;
	}
	
	/**
	 * Uses the same path as a tap, so the selection highlight and the listener callbacks update as
	 * well.
	 */
	public void setCellSelected(int windowIndex){
		onCellClicked(windowIndex);
	}
	
	public int getPageCellNumber(){
		// Cells per page: 1 in max mode or Split_1, 4 in Split_4. This is the divisor for every
		// logical-to-slot conversion in this class.
		int count = MAX_WINDOW;
		if(mIsMaxMode){
			count = 1;
		}else{
			switch(mSplitMode){
			case Split_1:
				count = 1;
				break;
			case Split_4:
				count = 4;
				break;
			}
		}
		return count;
	}
	
	public void setSplitMode(SplitMode splitMode){
		mSplitMode = splitMode;
		// Switching split mode always leaves max mode and forgets the maximized cell before
		// relaying out.
		mIsMaxMode = false;
		mMaxCellWindow = null;
		layoutCellWindows();
	}
	
	public SplitMode getSplitMode(){
		return mSplitMode;
	}
	
	/**************************************************************************
	 *                              单个窗口操作
	 *************************************************************************/
	/**
	 * 截图
	 * @param wndIndex
	 * @param filePath
	 * @return
	 */
	public boolean snapShot(int wndIndex, String filePath) {
		CellWindow window = getWindow(wndIndex);
		// False when the window is not on the current page or the cell reports failure.
		return (window != null) && window.snapShot(filePath);
	}
	
	/**
	 * 开始录像
	 * @param wndIndex
	 * @param filePath
	 * @return
	 */
	public boolean startRecord(int wndIndex, String filePath){
		CellWindow window = getWindow(wndIndex);
		return (window != null) && window.startRecord(filePath);
	}
	
	public boolean stopRecord(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		return (window != null) && window.stopRecord();
	}
	
	/**
	 * 交换两个窗口的播放视频
	 * @param srcWndIndex
	 * @param dstWndIndex
	 */
	public void swapCellWindow(int srcWndIndex, int dstWndIndex){
		//新窗口索引和当前移动窗口索引不相等时才交换
		if(srcWndIndex != dstWndIndex){
			//交换窗口
			mCellWindows[srcWndIndex%MAX_WINDOW].setWindowIndex(dstWndIndex);
			mCellWindows[dstWndIndex%MAX_WINDOW].setWindowIndex(srcWndIndex);
			
			// The two cell views trade array slots and logical indices, and their play infos trade
			// keys, with iWndIndex updated. The relayout then moves each view to its new slot
			// position. Swapping 1 and 3 in Split_4 moves the top-right view to the bottom right,
			// still playing its own stream.
			CellWindow cell = mCellWindows[srcWndIndex%MAX_WINDOW];
			mCellWindows[srcWndIndex%MAX_WINDOW] = mCellWindows[dstWndIndex%MAX_WINDOW];
			mCellWindows[dstWndIndex%MAX_WINDOW] = cell;
			
			//交换播放信息
			BasePlayInfo playInfo1 = mPlayInfoMap.get(srcWndIndex);
			BasePlayInfo playInfo2 = mPlayInfoMap.get(dstWndIndex);
			mPlayInfoMap.delete(srcWndIndex);
			mPlayInfoMap.delete(dstWndIndex);
			if(playInfo1 != null){
				playInfo1.iWndIndex = dstWndIndex;
				mPlayInfoMap.put(dstWndIndex, playInfo1);
			}
			if(playInfo2 != null){
				playInfo2.iWndIndex = srcWndIndex;
				mPlayInfoMap.put(srcWndIndex, playInfo2);
			}
			
			layoutCellWindows();
		}
	}
	
	/**
	 * 还原全屏窗口，如果窗口没有全屏，则无效，如果窗口全屏则设为当前窗口
	 * @param wndIndex
	 */
	public void resumeWindow(int wndIndex){
		//还原窗口
		mIsMaxMode = false;
		// mIsMaxMode is cleared first so that getWindow, getCurrentPage and getPageCellNumber
		// below use the split layout again.
		if(mMaxCellWindow != null){
			mMaxCellWindow.setSelected(false); //////还原窗口全屏 ///
		}
		mMaxCellWindow = null;
		
		//设置当前窗口为选中
		CellWindow window = getWindow(mCurrentWndIndex);
		if(window != null){
			window.setSelected(true);
		}
		
		//设置窗口索引
		for(int i=0; i<MAX_WINDOW; i++){
			// Renumbers every slot for the page that holds mCurrentWndIndex. maximizeWindow closed
			// and removed the cells other than wndIndex, so they are replayed from mPlayInfoMap
			// and added back; the maximized cell stayed attached and keeps playing.
			int index = i + getCurrentPage() * getPageCellNumber();
			mCellWindows[i].setWindowIndex(index);   /////设置实际窗，游标 index///
			//最大窗口除外
			if(index != wndIndex){
				RealPlayInfo playInfo = (RealPlayInfo)mPlayInfoMap.get(index);/////取出该窗口的实时播放信息////
				if(playInfo != null){
					mCellWindows[i].play(playInfo);   ///恢复该窗口的实时视频////////
				}
				mCellWindows[i].setVisibility(View.VISIBLE);
				addView(mCellWindows[i]);
			}
		}
		
		layoutCellWindows();
		
		//回调通知
		if(mWindowListener != null){
			mWindowListener.onResumeWindowSize(wndIndex);
		}
	}
	
	public void maximizeWindow(int wndIndex){
		//除最大窗口外其他窗口停止播放，从父窗口中删除
		for(int i=0; i<MAX_WINDOW; i++){
			// Compares by logical index on the current page. Every other cell is closed and
			// detached, leaving only the target in the view hierarchy.
			if(i + getCurrentPage() * getPageCellNumber() != wndIndex){
				mCellWindows[i].close();
				removeView(mCellWindows[i]);
			}
		}
		// The maximized cell is picked before mIsMaxMode is set, since getPageCellNumber returns 1
		// in max mode and wndIndex % 1 would always pick slot 0.
		mMaxCellWindow = mCellWindows[wndIndex%getPageCellNumber()];
		mIsMaxMode = true;
		layoutCellWindows();
		//回调通知
		if(mWindowListener != null){
			mWindowListener.onMaximineWindowSize(wndIndex);
		}
	}
	
	public void enableEZoom(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		if(window != null){
			window.enableEZoom();
		}
	}
	
	public void disableEZoom(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		if(window != null){
			window.disableEZoom();
		}
	}
	
	public boolean isRecording(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		return (window != null) && window.isRecording();
	}
	
	public boolean isPlaying(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		return (window != null) && window.isPlaying();
	}
	
	public void stopAudio(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		if(window != null){
			window.stopAudio();
		}
	}
	
	/**
	 * 停止当前页面的播放
	 */
	public void stopCurPage(){
		for(int i=0; i<MAX_WINDOW; i++){
			if(mCellWindows[i].isPlaying()){
				mCellWindows[i].close();
			}
		}
	}
	
	/**
	 * 开始当前播放列表对应的播放
	 */
	public void playCurPage(){
		// Only windows that have stored info and an idle cell are played, so calling this again
		// does not restart running streams.
		if(mIsMaxMode){
			RealPlayInfo playInfo = (RealPlayInfo)mPlayInfoMap.get(mCurrentWndIndex);
			if(playInfo != null && !mMaxCellWindow.isPlaying()){
				mMaxCellWindow.play(playInfo);
			}
		}else{
			int cellCount = getPageCellNumber();
			for(int i=0; i<cellCount; i++){
				// Logical index for slot i; page 2 with four cells covers indices 8 to 11.
				RealPlayInfo playInfo = (RealPlayInfo)mPlayInfoMap.get(getCurrentPage() * cellCount + i);
				if(playInfo != null && !mCellWindows[i].isPlaying()){
					mCellWindows[i].play(playInfo);
				}
			}
		}
	}
	
	public void disablePTZ(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		if(window != null){
			window.disablePTZ();
		}
	}
	
	public void enablePTZ(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		if(window != null){
			window.enablePTZ();
		}
	}
	
	/**
	 * 播放窗口打开音频
	 * @param wndIndex
	 * @return 是否成功打开音频
	 */
	public boolean playAudio(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		return (window != null) && window.playAudio();
	}
	
	/**
	 * 关闭所有音频
	 */
	public void closeAllAudio(){
		for(int i=0; i<MAX_WINDOW; i++){
			mCellWindows[i].stopAudio();
		}
	}
	
	/**
	 * 是否在播放指定窗口的音频
	 * @param wndIndex
	 * @return
	 */
	public boolean isSoundOn(int wndIndex){
		CellWindow cellWindow = getWindow(wndIndex);
		return (cellWindow != null) && cellWindow.isSoundOn();
	}
	

	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setWindowListener(IWindowListener listener){
		mWindowListener = listener;
		// Each cell gets the listener too, so cells report their own events to it directly.
		for(int i=0; i<MAX_WINDOW; i++){
			mCellWindows[i].setWindowListener(listener);
		}
	}
	
	/************************************************************************************************
	 *                                     语音对讲控制窗口
	 ************************************************************************************************/
	
	public int startTalk(int wndIndex, InviteVtCallInfo inviteVtCallInfo, int videoSessionId, int audioSessionId){
		CellWindow window = getWindow(wndIndex);
		// Returns DCMError.DCM_STATE_INVAILD when the window is not on the current page.
		return (window != null)? window.startTalk(inviteVtCallInfo, videoSessionId, audioSessionId):DCMError.DCM_STATE_INVAILD;
	}
	
	public boolean isTalking(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		return (window != null) && window.isTalking();
	}
	
	public void stopTalk(int wndIndex){
		CellWindow window = getWindow(wndIndex);
		if(window != null){
			window.stopTalk();
		}
	}
	
	/************************************************************************************************
	 *                               CellWindow回调监听器实现
	 ************************************************************************************************/

	@Override
	public void onCellClicked(int wndIndex) {
		// A repeat tap on the selected window does nothing. Otherwise the old window is deselected
		// and the new one selected, and the listener hears onWindowSelected, onWindowUnSelected,
		// then onSelectWinIndexChange. For an index off the current page getWindow returns null,
		// and then only the index changes.
		if(wndIndex != mCurrentWndIndex){
			//取消当前窗口选中状态
			int srcIndex = mCurrentWndIndex;
			CellWindow window = getWindow(mCurrentWndIndex);
			if(window != null){
				window.setSelected(false);
			}
			//设置新的窗口为当前选中窗口
			mCurrentWndIndex = wndIndex;
			window = getWindow(mCurrentWndIndex);
			if(window != null){
				window.setSelected(true);
			}
			//回调通知窗口选中状态变化
			if(mWindowListener != null) 
			{
				mWindowListener.onWindowSelected(mCurrentWndIndex);
				mWindowListener.onWindowUnSelected(srcIndex);
				mWindowListener.onSelectWinIndexChange(mCurrentWndIndex, srcIndex);
			}
		}
	}
	
	private void onPageChange(int srcPage){
		// In max mode a page is one window. The old full-screen cell is detached, and the pool
		// cell at mCurrentWndIndex % MAX_WINDOW takes the new index and is attached at full size.
		if(mIsMaxMode){
			mMaxCellWindow.setSelected(false);
			mMaxCellWindow.setVisibility(View.INVISIBLE);
			removeView(mMaxCellWindow);
			mMaxCellWindow = mCellWindows[mCurrentWndIndex % MAX_WINDOW];
			mMaxCellWindow.setWindowIndex(mCurrentWndIndex);
			mMaxCellWindow.setSelected(true);
			mMaxCellWindow.setVisibility(View.VISIBLE);
			addView(mMaxCellWindow, new FrameLayout.LayoutParams(getWidth(), getHeight()));
		}else{
			// In split mode the same four cells are renumbered for the new page; the caller
			// already stopped their streams, and playCurPage fills them from mPlayInfoMap.
			for(int i=0; i<MAX_WINDOW; i++){
				mCellWindows[i].setWindowIndex(i + getCurrentPage() * getPageCellNumber());
			}
		}
		playCurPage();
		if(mWindowListener != null){
			mWindowListener.onPageChange(getCurrentPage(), srcPage);
		}
	}
	
	@Override
	public void onNextPage() {
		// Bounded by getPageCount. Example in Split_4 with mPageNum 2 and mCurrentWndIndex 2: page
		// 0 < 1, so the page is stopped and the index moves to 6, which keeps the same slot on
		// page 1. In max mode the step is 1.
		if(getCurrentPage() < getPageCount() - 1){
			//停止当前页面播放
			stopCurPage();
			//翻页
			int srcPage = getCurrentPage();
			mCurrentWndIndex += getPageCellNumber();
			onPageChange(srcPage);
		}
	}

	@Override
	public void onPrePage() {
		// Stops at page 0; the index steps back by one page, so the selected slot position is
		// kept.
		if(getCurrentPage() != 0){
			//停止当前页面播放
			stopCurPage();
			//翻页
			int srcPage = getCurrentPage();
			mCurrentWndIndex -= getPageCellNumber();
			onPageChange(srcPage);
		}
	}

	@Override
	public void onMoveWindowEnd(int wndIndex, float x, float y) {
		// Drops are handled only when a listener is set. If the listener returns true it has
		// handled the drop and the cells are laid out again. Otherwise the drop point, in screen
		// coordinates, is tested against the visible rectangle of each other cell on the page.
		if(mWindowListener != null){
			if(mWindowListener.onMoveWindowEnd(wndIndex, x, y)){
				//父窗口处理窗口互换，则恢复窗口
				layoutCellWindows();
			}else{
				//父窗口不处理窗口交换，则使用默认窗口交换处理
				//获取目标窗口索引
				int dstWindowIndex = -1;
				for(int i=0; i<getPageCellNumber(); i++){
					if(i + getCurrentPage() * getPageCellNumber() != wndIndex){
						Rect rect = new Rect();
						mCellWindows[i].getGlobalVisibleRect(rect);
						if(rect.contains((int)x, (int)y)){
							dstWindowIndex = getCurrentPage() * getPageCellNumber() + i;
							break;
						}
					}
				}
				//交换窗口
				if(dstWindowIndex >= 0 && wndIndex != dstWindowIndex){
					swapCellWindow(wndIndex, dstWindowIndex);
					onCellClicked(dstWindowIndex);
				}else{
					layoutCellWindows();
				}
			}
		}
	}

	@Override
	public void onMoveWindowBegin(int wndIndex) {
		CellWindow window = getWindow(wndIndex);
		if(window != null){
			// Bringing the dragged cell to the front keeps it drawn above the others while it
			// moves.
			bringChildToFront(window);
		}
	}
	
	public void replay(int wndIndex) {
		CellWindow window = getWindow(wndIndex);
		RealPlayInfo realPlayInfo = (RealPlayInfo)mPlayInfoMap.get(wndIndex);
		// Only a window on the current page that has stored info is played again.
		if (window != null && realPlayInfo != null) {
			window.play(realPlayInfo);
		}
	}
	
	public void play(BasePlayInfo playInfo) {
		// The info is stored even when the window is off screen, so playCurPage starts it once its
		// page is shown.
		mPlayInfoMap.put(playInfo.iWndIndex, playInfo);
		CellWindow window = getWindow(playInfo.iWndIndex);
		if (window != null) {
			window.play(playInfo);
		} else {
			// An off-screen window grows mPageNum to cover its page. In Split_4, iWndIndex 9 gives
			// 9 / 4 + 1 = 3 pages. In max mode the divisor is MAX_WINDOW, so mPageNum stays in
			// four-cell pages, matching getPageCount.
			mPageNum = Math.max(mPageNum, playInfo.iWndIndex / (mIsMaxMode ? MAX_WINDOW : getPageCellNumber()) + 1);
		}
	}
	
	public void setPlaySpeed(int wndIndex, float speed) {
		CellWindow window = getWindow(wndIndex);
		if (window != null) {
			window.setPlaySpeed(speed);
		}
	}
	
	public void resume(int wndIndex) {
		CellWindow window = getWindow(wndIndex);
		if (window != null) {
			window.resume();
		}
	}
	
	public void pause(int wndIndex) {
		CellWindow window = getWindow(wndIndex);
		if (window != null) {
			window.pause();
		}
	}
	
	public void seek(int wndIndex, long offsetTime) {
		CellWindow window = getWindow(wndIndex);
		if (window != null) {
			window.seek(offsetTime);
		}
	}
	
}
