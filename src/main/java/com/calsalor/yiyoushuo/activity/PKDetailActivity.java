/*
 * Opens one PK detail page by id with no title bar, handing the Intent extras to PKDetailFragment.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.tribe.PKDetailFragment;

import fm.jiecao.jcvideoplayer_lib.c;

public class PKDetailActivity extends BaseTitleBarActivity implements c {

    @Override
    public Fragment createFragment() {
        // The fragment receives the whole extras bundle, including the "arg_pk_id" set by start.
        return PKDetailFragment.newInstance(getIntent().getExtras());
    }

    public static void start(Context context, String pkId) {
        Intent intent = new Intent(context, PKDetailActivity.class);
        intent.putExtra("arg_pk_id", pkId);
        context.startActivity(intent);
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
