/*
 * Builds each tab header for a SmartTabLayout from one inflated layout, filling the title from the
 * pager adapter and, when the adapter also implements the nested TabCountProvider, a count badge
 * beside it.
 */
package com.calsalor.yiyoushuo.ui.fragment.game.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 游戏详情
 */
public class GameDetailTabProvider implements SmartTabLayout.TabProvider {
    private LayoutInflater inflater;

    public GameDetailTabProvider(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View createTabView(final ViewGroup container, int position, PagerAdapter adapter) {
        // Inflated without attaching because the tab layout adds the returned view itself; the
        // layout's root must be a FrameLayout or this cast fails.
        FrameLayout tabHead = (FrameLayout) inflater.inflate(R.layout.tab_item_game_detail, container, false);
        TextView tabTitle = (TextView) tabHead.findViewById(R.id.tv_title);
        TextView tabCount = (TextView) tabHead.findViewById(R.id.tv_count);
        tabTitle.setText(adapter.getPageTitle(position));
        if (adapter instanceof TabCountProvider) {
            TabCountProvider countProvider = (TabCountProvider) adapter;
            String countText = countProvider.getCountText(position);
            // An empty count hides the badge with GONE so it takes no space; adapters without
            // TabCountProvider leave the badge as the layout declares it.
            if (StringUtils.isEmpty((CharSequence) countText)) {
                tabCount.setVisibility(View.GONE);
            } else {
                tabCount.setVisibility(View.VISIBLE);
                tabCount.setText(countText);
            }
        }
        return tabHead;
    }

    public interface TabCountProvider {
        public String getCountText(int position);
    }
}
