/*
 * Displays one paragraph element of parsed HTML content as plain text in a list row. The caller
 * picks the layout, which must contain tv_html_paragraph; bindData unwraps the PElement from its
 * ItemDataWrapper and sets its text.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.util.html.PElement;
import com.ixingfei.helper.ftxd.R;

class VHHtmlParagraph implements ItemViewFactory {

    @BindView(R.id.tv_html_paragraph)
    TextView tvParagraph;

    /**
     * Layout given by the caller at construction.
     */
    final int layoutId;

    @Override
    public void bindViewData(int position, Object data, int viewType) {
        bindData(position, (ItemDataWrapper) data, viewType);
    }

    public VHHtmlParagraph(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void initView(View view, int viewType) {
        ButterKnife.bind(this, view);
    }

    public void bindData(int position, ItemDataWrapper entity, int viewType) {
        // The payload must be a PElement; anything else fails this cast.
        PElement data = (PElement) entity.getItemData();
        tvParagraph.setText(data.getText());
    }
}
