/*
 * Reuses the joined-tribe list for a given user and changes only the empty state: it sets a
 * user-specific message and image, then resizes the empty view to a fixed height.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.view.View;

import com.calsalor.yiyoushuo.ui.fragment.tribe.JoinedTribeFragment;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.widget.loading.DefaultLoadingView;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.ixingfei.helper.ftxd.R;

public class UserTribeListFragment extends JoinedTribeFragment {

    @Override
    protected boolean handleEmptyView(EmptyStateView mEmptyStateView) {
        mEmptyStateView.setViceEmptyTitle(getString(R.string.user_join_tribe_empty));
        mEmptyStateView.setEmptyImage(R.drawable.img_tribe_empty);

        View headerView = ((DefaultLoadingView) getLoadingView()).getEmptyViewHolder().getView();
        // The loading view must be a DefaultLoadingView or the cast fails; the height is
        // user_home_empty_height rounded to whole pixels, and requestLayout applies it.
        headerView.getLayoutParams().height = AppResources.getDimensionRounded(R.dimen.user_home_empty_height);
        headerView.requestLayout();
        return true;
    }

}
