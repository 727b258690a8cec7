/*
 * Shows a full-screen pager of guide images that are built on demand from a resource array, with a
 * start link that opens login and closes the guide.
 */
package com.jalnovo.smartcomminity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovo.smartcommunity.R;

/**
 * 引导页：三张引导图左右翻看，点击"开始体验"进入登录页。
 */
public class ShowGuideActivity extends Activity {

	/**
	 * The pager takes its page count and order from this array, so adding an id adds a page with
	 * no other change.
	 */
	private int[] guideImgIds = { R.drawable.guide_img_one,
			R.drawable.guide_img_two, R.drawable.guide_img_three };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_viewpager);

		ViewPager guideVpger = (ViewPager) findViewById(R.id.viewpager_guide);
		guideVpger.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page is its own ImageView, and instantiateItem returns that view as the
				// key, so an identity check is enough.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return guideImgIds.length;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// Detaches the page the pager has let go; without this, pages that scrolled off
				// would stay in the container.
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(ShowGuideActivity.this);
				ViewGroup.LayoutParams pa = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				iv.setLayoutParams(pa);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageResource(guideImgIds[position]);
				// The view must be added to the container before it is returned, because the pager
				// only keeps the key and expects the page to be in place already.
				container.addView(iv);
				return iv;
			}
		});

		TextView startTxt = (TextView) findViewById(R.id.start_txt);
		startTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShowGuideActivity.this, LoginActivity.class));
				// Finishing here means Back on the login screen does not return to the guide.
				finish();
			}
		});
	}
}
