/*
 * Shows ContentProviderFragment for one provider. start puts the provider's id and name in the
 * extras, the whole bundle goes to the fragment, and the name becomes the toolbar title.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.game.ContentProviderFragment;

public class ContentProviderActivity extends BaseTitleBarActivity {
    public static void start(Context context, long cpId, String cpName) {
        Intent intent = new Intent(context, ContentProviderActivity.class);
        intent.putExtra("arg_cp_name", cpName);
        intent.putExtra("arg_cp_id", cpId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras no title is set, and createFragment passes null to the fragment factory.
        if (bundle != null) {
            setToolbarTitle(bundle.getString("arg_cp_name"));
        }
    }

    @Override
    public Fragment createFragment() {
        return ContentProviderFragment.newInstance(getIntent().getExtras());
    }
}
