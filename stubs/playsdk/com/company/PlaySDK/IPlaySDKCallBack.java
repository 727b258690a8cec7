/*
 * Stand-in for the callback types of the maker's play SDK (the library that decodes and renders
 * the video). A plain stand-in: only the interfaces and fields the app uses.
 */
package com.company.PlaySDK;

public class IPlaySDKCallBack {

	/** Audio record: one buffer of captured sound (silence here, there is no microphone). */
	public interface pCallFunction {
		void invoke(byte[] data, int size, long userData);
	}

	/** Local file: its start and end time, in seconds. */
	public interface fFileTimeDoneCBFun {
		void invoke(int nPort, int nStarTime, int nEndTime, long pUserData);
	}

	/** Local file: playback reached the end. */
	public interface fpFileEndCBFun {
		void invoke(int nPort, long pUserData);
	}

	/** One decoded frame. */
	public interface fCBDecode {
		void invoke(int nPort, FRAME_DECODE_INFO rDecodeInfo, FRAME_INFO_EX rFrameInfo, long nValue);
	}

	/** Decoded frame data (the app reads none of it). */
	public static class FRAME_DECODE_INFO {
	}

	/** Frame time and picture size. */
	public static class FRAME_INFO_EX {
		public int nYear;
		public int nMonth;
		public int nDay;
		public int nHour;
		public int nMinute;
		public int nSecond;
		public int nWidth;
		public int nHeight;
	}
}
