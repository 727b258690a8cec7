/*
 * Shows a grid of four video-talk entries built from two parallel resource arrays and opens
 * GridsActivity for the first three. initeGrids turns each image and text pair into a map for a
 * SimpleAdapter. The click handler maps the grid position to a GridItemTag value, sent as the
 * "GridItemSelectedTag" extra together with this fragment's TAG.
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

/**
 * 视频对讲fragment
 * Fragment to show visable talk grids.
 * 
 *
 */
public class VisableTalkFragment extends Fragment {

	public static final String TAG="VisableTalkFragment";
	
	private View mRootView;
	
	/**
	 * Parallel arrays: entry i of each forms grid item i, and the click positions in initeGrids
	 * follow this order.
	 */
	private int gridImgIds[]={R.drawable.home_monitor,R.drawable.home_message,
							R.drawable.home_call_recording,R.drawable.contact_icon};
	private int gridTxtIds[]={R.string.grid_item_text_monitor,R.string.grid_item_text_message,
							R.string.grid_item_text_historycall,R.string.grid_item_text_contact};
	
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
		mRootView=inflater.inflate(R.layout.fragment_visabletalk, null,false);
		TextView centerTxt=(TextView) mRootView.findViewById(R.id.center_txt);
		centerTxt.setText(getString(R.string.tab_liveviewtalk));
		// initeGrids looks up the grid in mRootView, so it must run after the inflate above.
		initeGrids();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void initeGrids(){
		GridView gridView=(GridView) mRootView.findViewById(R.id.gridView_visabletalk);
		List<Map<String, Object>> dataList=new ArrayList<Map<String,Object>>();
		// The loop length comes from gridImgIds, so gridTxtIds must be at least as long or
		// indexing it throws.
		for (int i=0;i<gridImgIds.length;i++) {
			Map<String, Object> nMap=new HashMap<String, Object>();
			nMap.put("images", gridImgIds[i]);
			nMap.put("texts", this.getString(gridTxtIds[i]));
			dataList.add(nMap);
		}
		// Binds the "images" key to img_gridview and "texts" to txt_gridview by their positions in
		// the two arrays; SimpleAdapter uses an Integer value bound to an ImageView as an image
		// resource id.
		gridView.setAdapter(new SimpleAdapter(getActivity(), dataList, 
				R.layout.gridview_item, new String[]{"images","texts"}, new int[]{R.id.img_gridview,R.id.txt_gridview}));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 2 send LIVEPREVIEW, LEAVEMSGS or VT_HISTORYCALLS; position 3, the
				// contact item, falls to default and does nothing.
				switch (position) {
				case 0:
					// Each case builds an explicit intent naming GridsActivity; the "TAG" extra
					// carries the string "VisableTalkFragment".
					final Intent lvIntent=new Intent();
					lvIntent.putExtra("GridItemSelectedTag", GridItemTag.LIVEPREVIEW);
					lvIntent.putExtra("TAG", TAG);
					lvIntent.setClass(getActivity(), GridsActivity.class);
					startActivity(lvIntent);
					break;
				case 1:
					final Intent nIntent=new Intent();
					nIntent.putExtra("GridItemSelectedTag", GridItemTag.LEAVEMSGS);
					nIntent.putExtra("TAG", TAG);
					nIntent.setClass(getActivity(), GridsActivity.class);
					startActivity(nIntent);
					break;
				case 2:
					final Intent intent=new Intent();
					intent.putExtra("GridItemSelectedTag", GridItemTag.VT_HISTORYCALLS);
					intent.putExtra("TAG", TAG);
					intent.setClass(getActivity(), GridsActivity.class);
					startActivity(intent);
					break;
               
				default:
					break;
				}
			}
		});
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
}
