package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calsalor.yiyoushuo.widget.loading.LoadingController;
import com.calsalor.yiyoushuo.widget.loading.LoadingView;
import com.calsalor.yiyoushuo.widget.loading.LoadingViewFactory;
import com.calsalor.yiyoushuo.widget.loading.ReloadClickListener;

/**
 * List adapter with a single row: a loading view of fixed height, so a list with a header shows
 * its loading, error and empty states below the header.
 */
public class ListLoadingAdapter extends BaseAdapter {

    private final LoadingView loadingView;

    public ListLoadingAdapter(Context context) {
        loadingView = LoadingViewFactory.createSizedLoadingView(context);
    }

    public void setReloadClickListener(ReloadClickListener listener) {
        loadingView.setReloadClickListener(listener);
    }

    public LoadingController getLoadingController() {
        return loadingView;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return loadingView;
    }
}
