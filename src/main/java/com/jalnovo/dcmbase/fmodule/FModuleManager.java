package com.jalnovo.dcmbase.fmodule;

public class FModuleManager {

	/**
	 * The returned value is the handle that DeleteListen expects.
	 */
	public static native long AddListener(FModuleListener p_listener);

	public native static int DeleteListen(long p_nHandle);

	/*
	 * 设置门禁命令（如常开、常闭）参数： strId ：门禁的唯一编号。 cmd：门禁执行的命令类型标识。 第二、三个参数：请写为0
	 * p_listener: 回调监听
	 */
	public static native int SetDoorCmd(String strId, int cmd, long start, long end, FModuleListener p_listener);

	/*
	 * 查询门禁卡信息参数： value ：门禁卡的唯一编号。 p_listener: 回调监听
	 */
	public static native int QueryCardInfo(String strId, String value, FModuleListener p_listener);

}
