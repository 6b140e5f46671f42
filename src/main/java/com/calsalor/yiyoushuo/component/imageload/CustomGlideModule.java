/*
 * Configures the app-wide Glide instance. Every request defaults to RGB_565 decoding, manifest
 * module scanning is turned off, and two loaders are registered: OssImageRequest models resolve
 * through SizeUrlLoader, and plain URLs are fetched over OkHttp.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

public class CustomGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap
        // memory but drops alpha. PREFER lets Glide still use ARGB_8888 when an image needs
        // transparency.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also reading modules declared in AndroidManifest.xml,
        // so configuration comes from annotated modules such as this one.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append adds to the existing loaders rather than replacing any, so OssImageRequest gains
        // SizeUrlLoader as a source of InputStreams.
        registry.append(OssImageRequest.class, InputStream.class, new SizeUrlLoader.Factory());
        // 使用okhttp3
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
    }
}
