/*
 * Lists games for one tag. onCreate reads the tag id and type from the arguments. loadData sends
 * them to getGameItemsFiltered together with the current sortType and page number. parseItems
 * unpacks a GameItems wrapper to its list and leaves any other data to the GameListFragment base.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.game.GameItems;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameApi2;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

import java.util.List;

/**
 * Explain：游戏标签搜索列表
 */

public class GameTagListFragment extends GameListFragment {

    private int sortType;
    private long tagId;
    private String tagName;
    private int tagType;

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    /**
     * Read only when loadData builds a request, so a new value affects the next page fetched, not
     * rows already shown. It is 0 until set.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    private GameApi2 apiService = new GameApi();


    public static GameTagListFragment newInstance(Bundle arguments) {

        // The bundle is written to directly, so callers must pass a non-null one.
        arguments.putBoolean("arg_load_on_start", true);

        GameTagListFragment fragment = new GameTagListFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            tagType = args.getInt("arg_tag_type", 0);
            // Both the tag id and the tag type default to 0 when their keys are absent.
            tagId = args.getLong("arg_tag_id");
            tagName = args.getString("arg_tag_name");
        }
    }

    /**
     * 这里可以过滤数据
     */
    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {

        return apiService.getGameItemsFiltered(
                false,
                page,
                tagId,
                sortType,
                tagType,
                null);
    }

    @Override
    protected List parseItems(Object apiData, boolean isEmpty) {
        if (apiData instanceof GameItems) {
            return ((GameItems) apiData).getList();
        }
        return super.parseItems(apiData, isEmpty);
    }
}
