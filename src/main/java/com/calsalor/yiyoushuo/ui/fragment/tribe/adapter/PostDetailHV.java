/*
 * Shows one item as a web page. The item data is a URL string, loaded into a WebView taken from a
 * layout the caller supplies, and that layout must contain a view with id webview. Each bind
 * installs a fresh WebViewClient that turns user-profile links into a UserHomeActivity launch and
 * leaves all other links to the WebView.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class PostDetailHV implements ItemViewFactory<ItemDataWrapper> {

    @BindView(R.id.webview)
    WebView webView;

    final int layoutId;
    final Fragment fragment;
    List<String> urls;

    public PostDetailHV(int layoutId, Fragment fragment, List<String> urls) {
        this.layoutId = layoutId;
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void initView(View view, int viewType) {
        ButterKnife.bind(this, view);
    }

    @JavascriptInterface
    @Override
    public void bindViewData(int position, ItemDataWrapper itemData, int viewType) {
        String url = (String) itemData.getItemData();

        // A new client is set on every bind. Both overrides return true only for profile links,
        // which keeps the WebView from loading them, and return false otherwise so the page
        // navigates normally.
        webView.setWebViewClient (new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older overload, used before API 24, handles links the same way as the
                // request-based one.
                if (url.contains("yys://goto.userInfo?userId")) {
                    UserHomeActivity.start(fragment.getContext(), url.substring(url.lastIndexOf("=") + 1));
                    return true;
                }
                return false;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String requestUrl = String.valueOf(request.getUrl());
                if (requestUrl.contains("yys://goto.userInfo?userId")) {
                    // the user id is the value after the last '='
                    String userId = requestUrl.substring(requestUrl.lastIndexOf("=") + 1);

                    UserHomeActivity.start(fragment.getContext(),userId);
                    return true;
                }

                return false;
            }
        });

        // Loading starts only after the client is set, so links on the page are intercepted from
        // the first navigation.
        webView.loadUrl(url);
    }
}
