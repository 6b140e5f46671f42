/*
 * Binds a GameGiftListFragment's toolbar, root layout and title views from a source view, and
 * sends clicks on the toolbar's left icon to the fragment's onBackClick through a debouncing
 * listener. The constructor must run before the fragment uses those fields. unbind reverses the
 * binding once: it nulls the fields and detaches the click listener, and a second call throws
 * because target is already null.
 */
package com.calsalor.yiyoushuo.business.detail.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class GameGiftListFragment_ViewBinding<T extends GameGiftListFragment> implements Unbinder {
    protected T target;
    private View backButton;
    @UiThread
    public GameGiftListFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mToolbar= Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLyRoot= Utils.findRequiredViewAsType(source, R.id.ly_root_game_gift, "field 'mLyRoot'", LinearLayout.class);
        target.mTVTitle= Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTVTitle'", TextView.class);
        View view;
        // The clickable view is kept in a field so that unbind can remove its listener after the
        // fragment's own fields are cleared.
        backButton = view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the binding is cleared at most once.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar= null;
        target.mLyRoot= null;
        target.mTVTitle= null;
        backButton.setOnClickListener(null);
        backButton = null;
        this.target = null;
    }
}
