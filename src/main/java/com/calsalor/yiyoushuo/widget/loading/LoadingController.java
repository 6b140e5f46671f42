/*
 * The state switches a loading container offers, plus a retry hook.
 */
package com.calsalor.yiyoushuo.widget.loading;

import android.view.View;

public interface LoadingController {
    void showLoading();

    void retry(View view);

    void showReload();

    void showEmpty();

    void showContent();
}
