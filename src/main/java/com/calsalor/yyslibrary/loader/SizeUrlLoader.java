/*
 * Glide model loader that lets OssImageRequest objects be loaded directly. Glide supplies the
 * target width and height, getUrl builds the sized address from them, and the wrapped GlideUrl
 * loader fetches the stream. Factory builds it from Glide's own GlideUrl-to-InputStream loader.
 */
package com.calsalor.yyslibrary.loader;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class SizeUrlLoader extends BaseGlideUrlLoader<OssImageRequest> {

  private static final String TAG = "SizeUrlLoader";

  protected SizeUrlLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
    super(modelLoader);
  }

  @Override
  protected String getUrl(OssImageRequest model, int width, int height, Options options) {
    String url = model.buildUrl(width, height);
    Log.d(TAG, "load image:" + url);
    return url;
  }

  @Override
  public boolean handles(@NonNull OssImageRequest ossImageRequest) {
    // Accepts every request, including file addresses and unsized ones, since buildUrl returns
    // those unchanged.
    return true;
  }

  public static final class Factory implements ModelLoaderFactory<OssImageRequest, InputStream> {

    Factory() {
    }

    @Override
    @NonNull
    public ModelLoader<OssImageRequest, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new SizeUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }

  }

}
