/*
 * Indicator that inflates its layout and slides the child with id index sideways as pages scroll.
 * Needs an Activity context.
 */
package com.jalnovo.smartcomminity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

public class PagerIndicator extends FrameLayout {
	View v;
	int mUnitLength ;
	
	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.home_pager_indicator, this);
		v =  findViewById(R.id.index);
		mUnitLength = (int) (Utils.getScreenDensity(context) * 20);
	}
	
	public void init() {

	}
	
	public void ScrollChild(int position, float offset) {
		// The child moves by (position + offset) units of 20 dp, e.g. position 1, offset 0.5 at
		// density 2 gives -60 px.
		v.scrollTo(-(int)((position+offset) * mUnitLength), 0);
	}
}
