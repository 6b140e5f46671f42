/*
 * Callback that EasyLoadingView invokes when its reload view is tapped.
 */
package com.calsalor.yiyoushuo.widget.easyloading;

public interface ReloadClickListener {
    /**
     * 重新加载
     */
    void onReload();
}
