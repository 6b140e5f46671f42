/*
 * Lists one page of games per request from GameApi.getGameItemsByPage and shows them through the
 * GameListFragment base. Each response's GameItems wrapper is replaced by its inner list. An empty
 * list marks the response as an empty result, and handleEmptyView gives that empty view a follow
 * tip and its own image.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;

import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameApi2;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

/**
 * Explain：关注游戏列表
 */

public class FollowGameFragment extends GameListFragment {

    private GameApi2 apiService = new GameApi();

    public static FollowGameFragment newInstance(Bundle arguments) {

        if (arguments == null) {
            arguments = new Bundle();
        }

        // Overwrites any arg_load_on_start value the caller put in the bundle; a null bundle is
        // replaced just above.
        arguments.putBoolean("arg_load_on_start", true);

        FollowGameFragment fragment = new FollowGameFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * 这里可以过滤数据
     */
    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {

        ApiResponse apiResponse = apiService.getGameItemsByPage(false, page, null);

        Object o = apiResponse.getData();

        // Responses whose data is not GameItems are returned unchanged.
        if (o instanceof GameItems) {
            List<GameItemEntity> gameItems = ((GameItems) o).getList();
            if (ListUtils.isEmpty(gameItems)) {
                apiResponse.setEmptyResult(true);
            }

            apiResponse.setData(gameItems);
        }

        return apiResponse;
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {

        emptyView.setViceEmptyTitle(getString(R.string.follow_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_follow_game_empty);

        return true;
    }
}
