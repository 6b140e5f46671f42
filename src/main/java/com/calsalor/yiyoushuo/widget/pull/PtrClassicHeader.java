package com.calsalor.yiyoushuo.widget.pull;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixingfei.helper.ftxd.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The classic pull-to-refresh header, which can show the layout's own message when a refresh
 * completes instead of the default text.
 */
public class PtrClassicHeader extends PtrClassicDefaultHeader {

    private String completeMessage;

    public PtrClassicHeader(Context context) {
        super(context);
    }

    /**
     * The message shown by the next refresh completion; null or empty keeps the default text.
     */
    public void setRefreshComplete(String message) {
        this.completeMessage = message;
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        super.onUIRefreshComplete(frame);
        if (!TextUtils.isEmpty(completeMessage)) {
            TextView title = (TextView) findViewById(R.id.ptr_classic_header_rotate_view_header_title);
            title.setText(completeMessage);
            completeMessage = null;
        }
    }
}
