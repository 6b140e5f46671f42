/*
 * View holder that wraps a BannerView. The constructor gives the banner the shared image loader
 * and banner listener once. Each bindData then passes the bound item, cast to a raw List, as the
 * banner's games together with the per-bind listener.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.business.infoflow.ad.BannerView;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class ADBannerVH extends BindableViewHolder {

    @BindView(R.id.bv_info_flow_ad)
    BannerView mBannerView;

    protected ImageLoader2 imageLoader;

    public static int getLayoutRes() {
        return R.layout.layout_info_flow_ad_banner;
    }

    /**
     * ButterKnife.bind must run before setParams, because it assigns mBannerView.
     */
    public ADBannerVH(View view, ImageLoader2 imageLoader, BannerView.BannerListener listener) {
        super(view);
        this.imageLoader = imageLoader;
        ButterKnife.bind(this, view);
        mBannerView.setParams(imageLoader, listener);
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        super.bindData(position, data, listener);
        mBannerView.setGames((List) data, listener);
    }
}
