/*
 * Shows the games of one discover module, identified by an id in the arguments, as a paged list on
 * GameListFragment. onCreate reads the id and the tag-game flag and reports the id to
 * ActionTracker. loadData then chooses the endpoint by that flag, puts the GameItems list in place
 * of the response data and marks empty pages.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameApi2;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.util.ListUtils;

import java.util.List;

public class MoreGameFragment extends GameListFragment {

    private GameApi2 gameApi = new GameApi();
    /**
     * Stays 0 when the arguments have no arg_discover_model_id, and 0 still passes the >= 0 check
     * in loadData.
     */
    private long discoverModelId;
    private boolean discoverTagGame = false;

    /**
     * Sets arg_load_on_start to true on the given Bundle (created when null), changing a passed-in
     * Bundle in place.
     */
    public static MoreGameFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("arg_load_on_start", true);
        MoreGameFragment fragment = new MoreGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The tag-game flag is read only when a module id is present; otherwise it keeps its
            // default of false.
            if (args.containsKey("arg_discover_model_id")) {
                discoverModelId = args.getLong("arg_discover_model_id");
                discoverTagGame = args.getBoolean("arg_discover_tag_game", false);
                // The id is tracked as a decimal string, for example 42 becomes "42".
                ActionTracker.trackTopicLabel(discoverModelId + "");
            }
        }

    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // Stays null, and is returned as null, when the module id is negative.
        ApiResponse response = null;
        if (discoverModelId >= 0) {
            // Tag games use the offset-based endpoint; other modules use the page-based one. Both
            // receive the same page number.
            if (discoverTagGame) {
                response = gameApi.getGameItemsByIdOffset(false, discoverModelId, page, null);
                Object result = response.getData();
                // Data that is not GameItems passes through untouched; an empty list sets the
                // empty-result flag and still replaces the data.
                if (result instanceof GameItems) {
                    List<GameItemEntity> gameItemList = ((GameItems) result).getList();
                    if (ListUtils.isEmpty(gameItemList)) {
                        response.setEmptyResult(true);
                    }
                    response.setData(gameItemList);
                }
            } else {
                response = gameApi.getGameItemsByIdPage(false, discoverModelId, page, null);
                Object result = response.getData();
                if (result instanceof GameItems) {
                    List<GameItemEntity> gameItemList = ((GameItems) result).getList();
                    if (ListUtils.isEmpty(gameItemList)) {
                        response.setEmptyResult(true);
                    }
                    response.setData(gameItemList);
                }
            }

        }
        return response;
    }

}
