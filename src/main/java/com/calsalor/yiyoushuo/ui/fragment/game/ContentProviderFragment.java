/*
 * Shows the games for one content-provider id. newInstance sets the load flag on the arguments and
 * onCreate reads the id from them. Each page request asks GameApi for that id's games and replaces
 * the GameItems wrapper with its plain list before the GameListFragment base renders it. An empty
 * list is flagged on the response, and handleEmptyView sets the subtitle of the empty view.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameApi2;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;

import java.util.List;

/**
 * 指定厂商的游戏列表
 */

public class ContentProviderFragment extends GameListFragment {

    private GameApi2 apiService = new GameApi();
    private long cpId;

    public static ContentProviderFragment newInstance(Bundle arguments) {

        // A null bundle is replaced, so callers may pass null. Otherwise the caller's own bundle
        // is written to and becomes the fragment's arguments.
        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putBoolean("arg_load_on_start", true);

        ContentProviderFragment fragment = new ContentProviderFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Stays 0 when the bundle lacks arg_cp_id, and every request is then sent with 0.
            cpId = args.getLong("arg_cp_id", 0);
        }
    }

    /**
     * 这里可以过滤数据
     */
    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {

        ApiResponse apiResponse = apiService.getGameItemsByTag(false, page, cpId, "", null);

        Object o = apiResponse.getData();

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

        emptyView.setViceEmptyTitle("暂无厂商游戏");
        return true;
    }
}
