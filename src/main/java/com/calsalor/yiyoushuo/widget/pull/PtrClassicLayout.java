/*
 * A pull-to-refresh frame that installs its own PtrClassicHeader as both header view and UI
 * handler as soon as it is constructed. A flag records whether onFinishInflate has run, so views
 * built in code get the same finish step when they are attached. completeRefresh passes a message
 * to the header and then ends the refresh.
 */
package com.calsalor.yiyoushuo.widget.pull;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrClassicLayout extends PtrFrameLayout {

    private static final String TAG = "PtrClassicLayout";
    private PtrClassicHeader header;
    /**
     * Set in onFinishInflate and read in onAttachedToWindow, so the finish step runs once per
     * instance.
     */
    private boolean inflated = false;

    public PtrClassicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is set up in the constructor, so it is already in place before inflation
        // finishes or the view is attached.
        initHeader();
    }

    public PtrClassicLayout(Context context) {
        this(context, null);
    }

    /**
     * Makes sure onFinishInflate has run once the view is attached,
     * even when it was not inflated from XML.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated) {
            onFinishInflate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflated = true;
    }

    public void completeRefresh(String msg) {
        // The message goes to the header first, and only then does refreshComplete end the
        // refresh.
        header.setRefreshComplete(msg);
        refreshComplete();
    }

    private void initHeader() {
        header = new PtrClassicHeader(getContext());
        setHeaderView(header);
        // Registering the header as a UI handler lets it receive the frame's pull and refresh
        // state callbacks, not just be shown as the header.
        addPtrUIHandler(header);
    }
}
