/*
 * Implements the info fragment presenter by issuing InfoApi and CommentApi2 requests and routing
 * each outcome to the fragment view. loadInfoDetail works from the returned responses and chains a
 * comments fetch onto a successful detail fetch. The other requests pass a RequestCallback bound
 * to the view cast as a Fragment, and they report success or errors through the view. loadComments
 * keeps the commentLoading flag raised between its start and finish callbacks so callers can poll
 * isCommentLoading, and updateCommentItem swaps changed comments into an adapter list in place.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.api.InfoApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;

import java.util.List;

public class FragmentInfoPresenterImpl implements FragmentInfoContract.FragmentInfoPresenter {
    private CommentApi2 commentApi;
    private InfoApi infoApi;
    private FragmentInfoContract.FragmentInfoView view;

    /**
     * Set in the onStart of loadComments and cleared in its onFinish; volatile so a read from
     * another thread sees the latest value.
     */
    private volatile boolean commentLoading;

    public FragmentInfoPresenterImpl(CommentApi2 commentApi, InfoApi infoApi, FragmentInfoContract.FragmentInfoView view) {
        this.commentApi = commentApi;
        this.infoApi = infoApi;
        this.view = view;
    }

    @Override
    public ApiResponse<InfoDetailEntity> loadInfoDetail(String infoId) {
        // Passes false and no callback, and reads the outcome from the returned response rather
        // than from callbacks.
        ApiResponse<InfoDetailEntity> response = infoApi.getInfoDetail(false, infoId, null);
        if (response.isOk()) {
            InfoDetailEntity infoDetailEntity = response.getData();
            // Fetched only after the detail succeeds. It fills the same argument slots that
            // loadComments fills with currType and 1, here both set to 1. A failed comments fetch
            // leaves the detail without comments, but the detail response is still returned as
            // successful.
            ApiResponse<Comments> commentsResponse = commentApi.getCommentsByKey(false, infoId, 1, 1, null);
            if (commentsResponse.isOk()) {
                infoDetailEntity.setComments(commentsResponse.getData());
            }
        }
        return response;
    }

    @Override
    public void deleteComment(final String commentId) {
        // The view is cast to Fragment for the callback, so a view that is not a Fragment throws
        // ClassCastException here.
        commentApi.deleteComment(true, commentId, 3, new RequestCallback<String>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<String> response) {

            }

            @Override
            public void onFailure(ApiResponse<String> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }

    @Override
    public void praiseComment(String commentId, String extra) {
        commentApi.deleteComment(true, commentId, 0, new RequestCallback<String>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<String> response) {

            }

            @Override
            public void onFailure(ApiResponse<String> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }


    @Override
    public void postComment(final String infoId, String comment) {
        commentApi.postComment(true, infoId, comment, "", 0, 1, new RequestCallback<CommentItemEntity>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<CommentItemEntity> response) {
                CommentItemEntity data = response.getData();
                view.onCommentPosted(data);
            }

            @Override
            public void onFailure(ApiResponse<CommentItemEntity> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }

    @Override
    public void loadComments(String infoId, int currType) {
        commentApi.getCommentsByKey(true, infoId, currType, 1, new RequestCallback<Comments>((Fragment) view) {
            @Override
            public void onStart() {
                super.onStart();
                commentLoading = true;
            }

            @Override
            public void onSuccess(ApiResponse<Comments> response) {
                view.onCommentsLoaded(true, response.getData(), "");
            }

            @Override
            public void onEmpty(ApiResponse<Comments> response) {
                view.onCommentsLoaded(true, null, "");
            }

            @Override
            public void onFailure(ApiResponse<Comments> response) {
                view.onCommentsLoaded(false, null, response.getErrorMsg());
            }

            @Override
            public void onFinish(ApiResponse<Comments> response) {
                // Clearing the flag here rather than in each outcome handler keeps it from staying
                // set after an empty or failed load.
                super.onFinish(response);
                commentLoading = false;
            }
        });
    }

    @Override
    public void loadShareInfo(String infoId) {
        infoApi.getInfoShare(true, infoId, new RequestCallback<ShareEntity>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<ShareEntity> response) {
                view.onShareInfoLoaded(response.getData());
            }

            @Override
            public void onFailure(ApiResponse<ShareEntity> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }

    @Override
    public boolean isCommentLoading() {
        return commentLoading;
    }

    @Override
    public void updateCommentItem(CommentItemEvent event, List<ItemDataWrapper> datas) {
        // A null list is skipped; otherwise every wrapper whose comment has the event's id is
        // replaced, not just the first. Example: for items [header, comment 7, comment 9] and an
        // event for comment 9, only index 2 gets the new entity and refreshItem(2).
        if (datas != null) {
            CommentItemEntity itemData = event.getItem();
            int len = datas.size();
            for (int i = 0; i < len; i++) {
                ItemDataWrapper wrapper = datas.get(i);
                if (wrapper.getItemData() instanceof CommentItemEntity) {
                    CommentItemEntity oldItem = (CommentItemEntity) wrapper.getItemData();
                    if (itemData.getId().equals(oldItem.getId())) {
                        wrapper.setItemData(itemData);
                        // The wrapper was mutated in place, so this set puts back the same object.
                        datas.set(i, wrapper);
                        view.refreshItem(i);
                    }
                }
            }
        }
    }
}
