/*
 * Builds the home screen: an image carousel with a scroll indicator, and an eight-item icon grid
 * whose taps open other activities. onCreateView inflates and stores mRootView, and
 * onActivityCreated then wires every view found in it, so the views exist only after both calls.
 * Each grid click starts GridsActivity or HomeActivity with a "GridItemSelectedTag" extra naming
 * the chosen item and a "TAG" extra naming this fragment.
 */
package com.jalnovo.smartcomminity.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.jalnovo.smartcomminity.GridsActivity;
import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.application.GridItemTag;
import com.jalnovo.smartcomminity.view.PagerIndicator;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment {
	private static final String TAG = "HomeFragment";
	private PagerIndicator mIndicator;
	/**
	 * gridImgIds and gridsTxtIds are parallel arrays. Index i gives both the icon and the label of
	 * grid cell i, so the two arrays must stay the same length and order.
	 */
	private int[] gridImgIds = { R.drawable.home_monitor,
			R.drawable.home_message, R.drawable.home_property_notice,
			R.drawable.home_express_notice, R.drawable.home_vip_car,
			R.drawable.home_new, R.drawable.home_shopping,
			R.drawable.contact_icon };
	private int[] gridsTxtIds = { R.string.grid_item_text_monitor,
			R.string.grid_item_text_message,
			R.string.grid_item_text_property_notice,
			R.string.grid_item_text_express_notice,
			R.string.grid_item_text_vip_car, R.string.grid_item_text_news,
			R.string.grid_item_text_shopping, R.string.grid_item_text_contact };
	/**
	 * One carousel page per entry; getCount returns this array's length.
	 */
	private int[] vpgerImgIds = { R.drawable.index1_photo,
			R.drawable.index2_photo, R.drawable.index3_photo };
	private View mRootView = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept in mRootView because onActivityCreated and initIndicator look up their
		// child views through it.
		mRootView = inflater.inflate(R.layout.fragment_home, null, false);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewPager topVpger = (ViewPager) mRootView
				.findViewById(R.id.top_viewpager_home);
		// Each page is a plain ImageView. The view itself is returned as the page key, which is
		// why isViewFromObject compares by identity and destroyItem casts the key back to a View
		// to remove it.
		topVpger.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return vpgerImgIds.length;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}

			// Creates a page on demand, filling the container and cropping the image to cover it,
			// then adds the page to the container before returning it as the key.
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(getActivity());
				ViewGroup.LayoutParams pa = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				iv.setLayoutParams(pa);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageResource(vpgerImgIds[position]);
				container.addView(iv);
				return iv;
			}
		});
		// Must run before the page listener is set, because onPageScrolled calls mIndicator.
		initIndicator();
		ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
			// 移动状态改变
			public void onPageScrollStateChanged(int arg0) {
			}

			// 页面滑动显示
			public void onPageScrolled(int position, float arg1, int arg2) {
				// position is the left page and arg1 the fraction scrolled toward the next one.
				// Halfway from page 0 to page 1 gives position 0 and arg1 0.5, which the indicator
				// follows.
				mIndicator.ScrollChild(position, arg1);
				Log.i("home~viewpager", "position = " + position + "arg1 = "
						+ arg1 + "offset = " + arg2);
			}

			// 页面选中改变
			public void onPageSelected(int arg0) {
			}
		};
		topVpger.setOnPageChangeListener(pageChange);

		SimpleAdapter gridAdapter;
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		// Each map is one grid row, keyed "images" and "texts". The key order in the SimpleAdapter
		// matches the view id order, so images go to img_gridview and texts go to txt_gridview.
		for (int i = 0; i < gridImgIds.length; i++) {
			Map<String, Object> nMap = new HashMap<String, Object>();
			nMap.put("images", gridImgIds[i]);
			nMap.put("texts", getString(gridsTxtIds[i]));
			dataList.add(nMap);
		}
		GridView centerGridView = (GridView) mRootView
				.findViewById(R.id.center_gridview);
		gridAdapter = new SimpleAdapter(this.getActivity(), dataList,
				R.layout.gridview_item, new String[] { "images", "texts" },
				new int[] { R.id.img_gridview, R.id.txt_gridview }) {
		};
		centerGridView.setAdapter(gridAdapter);
		centerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent;
				// Positions follow the array order. 0 opens live preview and 1 opens messages in
				// GridsActivity. 2 opens the property notice and 3 the express notice in
				// HomeActivity. 5 opens news and 6 opens shopping in GridsActivity.
				switch (position) {
				case 0:
					intent = new Intent();
					if (position == 0) {
						intent.putExtra("GridItemSelectedTag", GridItemTag.LIVEPREVIEW);
						intent.putExtra("TAG", "HomeFragment");
					}
					intent.setClass(getActivity(), GridsActivity.class);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent();
					if (position == 1) {
						intent.putExtra("GridItemSelectedTag", GridItemTag.LEAVEMSGS);
						intent.putExtra("TAG", "HomeFragment");
					}
					intent.setClass(getActivity(), GridsActivity.class);
					startActivity(intent);
					break;
				case 2:
					Intent printent = new Intent();
					if (position == 2) {
						printent.putExtra("GridItemSelectedTag", GridItemTag.PROPERTYNOTICE);
						printent.putExtra("TAG", "HomeFragment");
					}
					printent.setClass(getActivity(), HomeActivity.class);
					startActivity(printent);
					break;
				case 3:
					Intent epIntent = new Intent();
					if (position == 3) {
						epIntent.putExtra("GridItemSelectedTag", GridItemTag.EXPRESSNOTICE);
						epIntent.putExtra("TAG", "HomeFragment");
					}
					epIntent.setClass(getActivity(), HomeActivity.class);
					startActivity(epIntent);
					break;
				case 5:
					Intent hcintent = new Intent();
					if (position == 5) {
						hcintent.putExtra("GridItemSelectedTag", GridItemTag.HCOMMUNITYNEWS);
						hcintent.putExtra("TAG", "HomeFragment");
					}
					hcintent.setClass(getActivity(), GridsActivity.class);
					startActivity(hcintent);
					break;
				case 6:
					Intent hsintent = new Intent();
					if (position == 6) {
						hsintent.putExtra("GridItemSelectedTag", GridItemTag.HSHOPPINGINFO);
						hsintent.putExtra("TAG", "HomeFragment");
					}
					hsintent.setClass(getActivity(), GridsActivity.class);
					startActivity(hsintent);
					break;
				// Positions 4 and 7 land here, so tapping those cells does nothing.
				default:
					break;
				}
			}
		});
	}

	private void initIndicator() {
		mIndicator = (PagerIndicator) mRootView.findViewById(R.id.indicator);
		mIndicator.init();
	}

	/**
	 * These lifecycle overrides only call through to the superclass.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
