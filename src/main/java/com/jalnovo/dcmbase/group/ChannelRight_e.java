/*
 * Bit flags for a long permission mask; each constant sets exactly one bit, so flags combine with
 * | and are tested with &.
 */
package com.jalnovo.dcmbase.group;

public class ChannelRight_e {
	/**
	 * Example: U_RIGHT_MONITOR | U_RIGHT_PTZ gives 0x9, and (mask & U_RIGHT_PTZ) != 0 tests for
	 * PTZ alone; the flags up to U_RIGHT_PTZ_POINT use bits 0 to 16.
	 */
	static final public long U_RIGHT_MONITOR = 0x00000001; // 本地、远程
	static final public long U_RIGHT_PLAYBACK = 0x00000002; // 平台录像
	static final public long U_RIGHT_DOWNLOAD = 0x00000004; // 平台录像
	static final public long U_RIGHT_PTZ = 0x00000008; // 云镜（远程授权）
	static final public long U_RIGHT_DEV_VISIT = 0x00000010; // 设备访问
	static final public long U_RIGHT_DEC_OUT = 0x00000020; // 手动解码输出
	static final public long U_RIGHT_ALARM_INPUT = 0x00000040; // 报警设置
	static final public long U_RIGHT_ALARM_OUTPUT = 0x00000080; // 报警设置
	static final public long U_RIGHT_MAMUAL_CONTROL = 0x00000100; // 手动控制
	static final public long U_RIGHT_THIRD_DOOROUT = 0x00000200; // 触发第三方开关门
	static final public long U_RIGHT_DOOR_MANAGE = 0x00000400; // 开关门
	static final public long U_RIGHT_QUERY_INOUT_REGISTER = 0x00000800; // 出入登记查询
	static final public long U_RIGHT_MIKE_USE = 0x00001000; // 对讲
	static final public long U_RIGHT_PIC_MONITOR = 0x00002000; // 抓拍监控
	static final public long U_RIGHT_VOICE_TALK = 0x00004000; // 语音对讲
	static final public long U_RIGHT_VOICE_ALARMHOST = 0x00008000; // 语音报警主机
	static final public long U_RIGHT_PTZ_POINT = 0x00010000; // 前端的预置点、巡航线
	/**
	 * The flags from here on sit in bits 49 and 53 to 57, above the int range, so they need the l
	 * suffix and a long mask; narrowing a mask to int would drop them.
	 */
	static final public long U_RIGHT_TVWALL = 0x0002000000000000l; // 电视墙的自动轮切功能
	static final public long U_RIGHT_DOWNLOAD_DEVICE = 0x0100000000000000l; // 设备回放包括下载
	static final public long U_RIGHT_PLAYBACK_DEVICE = 0x0040000000000000l;// 设备回放
	static final public long U_RIGHT_DOWNLOAD_PLATFORM = 0x0080000000000000l; // 平台回放包括下载
	static final public long U_RIGHT_PLAYBACK_PLATFORM = 0x0020000000000000l;// 平台回放
	static final public long U_RIGHT_SD_IDLEACT = 0x0200000000000000l;// 计时器
}
