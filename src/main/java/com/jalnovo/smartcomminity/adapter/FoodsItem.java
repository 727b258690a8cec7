package com.jalnovo.smartcomminity.adapter;

import java.io.Serializable;

/**
 * Serializable, so items can be put into an Intent or Bundle.
 */
public class FoodsItem implements Serializable {

	public int imageId;//图片ID
	public String foodName;//食物名字
	public float ratingNum;//评分
	public int  saleMoney;//人均售价
	public String foodType;//美食类型
	public String addres;//地址
	public int    farMiles;//距离此处多远
	public boolean hasCheaper;//是否有优惠
	public int befMoney;
	public int curMoney;
}
