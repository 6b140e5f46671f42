/*
 * A horizontal row that shows "label: value" in a text view and copies the value to the clipboard
 * when the copy view is tapped. A toast then names the label. ButterKnife binding connects the
 * text field and the click handler once the layout is inflated. The label and value come from
 * styled attributes or from the setters. Any null passed to a setter is stored as an empty string.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.AppAttrs.Styleable;
import com.calsalor.yiyoushuo.util.ClipboardUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;

public class CopyTextView extends LinearLayout {

    /**
     * %1$s is the label prefix and %2$s the value, so prefix "ID" and value "42" show "ID: 42".
     */
    private static final String LABEL_FORMAT = "%1$s: %2$s";
    /**
     * %1$s gets the label prefix. The rest of the text says the copy succeeded.
     */
    private static final String COPY_SUCCESS_FORMAT = "%1$s复制成功";

    @BindView(R.id.tv_content_ctv)
    TextView mTVContent;

    private String labelPrefix = "";
    private String contentValue = "";

    public CopyTextView(Context context) {
        this(context, null);
    }

    public CopyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CopyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root puts the layout inside this LinearLayout. Binding must come
        // next, because every setter writes to mTVContent.
        View view = inflate(context, R.layout.layout_copy_textview, this);
        ButterKnife.bind(view);

        // Index 0 is the prefix and index 1 the value. These values are only stored: the text view
        // keeps its layout text until a setter runs.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.CopyTextView, defStyleAttr, 0);
        if (array != null) {
            String prefix = array.getString(0);
            if (!StringUtils.isEmpty(prefix)) {
                labelPrefix = prefix;
            }

            String text = array.getString(1);
            if (!StringUtils.isEmpty(text)) {
                contentValue = text;
            }
            array.recycle();
        }
    }

    /**
     * Takes the value first and the label second. Both are set before the text view is updated
     * once.
     */
    public void setParam(String contentValue, String labelPrefix) {
        this.contentValue = contentValue;
        if (this.contentValue == null) {
            this.contentValue = "";
        }

        this.labelPrefix = labelPrefix;
        if (this.labelPrefix == null) {
            this.labelPrefix = "";
        }

        mTVContent.setText(String.format(LABEL_FORMAT, this.labelPrefix, this.contentValue));
    }


    @OnClick(R.id.tv_copy_opt_ctv)
    void onContentCopyClick() {
        // Copies the stored value, which is an empty string rather than null when nothing was set.
        ClipboardUtils.copyToClipboard(contentValue);
        ToastUtils.showShort(getContext(), String.format(COPY_SUCCESS_FORMAT, labelPrefix));
    }

    public String getContentValue() {
        return contentValue;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
        if (this.contentValue == null) {
            this.contentValue = "";
        }

        mTVContent.setText(String.format(LABEL_FORMAT, labelPrefix, this.contentValue));
    }

    public void setLabelPrefix(String labelPrefix) {
        this.labelPrefix = labelPrefix;
        if (this.labelPrefix == null) {
            this.labelPrefix = "";
        }

        mTVContent.setText(String.format(LABEL_FORMAT, this.labelPrefix, contentValue));
    }
}
