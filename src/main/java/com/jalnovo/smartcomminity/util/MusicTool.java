/*
 * Loads two raw sounds into one SoundPool and plays or stops them by the ids 0 and 1, keeping the
 * stream each one last started. initSound must run before playSound or stopSound, because both use
 * the pool it creates.
 */
package com.jalnovo.smartcomminity.util;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.jalnovo.smartcomminity.application.SmartcApplication;
import com.jalnovo.smartcommunity.R;

/**
 * Short sounds through SoundPool: id 0 is the door-station ringtone, id 1 the message sound.
 */
public class MusicTool {

	private SoundPool mSoundPool;
	// sound id -> the pool's sample, and sound id -> the stream it last played on
	private SparseIntArray mSamples = new SparseIntArray();
	private SparseIntArray mStreams = new SparseIntArray();

	public void initSound() {
		// At most two streams play at once, and STREAM_MUSIC ties their loudness to the media
		// volume.
		mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		mSamples.put(0, mSoundPool.load(SmartcApplication.get(), R.raw.phonecall, 1));
		mSamples.put(1, mSoundPool.load(SmartcApplication.get(), R.raw.msg, 1));
	}

	/**
	 * loop -1 repeats until stopSound, 0 plays once.
	 */
	public void playSound(int id, int loop) {
		// Only the newest stream per id is kept, so stopSound stops the most recent play. If
		// loading has not finished, play returns 0 and nothing sounds.
		mStreams.put(id, mSoundPool.play(mSamples.get(id), 1f, 1f, 1, loop, 1f));
	}

	public void stopSound(int id) {
		mSoundPool.stop(mStreams.get(id));
	}
}
