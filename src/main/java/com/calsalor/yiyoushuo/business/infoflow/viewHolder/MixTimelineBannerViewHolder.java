/*
 * Binds a list of banner items and a click callback onto a MixTimelineBanner that is itself the
 * row's item view.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.view.View;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.component.banner.MixTimelineBanner;
import com.calsalor.yyslibrary.component.banner.RichAnimBanner;

import java.util.List;

public class MixTimelineBannerViewHolder extends BindableViewHolder {

    private MixTimelineBanner banner;
    private RichAnimBanner.OnBannerClickListener bannerCallback;

    public MixTimelineBannerViewHolder(View itemView) {
        super(itemView);
        // The item view must be a MixTimelineBanner; any other view type makes this cast throw
        // ClassCastException.
        this.banner = (MixTimelineBanner) itemView;
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        super.bindData(position, data, listener);

        this.bannerCallback = (RichAnimBanner.OnBannerClickListener)listener;

        // data is passed as a raw List, so the element type is not checked here.
        banner.setBannerData((List)data);
        banner.setBannerCallback(bannerCallback);
    }
}
