/*
 * Base for a banner carousel view. Subclasses take the banner list through setData, which returns
 * a boolean, and switch the visible item with selectItem. They announce switches through
 * notifyItemSwitch to a single optional listener.
 */
package com.calsalor.yyslibrary.component.banner;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calsalor.yyslibrary.domain.banner.BannerData;

import java.util.List;

public abstract class AbsBannerWidget extends FrameLayout {

    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String tag = getClass().getSimpleName();

    protected ItemSwitchListener itemSwitchListener;

    public AbsBannerWidget(@NonNull Context context) {
        this(context, null);
    }

    public AbsBannerWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsBannerWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemSwitchListener(ItemSwitchListener itemSwitchListener) {
        this.itemSwitchListener = itemSwitchListener;
    }

    public abstract boolean setData(List<BannerData> data);

    /**
     * Does nothing when no listener is set; a later setItemSwitchListener call replaces the
     * previous listener.
     */
    protected void notifyItemSwitch(int oldIndex, int newIndex) {
        if (itemSwitchListener != null) {
            itemSwitchListener.onItemSwitch(oldIndex, newIndex);
        }
    }

    public abstract void selectItem(int index);

    public interface ItemSwitchListener {
        void onItemSwitch(int oldIndex, int newIndex);
    }

}
