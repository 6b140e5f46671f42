/*
 * A vertical LinearLayoutCompat meant to hold parsed HTML elements. setElements stores the list
 * and clears the current child views, and processElements walks the stored list, telling image
 * elements apart from paragraph elements.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.html.IHtmlElement;
import com.calsalor.yiyoushuo.util.html.ImgElement;
import com.calsalor.yiyoushuo.util.html.PElement;

import java.util.List;

public class RichWidget extends LinearLayoutCompat {
    /**
     * Holds the last list passed to setElements and stays null until then.
     */
    private List<IHtmlElement> elements;

    public RichWidget(Context context) {
        this(context, null);
    }

    public RichWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks child views in the order they are added.
        setOrientation(VERTICAL);
    }

    public void setElements(List<IHtmlElement> elements) {
        this.elements = elements;
        removeAllViews();

    }

    private void processElements() {
        // Nothing is walked when ListUtils.isEmpty reports the stored list empty.
        if (ListUtils.isEmpty(elements))
            return;

        for (IHtmlElement element : elements) {
            // Image elements are tested before paragraph elements, and elements of any other type
            // are passed over.
            if (element instanceof ImgElement) {

            } else if (element instanceof PElement) {

            }
        }
    }

    private View createParagraphView(PElement data) {

        return null;
    }

    private View createImageView(ImgElement data) {

        return null;
    }
}
