/*
 * Implements the tribe detail presenter on top of TribeApi. Loading the detail hands the API
 * response straight back to the caller. Joining and quitting pass a RequestCallback bound to the
 * view's fragment, and that callback reports the outcome through showJoinResult or showQuitResult
 * on the view.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class TribeDetailPresenterImpl implements TribeDetailContract.TribeDetailPresenter {

    private TribeApi api;
    private TribeDetailContract.TribeDetailView view;

    public TribeDetailPresenterImpl(TribeApi api, TribeDetailContract.TribeDetailView view) {
        this.api = api;
        this.view = view;
    }

    @Override public ApiResponse<TribeDetailEntity> getTribeDetail(String flag) {
        // Called with false and a null callback, so the result comes back as the return value and
        // nothing is reported through the view.
        return api.getTribeDetail(false, flag, null);
    }

    @Override public void joinTribe(String flag, String remark, boolean isOpen) {
        api.joinTribe(true, flag, new RequestCallback<String>(view.getFragment()) {
            @Override public void onSuccess(ApiResponse<String> response) {
                view.showJoinResult(true, "");
            }

            @Override public void onFailure(ApiResponse<String> response) {
                view.showJoinResult(false, response.getErrorMsg());
            }
        });
    }

    @Override public void quitTribe(String flag) {
        api.leaveTribe(true, flag, new RequestCallback(view.getFragment()) {
            @Override public void onSuccess(ApiResponse response) {
                // A successful quit reports a null message, while a successful join reports an
                // empty string, so a view that reads the message must handle both.
                view.showQuitResult(true, null);
            }

            @Override public void onFailure(ApiResponse response) {
                view.showQuitResult(false, response.getErrorMsg());
            }
        });
    }
}
