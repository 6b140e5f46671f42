/*
 * Binds the four row views of the game adapter's ViewHolder. The constructor finds each required
 * view by id in the row, casts it to its widget type and stores it on the holder, and unbind
 * clears those fields again.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

/**
 * ViewHolder_ViewBinding for IntroduceTabGameAdapter.
 *
 */
public class IntroduceTabGameAdapter$ViewHolder_ViewBinding<T extends IntroduceTabGameAdapter.ViewHolder> implements Unbinder {

    protected T target;
    
    @UiThread
    public IntroduceTabGameAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails, with the quoted field name in its message, when the id is missing or
        // the view has another type.
        target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mGameIcon'", ImageView.class);
        target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
        target.mGameTag = Utils.findRequiredViewAsType(source, R.id.game_tag, "field 'mGameTag'", TextView.class);
        target.mGameScore = Utils.findRequiredViewAsType(source, R.id.game_score, "field 'mGameScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGameIcon = null;
        target.mGameName = null;
        target.mGameTag = null;
        target.mGameScore = null;

        this.target = null;
    }
}
