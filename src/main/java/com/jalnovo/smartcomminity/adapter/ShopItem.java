/*
 * Holds one shop listing's image link, text, prices and sold count as plain public fields.
 */
package com.jalnovo.smartcomminity.adapter;

import java.io.Serializable;

public class ShopItem implements Serializable{

	public String imageUrl;
	
	public String shopContent;
	public int curMoney;
	public int beforeMoney;
	public int saledNum;
	
}
