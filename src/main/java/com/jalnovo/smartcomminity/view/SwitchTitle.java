/*
 * Two-option title bar: tapping either label notifies the listener, then paints that label
 * highlighted and the other one normal.
 */
package com.jalnovo.smartcomminity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnovo.smartcommunity.R;

public class SwitchTitle extends FrameLayout {

	private OnSwitchClickListener mOnSwitchClick;
	private TextView mLeftTxt;
	private TextView mRightTxt;

	public void setOnSwitchListener(OnSwitchClickListener listener){
		this.mOnSwitchClick = listener;
	}

	/**
	 * Inflates nothing, so the labels stay null and only the attribute-set constructor gives a
	 * working switch.
	 */
	public SwitchTitle(Context context) {
		super(context);
	}

	public SwitchTitle(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.switch_title, this);
		mLeftTxt = (TextView)findViewById(R.id.switch_left);
		mLeftTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called before the restyle, so setOnSwitchListener must run
				// before any tap or this throws.
				mOnSwitchClick.onSwitcLeft();
				mLeftTxt.setBackgroundResource(R.drawable.historycalls_switch_left_h);
				mLeftTxt.setTextColor(getResources().getColor(R.color.white));
				mRightTxt.setBackgroundResource(R.drawable.historycalls_switch_right_n);
				mRightTxt.setTextColor(getResources().getColor(R.color.switch_bg_blue));
			}
		});
		mRightTxt = (TextView)findViewById(R.id.switch_right);
		mRightTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnSwitchClick.onSwitchRight();
				mLeftTxt.setBackgroundResource(R.drawable.historycalls_switch_left_n);
				mLeftTxt.setTextColor(getResources().getColor(R.color.switch_bg_blue));
				mRightTxt.setBackgroundResource(R.drawable.historycalls_switch_right_h);
				mRightTxt.setTextColor(getResources().getColor(R.color.white));
			}
		});
	}

	/**
	 * The matching callback runs on every tap, even when that side is already selected.
	 */
	public interface OnSwitchClickListener{
		void onSwitcLeft();

		void onSwitchRight();
	}
}
