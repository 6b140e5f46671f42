/*
 * Opened with the Bundle from createArguments as intent extras, which createFragment passes
 * unchanged as the arguments of a GameGiftListFragment.
 */
package com.calsalor.yiyoushuo.business.detail.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;

/**
 * The gift list page of a game. The fragment draws its own toolbar.
 */
public class GameGiftListActivity extends BaseTitleBarActivity {

    /**
     * Public so that GameGiftListFragment reads the same keys.
     */
    public static final String ARG_GAME_BASE = "arg_game_base";
    public static final String ARG_GAME_DETAIL = "arg_game_detail";

    public static Bundle createArguments(GameBaseResult gameBaseInfo, GameDetailResult gameDetailInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_GAME_BASE, gameBaseInfo);
        bundle.putSerializable(ARG_GAME_DETAIL, gameDetailInfo);
        return bundle;
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    public Fragment createFragment() {
        // The launch intent must carry the createArguments extras; without them the fragment gets
        // null arguments and shows an empty list with no title.
        return GameGiftListFragment.newInstance(getIntent().getExtras());
    }
}
