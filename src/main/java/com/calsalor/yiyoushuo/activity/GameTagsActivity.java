/*
 * Opens a screen that lists a game's tags. start packs the game name and tag array into the
 * intent, onCreate shows the name as the title, and createFragment builds GameTagsFragment from
 * the extras.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.ui.fragment.game.GameTagsFragment;

public class GameTagsActivity extends BaseTitleBarActivity {

    public static void start(Context context, String gameName, TagData[] tags) {
        Intent intent = new Intent(context, GameTagsActivity.class);
        intent.putExtra("arg_game_name", gameName);
        intent.putExtra("arg_tag_list", tags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the name that start stored under arg_game_name. A launch without that extra
        // passes null here.
        setToolbarTitle(getIntent().getStringExtra("arg_game_name"));
    }

    @Override
    public Fragment createFragment() {
        // arg_tag_list goes to GameTagsFragment with the other extras.
        return GameTagsFragment.newInstance(getIntent().getExtras());
    }
}
