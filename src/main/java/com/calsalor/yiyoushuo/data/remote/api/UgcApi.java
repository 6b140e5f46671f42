package com.calsalor.yiyoushuo.data.remote.api;

/**
 * A user-generated item (post, video): its detail, share info and likes.
 */
public interface UgcApi extends InfoApi {
}
