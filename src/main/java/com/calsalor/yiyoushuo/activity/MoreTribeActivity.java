/*
 * Shows the hot tribe list under a title taken from the launching Intent.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.tribe.HotTribeFragment;

public class MoreTribeActivity extends BaseTitleBarActivity {

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, MoreTribeActivity.class);
        intent.putExtra("arg_discover_model_title", title);
        context.startActivity(intent);
    }

    /**
     * Filled in createFragment and applied in onCreate after super.onCreate.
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
        // Only the title is read from the extras, with an empty string when it is absent. The
        // fragment is created without the extras.
        title = bundle.getString("arg_discover_model_title", "");
        return HotTribeFragment.newInstance();
    }
}
