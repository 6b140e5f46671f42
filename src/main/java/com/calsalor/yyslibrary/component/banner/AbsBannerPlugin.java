/*
 * Base for overlay views that animate alongside a banner carousel. Subclasses get the banner list
 * through setData and are driven through showPlugin, onScroll and hidePlugin. They schedule their
 * own delayed steps with postMessage, which delivers each message back to onMessage on the main
 * thread. currentIndex and currentData record which banner the plugin is showing.
 */
package com.calsalor.yyslibrary.component.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calsalor.yyslibrary.domain.banner.BannerData;
import com.calsalor.yiyoushuo.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBannerPlugin extends FrameLayout {

    private static final int DEFAULT_SPACING = 80;

    /**
     * Bound to the main looper, so onMessage runs on the UI thread whichever thread calls
     * postMessage.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onMessage(msg);
        }
    };

    protected BannerData currentData;

    protected int currentIndex;

    protected List<BannerData> items = new ArrayList<>();

    protected int screenWidth;

    public AbsBannerPlugin(@NonNull Context context) {
        this(context, null);
    }

    public AbsBannerPlugin(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsBannerPlugin(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Removes any pending message with the same what before sending, so repeated calls leave only
     * the latest one queued; arg1 carries the value, such as a banner index.
     */
    protected void postMessage(int what, int value) {
        removeMessage(what);
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = value;
        handler.sendMessage(message);
    }

    protected void removeMessage(int what) {
        handler.removeMessages(what);
    }

    /**
     * 设置数据
     */
    public void setData(List<BannerData> banners) {
        setData(banners, 0);
    }

    /**
     * The list is copied rather than kept, and currentIndex becomes -1, which matches no position,
     * so a subclass comparing against it treats the next shown index as a change.
     */
    public void setData(List<BannerData> banners, int index) {
        items.clear();
        items.addAll(banners);
        currentIndex = -1;
        currentData = null;
    }

    protected abstract void onMessage(Message message);

    /**
     * 开始自动广告动效
     */
    public void showPlugin(int index) {

    }

    /**
     * 动效跟随滚动效果
     */
    public abstract void onScroll(int startIndex, int endIndex, @FloatRange(from = 0.0, to = 1.0) float percent);

    /**
     * 停止并隐藏
     */
    public abstract void hidePlugin(int index);

}
