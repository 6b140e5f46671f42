/*
 * Drives the info detail screen by sending InfoApi and CommentApi2 requests and forwarding results
 * to an InfoView. Most methods are asynchronous and wrap their outcome in a RequestCallback tied
 * to view.getFragment(). loadInfoContent instead fetches the article HTML on the calling thread
 * and rewrites every image so a tap calls back into the app. It hands the image list to the view
 * before returning the HTML. loadComments raises the commentLoading flag from its start callback
 * to its finish callback for isCommentLoading to report, and updateCommentItem replaces matching
 * comments inside an adapter list.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.api.InfoApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.HttpResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestExecutor;
import com.calsalor.yiyoushuo.data.remote.request.RequestExecutorFactory;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.ixingfei.helper.ftxd.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import okio.BufferedSource;
import okio.Okio;

public class InfoPresenterImpl implements InfoContract.InfoPresenter {
    private InfoApi infoApi;
    private CommentApi2 commentApi;
    private TribeApi userApi;
    private InfoContract.InfoView view;

    /**
     * Written only by the onStart and onFinish callbacks of loadComments; volatile so a reader on
     * another thread sees the latest value.
     */
    private volatile boolean commentLoading;

    public InfoPresenterImpl(InfoApi infoApi, CommentApi2 commentApi, TribeApi userApi, InfoContract.InfoView view) {
        this.infoApi = infoApi;
        this.commentApi = commentApi;
        this.userApi = userApi;
        this.view = view;
    }

    @Override
    public void loadShareInfo(String categeryId) {
        infoApi.getInfoShare(true, categeryId, new RequestCallback<ShareEntity>(view.getFragment()) {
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

    /**
     * Blocks the calling thread until the body arrives. A NetException or a failed body read becomes a failed response
     * with the generic network message; any other exception propagates to the caller.
     */
    @Override
    public ApiResponse<String> loadInfoContent(String path) {
        ApiResponse<String> response = new ApiResponse<String>();
        // Creates a default executor for each call rather than holding one in a field.
        RequestExecutor executor = RequestExecutorFactory.createDefault();
        try {
            String url = ApiEndpoints.buildAppiUrl(path);
            // The built url, not the bare path, is the one later used as the base for resolving
            // relative image sources.
            HttpResponse httpResponse = executor.execute(path, url, null, null);
            BufferedSource source = Okio.buffer(Okio.source(httpResponse.getBody()));
            String html;
            try {
                html = source.readUtf8();
            } finally {
                // Closing in finally releases the body's stream even when the read throws; that
                // IOException then reaches the outer catch.
                source.close();
            }
            // Rewritten before setOk, so a successful response carries the rewritten HTML, never
            // the raw download.
            html = bindImageClicks(html, url);
            response.setOk(true);
            response.setData(html);
        } catch (NetException | IOException e) {
            e.printStackTrace();
            response.setOk(false);
            response.setErrorMsg(AppResources.getString(R.string.network_error));
        }
        return response;
    }

    /**
     * 收集正文图片地址，并给每张图片加上点击回调
     */
    private String bindImageClicks(String body, String baseUri) {
        // Parsing with the page url as base URI lets absUrl turn relative src values into full
        // ones; jsoup's absUrl gives an empty string when a src cannot be resolved.
        Document doc = Jsoup.parse(body, baseUri);
        Elements elements = doc.select("img");

        if(elements != null) {
            List<String> imgs = new ArrayList<>(elements.size());

            for(Element img : elements) {
                String absSrc = img.absUrl("src");
                imgs.add(absSrc);
                // Backslashes are doubled before quotes are escaped, so the backslashes added for
                // quotes are not doubled again and the URL stays intact inside the single-quoted
                // JavaScript string. Example: a'b\c.png becomes a\'b\\c.png.
                String escapedSrc = absSrc.replace("\\", "\\\\").replace("'", "\\'");
                // The handler calls onWebImageClick on a JavaScript object named Android, so the
                // WebView showing this HTML needs an interface under that name.
                img.attr("onclick", String.format("javascript:Android.onWebImageClick('%s')", escapedSrc));
            }

            // Called on the thread running loadInfoContent, and with an empty list when the body
            // has no images; list positions follow document order.
            view.onImagesParsed(imgs);
        }

        // Returns the whole re-serialized document, so jsoup's normalizing adds html, head and
        // body wrappers the source may have lacked.
        return doc.outerHtml();
    }

    @Override
    public void loadInfoDetail(String categeryId) {
        // Only success is forwarded; this callback gives the view nothing for other outcomes.
        infoApi.getInfoDetail(true, categeryId, new RequestCallback<InfoDetailEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<InfoDetailEntity> response) {
                view.onInfoDetailLoaded(response.getData());
            }
        });
    }

    @Override
    public void loadComments(String categeryId, int currType) {
        commentApi.getCommentsByKey(true, categeryId, currType, 1, new RequestCallback<Comments>(view.getFragment()) {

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
            public void onFailure(ApiResponse<Comments> response) {
                view.onCommentsLoaded(false, null, response.getErrorMsg());
            }

            @Override
            public void onEmpty(ApiResponse<Comments> response) {
                view.onCommentsLoaded(true, null, "");
            }

            @Override
            public void onFinish(ApiResponse<Comments> response) {
                super.onFinish(response);
                // Cleared after super.onFinish, in the one place every outcome shares, so an empty
                // or failed load does not leave the flag set.
                commentLoading = false;
            }
        });
    }

    @Override
    public void postComment(String infoId, String comment) {
        commentApi.postComment(true, infoId, comment, "", 0, 1, new RequestCallback<CommentItemEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<CommentItemEntity> response) {
                CommentItemEntity item = response.getData();
                view.onCommentPosted(item);
            }

            @Override
            public void onFailure(ApiResponse<CommentItemEntity> response) {
                view.showError(response.getErrorMsg());
            }
        });
    }

    @Override
    public void praise(String commentId, String type) {
        infoApi.likeInfo(true, commentId, new RequestCallback<String>(view.getFragment()) {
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
    public void deleteComment(String commentId, String type) {
        commentApi.deleteComment(true, commentId, 3, new RequestCallback<String>(view.getFragment()) {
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
    public boolean isCommentLoading() {
        return commentLoading;
    }

    @Override
    public void updateCommentItem(CommentItemEvent event, List<ItemDataWrapper> datas) {
        // Skips a list that ListUtils reports empty; otherwise every wrapper whose comment id
        // equals the event's id is replaced and refreshed, so duplicates are all updated. Example:
        // ids [5, 9, 9] with an event for 9 refresh positions 1 and 2.
        if (!ListUtils.isEmpty(datas)) {
            CommentItemEntity itemData = event.getItem();
            int len = datas.size();
            for (int i = 0; i < len; i++) {
                ItemDataWrapper wrapper = datas.get(i);
                if (wrapper.getItemData() instanceof CommentItemEntity) {
                    CommentItemEntity oldItem = (CommentItemEntity) wrapper.getItemData();
                    if (itemData.getId().equals(oldItem.getId())) {
                        wrapper.setItemData(itemData);
                        datas.set(i, wrapper);
                        view.refreshItem(i);
                    }
                }
            }
        }
    }
}
