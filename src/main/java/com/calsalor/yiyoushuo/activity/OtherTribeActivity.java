/*
 * Shows either the focus list or the PK tribe list for a tribe id, picking the fragment and the
 * title from the type extra.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.tribe.FocusTribeFragment;
import com.calsalor.yiyoushuo.ui.fragment.tribe.PKTribeFragment;

public class OtherTribeActivity extends BaseTitleBarActivity {
    /**
     * Type values carried in the "arg_tribe_type" extra.
     */
    public static final int TYPE_FOCUS = 1;
    public static final int TYPE_PK    = 2;

    public static void start(Context context, String tribeId, int type) {
        Intent intent = new Intent(context, OtherTribeActivity.class);
        intent.putExtra("arg_tribe_id", tribeId);
        intent.putExtra("arg_tribe_type", type);
        context.startActivity(intent);
    }

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(title);
    }

    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing type defaults to focus. An unknown type such as 3 also yields the focus
            // fragment but leaves title null. The title is set here and read in onCreate.
            int type = bundle.getInt("arg_tribe_type", TYPE_FOCUS);
            if (type == TYPE_FOCUS) {
                title = "焦点圈";
                return FocusTribeFragment.newInstance(bundle);
            } else if (type == TYPE_PK) {
                title = "PK圈";
                return PKTribeFragment.newInstance(bundle);
            }
        }
        // Also reached when there are no extras, in which case a null bundle is passed to the
        // fragment.
        return FocusTribeFragment.newInstance(bundle);
    }
}
