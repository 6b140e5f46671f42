/*
 * Shows an array of BriefGameData in a horizontal list and reports taps as game ids. One
 * IntroduceTabGameAdapter is created and attached in the constructor and reused. Each bindData
 * replaces its click listener, sets the new array and refreshes. The GameClickListener passed as
 * extra receives only the id of the tapped game.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calsalor.yiyoushuo.business.detail.IntroduceTabGameAdapter;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;

public class IntroduceGamesVH extends BindableViewHolder {

    IntroduceTabGameAdapter adapter;
    Activity activity;
    GameClickListener callback;

    public IntroduceGamesVH(View itemView, FragmentActivity activity) {
        super(itemView);
        this.activity = activity;

        // Created once per holder, so later binds only swap data on the same adapter.
        adapter = new IntroduceTabGameAdapter(activity);
        ((HorizontalRecyclerView) itemView).setAdapter(adapter);
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        BriefGameData[] briefGameData = (BriefGameData[]) data;
        // extra may be null; the click wrapper below checks for that when a tap arrives.
        callback = (GameClickListener) extra;

        adapter.setGameClickListener(new IntroduceTabGameAdapter.OnGameClickListener() {
            @Override
            public void onGameClick(BriefGameData gameData) {
                // Reads the field at tap time, so the listener from the latest bind is the one
                // called.
                if (callback != null) {
                    callback.onGameClick(gameData.getId());
                }
            }
        });

        adapter.setGames(briefGameData);
        adapter.refresh();
    }

    public interface GameClickListener {
        public void onGameClick(long gameId);
    }
}
