/*
 * Declares a share-focused view and presenter pair. The view only shows share data or an error.
 * The presenter returns a page of PK items directly, fetches share data and updates an agree state
 * for a comment.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

public interface ShareContract {
    interface View2<T extends BaseFragment<Presenter>> extends FragmentHost<T> {
        void showShare(ShareEntity share);

        void showError(String message);

    }

    interface Presenter extends BasePresenter {
        ApiResponse<ItemDataWrapper> loadPkItems(String pgid, boolean isRefresh, int lastId, int pageSize);

        void fetchShare(String infoId);

        void updateState(String commentId, boolean agree);
    }
}
