/*
 * Carries out the network work of the post-detail screen for a PostDetailContract view, using
 * three API clients passed in at construction. The asynchronous calls take a RequestCallback built
 * on the view's fragment and route success or failure back to the view. loadPostDetail instead
 * returns its response, with the first comment page attached. The loading flag is raised and
 * lowered by the comment-page callback and read through isCommenting.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.PostDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.api.InfoApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.util.List;

public class PostDetailPresenter implements PostDetailContract.Presenter {
    private InfoApi shareApi;
    private CommentApi2 commentApi;
    private PostDetailContract.View2 view;
    private TribeApi postApi;

    /**
     * Written by the loadComments callback and read by isCommenting; volatile so a read on another
     * thread sees the latest write.
     */
    private volatile boolean loading;

    public PostDetailPresenter(InfoApi shareApi, CommentApi2 commentApi, TribeApi postApi, PostDetailContract.View2 view) {
        this.shareApi = shareApi;
        this.commentApi = commentApi;
        this.postApi = postApi;
        this.view = view;
    }

    @Override
    public void share(String infoId) {
        shareApi.getInfoShare(true, infoId, new RequestCallback<ShareEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<ShareEntity> response) {
                view.showShare(response.getData());
            }

            @Override
            public void onFailure(ApiResponse<ShareEntity> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }

    @Override
    public ApiResponse<PostDetailEntity> loadPostDetail(String infoId) {
        // Called with false and a null callback, so the response is taken as the return value; the
        // asynchronous methods below pass true together with a callback.
        ApiResponse<PostDetailEntity> response = postApi.getPostDetail(false, infoId, null);
        if (response.isOk()) {
            PostDetailEntity detail = response.getData();
            // 获取帖子评论
            ApiResponse<Comments> commentsResponse = commentApi.getCommentsByKey(false, infoId, 1, 1, null);
            if (commentsResponse.isOk()) {
                detail.setComments(commentsResponse.getData());
            }
        }
        return response;
    }

    /**
     * Builds an img tag, prefixing the raw base URL when the image URL is not http. For example,
     * path a.jpg with width 100 and height 50 becomes <img src="BASEa.jpg" width="100"
     * height="50"/>, where BASE is rawBaseUrl().
     */
    private String buildImageHtml(ImageEntry image) {
        StringBuilder sb = new StringBuilder("<img src=");
        String url = image.getUrl();
        if (StringUtils.isHttpUrl(url)) {
            sb.append("\"" + url + "\"");
        } else {
            sb.append("\"" +
                    ApiEndpoints.rawBaseUrl() + url +
                    "\"");
        }
        sb.append(" width=\"" + image.getWidth() + "\"")
                .append(" height=\"" + image.getHeight() + "\"")
                .append("/>");
        return sb.toString();
    }

    @Override
    public void loadComments(String id, int page) {
        // Requests the given page with the same trailing 1 that loadPostDetail passes. onStart
        // raises loading and onFinish lowers it, so isCommenting is true only while this request
        // runs.
        commentApi.getCommentsByKey(true, id, page, 1, new RequestCallback<Comments>(view.getFragment()) {
            @Override
            public void onStart() {
                super.onStart();
                loading = true;
            }

            @Override
            public void onSuccess(ApiResponse<Comments> response) {
                view.showComments(true, response.getData(), "");
            }

            @Override
            public void onFailure(ApiResponse<Comments> response) {
                view.showComments(false, null, response.getErrorMsg());
            }

            @Override
            public void onEmpty(ApiResponse<Comments> response) {
                // An empty result is reported as a success with null comments, which keeps it
                // distinct from onFailure's false.
                view.showComments(true, null, "");
            }

            @Override
            public void onFinish(ApiResponse<Comments> response) {
                super.onFinish(response);
                loading = false;
            }
        });
    }

    @Override
    public void submitComment(String infoId, String content) {
        // 提交评论
        commentApi.postComment(true, infoId, content, "", 0, 1, new RequestCallback<CommentItemEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<CommentItemEntity> response) {
                // The comment returned by the server goes straight to the view; the comment list
                // is not reloaded here.
                CommentItemEntity data = response.getData();
                view.showCommentItem(data);
            }

            @Override
            public void onFailure(ApiResponse<CommentItemEntity> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }

    @Override
    public void likePost(String itemId, String reason) {
        // Tracking happens before the request, so a tap is recorded even when the like fails. The
        // reason argument is not sent.
        ActionTracker.trackLikePost(itemId);
        shareApi.likeInfo(true, itemId, new RequestCallback<String>(view.getFragment()) {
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
    public void deleteComment(String itemId, String reason) {
        // The fixed 3 is passed to the delete request as the type; reason is not sent.
        int type = 3;
        commentApi.deleteComment(true, itemId, type, new RequestCallback<String>(view.getFragment()) {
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
    public boolean isCommenting() {
        // Reflects only loadComments; submitComment does not change this flag.
        return loading;
    }

    @Override
    public void updateCommentItem(CommentItemEvent event, List<ItemDataWrapper> itemDataWrappers) {
        // A null or empty list does nothing. Otherwise every wrapper holding a CommentItemEntity
        // with the same id as the event item is replaced, and the view is told its index; wrappers
        // with other data are skipped.
        if (!ListUtils.isEmpty(itemDataWrappers)) {
            CommentItemEntity entity = event.getItem();
            for (int i = 0, s = itemDataWrappers.size(); i < s; i++) {
                ItemDataWrapper wrapper = itemDataWrappers.get(i);
                if (wrapper.getItemData() instanceof  CommentItemEntity) {
                    CommentItemEntity dataObj = (CommentItemEntity) wrapper.getItemData();
                    // The event item's id is dereferenced here, so it must not be null.
                    if (entity.getId().equals(dataObj.getId())){
                        wrapper.setItemData(entity);
                        // Writes the same wrapper object back into its slot after its data was
                        // swapped.
                        itemDataWrappers.set(i, wrapper);
                        view.notifyItemChanged(i);
                    }
                }
            }
        }
    }

}
