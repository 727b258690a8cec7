package com.jalnovo.smartcomminity.adapter;

import java.io.Serializable;

/**
 * 自定义可重耦电话拨打界面adapter中的数据辅助类，封装数据
 */
public class CallsItem implements Serializable {
	
	//这里的数据类型根据实际拨打类新定义
	public String content;
	
	// 选中状态的封装
	public boolean isChecked;

}
