/*
 * Web view for info pages that runs JavaScript, lays pages out at their viewport width zoomed out
 * to fit, and exposes an object named Android to page scripts so a tapped image opens the native
 * image browser. Downloads are handed off as a VIEW intent. setImages must supply the image list
 * before any image tap arrives.
 */
package com.calsalor.yiyoushuo.ui.fragment.info.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoWebView extends WebView{
	private List<String> images;
	public InfoWebView(Context context) {
		this(context, null);
	}

	public InfoWebView(final Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	private void initSettings(Context context, AttributeSet attrs){
		getSettings().setUseWideViewPort(true);
		getSettings().setLoadWithOverviewMode(true);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new JsImageBridge(),"Android");
		setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
				Uri uri = Uri.parse(s);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(intent);
			}
		});
		setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every URL is consumed, null included; DeepLinkRouter gets the first chance, and
				// the page loads here only when it returns false.
				if(url==null) return true;

				if (!DeepLinkRouter.dispatchUri(context, url)) {
					view.loadUrl(url);
				}
				return true;
			}
		});
	}
	public InfoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSettings(context,attrs);
	}
	public void setImages(List<String> images){
		this.images = images;
	}
	public class JsImageBridge {
		@JavascriptInterface
		public void onWebImageClick(String source){
			// Passes a copy of the list and the tapped source's position; a source not in the list
			// gives indexOf's -1.
			SystemUtils.openImageBrowser(getContext(),new ArrayList<>(images),images.indexOf(source));
		}
	}
}
