/*
 * Gives IWindowListener a do-nothing implementation, so a subclass overrides only the window and
 * playback callbacks it needs and inherits empty bodies for the rest. Every void callback ignores
 * its arguments. Every boolean callback returns false except onTranslateBegin, which returns true.
 * Apart from that, the class keeps one int, the player position, which callers store and read
 * through setPlayerPos and getPlayerPos; none of the callbacks read or change it.
 */
package com.jalnovo.smartcomminity.leavemsgs;

import com.jalnovo.smartcomminity.player.CellWindow;
import com.jalnovo.smartcomminity.player.IWindowListener;

import java.util.Calendar;

public class BasePlayerListener implements IWindowListener {

    /**
     * Defaults to 0 until setPlayerPos stores a value; it is plain state held per listener
     * instance.
     */
    private int pos;

    public void setPlayerPos(int pos) {
        this.pos = pos;
    }

    public int getPlayerPos() {
        return pos;
    }

    /**
     * Empty hook for play state changes; the int is passed through untouched, so the meaning of
     * its values is fixed by whoever calls it.
     */
    public void onPlayStateChange(int state) {
    }

    /**
     * Empty hook for sound state changes, following the same pattern as onPlayStateChange.
     */
    public void onSoundStateChange(int state) {
    }

    @Override
    public void onFrameLost(int winIndex) {
    }

    @Override
    public void onPlayerTime(int winIndex, Calendar time) {
    }

    @Override
    public void onControlClick(int winIndex, ControlType type) {
    }

    @Override
    public void onEZoomBegin(int winIndex) {
    }

    @Override
    public void onEZoomEnd(int winIndex) {
    }

    @Override
    public void onEZooming(int winIndex, float scale) {
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
    }

    /**
     * The default answer is false, the same default used by every boolean callback here except
     * onTranslateBegin.
     */
    @Override
    public boolean onMoveWindowEnd(int winIndex, float dx, float dy) {
        return false;
    }

    @Override
    public void onPTZZoomBegin(int winIndex) {
    }

    @Override
    public void onPTZZoomEnd(int winIndex, int ZoomDiff) {
    }

    @Override
    public void onSurfaceCreated(CellWindow win, int winIndex) {
    }

    @Override
    public void onTranslate(int winIndex, float dx, float dy) {
    }

    @Override
    public void onWindowSelected(int winIndex) {
    }

    @Override
    public void onWindowUnSelected(int winIndex) {
    }

    @Override
    public void onFileTime(int winIndex, Calendar starTime, Calendar endTime) {
    }

    @Override
    public boolean onWindowDBClick(int winIndex) {
        return false;
    }

    @Override
    public boolean onWindowLongPressed(int winIndex) {
        return false;
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {
    }

    @Override
    public void onMaximineWindowSize(int winIndex) {
    }

    @Override
    public void onResumeWindowSize(int winIndex) {
    }

    @Override
    public void onSplitNumber(int winIndex, int rowNo, int pageNo,
            int windowPos) {
    }

    @Override
    public void onPlayFinished(int winIndex) {
    }

    @Override
    public void onStreamPlayed(int winIndex) {
    }

    @Override
    public void onStreamStartRequest(int winIndex) {
    }

    @Override
    public boolean onDirectionEvent(Direction direction) {
        return false;
    }

    @Override
    public void onSlippingBegin(int winIndex) {
    }

    @Override
    public void onSlippingEnd(int winIndex) {
    }

    /**
     * This is the only boolean default that is true. An override returning false changes what the
     * caller gets at the start of a translate, while onTranslateEnd keeps answering false.
     */
    @Override
    public boolean onTranslateBegin(int winIndex) {
        return true;
    }

    @Override
    public boolean onTranslateEnd(int winIndex) {
        return false;
    }

    @Override
    public void onNoMorePage(boolean isNext) {
    }

    @Override
    public void onBadFile(int winIndex) {
    }

    @Override
    public void onResolutionChanged(int cellIndex, int width, int height) {
    }

    @Override
    public void onSurfaceChanged(CellWindow win, int winIndex) {
    }

    @Override
    public void onPTZZooming(int winIndex, int zoomCount){
    }

    @Override
    public void onReceiveData(int winIndex, int dataSize){
    }

    @Override
    public void onSelectWinIndexChange(int fromWinIndex, int toWinIndex){
    }

    @Override
    public void onPlayerResult(int winIndex, int result){
    }

    @Override
    public void onRecordStop(int winIndex, int error){
    }

    /**
     * Receives an event type, a guest id and a JSON text, ignores all three and returns false;
     * reading jsonContext is left to overriding classes.
     */
    @Override
    public boolean onEvent(EventType type, String guestId, String jsonContext) {
        return false;
    }

    @Override
    public void onSwapCell(int srcWinIndex, int dstWinIndex) {
    }

    @Override
    public void onNetworkDisconnected(int winIndex) {
    }

    @Override
    public void onPageChange(int newPage, int prePage) {
    }

    /**
     * The three long-press phases each default to false, so a subclass that overrides only one of
     * them leaves the other two answering false.
     */
    @Override
    public boolean onWindowLongPressBegin(int winIndex, Direction dir) {
        return false;
    }

    @Override
    public boolean onWindowLongPressing(int winIndex, Direction dir) {
        return false;
    }

    @Override
    public boolean onWindowLongPressEnd(int winIndex, Direction dir) {
        return false;
    }

    @Override
    public void onPlayReady(int cellIndex) {
    }

    @Override
    public void onTalkResult(int errorReason, int index) {
    }

    @Override
    public void onStopTalkResult(int errorReason, int index) {
    }

}
