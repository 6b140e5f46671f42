/*
 * Wires the views of a RecGameCard layout into the card's fields, routes clicks on four views to
 * its handler methods, and undoes both in unbind. The constructor runs on the UI thread against a
 * view tree that must contain every listed id, because each required lookup throws when its id is
 * absent. The four clickable views are kept in fields so that unbind can detach their listeners.
 * An instance can be unbound once; a second call throws because target is already null.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ScoreView;
import com.ixingfei.helper.ftxd.R;

public class RecGameCard_ViewBinding<T extends RecGameCard> implements Unbinder {
    protected T target;

    /**
     * Views that carry click listeners, kept so unbind can clear them; the card's own fields hold
     * the typed references.
     */
    private View titleView;
    private View authorView;
    private View moreOptView;
    private View gameInfoView;

    @UiThread
    public RecGameCard_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts the view to the given
        // class. The quoted text names the field in the error raised when the view is missing.
        target.mFlThumbContainer = Utils.findRequiredViewAsType(source, R.id.fl_thumb_container_info_flow_card, "field 'mFlThumbContainer'", FrameLayout.class);
        target.mIVThumb = Utils.findRequiredViewAsType(source, R.id.iv_cover_info_flow_card, "field 'mIVThumb'", ImageView.class);
        target.mRIVGameIcon = Utils.findRequiredViewAsType(source, R.id.riv_icon_info_flow_card, "field 'mRIVGameIcon'", ImageView.class);
        target.mTVGameName = Utils.findRequiredViewAsType(source, R.id.tv_name_info_flow_game_item_card, "field 'mTVGameName'", TextView.class);
        target.mTVFrom = Utils.findRequiredViewAsType(source, R.id.tv_from_info_flow_game_item_card, "field 'mTVFrom'", TextView.class);
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.id_score_info_flow_game_item_card, "field 'mScoreView'", ScoreView.class);
        target.mTVRecWord = Utils.findRequiredViewAsType(source, R.id.tv_rec_word_info_flow_card, "field 'mTVRecWord'", TextView.class);

        // The title is both a field and a click target. Lookup and cast are split so the untyped
        // View can be kept here for unbind while mTVTitle gets the TextView.
        View titleView = Utils.findRequiredView(source, R.id.tv_title_info_flow_card, "field 'mTVTitle' and method 'onContentClick'");
        target.mTVTitle = Utils.castView(titleView, R.id.tv_title_info_flow_card, "field 'mTVTitle'", TextView.class);
        this.titleView = titleView;
        // DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled
        // on the main thread, so a fast double tap calls onContentClick once.
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClick();
            }
        });
        View authorView = Utils.findRequiredView(source, R.id.ly_author_info_flow_card, "field 'mLyAuthorModule' and method 'onAuthorClick'");
        target.mLyAuthorModule = Utils.castView(authorView, R.id.ly_author_info_flow_card, "field 'mLyAuthorModule'", LinearLayout.class);
        this.authorView = authorView;
        authorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAuthorClick();
            }
        });
        target.mRIVAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_info_flow_card_author_avatar, "field 'mRIVAuthorAvatar'", ImageView.class);
        target.mTVAuthorInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_flow_card_author_info, "field 'mTVAuthorInfo'", TextView.class);

        // Both mask views are bound as plain View, with no cast.
        target.mVGrandientMask = Utils.findRequiredView(source, R.id.v_gradient_mask_info_flow, "field 'mVGrandientMask'");
        target.mVSolidMask = Utils.findRequiredView(source, R.id.v_solid_mask_info_flow, "field 'mVSolidMask'");

        // mVPluginMoreOpt is stored as a plain View and is also the click target for
        // onMoreOptClick.
        View moreOptView = Utils.findRequiredView(source, R.id.include_info_flow_more_opt, "field 'mVPluginMoreOpt' and method 'onMoreOptClick'");
        target.mVPluginMoreOpt = moreOptView;
        this.moreOptView = moreOptView;
        moreOptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreOptClick();
            }
        });
        target.mVPluginAD = Utils.findRequiredView(source, R.id.include_info_flow_ad, "field 'mVPluginAD'");

        // This view is bound only for its click handler; no card field receives it.
        View gameInfoView = Utils.findRequiredView(source, R.id.ly_info_flow_card_game_info, "method 'onItemClick'");
        this.gameInfoView = gameInfoView;
        gameInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a second unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlThumbContainer = null;
        target.mIVThumb = null;
        target.mRIVGameIcon = null;
        target.mTVGameName = null;
        target.mTVFrom = null;
        target.mScoreView = null;
        target.mTVRecWord = null;
        target.mTVTitle = null;
        target.mLyAuthorModule = null;
        target.mRIVAuthorAvatar = null;
        target.mTVAuthorInfo = null;
        target.mVGrandientMask = null;
        target.mVSolidMask = null;
        target.mVPluginMoreOpt = null;
        target.mVPluginAD = null;
        // Listeners are cleared before the references are dropped, so these views stop calling
        // into the card after unbind.
        this.titleView.setOnClickListener(null);
        this.titleView = null;
        this.authorView.setOnClickListener(null);
        this.authorView = null;
        this.moreOptView.setOnClickListener(null);
        this.moreOptView = null;
        this.gameInfoView.setOnClickListener(null);
        this.gameInfoView = null;

        this.target = null;
    }
}
