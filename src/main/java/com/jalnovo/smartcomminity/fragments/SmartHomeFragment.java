/*
 * Shows a smart-home page with four radio buttons; the chosen button picks which of four images
 * switchImg shows. onActivityCreated collects the buttons into mRbtns, indexed by the constants
 * MODE to ROOMCTLER, selects MODE by default, and then maps each checked id to its index for
 * setSelectedState.
 */
package com.jalnovo.smartcomminity.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovo.smartcommunity.R;

/**
 * 智能家居fragment
 * 
 *
 */
public class SmartHomeFragment extends Fragment{

	private View mRootView;
	private ImageView switchImg;
	
	private static final int MODE=0;
	private static final int ALARMBSF=1;
	private static final int DEVICECTLER=2;
	private static final int ROOMCTLER=3;
	
	/**
	 * Indexed by the same constants as mRbtns, so the order must match: index 0 for MODE through
	 * index 3 for ROOMCTLER.
	 */
	private int imgIds[]={R.drawable.qingjingmoshi,R.drawable.baojingbuchefang,
						R.drawable.shebeikongzhi,R.drawable.fangjiankongzhi};
	
	private RadioButton[] mRbtns;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView=inflater.inflate(R.layout.fragment_smarthome, null, false);
		TextView ctrTxt=(TextView) mRootView.findViewById(R.id.center_txt);
		ctrTxt.setText(this.getString(R.string.smarthome_title));	
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		RadioGroup radioGroup=(RadioGroup) mRootView.findViewById(R.id.radioGroup_smarthome);
		RadioButton mode=(RadioButton) mRootView.findViewById(R.id.modifyMode);
		RadioButton alarmbsf=(RadioButton) mRootView.findViewById(R.id.alarmbsf);
		RadioButton devicecrler=(RadioButton) mRootView.findViewById(R.id.devicecontroller);
		RadioButton roomcrler=(RadioButton) mRootView.findViewById(R.id.roomcontroller);
		
		mRbtns=new RadioButton[4];
		mRbtns[MODE]=mode;
		mRbtns[ALARMBSF]=alarmbsf;
		mRbtns[DEVICECTLER]=devicecrler;
		mRbtns[ROOMCTLER]=roomcrler;
		
		switchImg=(ImageView) mRootView.findViewById(R.id.switch_img);
		
		// 默认选中
		setSelectedState(MODE);
		
		// curTag is a field of the listener and starts at 0. An unknown checkedId leaves it
		// unchanged, so the last selection (MODE at first) is applied again.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			int curTag;
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.modifyMode:
					curTag=MODE;
					break;
				case R.id.alarmbsf:
					curTag=ALARMBSF;
					break;
				case R.id.devicecontroller:
					curTag=DEVICECTLER;
					break;
				case R.id.roomcontroller:
					curTag=ROOMCTLER;
					break;
				default:
					break;
				}
				setSelectedState(curTag);
			}
		});
	}

	 /**
	  * Sets the selected view state, not the checked state, so only drawables keyed on selection
	  * change. It needs mRbtns and switchImg, which onActivityCreated sets before the first call.
	  * Example: tag 2 marks the device-control button and shows imgIds[2].
	  */
	 private void setSelectedState(int tag) {
        // 清除选中状态
        for (RadioButton rbtn : mRbtns) {
            rbtn.setSelected(false);
        }
        // 设置某按钮为选中状态
        mRbtns[tag].setSelected(true);
        
        switchImg.setBackgroundResource(imgIds[tag]);
	 }
	 
	 @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
		}
		
		@Override
		public void onPause() {
			super.onPause();
		}

}
