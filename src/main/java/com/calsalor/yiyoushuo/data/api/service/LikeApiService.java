/*
 * Exposes game comment listing and comment liking through a lazily created singleton; every call's
 * Observable passes through BaseService's transform before it is returned.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.CommentList;
import com.calsalor.yiyoushuo.data.api.meta.LikeResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Game comments and likes.
 */
public class LikeApiService extends BaseService {

    /**
     * Built on the first getInstance call from the shared Retrofit of RetrofitFactory.
     */
    private LikeApiApi api = RetrofitFactory.getInstance().create(LikeApiApi.class);

    private LikeApiService() {
    }

    private static class SingletonHolder {
        private static LikeApiService INSTANCE = new LikeApiService();
    }

    public static LikeApiService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * All three arguments go out unchanged as query parameters; what each sortType value means is
     * left to the server.
     */
    public Observable<CommentList> fetchComments(long gameId, int page, int sortType) {
        return transform(api.fetchComments(gameId, page, sortType));
    }

    public Observable<LikeResult> likeComment(long commentId) {
        return transform(api.postLikeComment(commentId));
    }

    /**
     * Same likeComment post as likeComment; the request carries only the comment id and no wanted
     * like state.
     */
    public Observable<LikeResult> like(long commentId) {
        return transform(api.postLikeComment(commentId));
    }

    interface LikeApiApi {
        @GET("gameComments")
        Observable<CommentList> fetchComments(@Query("gameId") long gameId, @Query("page") int page, @Query("sortType") int sortType);

        @POST("likeComment")
        Observable<LikeResult> postLikeComment(@Query("commentId") long commentId);
    }
}
