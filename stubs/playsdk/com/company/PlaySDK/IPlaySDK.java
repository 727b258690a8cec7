/*
 * Stand-in for the maker's play SDK: the library that decodes the video of a port and renders it
 * on a surface. A plain stand-in: it decodes and draws nothing, but it keeps what the calls set
 * (ports, stream buffers, play / pause / speed, sound, scale and translate, surfaces), writes the
 * data put in while recording to the record's file, writes a placeholder picture for a picture
 * catch, and hands an audio record buffers of silence (there is no microphone here).
 * Calls return 1 on success and 0 on failure (a port not handed out or not open).
 */
package com.company.PlaySDK;

import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class IPlaySDK {

	/** A handed-out port. It is open while a stream or a file is open on it. */
	private static class Port {
		int bufferSize = -1;		// buffer of the open stream, -1 when no stream is open
		int buffered;				// bytes waiting in that buffer (played at once while playing)
		String filePath;			// open local file, null when none
		boolean playing;
		boolean paused;
		float speed = 1;			// PLAYFast doubles it, PLAYSlow halves it
		boolean soundShare;
		float scale = 1;
		float translateX;
		float translateY;
		SurfaceView surface;
		int width;					// picture size, 0 when unknown
		int height;
		FileOutputStream record;	// data record, null when not recording
		IPlaySDKCallBack.fCBDecode decodeCallBack;
		IPlaySDKCallBack.fpFileEndCBFun fileEndCallBack;
		IPlaySDKCallBack.fFileTimeDoneCBFun fileTimeDoneCallBack;

		boolean isOpen() {
			return bufferSize >= 0 || filePath != null;
		}
	}

	private static final Map<Integer, Port> sPorts = new HashMap<Integer, Port>();
	/** Port of PLAYPlaySound, -1 when none. */
	private static int sSoundPort = -1;
	/** Thread of the running audio record, null when none. */
	private static Thread sAudioRecord;

	private static Port openPort(int nPort) {
		Port p = sPorts.get(nPort);
		return (p != null && p.isOpen()) ? p : null;
	}

	/** The lowest port not handed out, from 1 up. */
	public static synchronized int PLAYGetFreePort() {
		int port = 1;
		while (sPorts.containsKey(port)) {
			port++;
		}
		sPorts.put(port, new Port());
		return port;
	}

	/** Gives the port back (closing what is still open on it); it can be handed out again. */
	public static synchronized int PLAYReleasePort(int nPort) {
		Port p = sPorts.remove(nPort);
		if (p == null) {
			return 0;
		}
		closeRecord(p);
		if (sSoundPort == nPort) {
			sSoundPort = -1;
		}
		return 1;
	}

	public static synchronized int InitSurface(int nPort, SurfaceView surface) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.surface = surface;
		if (surface != null) {
			p.width = surface.getWidth();
			p.height = surface.getHeight();
		}
		return 1;
	}

	public static synchronized int UinitSurface(int nPort) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.surface = null;
		return 1;
	}

	public static synchronized int PLAYViewResolutionChanged(int nPort, int nWidth, int nHeight, int nRegionNum) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.width = nWidth;
		p.height = nHeight;
		return 1;
	}

	/** Opens a stream with a buffer of nBufPoolSize bytes; the head buffer is not used. */
	public static synchronized int PLAYOpenStream(int nPort, byte[] pFileHeadBuf, int nSize, int nBufPoolSize) {
		Port p = sPorts.get(nPort);
		if (p == null || p.isOpen() || nBufPoolSize <= 0) {
			return 0;
		}
		p.bufferSize = nBufPoolSize;
		p.buffered = 0;
		return 1;
	}

	public static synchronized int PLAYCloseStream(int nPort) {
		Port p = sPorts.get(nPort);
		if (p == null || p.bufferSize < 0) {
			return 0;
		}
		p.bufferSize = -1;
		p.buffered = 0;
		p.playing = false;
		p.paused = false;
		return 1;
	}

	/**
	 * Puts data into the port's stream buffer: 0 when no stream is open or the data does not fit.
	 * While playing (not paused) the data is played at once; otherwise it waits in the buffer.
	 * While recording it is also written to the record's file.
	 */
	public static synchronized int PLAYInputData(int nPort, byte[] pBuf, int nSize) {
		Port p = sPorts.get(nPort);
		if (p == null || p.bufferSize < 0 || pBuf == null || nSize < 0 || nSize > pBuf.length
				|| p.buffered + nSize > p.bufferSize) {
			return 0;
		}
		if (!p.playing || p.paused) {
			p.buffered += nSize;
		}
		if (p.record != null) {
			try {
				p.record.write(pBuf, 0, nSize);
			} catch (IOException e) {
				closeRecord(p);
			}
		}
		return 1;
	}

	/** Opens a local file for playback: 1 when the file exists. */
	public static synchronized int PLAYOpenFile(int nPort, String sFileName) {
		Port p = sPorts.get(nPort);
		if (p == null || p.isOpen() || sFileName == null || !new File(sFileName).isFile()) {
			return 0;
		}
		p.filePath = sFileName;
		return 1;
	}

	/** Closes the port's local file (after PLAYStop): 1 when one was open. */
	public static synchronized int PLAYCloseFile(int nPort) {
		Port p = sPorts.get(nPort);
		if (p == null || p.filePath == null) {
			return 0;
		}
		p.filePath = null;
		p.playing = false;
		p.paused = false;
		return 1;
	}

	/**
	 * The callback is kept but never called in this stub, since it plays no file through; the real
	 * play SDK calls it as the file's playback time advances.
	 */
	public static synchronized int PLAYSetFileTimeDoneCallBack(int nPort, IPlaySDKCallBack.fFileTimeDoneCBFun callBack, long pUserData) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.fileTimeDoneCallBack = callBack;
		return 1;
	}

	/**
	 * The callback is kept but never called in this stub, since no file is played to its end; the
	 * real play SDK calls it when playback of the opened file ends.
	 */
	public static synchronized int PLAYSetFileEndCallBack(int nPort, IPlaySDKCallBack.fpFileEndCBFun callBack, long pUserData) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.fileEndCallBack = callBack;
		return 1;
	}

	/**
	 * The callback is kept but never called in this stub, since nothing is decoded; the real play
	 * SDK hands it each decoded frame.
	 */
	public static synchronized int PLAYSetDecodeCallBack(int nPort, IPlaySDKCallBack.fCBDecode callBack, long pUserData) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.decodeCallBack = callBack;
		return 1;
	}

	/** Starts playing; the surface drawn on is the one of InitSurface. */
	public static synchronized int PLAYPlay(int nPort, SurfaceView surface) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		p.playing = true;
		p.paused = false;
		p.buffered = 0;
		return 1;
	}

	public static synchronized int PLAYStop(int nPort) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		p.playing = false;
		p.paused = false;
		return 1;
	}

	/** nPause 1 pauses, 0 resumes. */
	public static synchronized int PLAYPause(int nPort, short nPause) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		p.paused = (nPause != 0);
		if (p.playing && !p.paused) {
			p.buffered = 0;
		}
		return 1;
	}

	public static synchronized int PLAYFast(int nPort) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		p.speed *= 2;
		return 1;
	}

	public static synchronized int PLAYSlow(int nPort) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		p.speed /= 2;
		return 1;
	}

	/** nTime: milliseconds from the start of the file. */
	public static synchronized int PLAYSetPlayedTimeEx(int nPort, int nTime) {
		// nTime is ignored in this stub, which only reports whether the port is open; the real
		// play SDK moves playback of the opened file to that time.
		return openPort(nPort) == null ? 0 : 1;
	}

	public static synchronized int PLAYRefreshPlay(int nPort) {
		return openPort(nPort) == null ? 0 : 1;
	}

	/** Sound of this port alone (one port at a time). */
	public static synchronized int PLAYPlaySound(int nPort) {
		if (openPort(nPort) == null) {
			return 0;
		}
		sSoundPort = nPort;
		return 1;
	}

	public static synchronized int PLAYStopSound() {
		sSoundPort = -1;
		return 1;
	}

	/** Sound of this port shared with the other ports. */
	public static synchronized int PLAYPlaySoundShare(int nPort) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		p.soundShare = true;
		return 1;
	}

	public static synchronized int PLAYStopSoundShare(int nPort) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		p.soundShare = false;
		return 1;
	}

	/** Multiplies the port's scale by fScale. */
	public static synchronized int PLAYScale(int nPort, float fScale, int nRegionNum) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.scale *= fScale;
		return 1;
	}

	/** The port's scale; 1 for a port not handed out. */
	public static synchronized float PLAYGetScale(int nPort, int nRegionNum) {
		Port p = sPorts.get(nPort);
		return p == null ? 1 : p.scale;
	}

	/** Adds to the port's translation. */
	public static synchronized int PLAYTranslate(int nPort, float x, float y, int nRegionNum) {
		Port p = sPorts.get(nPort);
		if (p == null) {
			return 0;
		}
		p.translateX += x;
		p.translateY += y;
		return 1;
	}

	public static synchronized float PLAYGetTranslateX(int nPort, int nRegionNum) {
		Port p = sPorts.get(nPort);
		return p == null ? 0 : p.translateX;
	}

	public static synchronized float PLAYGetTranslateY(int nPort, int nRegionNum) {
		Port p = sPorts.get(nPort);
		return p == null ? 0 : p.translateY;
	}

	/** Picture size in width[0] / height[0] (0 when unknown). */
	public static synchronized int PLAYGetPictureSize(int nPort, int[] width, int[] height) {
		Port p = openPort(nPort);
		if (p == null) {
			return 0;
		}
		width[0] = p.width;
		height[0] = p.height;
		return 1;
	}

	/** Writes a placeholder picture (a 16x16 grey BMP, whatever the type) to sFileName. */
	public static synchronized int PLAYCatchPicEx(int nPort, String sFileName, int ePicfomat) {
		if (openPort(nPort) == null || sFileName == null) {
			return 0;
		}
		int w = 16, h = 16, size = 54 + w * 3 * h;
		ByteBuffer bmp = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(size).putInt(0).putInt(54);
		bmp.putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24)
				.putInt(0).putInt(w * 3 * h).putInt(2835).putInt(2835).putInt(0).putInt(0);
		while (bmp.hasRemaining()) {
			bmp.put((byte) 0x80);
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(sFileName);
			out.write(bmp.array());
			return 1;
		} catch (IOException e) {
			return 0;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Starts writing the data put in with PLAYInputData to sFileName (created or emptied).
	 * 0 when the port is not open, is already recording or the file cannot be written.
	 * The type, listener and user data are not used.
	 */
	public static synchronized int PLAYStartDataRecord(int nPort, String sFileName, int idataType, Object listener, long pUserData) {
		Port p = openPort(nPort);
		if (p == null || p.record != null || sFileName == null) {
			return 0;
		}
		try {
			p.record = new FileOutputStream(sFileName);
		} catch (IOException e) {
			return 0;
		}
		return 1;
	}

	/** 1 when a record was running and its file is closed. */
	public static synchronized int PLAYStopDataRecord(int nPort) {
		Port p = sPorts.get(nPort);
		if (p == null || p.record == null) {
			return 0;
		}
		return closeRecord(p) ? 1 : 0;
	}

	private static boolean closeRecord(Port p) {
		if (p.record == null) {
			return true;
		}
		try {
			p.record.close();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			p.record = null;
		}
	}

	/**
	 * Starts the audio record: a background thread hands callBack a buffer of nLength bytes of
	 * silence each nLength * 8 / (nSamplesPerSec * nBitPerSample) seconds, until
	 * PLAYCloseAudioRecord. 0 when a record is already running or an argument is not usable.
	 */
	public static synchronized int PLAYOpenAudioRecord(final IPlaySDKCallBack.pCallFunction callBack, int nBitPerSample,
			int nSamplesPerSec, final int nLength, final long pUserData) {
		if (sAudioRecord != null || callBack == null || nBitPerSample <= 0 || nSamplesPerSec <= 0 || nLength <= 0) {
			return 0;
		}
		final long intervalMs = Math.max(1, nLength * 8000L / ((long) nSamplesPerSec * nBitPerSample));
		sAudioRecord = new Thread("PLAYAudioRecord") {
			@Override
			public void run() {
				long next = System.currentTimeMillis();
				while (true) {
					synchronized (IPlaySDK.class) {
						next += intervalMs;
						try {
							long wait;
							while (sAudioRecord == this && (wait = next - System.currentTimeMillis()) > 0) {
								IPlaySDK.class.wait(wait);
							}
						} catch (InterruptedException e) {
							return;
						}
						if (sAudioRecord != this) {
							return;
						}
					}
					callBack.invoke(new byte[nLength], nLength, pUserData);
				}
			}
		};
		sAudioRecord.setDaemon(true);
		sAudioRecord.start();
		return 1;
	}

	/** Stops the audio record; 1 when one was running. */
	public static int PLAYCloseAudioRecord() {
		Thread record;
		synchronized (IPlaySDK.class) {
			record = sAudioRecord;
			sAudioRecord = null;
			IPlaySDK.class.notifyAll();
		}
		if (record == null) {
			return 0;
		}
		// wait for a buffer being handed over right now
		if (record != Thread.currentThread()) {
			try {
				record.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return 1;
	}
}
