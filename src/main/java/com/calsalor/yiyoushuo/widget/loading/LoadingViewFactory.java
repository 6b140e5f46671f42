/*
 * Static helpers that construct a DefaultLoadingView from a context or a fragment.
 */
package com.calsalor.yiyoushuo.widget.loading;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ixingfei.helper.ftxd.R;

public class LoadingViewFactory {

    public static LoadingView createSizedLoadingView(Context context) {
        // The height is read in pixels from a dimension resource, so the sized view keeps the same
        // physical height across screen densities.
        int height = context.getResources().getDimensionPixelSize(R.dimen.loading_container_height);
        LoadingView view = new DefaultLoadingView(context);
        // AbsListView.LayoutParams is the type list views expect for their children, so this
        // variant can be added to a ListView or GridView with full width and a fixed height.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public static LoadingView createLoadingView(Context context) {
        LoadingView view = new DefaultLoadingView(context);
        return view;
    }

    public static LoadingView createLoadingView(Fragment fragment) {
        // The fragment must be attached, since getActivity returns null otherwise and the view
        // cannot be built.
        Context context = fragment.getActivity();
        LoadingView view = new DefaultLoadingView(context);
        return view;
    }
}
