/*
 * Puts a String into a TextView that is itself the item view.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;

public class SimpleTextVH extends BindableViewHolder {
    TextView textView;
    public SimpleTextVH(View itemView) {
        super(itemView);
        textView = (TextView)itemView;
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // data must be a String or null; a null cast passes and goes to setText.
        String text = (String) data;
        textView.setText(text);
    }
}
