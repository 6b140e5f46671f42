/*
 * Loads a URL in a WebView below the title bar. The start methods store the url and title extras.
 * onCreate sets the layout and shows the given title. When that title is empty, the chrome client
 * copies each title the page reports into the toolbar title view.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixingfei.helper.ftxd.R;

/**
 * Shows a web page under the title bar. With no title given, the page's own title is shown.
 */
public class WebViewActivity extends BaseTitleBarActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    /**
     * Passes an empty title, so the page's own title is shown.
     */
    public static void startForUrl(Context context, String url) {
        startWithTitle(context, url, "");
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a non-Activity context, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title extra becomes an empty title.
        setToolbarTitle(title == null ? "" : title);
        final TextView titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        // Decided once at creation. A non-empty title passed to start is never replaced by the
        // page's title.
        final boolean pageTitle = TextUtils.isEmpty(title);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String received) {
                if (pageTitle) {
                    titleView.setText(received);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
