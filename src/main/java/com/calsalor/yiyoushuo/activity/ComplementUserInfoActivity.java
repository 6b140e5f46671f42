/*
 * Hosts ComplementUserInfoFragment under a fixed toolbar title. start launches it from an activity
 * and passes no extras, and the base onCreate installs the fragment before the title is set.
 */
package com.calsalor.yiyoushuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.user.ComplementUserInfoFragment;
import com.ixingfei.helper.ftxd.R;

public class ComplementUserInfoActivity extends BaseTitleBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.complement_userinfo_title));
    }

    @Override
    public Fragment createFragment() {
        return new ComplementUserInfoFragment();
    }

    public static void start(Activity activity) {
        // A null activity makes start do nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, ComplementUserInfoActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing of its own; the base class still passes the result on to the share API.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
