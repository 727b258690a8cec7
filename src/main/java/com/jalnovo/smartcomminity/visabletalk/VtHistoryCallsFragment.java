/*
 * Shows the stored call history as an editable list whose records come from one pipe-separated
 * string saved under key "Calls" in the "HistoryCalls" preferences. onCreateView inflates the
 * layout and wires the views and listeners. onActivityCreated parses the string into CallsItem
 * entries and hands them to the adapter. The right title text toggles edit mode: on a later tap,
 * if the adapter reported a choice, the selected records are dropped from both the adapter list
 * and the stored string, which is then written back. The switch title reloads the list under one
 * of two tags.
 */
package com.jalnovo.smartcomminity.visabletalk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.adapter.CallsItem;
import com.jalnovo.smartcomminity.adapter.DragDelAdapter;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcomminity.view.DragDelListView;
import com.jalnovo.smartcomminity.view.SwitchTitle;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class VtHistoryCallsFragment extends Fragment {

	private static final String TAG = "VtHistoryCallsFragment";

	private List<CallsItem> mAllCallsData;
	private DragDelListView mDragDelListView;
	private View mRootView;
	private DragDelAdapter mAdapter;

	private SwitchTitle mSwitchTitle;

	private ImageView mLeftImg;
	private TextView mCtrTxt;
	private TextView mRightTxt;

	/**
	 * True while the right text reads "complete". Each branch of the click handler sets or clears
	 * it, so the label and the adapter mode change together.
	 */
	private boolean isOnEdit = false;
	/**
	 * Set true only by the adapter's OnChoosed callback and cleared whenever edit mode ends. It
	 * decides whether a tap in edit mode tries to delete or just leaves edit mode.
	 */
	private boolean hasChoosedEver = false;

	/**
	 * Passed back to setData after a deletion so the adapter keeps showing the tab that was
	 * active.
	 */
	private String mSwitchTag = CALLS;

	private static final String CALLS = "Calls";
	private static final String MISSEDCALLS = "MissedCalls";
	
	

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
		Log.i(TAG, "onCreateView");
		mRootView = inflater.inflate(R.layout.fragment_vt_historycalls, null,
				false);
		findViews();
		setListeners();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "onActivityCreated");
		mAllCallsData = new ArrayList<CallsItem>();

		// Replaces the empty list built just above. CreateListData returns an empty list, not
		// null, when nothing is stored.
		mAllCallsData = CreateListData();

		mAdapter = new DragDelAdapter(getActivity(),
				new DragDelAdapter.OnEverChoosedListener() {

					@Override
					public void OnChoosed() {

						hasChoosedEver = true;
					}
				});
		// The adapter is attached only when records exist, so with an empty history the list view
		// gets no adapter here.
		if (mAllCallsData.size() > 0) {
			mAdapter.setData(CALLS, mAllCallsData);
			mDragDelListView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void setListeners() {

		mLeftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), HomeActivity.class));

			}
		});

		mRightTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Three outcomes: enter edit mode, delete after a choice was made, or leave edit
				// mode when nothing was ever chosen.
				if (isOnEdit == false) {

					mRightTxt.setText(getString(R.string.visabletalk_right_complete));

					if (mAllCallsData.size() > 0) {
						mAdapter.setOnEditMode(true);
						mAdapter.notifyDataSetChanged();
					}
					isOnEdit = true;

				} else if (hasChoosedEver) {

					List<CallsItem> mSelectedList = mAdapter.getSelectedItems();

					List<CallsItem> allsList = mAdapter.getData();

					// Deletion needs at least one selected item. Otherwise a dialog lets the user
					// either leave edit mode or keep choosing.
					if(mSelectedList.size()>0 && allsList.size()>0){
						SharedPreferences sp = getActivity().getSharedPreferences("HistoryCalls", Activity.MODE_PRIVATE);
						String calls = sp.getString("Calls", "");
						int j = mSelectedList.size();
						for (int i = 0; i < j; i++) {
							// removes that one record, not other text that contains it
							calls = Utils.removeRecord(calls, mSelectedList.get(i).content);

							allsList.remove(mSelectedList.get(i));
						}
						mAdapter.setData(mSwitchTag, allsList);
						mAdapter.clearSelectedData();
						mAdapter.setOnEditMode(false);
						mAdapter.notifyDataSetChanged();

						// The string is saved once, after every selected record has been removed,
						// so a single commit covers the whole batch.
						sp.edit().putString("Calls", calls).commit();

						isOnEdit = false;
						hasChoosedEver=false;
						mRightTxt.setText(getString(R.string.visabletalk_right_edite));
					}
					else{
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle(R.string.dialog_title_hiscalls)
							.setNegativeButton(R.string.comfirm_hiscalls, new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mAdapter.setOnEditMode(false);
									mAdapter.notifyDataSetChanged();

									isOnEdit = false;
									hasChoosedEver=false;
									mRightTxt.setText(getString(R.string.visabletalk_right_edite));
								}});
						builder.setPositiveButton(R.string.reselect_hiscalls, new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								
							}});
                        AlertDialog dialog = builder.create();
                        dialog.show();
					}
				} else {

					// Reached when edit mode is on but the adapter never reported a choice.
					hasChoosedEver = false;
					mRightTxt.setText(getString(R.string.visabletalk_right_edite));

					if (mAllCallsData.size() > 0) {
						mAdapter.setOnEditMode(false);
						mAdapter.notifyDataSetChanged();
					}
					isOnEdit = false;
				}
			}
		});

		mSwitchTitle
				.setOnSwitchListener(new SwitchTitle.OnSwitchClickListener() {
					@Override
					public void onSwitchRight() {
						// Both tabs reread the same "Calls" string. Only the tag handed to setData
						// differs.
						mAllCallsData = CreateListData();
						if (mAllCallsData.size() > 0) {
							mAdapter.setData(MISSEDCALLS, mAllCallsData);
							mAdapter.notifyDataSetChanged();
						}
						mSwitchTag = MISSEDCALLS;
						// Clearing selections on a tab change keeps choices made on one tab out of
						// the next deletion.
						mAdapter.clearSelectedData();

					}

					@Override
					public void onSwitcLeft() {

						mAllCallsData = CreateListData();

						if (mAllCallsData.size() > 0) {
							mAdapter.setData(CALLS, mAllCallsData);
							mAdapter.notifyDataSetChanged();
						}
						mSwitchTag = CALLS;
						mAdapter.clearSelectedData();
					}
				});
	}

	private void findViews() {
		mLeftImg = (ImageView) mRootView.findViewById(R.id.img_navigation_back);
		mLeftImg.setVisibility(View.VISIBLE);

		mCtrTxt = (TextView) mRootView.findViewById(R.id.center_txt);
		mCtrTxt.setText(getString(R.string.visabletalk_center_title));

		mRightTxt = (TextView) mRootView.findViewById(R.id.right_txt);
		mRightTxt.setText(getString(R.string.visabletalk_right_edite));

		mSwitchTitle = (SwitchTitle) mRootView
				.findViewById(R.id.vt_historycalls_switchtitle);

		mDragDelListView = (DragDelListView) mRootView
				.findViewById(R.id.listView);

	}

	/**
	 * Example: the stored value "a|b||c" splits into "a", "b", "", "c". The empty piece is
	 * skipped, which gives three unchecked items. An empty stored value splits into one empty
	 * piece, which gives an empty list.
	 */
	private List<CallsItem> CreateListData() {

		List<CallsItem> dataList = new ArrayList<CallsItem>();

		SharedPreferences settings = getActivity()
				.getSharedPreferences("HistoryCalls", Activity.MODE_PRIVATE);
		String historyCalls = settings.getString("Calls", "");

		// split takes a regular expression, and a bare pipe would mean alternation, so the pipe is
		// escaped.
		String[] itemStrs = historyCalls.split("\\|");
		Log.i(TAG, "historyCalls = " + historyCalls);
		for (String itemStr : itemStrs) {
			if (itemStr.equals(""))
				continue;
			CallsItem callsItem = new CallsItem();
			callsItem.content = itemStr;
			callsItem.isChecked = false;
			dataList.add(callsItem);
		}
		return dataList;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i(TAG, "onDetach");
	}
}
