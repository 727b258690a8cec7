/*
 * Integer tags for grid items. Values repeat across groups: LIVEPREVIEW and COMMUNITYNEWS are both
 * 0, and LVIPCARORDER, PROPERTYNOTICE and VT_HISTORYCALLS are all 2, so a tag only has meaning
 * within the grid that uses it.
 */
package com.jalnovo.smartcomminity.application;

/**
 * 定义GridItem分类
 */
public class GridItemTag {
	// 直播通道
	public static final int LIVEPREVIEW = 0;
	public static final int COMMUNITYNEWS = 0; //特色服务_社区动态
	public static final int LEAVEMSGS=1;		//特色服务_留言交流
	public static final int LVIPCARORDER = 2;   //特色服务_无感支付
	public static final int PROPERTYNOTICE = 2; //特色服务_物业通知
	public static final int EXPRESSNOTICE = 3;  //特色服务_快递通知
	public static final int VIPCARORDER = 4;    //生活服务_无感支付
	public static final int HCOMMUNITYNEWS = 5; //商品服务_社区动态
	public static final int HSHOPPINGINFO = 6;  //商品服务_购物资讯
	public static final int CALLBOOK = 7;       //系统设置_通讯录
	public static final int SHOPPINGINFO = 1;   //特色服务_热门资讯
	// 语音对讲
	public static final int VT_HISTORYCALLS = 2;
}
