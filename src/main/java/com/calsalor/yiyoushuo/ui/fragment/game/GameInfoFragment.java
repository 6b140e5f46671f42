/*
 * Pages through the UGC entries of one game, ten per request, before the RecycleViewFragment base
 * renders them through VHGameInfo. Entries already in the local scan history are marked first. The
 * game comes from the serialized bundle argument and is required. onCreate builds the API client
 * and the HistoryScanStore, and disables refresh. That same store instance is handed to every
 * VHGameInfo the fragment creates.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.game.GameInfoEntity;
import com.calsalor.yiyoushuo.data.entity.game.GameUgcs;
import com.calsalor.yiyoushuo.data.entity.info.UgcEntity;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameApi2;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.adapter.VHGameInfo;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;

/**
 * @desc : 游戏资讯
 */

public class GameInfoFragment extends RecycleViewFragment {


    private GameApi2 apiService;
    private GameInfoEntity gameInfo;
    private com.calsalor.yiyoushuo.data.local.a.HistoryScanStore scanRecordStore;

    public static GameInfoFragment newInstance(GameInfoEntity game) {
        Bundle args = new Bundle();

        args.putSerializable("arg_game_info", game);
        args.putBoolean("arg_load_on_start", true);

        GameInfoFragment fragment = new GameInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // loadData needs the game's id, so a missing bundle or a missing key fails here, before
        // any request is made.
        if (args == null || !args.containsKey("arg_game_info")) {
            throw new IllegalArgumentException("Must pass argument mImageLoader bundle");
        }

        gameInfo = (GameInfoEntity) args.getSerializable("arg_game_info");

        apiService = new GameApi();
        // Built before any row exists, because createViewHolder passes this one instance to each
        // VHGameInfo.
        scanRecordStore = new com.calsalor.yiyoushuo.data.local.a.HistoryScanStore(activity);

        setRefreshEnabled(false);
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        return new VHGameInfo(this, scanRecordStore);
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {

        ApiResponse<GameUgcs> apiResponse = apiService.getGameUgcs(
                false,
                gameInfo.getId(),
                page,
                10,
                null);

        markScannedUgcs(apiResponse);

        return apiResponse;
    }

    public void markScannedUgcs(ApiResponse response) {
        // Proceeds unless the response is both not ok and flagged empty. When the data is
        // GameUgcs, it is then swapped for the inner list, which may be null, so the base receives
        // a plain list.
        if (response.isOk() || !response.isEmptyResult()) {
            Object data = response.getData();
            if (data instanceof GameUgcs) {
                GameUgcs ugcs = (GameUgcs) data;
                if (ugcs.getList() != null) {
                    for (UgcEntity ugc : ugcs.getList()) {
                        // Only ever sets the flag; entries not found in the store keep the hasScan
                        // value they arrived with.
                        if (scanRecordStore.exists(ugc.getId())) {
                            ugc.setHasScan(true);
                        }
                    }
                }

                response.setData(ugcs.getList());
            }
        }
    }


}
