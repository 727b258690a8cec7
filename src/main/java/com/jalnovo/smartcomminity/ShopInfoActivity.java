/*
 * Shows a shop detail screen with a title bar, an image ViewPager and a pull-down list of five
 * identical placeholder ShopItem rows. The list sits inside a PullDownListView that calls this
 * activity back on refresh; onRefresh posts a message to a main-thread handler, which ends the
 * refresh animation and redraws the list with unchanged data. findViews must run first, because
 * the handler, adapter setup and listeners all use the view fields it assigns.
 */
package com.jalnovo.smartcomminity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovo.smartcomminity.adapter.ShopInfoAdapter;
import com.jalnovo.smartcomminity.adapter.ShopItem;
import com.jalnovo.smartcomminity.view.PullDownListView;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoActivity extends Activity implements
		PullDownListView.OnRefreshListioner {

	private ImageView leftImg;
	private Handler mHandler;
	/**
	 * Message code that tells mHandler the refresh is done.
	 */
	private static final int REFLESHFINISHED = 2;

	private List<ShopItem> mData;

	private ListView shopsListView;

	private PullDownListView mPullDownLv;

	private ShopInfoAdapter mAdapter;
	
    /**
     * Four entries, all the same drawable; getCount returns this length, so the pager has four
     * pages.
     */
    private int[] vpgerImgIds = new int[] {R.drawable.shopinfo_vp_img, R.drawable.shopinfo_vp_img, R.drawable.shopinfo_vp_img, R.drawable.shopinfo_vp_img};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_shoppinginfo);

		findViews();

		// Created in onCreate, so it is bound to the main thread's looper and can touch the list
		// views.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 完成主UI更新，刷新界面
				case REFLESHFINISHED:
					mPullDownLv.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		};

		mData = new ArrayList<ShopItem>();
		ShopItem shopItem;
		// Adds five rows, each with the same text and the numbers 12, 9 and 35.
		for (int i = 0; i < 5; i++) {
			shopItem = new ShopItem();
			shopItem.shopContent = getResources().getString(
					R.string.shop_item_content);
			shopItem.beforeMoney = 12;
			shopItem.curMoney = 9;
			shopItem.saledNum = 35;
			mData.add(shopItem);
		}

		mPullDownLv.setRefreshListioner(this);
		// Replaces the list found in findViews with the one inside the PullDownListView, so the
		// adapter is attached to the list that refreshes.
		shopsListView = mPullDownLv.mListView;
		mAdapter = new ShopInfoAdapter(this);
		mAdapter.setData(mData);
		shopsListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		setOnClickListener();
	}

	private void setOnClickListener() {
		leftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShopInfoActivity.this, HomeActivity.class));
			}
		});

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_shop_info);
		viewPager.setAdapter(new PagerAdapter() {
			// Each page gets a new ImageView added to the container and returned as its own key;
			// isViewFromObject matches by identity and destroyItem removes that same view.
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView view = new ImageView(ShopInfoActivity.this);
				ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(param);
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setImageResource(vpgerImgIds[position]);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return vpgerImgIds.length;
			}
		});
	}

	private void findViews() {
		leftImg = (ImageView) findViewById(R.id.img_navigation_back);
		leftImg.setVisibility(View.VISIBLE);
		TextView ctrTxt = (TextView) findViewById(R.id.center_txt);
		ctrTxt.setText(getString(R.string.shop_info_detail));

		TextView otherNumTxt = (TextView) findViewById(R.id.other_num_txt);
		// Fixed text; it does not depend on mData.
		String otherCount = "(3)";
		otherNumTxt.setText(otherCount);

		shopsListView = (ListView) findViewById(R.id.shop_info_list);
		mPullDownLv = (PullDownListView) findViewById(R.id.pull_down_list_view);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Completes at once: the message is handled on a later pass of the main looper, which calls
	 * onRefreshComplete and notifies the adapter without changing the data.
	 */
	@Override
	public void onRefresh() {
		Message msg = mHandler.obtainMessage();
		msg.what = REFLESHFINISHED;
		msg.sendToTarget();
		Log.i("", "onRefresh~");
	}

	@Override
	public void onLoadMore() {

	}

}
