/*
 * Binds a list of FoodsItem entries to restaurant rows. Each inflated row is reused through a
 * ViewHolder kept in its tag. The list starts empty, and setData swaps in the caller's list
 * without a refresh, so the caller triggers the redraw. Each bind fills the name, rating, price
 * per person, type, address and distance. The coupon views are shown only when hasCheaper is set.
 */
package com.jalnovo.smartcomminity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends BaseAdapter {

	private List<FoodsItem> mData;
	private Context mCtx;
	
	public FoodAdapter(Context ctx) {
		mCtx = ctx;
		// Starting with an empty list lets getCount return 0 before setData is called.
		mData = new ArrayList<FoodsItem>();
	}

	public void setData(List<FoodsItem> foodsList) {
		// The caller's list object itself is kept, and nothing is redrawn here.
		mData = foodsList;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater layoutInflater = LayoutInflater.from(mCtx);
		ViewHolder holder = null;
		
		if (convertView == null) {
			
			convertView = layoutInflater.inflate(R.layout.lv_foods_item, null, false);
			holder = new ViewHolder();
			
			holder.foodImg = (ImageView)convertView.findViewById(R.id.foods_img);
			holder.nameTxt = (TextView)convertView.findViewById(R.id.foods_name);
			holder.ratingBar = (RatingBar)convertView.findViewById(R.id.foods_ratingbar);
			holder.ratingTxt = (TextView)convertView.findViewById(R.id.rating_score_txt);
			holder.saleMoneyTxt = (TextView)convertView.findViewById(R.id.sale_money);
			holder.foodTypeTxt = (TextView)convertView.findViewById(R.id.foods_type);
			holder.addressTxt = (TextView)convertView.findViewById(R.id.foods_address);
			holder.farMilesTxt = (TextView)convertView.findViewById(R.id.foods_far_miles);
			holder.qMoneyTxt = (TextView)convertView.findViewById(R.id.qmoney_txt);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.quanTxt = (TextView)convertView.findViewById(R.id.quan_txt);
			holder.qMoneyTxt = (TextView)convertView.findViewById(R.id.qmoney_txt);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		FoodsItem foodItem = mData.get(position);
		holder.nameTxt.setText(foodItem.foodName);
		holder.ratingBar.setRating(foodItem.ratingNum);
		// Example: a ratingNum of 4.5 shows as "4.5分", a saleMoney of 30 as "人均￥30", and a
		// farMiles of 200 as "200m".
		holder.ratingTxt.setText(foodItem.ratingNum + "分");
		holder.saleMoneyTxt.setText("人均￥" + foodItem.saleMoney);
		holder.foodTypeTxt.setText(foodItem.foodType);
		holder.addressTxt.setText(foodItem.addres);
		holder.farMilesTxt.setText(foodItem.farMiles + "m");
		boolean hasCheaper = foodItem.hasCheaper;
		// Visibility is set in both branches because rows are recycled, so a row that showed a
		// coupon must hide it again when it is rebound to an item without one.
		if(hasCheaper) {
			holder.qMoneyTxt.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.quanTxt.setVisibility(View.VISIBLE);
			// The coupon text is a fixed string, the same for every item that has a coupon.
			holder.qMoneyTxt.setText("40代50元");
		}else {
			holder.qMoneyTxt.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.quanTxt.setVisibility(View.GONE);
		}
		
		// imageId is used as a drawable resource id for the image's background.
		holder.foodImg.setBackgroundResource(foodItem.imageId);
		
		return convertView;
	}

	public class ViewHolder {
		public ImageView foodImg;
		public TextView  nameTxt;
		public TextView ratingTxt;
		public TextView  saleMoneyTxt;
		public TextView foodTypeTxt;
		public TextView addressTxt;
		public TextView farMilesTxt;
		public TextView qMoneyTxt;
		public TextView quanTxt;
		public View divider;
		public RatingBar ratingBar;
		
	}
}
