/*
 * Declares a single upload of a local image file that yields an ImageEntry; its callback is not
 * marked nullable.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

import java.io.File;

public interface ImageApi {
    ApiResponse<ImageEntry> uploadImage(boolean async, File avatarFile, RequestCallback<ImageEntry> callback);
}
