/*
 * Hosts one content fragment chosen from the intent: the GridItemSelectedTag extra gives the grid
 * item, and the TAG extra names the screen that opened it. onCreate calls switchContent only for a
 * non-negative index. switchContent adds the fragment built by createFragmentById only when the
 * container is empty, so a fragment the FragmentManager restores after recreation is kept rather
 * than duplicated.
 */
package com.jalnovo.smartcomminity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jalnovo.smartcomminity.application.GridItemTag;
import com.jalnovo.smartcomminity.leavemsgs.LeaveMp4sFragment;
import com.jalnovo.smartcomminity.life.CommunityNewsFragment;
import com.jalnovo.smartcomminity.life.FoodsInfoFragment;
import com.jalnovo.smartcomminity.live.LivePreviewFragment;
import com.jalnovo.smartcomminity.visabletalk.VtHistoryCallsFragment;
import com.jalnovo.smartcommunity.R;

public class GridsActivity extends FragmentActivity {

    /**
     * Grid item index from the intent; -1 when the extra is absent, which leaves the container
     * empty.
     */
    private int mCurrentIndex;

    private String mCurrentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentIndex = getIntent().getIntExtra("GridItemSelectedTag", -1);

        mCurrentTag = getIntent().getStringExtra("TAG");//默认错误值是null

        setContentView(R.layout.grids_activity);

        if (mCurrentIndex >= 0)
            switchContent(mCurrentIndex);
    }


    /**
     * Works on the container R.id.main_content_fragment from grids_activity, so it must run after
     * setContentView.
     */
    private void switchContent(int id) {

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentById(R.id.main_content_fragment);

        if (fragment == null) {
            fragment = createFragmentById(id);
            fm.beginTransaction().replace(R.id.main_content_fragment, fragment).commit();
        }
    }

    /**
     * Each screen tag accepts its own set of ids; an id not listed for the tag, or a tag matching
     * none of the three, yields null.
     */
    private Fragment createFragmentById(int id) {

        Fragment fragment = null;

        if (mCurrentTag.equals("HomeFragment")) {

            switch (id) {

                // Clears CHANNELID and sets ISLANDSCAPE to false in LVTAG before the fragment
                // starts, each with its own commit.
                case GridItemTag.LIVEPREVIEW:
                    fragment = new LivePreviewFragment();

                    //返回到列表
                    getSharedPreferences("LVTAG", MODE_PRIVATE).edit().putString("CHANNELID","").commit();
                    getSharedPreferences("LVTAG", MODE_PRIVATE).edit().putBoolean("ISLANDSCAPE",false).commit();
                    break;

                case GridItemTag.LEAVEMSGS:
                    fragment=new LeaveMp4sFragment();
                    break;

                case GridItemTag.HCOMMUNITYNEWS:
                    fragment = new CommunityNewsFragment();
                    break;

                case GridItemTag.HSHOPPINGINFO:
                    fragment = new FoodsInfoFragment();
                    break;

                default:
                    break;
            }
        } else if (mCurrentTag.equals("VisableTalkFragment")) {

            switch (id) {

                case GridItemTag.LIVEPREVIEW:
                    fragment = new LivePreviewFragment();

                    //返回到列表
                    getSharedPreferences("LVTAG", MODE_PRIVATE).edit().putString("CHANNELID","").commit();
                    getSharedPreferences("LVTAG", MODE_PRIVATE).edit().putBoolean("ISLANDSCAPE",false).commit();

                    break;
                case GridItemTag.LEAVEMSGS:
                    fragment=new LeaveMp4sFragment();
                    break;

                case GridItemTag.VT_HISTORYCALLS:
                    fragment = new VtHistoryCallsFragment();
                    break;

                default:
                    break;
            }
        } else if (mCurrentTag.equals("LifeNewsFragment")) {

            // Offers only news and shopping, keyed by their own GridItemTag constants.
            switch (id) {

                case GridItemTag.COMMUNITYNEWS:
                    fragment = new CommunityNewsFragment();
                    break;

                case GridItemTag.SHOPPINGINFO:
                    fragment = new FoodsInfoFragment();
                    break;

                default:
                    break;
            }
        }

        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
