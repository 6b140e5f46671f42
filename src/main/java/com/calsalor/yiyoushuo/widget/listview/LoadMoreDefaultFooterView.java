package com.calsalor.yiyoushuo.widget.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.support.v7.widget.AppCompatTextView;

import com.ixingfei.helper.ftxd.R;

/**
 * Footer of a paged RecyclerView list: "loading" while more may follow, "no more" at the end and
 * the error message after a failed page (a tap on the footer then loads again).
 */
public class LoadMoreDefaultFooterView extends AppCompatTextView implements LoadMoreFooter {

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.load_more_footer_padding);
        setPadding(padding, padding, padding, padding);
        setText(R.string.load_more_loading);
    }

    @Override
    public void onLoadFinish(View container, boolean hasMore) {
        setText(hasMore ? R.string.load_more_loading : R.string.load_more_no_more);
    }

    @Override
    public void onLoadError(View container, int errorCode, String errorMessage) {
        setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.load_more_failed) : errorMessage);
    }
}
