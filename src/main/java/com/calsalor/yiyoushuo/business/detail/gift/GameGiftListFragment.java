/*
 * onCreateView reads the game and its detail from the arguments, titles the page with the game
 * name and fills a GiftListAdapter with the detail's gift list. Each row reports actions through a
 * GiftActionListener. Booking and claiming go through GiftHelper, and their callbacks write the
 * changed GiftData back into the adapter at the row's position, so the row redraws without the
 * list being reloaded.
 */
package com.calsalor.yiyoushuo.business.detail.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.business.detail.viewholder.GiftItemVH;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.GiftList;
import com.ixingfei.helper.ftxd.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Lists all gifts of a game; each row can be booked or claimed as on the introduce tab.
 */
public class GameGiftListFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind, so they stay non-private; they are usable only between
     * onCreateView and onDestroyView.
     */
    Toolbar mToolbar;
    LinearLayout mLyRoot;
    TextView mTVTitle;

    private Unbinder unbinder;
    private GiftListAdapter adapter;
    private GameBaseResult gameBaseInfo;
    private GameDetailResult gameDetailInfo;

    public static GameGiftListFragment newInstance(Bundle args) {
        GameGiftListFragment fragment = new GameGiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_gift_list, container, false);
        // Must run before mTVTitle is used below.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            gameBaseInfo = (GameBaseResult) args.getSerializable(GameGiftListActivity.ARG_GAME_BASE);
            gameDetailInfo = (GameDetailResult) args.getSerializable(GameGiftListActivity.ARG_GAME_DETAIL);
        }
        if (gameBaseInfo != null) {
            mTVTitle.setText(gameBaseInfo.getName());
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_game_gift);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiftListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Without a detail or its gift list, the adapter stays empty.
        if (gameDetailInfo != null && gameDetailInfo.getGiftList() != null) {
            adapter.setGifts(gameDetailInfo.getGiftList(), new GiftItemVH.GiftActionListener() {
                @Override
                public void onPauseClick() {
                    // A paused row only hands the fragment to LoginChecker.bindPhoneIfNeeded;
                    // nothing is booked or claimed.
                    LoginChecker.bindPhoneIfNeeded(GameGiftListFragment.this);
                }

                @Override
                public void onBookGift(final int position, GiftList.GiftData gift) {
                    GiftHelper.bookGift(GameGiftListFragment.this, gift, new GiftHelper.GiftUpdateCallback() {
                        @Override
                        public void onGiftUpdated(GiftList.GiftData data) {
                            // position is captured when the row is clicked, so the update goes to
                            // that index even if the callback arrives later.
                            adapter.updateItemData(data, position);
                        }
                    });
                }

                @Override
                public void onGetGiftCode(final int position, GiftList.GiftData gift) {
                    // gameDetailInfo is non-null inside this branch; the claim gets gameBaseInfo
                    // along with the download url of the detail's game.
                    GiftHelper.achieveGiftWithRules(GameGiftListFragment.this, gift, gameBaseInfo,
                            gameDetailInfo.getGame().getGameDownloadUrl(),
                            new GiftHelper.GiftStateListener() {
                                @Override
                                public void onGiftStateChanged(GiftList.GiftData data) {
                                    adapter.updateItemData(data, position);
                                }
                            });
                }
            });
        }
        return view;
    }

    void onBackClick() {
        // Acts as the system back key, so the activity's own back handling applies.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran; unbinding clears the bound views so they are
        // not held past the view's life.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
