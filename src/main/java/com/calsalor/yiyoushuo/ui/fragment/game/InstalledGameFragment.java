/*
 * Lists the user's installed or local games as a paged list built on GameListFragment. Each load
 * fetches one page of GameItems, puts its inner list in place of the response data and flags an
 * empty page. A refresh first calls uploadInstalledGames, so the fetch that follows comes after
 * it.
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
 * 已安装/本地游戏
 */

public class InstalledGameFragment extends GameListFragment {

    private GameApi2 gameApi = new GameApi();

    /**
     * Adds arg_load_on_start=true to the given Bundle, or to a new one when null; a passed-in
     * Bundle is changed in place.
     */
    public static InstalledGameFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("arg_load_on_start", true);
        InstalledGameFragment fragment = new InstalledGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        if (refresh) {
            uploadInstalledGames();
        }
        ApiResponse response = gameApi.getGameItemsByKey(false, page, "", null);
        Object result = response.getData();
        // Only GameItems results are unwrapped; any other data, including null, is returned
        // unchanged.
        if (result instanceof GameItems) {
            List<GameItemEntity> gameItemList = ((GameItems) result).getList();
            // An empty page still replaces the data with its list but is also marked as an empty
            // result.
            if (ListUtils.isEmpty(gameItemList)) {
                response.setEmptyResult(true);
            }
            response.setData(gameItemList);
        }
        return response;
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyStateView) {
        // Puts the go-play tip and image on the empty view and returns true.
        emptyStateView.setViceEmptyTitle(getString(R.string.go_play_empty_tip));
        emptyStateView.setEmptyImage(R.drawable.img_play_game_empty);
        return true;
    }
}
