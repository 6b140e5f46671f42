/*
 * Pairs a tribe detail view with its presenter: the presenter loads the detail as a returned
 * response and sends join and quit requests, while the view receives each outcome as a success
 * flag plus an error message.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;

public interface TribeDetailContract {

    interface TribeDetailView extends FragmentHost {

        void showJoinResult(boolean isSuccess, String errorMsg);

        void showQuitResult(boolean isSuccess, String errorMsg);
    }

    interface TribeDetailPresenter extends BasePresenter {

        ApiResponse<TribeDetailEntity> getTribeDetail(String tribeFlag);

        void joinTribe(String tribeFlag, String remark, boolean isOpen);

        void quitTribe(String tribeFlag);
    }
}
