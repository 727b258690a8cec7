/*
 * Inflates the layout in onCreateView and does all the wiring in onActivityCreated, once the root
 * view exists. That wiring covers the title bar, the rows built by joining two string arrays with
 * NewsDetailActivity.commentNum, the adapter and the tap handler.
 */
package com.jalnovo.smartcomminity.life;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovo.smartcomminity.HomeActivity;
import com.jalnovo.smartcomminity.NewsDetailActivity;
import com.jalnovo.smartcomminity.adapter.NewsAdapter;
import com.jalnovo.smartcomminity.adapter.NewsItem;
import com.jalnovo.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CommunityNewsFragment
 * @Description: 社区新闻列表，点击一条进入 NewsDetailActivity(extra "POS" 为位置)
 */
public class CommunityNewsFragment extends Fragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's top view are ignored, and the
        // view is returned unattached for the fragment to place.
        mRootView = inflater.inflate(R.layout.fragment_conmmunity_news, null, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageView leftImg = (ImageView) mRootView.findViewById(R.id.img_navigation_back);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HomeActivity with a new intent instead of going back through the stack.
                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
        });

        TextView ctrTxt = (TextView) mRootView.findViewById(R.id.center_txt);
        ctrTxt.setText(getString(R.string.livenews_title_txt));

        String[] titleStrs = getResources().getStringArray(R.array.news_title);
        String[] contentStrs = getResources().getStringArray(R.array.news_content);
        List<NewsItem> data = new ArrayList<NewsItem>();
        // The row count comes from NewsDetailActivity.commentNum, not from the string arrays. Both
        // arrays must hold at least that many entries or the indexing throws
        // ArrayIndexOutOfBoundsException, and any extra titles are ignored. With three counts,
        // rows 0 to 2 take titleStrs[0..2].
        for (int i = 0; i < NewsDetailActivity.commentNum.length; i++) {
            data.add(new NewsItem(titleStrs[i], contentStrs[i], NewsDetailActivity.commentNum[i]));
        }

        ListView newsListView = (ListView) mRootView.findViewById(R.id.community_news_listview);
        NewsAdapter adapter = new NewsAdapter(getActivity());
        adapter.setData(data);
        newsListView.setAdapter(adapter);

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The list position equals the data index only because no header view is added to
                // this list.
                intent.putExtra("POS", position);
                startActivity(intent);
            }
        });
    }
}
