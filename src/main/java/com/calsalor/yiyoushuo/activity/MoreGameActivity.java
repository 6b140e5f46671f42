/*
 * Shows a list of more games in a titled screen, passing the launch extras unchanged to
 * MoreGameFragment.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.game.MoreGameFragment;

public class MoreGameActivity extends BaseTitleBarActivity {
    public static void start(Context context, String modelTitle, long modelId, boolean isTagGame) {
        Intent intent = new Intent(context, MoreGameActivity.class);
        intent.putExtra("arg_discover_model_title", modelTitle);
        intent.putExtra("arg_discover_model_id", modelId);
        intent.putExtra("arg_discover_tag_game", isTagGame);
        context.startActivity(intent);
    }

    /**
     * Set from the extras in createFragment and shown in onCreate after super.onCreate. An absent
     * title gives an empty string.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(title);
    }

    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // start always supplies the title, model id and tag flag that are read here and forwarded
        // to the fragment.
        title = bundle.getString("arg_discover_model_title", "");
        return MoreGameFragment.newInstance(bundle);
    }
}
