/*
 * Base for item binders whose layout has a ProgressTextView with id tv_download, which ButterKnife
 * injects into mTvDownload.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import butterknife.BindView;

import com.calsalor.yiyoushuo.ui.adapter.ItemViewBinder;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

public abstract class DownloadViewHolder<M> implements ItemViewBinder<M>{

    @BindView(R.id.tv_download)
    public ProgressTextView mTvDownload;
}
