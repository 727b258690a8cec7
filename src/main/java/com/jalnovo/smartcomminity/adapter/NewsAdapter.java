/*
 * Feeds a list view with news rows: setData swaps in the list, getCount and getItem read it, and
 * getView fills one row per position from it. Each row is inflated once, and its child views are
 * cached in a ViewHolder stored as the view's tag, so a recycled row skips the lookups.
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

public class NewsAdapter extends BaseAdapter{

	
	private Context mCtx;
	
	/**
	 * Starts as an empty list, so getCount returns 0 until setData runs. setData stores the
	 * caller's list reference rather than a copy.
	 */
	private List<NewsItem> mData;
	
	public NewsAdapter(Context ctx) {
		mCtx = ctx;
		mData = new ArrayList<NewsItem>();
	}
	
	public void setData(List<NewsItem> listData){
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
		// The id is the position itself, so row 3 has id 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mCtx);
		
		ViewHolder vh;
		// A null convertView means there is no row to reuse, so one is inflated and its views are
		// cached on its tag. Otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_lifenews_item, null, false);
			vh = new ViewHolder();
			vh.newsImg = (ImageView) convertView.findViewById(R.id.news_img);
			vh.newsTitleTxt = (TextView) convertView.findViewById(R.id.news_title);
			vh.newsContentTxt = (TextView) convertView.findViewById(R.id.news_content);
			vh.newsCommentTxt = (TextView) convertView.findViewById(R.id.news_comment);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		NewsItem newsItem = mData.get(position);
		vh.newsTitleTxt.setText(newsItem.getNewsTitle());
		vh.newsContentTxt.setText(newsItem.getNewsContent());
		// The count gets the 评 suffix, so 12 is shown as "12评".
		vh.newsCommentTxt.setText(newsItem.getCommentNum()+"评");
		
		return convertView;
	}
	
	public class  ViewHolder
	{
		public ImageView newsImg;
		
		public TextView newsTitleTxt;
		public TextView newsContentTxt;
		public TextView newsCommentTxt;
		
	}
	
	
}
