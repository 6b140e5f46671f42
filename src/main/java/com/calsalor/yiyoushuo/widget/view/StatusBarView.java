/*
 * A plain View with only the framework constructors, so it can be built in code or inflated from
 * XML, and declared as implementing c.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.c;

/**
 * 状态栏视图，实现了c接口
 */
public class StatusBarView extends View implements c {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
