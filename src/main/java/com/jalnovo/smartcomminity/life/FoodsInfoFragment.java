/*
 * Shows a food-sharing page: a four-page image carousel above a pull-down-refresh list of five
 * food entries, built from string resources and fixed local arrays. onCreateView only inflates the
 * layout; all wiring happens in onActivityCreated, which creates the handler first, then looks up
 * views, fills the list and hooks up listeners. A pull-down gesture calls onRefresh, which only
 * posts a message; the handler then ends the refresh animation and redraws the list, so no data is
 * reloaded. Tapping any row opens the shop details screen, and the back arrow opens the home
 * screen.
 */
package com.jalnovo.smartcomminity.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.ShopInfoActivity;
import com.jalnovo.smartcomminity.adapter.FoodAdapter;
import com.jalnovo.smartcomminity.adapter.FoodsItem;
import com.jalnovo.smartcomminity.view.PullDownListView;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FoodsInfoFragment
 * @Description: 《美食分享》模块中的页面，展示美食轮播图和可下拉刷新的美食列表
 */
public class FoodsInfoFragment extends Fragment implements PullDownListView.OnRefreshListioner {
    /**
     * Message code sent from onRefresh to mHandler to mark the pull-down refresh as done.
     */
    private static final int REFLESHFINISHED = 2;
    private View mRootView;
    private List<FoodsItem> mData;
    private FoodAdapter mAdapter;
    private Handler mHandler;

    /**
     * Carousel pages; getCount returns this length, so the pager shows four pages.
     */
    private int [] vpgerImgIds = {R.drawable.food_title,R.drawable.food_title,R.drawable.food_title,R.drawable.food_title};

    /**
     * Row images read by the build loop's index 0 to 4, so this array must hold at least five
     * entries.
     */
    private int [] itemImgIds = {R.drawable.food1,R.drawable.food2,R.drawable.food3,R.drawable.food4,R.drawable.food1};

    private ListView foodsListView;
    private PullDownListView mPullDownLv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_shopdetail, null, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created on the thread that runs onActivityCreated, so messages from onRefresh are
        // handled there after the current work returns; it must exist before setRefreshListioner
        // below makes onRefresh reachable.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REFLESHFINISHED:
                        mPullDownLv.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };

        findViews();

        mData = new ArrayList<FoodsItem>();

        // The loop below reads each of these arrays by index 0 to 4, so each array resource needs
        // at least five entries or the loop throws.
        String [] foodsNames = getResources().getStringArray(R.array.foods_name_list);
        String [] foodsAddress = getResources().getStringArray(R.array.foods_address);
        String [] foodsType = getResources().getStringArray(R.array.foods_type);

        float ratingNum [] = {4.6f,4.6f,4.4f,4.4f,4.5f};
        int saleMoney [] = {41,17,33,47,23};
        int farMiles [] = {487,900,240,1000,1500};

        for(int i =0;i<5;i++){
            FoodsItem foodsItem = new FoodsItem();
            foodsItem.foodName = foodsNames[i];
            foodsItem.ratingNum = ratingNum[i];
            foodsItem.saleMoney = saleMoney[i];
            foodsItem.foodType = foodsType[i];
            foodsItem.addres = foodsAddress[i];
            foodsItem.farMiles = farMiles[i];
            foodsItem.imageId = itemImgIds[i];

            // Only rows 0 and 3 get the cheaper flag; every other row is set false explicitly.
            if(i==3 || i==0){
                foodsItem.hasCheaper = true;
            }else{
                foodsItem.hasCheaper = false;
            }

            mData.add(foodsItem);
        }

        mPullDownLv.setRefreshListioner(this);
        // Replaces the ListView found in findViews with the list inside the pull-down view, so the
        // adapter and click listener below go on that inner list.
        foodsListView = mPullDownLv.mListView;

        mAdapter = new FoodAdapter(getActivity());
        mAdapter.setData(mData);
        foodsListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        ViewPager viewPager = (ViewPager)mRootView.findViewById(R.id.viewpager_food_info);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view, by identity.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return vpgerImgIds.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, so the container does not keep
                // growing as pages scroll.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(getActivity());
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(param);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageResource(vpgerImgIds[position]);
                container.addView(view);
                return view;
            }
        });

        foodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and id are ignored, so every row opens the same shop screen.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShopInfoActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Needs mRootView from onCreateView; it sets up the title bar and stores the list and
     * pull-down views that onActivityCreated uses next.
     */
    private void findViews() {
        ImageView leftImg =(ImageView) mRootView.findViewById(R.id.img_navigation_back);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
        });

        TextView ctrTxt = (TextView) mRootView.findViewById(R.id.center_txt);
        ctrTxt.setText(getString(R.string.delicious_food));

        ImageView searchImg = (ImageView)mRootView.findViewById(R.id.right_search_img);
        searchImg.setVisibility(View.VISIBLE);

        foodsListView = (ListView) mRootView.findViewById(R.id.delicious_food_listview);
        mPullDownLv = (PullDownListView) mRootView.findViewById(R.id.pull_down_list_view);
    }

    @Override
    public void onRefresh() {
        //刷新
        Message msg = mHandler.obtainMessage();
        // Posting instead of finishing directly lets the refresh call return before the list
        // reports completion.
        msg.what = REFLESHFINISHED;
        msg.sendToTarget();

        Log.i("","onRefresh~");
    }

    @Override
    public void onLoadMore() {

    }
}
