/*
 * Stacks a single-line title over a horizontally scrolling list and lets the caller fill both. The
 * constructor builds the title first and the list second, so the title sits on top. The caller
 * then sets the text, the adapter and optionally one item decoration, and can reach the list
 * directly through getRecyclerView.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.ixingfei.helper.ftxd.R;

public class SubjectView extends LinearLayout {

    private TextView titleView;

    private HorizontalRecyclerView recyclerView;

    private RecyclerView.ItemDecoration itemDecoration;

    public SubjectView(Context context) {
        this(context,null);
    }

    public SubjectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);

        //标题
        initTitle(context);

        //水平滚动的列表容器
        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        // A 20 dp gap below the list separates this block from whatever follows it in the parent.
        int margin = ScreenUtils.dp2px(20f);

        recyclerView = new HorizontalRecyclerView(context);
        LinearLayout.LayoutParams recyclerViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerViewLp.bottomMargin = margin;
        recyclerView.setLayoutParams(recyclerViewLp);

        addView(recyclerView);
    }

    private void initTitle(Context context) {
        int padding = ScreenUtils.dp2px(10f);

        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, padding);
        // The single-argument setTextSize takes scaled pixels, so this is 15 sp; with one line and
        // an end ellipsis, a long title is cut off at the end.
        titleView.setTextSize(15f);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.new_text_black));
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams titleViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleViewLp);
        addView(titleView);
    }

    public void setSubjectTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Only the latest decoration is remembered; an earlier one stays attached, and
        // removeItemDecoration can no longer reach it.
        this.itemDecoration = itemDecoration;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this.itemDecoration);
        }
    }

    public void removeItemDecoration() {
        // Does nothing before any setItemDecoration call; the field is not cleared, so repeated
        // calls pass the same decoration to removeItemDecoration again.
        if (this.itemDecoration != null) {
            if (recyclerView != null) {
                recyclerView.removeItemDecoration(this.itemDecoration);
            }
        }
    }

    public HorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
