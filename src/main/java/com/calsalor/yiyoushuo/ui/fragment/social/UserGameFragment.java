/*
 * Lists the games a given user follows, loaded page by page for the user id passed in the
 * arguments. newInstance always marks the fragment to load on start, and onCreate reads the user
 * id and turns pull-to-refresh off. loadData unwraps the GameItems payload into a plain list
 * before the base list fragment sees it, and handleEmptyView swaps in a follow-specific empty
 * message, image and height.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameListApi;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.game.GameListFragment;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.widget.loading.DefaultLoadingView;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

/**
 * 用户关注的游戏列表
 */

public class UserGameFragment extends GameListFragment {


    private String userId;

    private GameListApi gameRemote;

    public UserGameFragment() {
        gameRemote = new GameApi();
    }

    public static UserGameFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The flag is written into the caller's own bundle, so a bundle shared with other
        // fragments carries it too.
        bundle.putBoolean("arg_load_on_start", true);

        UserGameFragment fragment = new UserGameFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        setRefreshEnabled(false);
        if (bundle != null) {
            // The default "" applies only when arguments exist but lack the key; with no arguments
            // userId stays null.
            userId = bundle.getString("arg_user_id", "");
        }
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        ApiResponse response = gameRemote.getGameItemsByName(false, userId, page, null);
        Object data = response.getData();
        // Only a GameItems payload is unwrapped; any other data, including null, passes through
        // untouched.
        if (data instanceof GameItems) {
            List<GameItemEntity> games = ((GameItems) data).getList();
            if (ListUtils.isEmpty(games)) {
                // An empty or missing list marks the response empty so the base class can show the
                // empty view instead of rows.
                response.setEmptyResult(true);
            }
            response.setData(games);
        }
        return response;
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView view) {
        view.setViceEmptyTitle(getString(R.string.user_order_game_empty));
        view.setEmptyImage(R.drawable.img_follow_game_empty);

        // Assumes the loading view is a DefaultLoadingView; the cast throws otherwise.
        DefaultLoadingView loadingView = (DefaultLoadingView) getLoadingView();
        View emptyRoot = loadingView.getEmptyViewHolder().getView();
        emptyRoot.getLayoutParams().height = AppResources.getDimensionRounded(R.dimen.user_home_empty_height);
        // Changing LayoutParams.height in place has no visible effect until a new layout pass is
        // requested.
        emptyRoot.requestLayout();
        return true;
    }
}
