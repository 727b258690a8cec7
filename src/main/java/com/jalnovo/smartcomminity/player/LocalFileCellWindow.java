/*
 * Plays a local file in a cell: play() closes any current player and builds a LocalFilePlayer on
 * the cell's surface. It starts playback at once if the surface exists, or stores the start for
 * surfaceCreated.
 */
package com.jalnovo.smartcomminity.player;

import android.content.Context;
import android.graphics.Color;

public class LocalFileCellWindow extends CellWindow
{

	public LocalFileCellWindow(Context context)
	{
		super(context);
	}

	@Override
	public void play(BasePlayInfo playInfo)
	{
		if (isPlaying())
		{
			close();
		}

		mPlayInfo = playInfo;
		mPlayer = new LocalFilePlayer((LocalFilePlayInfo) playInfo,
				mPlaySurface, mWindowListener);

		Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				mPlaySurface.setBackgroundColor(Color.TRANSPARENT);
				mPlayer.play();
			}
		};

		if (mIsSurfaceCreated)
		{
			runnable.run();
		}
		else
		{
			mDelayStart = runnable;
		}
	}

}
