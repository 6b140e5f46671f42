/*
 * Extends the base card binding with the video player field and a click on the thumbnail container
 * that calls onThumbCoverClick.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.component.player.YYSFlowPlayer;
import com.ixingfei.helper.ftxd.R;

public class RecVideoCard_ViewBinding<T extends RecVideoCard> extends RecGameCard_ViewBinding<T> {

    private View thumbCoverView;

    @UiThread
    public RecVideoCard_ViewBinding(final T target, View source) {
        super(target, source);

        target.mJZPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJZPlayer'", YYSFlowPlayer.class);

        // This is the same view the base binding stores in mFlThumbContainer; only this subclass
        // attaches a click listener to it.
        View thumbCoverView = Utils.findRequiredView(source, R.id.fl_thumb_container_info_flow_card, "method 'onThumbCoverClick'");
        this.thumbCoverView = thumbCoverView;
        thumbCoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThumbCoverClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read before super.unbind(), which sets this.target to null. super also throws
        // if bindings were already cleared, so the lines below never run twice.
        T target = this.target;

        super.unbind();

        target.mJZPlayer = null;

        this.thumbCoverView.setOnClickListener(null);
        this.thumbCoverView = null;
    }
}
