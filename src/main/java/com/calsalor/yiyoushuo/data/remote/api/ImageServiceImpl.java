/*
 * Uploads one image file to the image-upload endpoint by wrapping it in a multipart file part and
 * handing it to ApiRequester.post2, with the reply read as an ImageEntry.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.FilePart;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

import java.io.File;

public class ImageServiceImpl implements ImageApi {


    @Override
    public ApiResponse<ImageEntry> uploadImage(boolean xx, File file, RequestCallback<ImageEntry> callback) {
        String url = ApiEndpoints.uploadImageUrl;
        RequestParams params = new RequestParams();
        // The file is attached as a part named "image" rather than as a plain form field, so the
        // request needs post2's file handling.
        params.setFilePart(new FilePart("image", file));
        // xx and the callback pass through unchanged, and whatever post2 returns goes back to the
        // caller as is.
        return ApiRequester.post2(xx, url, params, ImageEntry.class, callback);
    }
}
