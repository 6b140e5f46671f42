/*
 * Lists games page by page from GameApi's hot-games request and sets a subscribe-specific empty
 * tip and image. loadData turns each response into a plain item list for the inherited
 * GameListFragment.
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
import com.ixingfei.helper.ftxd.R;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;

import java.util.List;

/**
 * 游戏预约界面
 */
public class SubscribeGameFragment extends GameListFragment {

    private GameApi2 gameService = new GameApi();

    /**
     * 创建预约游戏界面Fragment
     *
     * @param params Fragment参数
     *
     * @return Fragment对象
     */
    public static SubscribeGameFragment newInstance(Bundle params) {
        // A null Bundle is replaced, so callers may pass null. A Bundle that is passed in is
        // changed in place.
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("arg_load_on_start", true);

        SubscribeGameFragment fragment = new SubscribeGameFragment();
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // Fetches the page with false as the first argument and null as the last; refresh and
        // startIndex are not used.
        ApiResponse response = gameService.getHotGames(false, page, null);
        Object object = response.getData();
        // Unwraps GameItems to its item list and marks the response empty when that list is null
        // or empty. Data of any other type passes through unchanged.
        if (object instanceof GameItems) {
            List<GameItemEntity> items = ((GameItems) object).getList();
            if (ListUtils.isEmpty(items)) {
                response.setEmptyResult(true);
            }
            response.setData(items);
        }
        return response;
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyStateView) {
        emptyStateView.setViceEmptyTitle(getString(R.string.subscribe_empty_tip));
        emptyStateView.setEmptyImage(R.drawable.img_subscribe_game_empty);
        return true;
    }

}
