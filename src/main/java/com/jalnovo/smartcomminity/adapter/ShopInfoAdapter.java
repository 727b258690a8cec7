/*
 * Feeds a list view with shop rows taken from a list of ShopItem. setData replaces the list, and
 * getCount and getItem read it. getView inflates a row only when no recycled view is given, caches
 * the row's child views in a ViewHolder on its tag, and then writes the item's text, prices and
 * sold count into them.
 */
package com.jalnovo.smartcomminity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoAdapter extends BaseAdapter
{
	
	private Context mCtx;
	
	/**
	 * Empty until setData is called, so the list shows no rows. setData keeps the caller's list
	 * reference.
	 */
	private List<ShopItem> mData;
	
	public ShopInfoAdapter(Context ctx) {
		mCtx = ctx;
		mData = new ArrayList<ShopItem>();
	}
	
	public void setData(List<ShopItem> listData){
		mData = listData;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mCtx);
		
		ViewHolder vh;
		// On a fresh row the five child views are looked up once and kept in the tag. A recycled
		// row reuses that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_shop_detail_item, null, false);
			vh = new ViewHolder();
			vh.shopImg = (ImageView) convertView.findViewById(R.id.shop_img);
			vh.shopContentTxt = (TextView) convertView.findViewById(R.id.shop_content);
			vh.curMoneyTxt = (TextView) convertView.findViewById(R.id.cur_money);
			vh.befMoneyTxt = (TextView) convertView.findViewById(R.id.before_money);
			vh.commentNumTxt = (TextView) convertView.findViewById(R.id.shop_comment_num);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		ShopItem shopItem = mData.get(position);
		vh.shopContentTxt.setText(shopItem.shopContent);
		// The prices are ints with 元 appended, so curMoney 30 shows as "30元".
		vh.curMoneyTxt.setText(shopItem.curMoney+"元");
		vh.befMoneyTxt.setText(shopItem.beforeMoney+"元");
		// The sold count gets the 已售 prefix, so 5 shows as "已售5".
		vh.commentNumTxt.setText("已售"+shopItem.saledNum);
		
		return convertView;
	}
	
	public class  ViewHolder
	{
		public ImageView shopImg;
		
		public TextView shopContentTxt;
		public TextView curMoneyTxt;
		public TextView befMoneyTxt;
		public TextView commentNumTxt;
		
	}
	
}
