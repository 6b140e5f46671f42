/*
 * Glide model loader that lets OssImageRequest objects be loaded directly. Glide passes the target
 * width and height to getUrl, which asks the request for a size-specific URL. The Factory supplies
 * the GlideUrl-to-InputStream loader that fetches that URL.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.calsalor.yiyoushuo.app.utils.Logger;

import java.io.InputStream;

/**
 * 根据请求的尺寸，自定义加载图片的尺寸
 */
public class SizeUrlLoader extends BaseGlideUrlLoader<OssImageRequest> {

  private static final String TAG = "SizeUrlLoader";

  protected SizeUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    super(urlLoader);
  }

  @Override
  protected String getUrl(OssImageRequest model, int width, int height, Options options) {
    // The same request yields different URLs for different target sizes, because width and height
    // come from the Glide load.
    String url = model.buildUrl(width, height);
    Logger.info(TAG, "load image:" + url);
    return url;
  }

  @Override
  public boolean handles(@NonNull OssImageRequest model) {
    // Accepts every request; unsized requests and file URLs are sorted out inside buildUrl.
    return true;
  }

  public static final class Factory implements ModelLoaderFactory<OssImageRequest, InputStream> {

    Factory() {
    }

    @NonNull
    @Override
    public ModelLoader<OssImageRequest, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      // The network fetch is delegated to whatever loader is registered for GlideUrl to
      // InputStream.
      ModelLoader<GlideUrl, InputStream> concreteLoader = multiFactory.build(GlideUrl.class, InputStream.class);
      return new SizeUrlLoader(concreteLoader);
    }

    @Override
    public void teardown() {

    }
  }
}
