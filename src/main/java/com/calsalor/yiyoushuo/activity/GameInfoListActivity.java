/*
 * Shows GameInfoFragment for one game entity passed as a Serializable extra under arg_game_info.
 * The same object supplies both the fragment argument and the toolbar title.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.data.entity.game.GameInfoEntity;
import com.calsalor.yiyoushuo.ui.fragment.game.GameInfoFragment;

public class GameInfoListActivity extends BaseTitleBarActivity {
    private GameInfoEntity gameInfo;

    public static void start(Context context, GameInfoEntity gameInfo) {
        Intent intent = new Intent(context, GameInfoListActivity.class);
        intent.putExtra("arg_game_info", gameInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the fragment from it.
        this.gameInfo = (GameInfoEntity) getIntent().getSerializableExtra("arg_game_info");
        super.onCreate(savedInstanceState);
        // start must have supplied the entity, because its name is read here with no null check.
        setToolbarTitle(this.gameInfo.getName(), true);
    }

    @Override
    public Fragment createFragment() {
        return GameInfoFragment.newInstance(this.gameInfo);
    }
}
