/*
 * Callback run when the user taps the reload view.
 */
package com.calsalor.yiyoushuo.widget.loading;

import android.view.View;

public interface ReloadClickListener {
    void onReload(View view);
}
