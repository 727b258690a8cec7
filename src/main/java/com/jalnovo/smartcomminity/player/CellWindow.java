/*
 * Hosts one video cell, with the refresh button and progress bar layered over the surface, and the
 * touch logic that drives PTZ, digital zoom, paging and window dragging. Raw touches first reach
 * the surface's touch listener, which handles pinches, drags and gesture ends. Only single-finger
 * events outside a pinch go on to the GestureDetector for taps, flings, scrolls and long presses.
 * The flags mIsScaling, mIsScrolling and mIsDragging carry a gesture from its start to ACTION_UP,
 * where the set flag reports the matching end. Indicator views are hidden later by delayed
 * messages on mHandler, and playback waits for the surface through mDelayStart.
 */
package com.jalnovo.smartcomminity.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalnovo.dcmbase.DCMError;
import com.jalnovo.dcmbase.ptz.Direction_e;
import com.jalnovo.dcmbase.videointercom.InviteVtCallInfo;
import com.jalnovo.smartcommunity.R;

/**
 * Base for one video cell. It hosts mPlaySurface inside mContainer, turns touches into PTZ moves
 * and zoom (PTZ mode), digital zoom and pan, page flings and long-press window dragging, and
 * passes player commands to mPlayer. Subclasses create mPlayer in play().
 */
public abstract class CellWindow extends RelativeLayout implements SurfaceHolder.Callback, Handler.Callback
{
	private static final int ZOOM_OUT_IMAGE_INDEX = 9;
	/**
	 * Id of the sibling that the container is laid out above in the constructor.
	 */
	private static final int	BAR_ID	= 1;
	protected RelativeLayout mContainer;
	protected SurfaceView mPlaySurface;
	protected BasePlayer mPlayer;
	protected BasePlayInfo mPlayInfo;
	/**
	 * When true, pinches and scrolls become PTZ commands for the window listener instead of
	 * digital zoom, and page flings are ignored.
	 */
	protected boolean mIsPtzMode;
	protected boolean mEnableDigitalZoom;
	protected boolean mIsSurfaceCreated;
	/**
	 * Value reported to the single-click listener on each press and then flipped, so presses
	 * report false, true, false and so on.
	 */
	private boolean isShowBar = false;
	
	protected ImageView	mRefreshBtn;

	protected ProgressBar mProgressBar;

	/**
	 * Set when the second finger lands and cleared on ACTION_UP; while set, the gesture detector
	 * receives no events.
	 */
	protected boolean mIsScaling;

	/**
	 * Baseline finger distance in pixels. It is reset when the second finger lands and moves only
	 * when a zoom step fires.
	 */
	protected double mFingerDistance = 0;

	/**
	 * Start action stored when play() runs before the surface exists; surfaceCreated runs it once
	 * and clears it.
	 */
	protected Runnable mDelayStart;

	protected GestureDetector mGestureDetector;

	/**
	 * Set by the first PTZ scroll event, so a direction is chosen only once per gesture.
	 */
	protected boolean mIsScrolling;

	protected int mPtzDirection;

	/**
	 * Type of the last pinch step: 0 zoom in, 1 zoom out.
	 */
	protected int mZoomType;

	protected boolean mIsDragging;

	/**
	 * Raw screen position of the last drag event; each move shifts the margins by the distance
	 * from it.
	 */
	protected PointF mDragPos = new PointF();

	private static final int MSG_HIDE_PTZ_VIEW = 1;

	private static final int MSG_HIDE_ZOOM_IN_VIEW = 2;

	private static final int MSG_HIDE_ZOOM_OUT_VIEW = 3;

	/**
	 * Indicators indexed by direction code 1..8; slots 5..8 also serve as the zoom-in indicator
	 * and 9..12 as zoom-out. Index 0 is not used here.
	 */
	protected ImageView[] mPtzDirectionViews = new ImageView[13];

	protected CellListener mCellListener;

	protected IWindowListener mWindowListener;

	/**
	 * Passed to every listener callback so the receiver knows which cell sent it.
	 */
	protected int mWndIndex;

	/**
	 * Uses this view as its callback, so delayed hide requests arrive in handleMessage on the
	 * thread that built the view.
	 */
	protected Handler mHandler = new Handler(this);

	private OnSingleClickListener m_singleClickListener;

	GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener()
	{
		// Reached only for single-finger events outside a pinch. It selects the cell, then reports
		// the current bar state and flips it, but only while a single-click listener is set.
		@Override
		public boolean onDown(MotionEvent e)
		{
			if (mCellListener != null)
			{
				mCellListener.onCellClicked(mWndIndex);
			}
			
			if(m_singleClickListener != null){
				m_singleClickListener.onSingleClicked(isShowBar);
				if (isShowBar) {
					isShowBar = false;
				}else{
					isShowBar = true;
				}
			}

			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY)
		{
			// A horizontal swipe of more than 100 px changes the page: starting at x=400 and
			// ending at 250 gives 150 (next page), while ending at 550 gives -150 (previous page).
			// Skipped in PTZ mode and while zoomed, so those swipes pan instead.
			if (!mIsPtzMode && (getScale() <= 1.0f))
			{
				if (e1.getX() - e2.getX() > 100)
				{
					if (mCellListener != null)
					{
						mCellListener.onNextPage();
					}
				}
				else if (e1.getX() - e2.getX() < -100)
				{
					if (mCellListener != null)
					{
						mCellListener.onPrePage();
					}
				}
			}
			return true;
		}

		private float getScale()
		{
			// With no player, the view counts as unzoomed (scale 1).
			return mPlayer == null ? 1 : mPlayer.getScale();
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
			// Ignored during a pinch. The window listener decides whether a drag may start; if it
			// agrees, the raw start point is saved for the move deltas and both listeners are told
			// the move began.
			if (!mIsScaling)
			{
				if (mWindowListener != null)
				{
					if (mWindowListener.onWindowLongPressed(mWndIndex))
					{
						mIsDragging = true;
						mDragPos.x = e.getRawX();
						mDragPos.y = e.getRawY();
						mWindowListener.onMoveWindowBegin(mWndIndex);
						if (mCellListener != null)
						{
							mCellListener.onMoveWindowBegin(mWndIndex);
						}
					}
				}
				
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY)
		{
			// In PTZ mode only the first scroll event of a gesture picks a direction; later events
			// fall through until ACTION_UP clears mIsScrolling. Outside PTZ mode, a zoomed picture
			// is panned instead.
			if (!mIsScaling && !mIsScrolling && mIsPtzMode)
			{
				mIsScrolling = true;
				// PTZ direction codes 1..8 chosen by the slope of the scroll
				double dSlope = Math.abs(distanceY / distanceX);
				// distanceX and distanceY are previous minus current position, so positive values
				// mean the finger moved left or up. Slopes below tan 30° (about 0.577) count as
				// horizontal, below tan 60° (about 1.732) as diagonal, and steeper ones as
				// vertical. For example, 10 and 3 give 0.3, so LEFT; distanceX 0 gives infinity,
				// which is vertical.
				if (dSlope < Math.tan(Math.PI / 6))
				{
					mPtzDirection = distanceX > 0 ? Direction_e.LEFT : Direction_e.RIGHT;
				}
				else if (dSlope < Math.tan(Math.PI / 3))
				{
					if (distanceX > 0)
					{
						mPtzDirection = distanceY > 0 ? Direction_e.LEFTUP : Direction_e.LEFTDOWN;
					}
					else
					{
						mPtzDirection = distanceY > 0 ? Direction_e.RIGHTUP : Direction_e.RIGHTDOWN;
					}
				}
				else
				{
					mPtzDirection = distanceY > 0 ? Direction_e.UP : Direction_e.DOWN;
				}
				// The indicator is shown only together with the PTZ command, so without a window
				// listener nothing appears.
				if (mWindowListener != null)
				{
					mWindowListener.onSlippingBegin(mPtzDirection);
					setPtzDirectionViewVisible(mPtzDirection, true);
				}
			}
			else if (mEnableDigitalZoom && mPlayer != null
					&& mPlayer.getScale() > 1.0f)
			{
				// Offsets are fractions of the surface size times the scale, with x negated so
				// content follows the finger. On a 1000 px wide surface at scale 2, a 50 px move
				// right gives distanceX -50 and an x offset of 0.1.
				mPlayer.translate(-distanceX / mPlaySurface.getWidth()
						* mPlayer.getScale(), distanceY / mPlaySurface.getHeight()
						* mPlayer.getScale());
			}
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return true;
		}
	};

	GestureDetector.OnDoubleTapListener mDoubleTapListener = new GestureDetector.OnDoubleTapListener()
	{

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			if (mWindowListener != null)
			{
				// The listener's return value is not used.
				mWindowListener.onWindowDBClick(mWndIndex);
			}
			return true;
		}
	};

	@SuppressLint("NewApi")
	public CellWindow(Context context)
	{
		super(context);

		mGestureDetector = new GestureDetector(context, mGestureListener);
		mGestureDetector.setOnDoubleTapListener(mDoubleTapListener);

		mContainer = new RelativeLayout(context);

		mPlaySurface = new SurfaceView(context);
		// Idle background, shown until a player makes the surface transparent.
		mPlaySurface.setBackgroundColor(getResources().getColor(
				R.color.playWindow_main_n));
		// Registers this cell so surfaceCreated can run a deferred start.
		mPlaySurface.getHolder().addCallback(this);

		mContainer.addView(mPlaySurface,
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		mPlaySurface.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				switch (event.getActionMasked())
				{
					case MotionEvent.ACTION_DOWN:
						// A pan is opened only when the picture is zoomed in.
						if (mEnableDigitalZoom && mPlayer != null
								&& mPlayer.getScale() > 1.0f)
						{
							mPlayer.translateBegin();
						}
						break;
					case MotionEvent.ACTION_UP:
						// Only one gesture end is reported per lift, checked in the order pinch,
						// scroll, drag.
						if (mIsScaling)
						{
							mIsScaling = false;
							if (mIsPtzMode && mWindowListener != null)
							{
								mWindowListener.onPTZZoomEnd(mWndIndex,
										mZoomType);
								// Hides the zoom indicator 500 ms after the lift; a later pinch
								// step removes the pending message so the indicator stays.
								mHandler.sendEmptyMessageDelayed(
										mZoomType == 0 ? MSG_HIDE_ZOOM_IN_VIEW
												: MSG_HIDE_ZOOM_OUT_VIEW, 500);
							}
							else if (mEnableDigitalZoom && mPlayer != null)
							{
								mPlayer.zoomEnd();
							}
						}
						else if (mIsScrolling)
						{
							mIsScrolling = false;
							if (mWindowListener != null)
							{
								mWindowListener.onSlippingEnd(mPtzDirection);
								Message msg = mHandler
										.obtainMessage(MSG_HIDE_PTZ_VIEW);
								// arg1 fixes which indicator to hide, because mPtzDirection may
								// change before the message runs.
								msg.arg1 = mPtzDirection;
								mHandler.sendMessageDelayed(msg, 500);
							}
						}
						else if (mIsDragging)
						{
							mIsDragging = false;
							if (mCellListener != null)
							{
								mCellListener.onMoveWindowEnd(mWndIndex,
										event.getRawX(), event.getRawY());
							}
						}
						// Runs on every lift while digital zoom is on and a player exists, whether
						// or not translateBegin ran.
						if (mEnableDigitalZoom && mPlayer != null)
						{
							mPlayer.translateEnd();
						}
						break;
					case MotionEvent.ACTION_MOVE:
						// Pinch steps need exactly two pointers; with three or more, moves are
						// ignored.
						if (event.getPointerCount() == 2)
						{
							if (mIsScaling)
							{
								float dx = event.getX(0)
										- event.getX(1);
								float dy = event.getY(0)
										- event.getY(1);
								double fingerDistance = Math.sqrt(dx * dx + dy
										* dy);

								// delta is positive when the fingers close. In PTZ mode a step
								// needs more than 100 px of change, so a 200 px baseline must grow
								// past 300 to zoom in; in digital zoom any change counts.
								double delta = mFingerDistance
										- fingerDistance;
								Log.v("", "delta = " + delta);
								if (delta < (mIsPtzMode ? -100 : 0))
								{
									// zoom in
									mZoomType = 0;
									if (mIsPtzMode)
									{
										if (mWindowListener != null)
										{

											mHandler.removeMessages(MSG_HIDE_ZOOM_IN_VIEW);

											mWindowListener.onPTZZooming(
													mWndIndex, mZoomType);
											setZoomOutViewVisible(false);
											setZoomInViewVisible(true);
										}
									}
									else if (mEnableDigitalZoom && mPlayer != null)
									{
										// The ratio to the baseline, such as 300 / 200 = 1.5 here
										// or 150 / 200 = 0.75 for zoomOut, is measured from the
										// last step, because the baseline then moves.
										mPlayer.zoomIn(fingerDistance / mFingerDistance);
									}
									mFingerDistance = fingerDistance;
								}
								else if (delta > (mIsPtzMode ? 100 : 0))
								{
									// zoom out
									mZoomType = 1;
									if (mIsPtzMode)
									{
										if (mWindowListener != null)
										{
											mHandler.removeMessages(MSG_HIDE_ZOOM_OUT_VIEW);

											mWindowListener.onPTZZooming(
													mWndIndex, mZoomType);

											setZoomInViewVisible(false);
											setZoomOutViewVisible(true);
										}
									}
									else if (mEnableDigitalZoom && mPlayer != null)
									{
										mPlayer.zoomOut(fingerDistance / mFingerDistance);
									}
									mFingerDistance = fingerDistance;
								}
							}
						}
						else if (mIsDragging)
						{
							if (mWindowListener != null)
							{
								mWindowListener.onMovingWindow(mWndIndex,
										event.getRawX(), event.getRawY());
							}

							// The cast requires the parent to give this view
							// RelativeLayout.LayoutParams. Raw coordinates are used because local
							// ones shift as the view moves; a 15 px move right adds 15 to
							// leftMargin.
							RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
							param.leftMargin += event.getRawX() - mDragPos.x;
							param.topMargin += event.getRawY() - mDragPos.y;

							mDragPos.x = event.getRawX();
							mDragPos.y = event.getRawY();
							setLayoutParams(param);

						}
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						// The baseline is taken only when the second finger lands and no pinch is
						// active, so a third finger does not reset it.
						if (event.getPointerCount() == 2 && !mIsScaling)
						{
							mIsScaling = true;
							float dx = event.getX(0)
									- event.getX(1);
							float dy = event.getY(0)
									- event.getY(1);
							mFingerDistance = Math.sqrt(dx * dx + dy * dy);


						}
						break;
				}
				// Because the detector sees only single-finger events outside a pinch, a pinch
				// never also scrolls, flings or long-presses.
				if (event.getPointerCount() == 1 && !mIsScaling)
					mGestureDetector.onTouchEvent(event);
				return true;

			}

		});
		mRefreshBtn = new ImageView(context);
		mRefreshBtn
				.setImageResource(R.drawable.liveperview_body_refresh_n);
		// Hidden until showRefreshBtn is called.
		mRefreshBtn.setVisibility(View.GONE);

		mRefreshBtn.setClickable(true);
		RelativeLayout.LayoutParams relateParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mContainer.addView(mRefreshBtn, relateParams);

		mRefreshBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		mProgressBar = new ProgressBar(context);
		mProgressBar.setVisibility(View.INVISIBLE);
		relateParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mContainer.addView(mProgressBar, relateParams);

		relateParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relateParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relateParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		relateParams.addRule(RelativeLayout.ABOVE, BAR_ID);
		addView(mContainer, relateParams);
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Runs the delayed hide requests posted on lift.
		switch (msg.what)
		{

			case MSG_HIDE_PTZ_VIEW:
				// arg1 holds the direction chosen when the scroll began. A new scroll in the same
				// direction keeps the indicator shown; its own lift hides it later.
				if (!mIsScrolling || msg.arg1 != mPtzDirection)
					setPtzDirectionViewVisible(msg.arg1, false);
				break;
			case MSG_HIDE_ZOOM_IN_VIEW:
				setZoomInViewVisible(false);
				break;
			case MSG_HIDE_ZOOM_OUT_VIEW:
				setZoomOutViewVisible(false);
				break;
		}
		return true;
	}

	public void setOnSingleClickListener(OnSingleClickListener listener) {
		
		this.m_singleClickListener = listener;
		
	}
	
	private void setPtzDirectionViewVisible(int direction, boolean bVisible)
	{
		// Codes outside 1..8 are ignored, so no other slot is touched.
		if (direction < 1 || direction > 8)
			return;
		mPtzDirectionViews[direction].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
	}

	private void setZoomInViewVisible(boolean bVisible)
	{
		mPtzDirectionViews[5].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
		mPtzDirectionViews[6].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
		mPtzDirectionViews[7].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
		mPtzDirectionViews[8].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
	}

	private void setZoomOutViewVisible(boolean bVisible)
	{
		mPtzDirectionViews[9].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
		mPtzDirectionViews[10].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
		mPtzDirectionViews[11].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
		mPtzDirectionViews[12].setVisibility(bVisible ? View.VISIBLE
				: View.INVISIBLE);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		if (mPlayer != null)
		{
			mPlayer.onSurfaceChanged(holder, format, width, height);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		Log.v("hyd", "surfaceCreated");
		// The deferred start runs at most once; clearing it keeps a later surface re-creation from
		// starting playback again.
		mIsSurfaceCreated = true;
		if (mDelayStart != null)
		{
			mDelayStart.run();
			mDelayStart = null;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		Log.v("hyd", "surfaceDestroyed");
		// With the flag cleared, a play() call before the next surfaceCreated defers its start.
		mIsSurfaceCreated = false;
	}

	public abstract void play(BasePlayInfo playInfo);

	public boolean close()
	{
		// Record, talk and audio are stopped first because each acts only while mPlayer is set.
		// Returns the player's close result, or false if nothing was playing.
		hideRefreshBtn();
		hideWaitProgress();
		stopRecord();
		stopTalk();
		stopAudio();
		boolean ret = false;
		if (mPlayer != null)
		{
			ret = mPlayer.close();
			mPlayer = null;

			// re-add the surface view at the bottom of the container
			mContainer.removeView(mPlaySurface);
			mContainer.addView(mPlaySurface, 0);
		}
		// mPlayer is now null, so isPlaying() is false and this repaints the idle background for
		// the current selection.
		setSelected(isSelected());
		Log.i("cellwindow","close");
		return ret;
	}

	public void showWaitProgress()
	{
		mProgressBar.setVisibility(View.VISIBLE);
	}

	public void hideWaitProgress()
	{
		mProgressBar.setVisibility(View.INVISIBLE);
		Log.i("cellwindow", "hideWaitProgress");
	}

	public void hideRefreshBtn()
	{
		mRefreshBtn.setVisibility(View.INVISIBLE);
	}

	public void showRefreshBtn()
	{
		mRefreshBtn.setVisibility(View.VISIBLE);
	}

	public boolean isPlaying()
	{
		return mPlayer != null;
	}

	public boolean snapShot(String filePath)
	{
		return mPlayer == null ? false : mPlayer.snapShot(filePath);
	}

	public boolean startRecord(String filePath)
	{
		return mPlayer == null ? false : mPlayer.startRecord(filePath);
	}

	public boolean stopRecord()
	{
		boolean result = false;
		// Returns false when there is no player or no recording; the toast appears only after a
		// successful stop.
		if (isRecording())
		{
			result = mPlayer.stopRecord();
			if (result)
			{
				Toast.makeText(getContext(), R.string.live_record_success, Toast.LENGTH_SHORT).show();
			}
		}
		return result;
	}

	public boolean isRecording()
	{
		return mPlayer == null ? false : mPlayer.isRecording();
	}

	public void stopAudio()
	{
		if (mPlayer != null)
		{
			mPlayer.stopAudio();
		}
	}

	public boolean playAudio()
	{
		return mPlayer == null ? false : mPlayer.playAudio();
	}

	public boolean isSoundOn()
	{
		return mPlayer == null ? false : mPlayer.isSoundOn();
	}

	public void setWindowListener(IWindowListener listener)
	{
		mWindowListener = listener;
	}

	public void setCellListener(CellListener listener)
	{
		mCellListener = listener;
	}

	public void setWindowIndex(int wndIndex)
	{
		mWndIndex = wndIndex;
	}

	/**
	 * Receives this cell's selection, paging and move events; onMoveWindowEnd gets the raw screen
	 * coordinates of the lift.
	 */
	public static interface CellListener
	{
		public void onCellClicked(int wndIndex);

		public void onMoveWindowBegin(int wndIndex);
			

		public void onMoveWindowEnd(int fromIndex, float rawX, float rawY);

				public void onPrePage();

		public void onNextPage();
	}

	@Override
	public void setSelected(boolean bSelected)
	{
		super.setSelected(bSelected);
		// The colour changes only while idle, so the selection highlight is never painted behind a
		// playing picture.
		if (!isPlaying())
		{
			mPlaySurface.setBackgroundColor(getResources().getColor(
					bSelected ? R.color.playWindow_main_h
							: R.color.playWindow_main_n));
		}
	}

	public void enablePTZ()
	{
		mIsPtzMode = true;
	}

	public void disablePTZ()
	{
		mIsPtzMode = false;
	}

	public void enableEZoom()
	{
		mEnableDigitalZoom = true;
	}

	public void disableEZoom()
	{
		mEnableDigitalZoom = false;
	}

	public void setPlaySpeed(float speed)
	{
		if (mPlayer != null)
		{
			mPlayer.setPlaySpeed(speed);
		}
	}

	public void resume()
	{
		if (mPlayer != null)
		{
			mPlayer.resume();
		}
	}

	public void pause()
	{
		if (mPlayer != null)
		{
			mPlayer.pause();
		}
	}

	public void seek(long pos)
	{
		if (mPlayer != null)
		{
			mPlayer.seek(pos);
		}
	}

	public int startTalk(InviteVtCallInfo inviteVtCallInfo, int vtVideoSessionId,int vtAudioSessionId)
	{
		// -107001: no player
		return mPlayer == null ? DCMError.DCM_PARAM_INVAILD : mPlayer.startTalk(inviteVtCallInfo,vtVideoSessionId,vtAudioSessionId);
	}

	public boolean isTalking()
	{
		return mPlayer == null ? false : mPlayer.isTalking();
	}

	public void stopTalk()
	{
		if (mPlayer != null)
		{
			mPlayer.stopTalk();
		}
	}
	
/**
 * Receives the bar state as it was before onDown flips it.
 */
public interface OnSingleClickListener {
	public void onSingleClicked(boolean isShowBar);	
 }
}
