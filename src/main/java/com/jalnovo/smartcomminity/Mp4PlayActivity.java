/*
 * Plays the video whose URL comes in the "playUrl" extra in a full-screen VideoView, starting it
 * once the player reports it is prepared. A tap on the main layout hides or shows the control bar,
 * the pause/play image switches playback and its own selected state, and the full-screen image
 * closes the activity. findViews must run before setListeners, which uses the fields it assigns.
 */
package com.jalnovo.smartcomminity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.jalnovo.smartcommunity.R;

public class Mp4PlayActivity extends Activity {

	private VideoView fullVideoView;
	private ImageView pausePlayImg;
	private ImageView fullScreenImg;

	RelativeLayout videoBar;
	/**
	 * Starts true, so the first tap on the main layout hides the bar and the next shows it again.
	 */
	private boolean isShowBar = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp4play_activity);
		findViews();
		setListeners();

		String playUrl = getIntent().getStringExtra("playUrl");
		// Without the extra, nothing is loaded and the view stays empty.
		if (playUrl != null) {
			fullVideoView.setVideoURI(Uri.parse(playUrl));
			// Playback starts only in the prepared callback, after the URI set above is ready.
			fullVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					fullVideoView.start();
				}
			});
		}
	}

	private void setListeners() {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_lay);
		mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowBar) {
					// 隐藏播放条
					videoBar.setVisibility(View.GONE);
					isShowBar = false;
				} else {
					// 显示播放条
					videoBar.setVisibility(View.VISIBLE);
					isShowBar = true;
				}

			}
		});

		// 全屏按钮
		fullScreenImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 暂停播放按钮
		pausePlayImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selected is true while paused and false while playing, so the image's state
				// follows playback.
				ImageView img = (ImageView) v;
				if (fullVideoView.isPlaying()) {
					fullVideoView.pause();
					img.setSelected(true);
				} else {
					fullVideoView.start();
					img.setSelected(false);
				}

			}
		});
	}

	private void findViews() {
		fullVideoView = (VideoView) findViewById(R.id.fullscreen_videoview);
		videoBar = (RelativeLayout) findViewById(R.id.videoview_bar);
		pausePlayImg = (ImageView) findViewById(R.id.pauseplay_img);
		fullScreenImg = (ImageView) findViewById(R.id.fullscreen_img);
	}
}
