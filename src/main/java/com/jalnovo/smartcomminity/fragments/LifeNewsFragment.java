/*
 * Shows the life-news tab: a title and a three-item icon grid. onCreateView inflates the layout
 * and sets the title. onActivityCreated fills the grid from the parallel image and text arrays and
 * handles taps. The first two cells start GridsActivity with a "GridItemSelectedTag" extra
 * (COMMUNITYNEWS or SHOPPINGINFO) and a "TAG" extra naming this fragment.
 */
package com.jalnovo.smartcomminity.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnovo.smartcomminity.GridsActivity;
import com.jalnovo.smartcomminity.application.GridItemTag;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeNewsFragment extends Fragment {
	private static final String TAG = "LifeNewsFragment";
	private View mRootView;
	/**
	 * Parallel to gridsTxtIds: index i gives cell i its icon and label, so both arrays need the
	 * same length and order.
	 */
	private int[] gridImgIds = { R.drawable.home_new, R.drawable.home_shopping,
			R.drawable.home_vip_car };
	private int[] gridsTxtIds = { R.string.grid_item_text_news,
			R.string.grid_item_text_shopping, R.string.grid_item_text_vip_car };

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
		mRootView = inflater.inflate(R.layout.fragment_lifenews, null, false);
		TextView ctrTitleTxt = (TextView) mRootView
				.findViewById(R.id.center_txt);
		// The title is set here rather than in onActivityCreated, so it is in place as soon as the
		// view is returned.
		ctrTitleTxt.setText(getString(R.string.tab_livenews));
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SimpleAdapter sa;
		GridView gView = (GridView) mRootView
				.findViewById(R.id.lifenews_gridview);
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		// Builds one map per cell under the "images" and "texts" keys that the adapter binds to
		// img_gridview and txt_gridview.
		for (int i = 0; i < gridImgIds.length; i++) {
			Map<String, Object> nMap = new HashMap<String, Object>();
			nMap.put("images", gridImgIds[i]);
			nMap.put("texts", getString(gridsTxtIds[i]));
			dataList.add(nMap);
		}
		sa = new SimpleAdapter(this.getActivity(), dataList,
				R.layout.gridview_item, new String[] { "images", "texts" },
				new int[] { R.id.img_gridview, R.id.txt_gridview }) {
		};
		gView.setAdapter(sa);
		gView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Position 0 (news) and position 1 (shopping) open GridsActivity. Position 2, the
				// vip car cell, falls to default and does nothing.
				switch (position) {
				case 0:
					Intent intent = new Intent();
					intent.setClass(getActivity(), GridsActivity.class);
					intent.putExtra("TAG", "LifeNewsFragment");
					intent.putExtra("GridItemSelectedTag", GridItemTag.COMMUNITYNEWS);
					startActivity(intent);
					break;
				case 1:
					Intent sintent = new Intent();
					sintent.setClass(getActivity(), GridsActivity.class);
					sintent.putExtra("TAG", "LifeNewsFragment");
					sintent.putExtra("GridItemSelectedTag", GridItemTag.SHOPPINGINFO);
					startActivity(sintent);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * These lifecycle overrides only call through to the superclass.
	 */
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
}
