/*
 * Setters for the empty state's image, two titles and action button, plus access to the main view.
 */
package com.calsalor.yiyoushuo.widget.loading;

import android.view.View;

public interface EmptyStateView {

    void setEmptyImage(int resId);

    void setMainEmptyTitle(String title);

    void setViceEmptyTitle(String title);

    void setActionButton(String text, View.OnClickListener listener);

    View getMainView();
}
