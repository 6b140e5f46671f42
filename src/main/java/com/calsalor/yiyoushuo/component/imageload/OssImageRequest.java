/*
 * Holds an image URL and one of four resize modes, and turns them into a request URL for a given
 * target size. It appends an x-oss-process resize instruction, plus a jpg format step by default,
 * to the address returned by ApiEndpoints.rawUrl. Instances come only from the static factories.
 * setFormatJpg can be called before buildUrl to drop the format step.
 */
package com.calsalor.yiyoushuo.component.imageload;

import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.util.StringUtils;

public class OssImageRequest {
  /**
   * Package-private, so the factories and buildUrl share them. MODE_ORIGINAL skips resizing
   * entirely.
   */
  static final int MODE_ORIGINAL = 0;
  static final int MODE_BOTH = 1;
  static final int MODE_WIDTH = 2;
  static final int MODE_HEIGHT = 3;

  private String url;
  private int mode;
  /**
   * Defaults to true, so every resized URL gets the jpg suffix unless setFormatJpg(false) is
   * called.
   */
  private boolean formatJpg = true;

  private OssImageRequest() {
  }

  public static OssImageRequest ofOriginal(String originalUrl) {
    OssImageRequest request = new OssImageRequest();
    request.url = originalUrl;
    request.mode = MODE_ORIGINAL;
    return request;
  }

  public static OssImageRequest ofBoth(String originalUrl) {
    OssImageRequest request = new OssImageRequest();
    request.url = originalUrl;
    request.mode = MODE_BOTH;
    return request;
  }

  public static OssImageRequest ofWidth(String originalUrl) {
    OssImageRequest request = new OssImageRequest();
    request.url = originalUrl;
    request.mode = MODE_WIDTH;
    return request;
  }

  public static OssImageRequest ofHeight(String originalUrl) {
    OssImageRequest request = new OssImageRequest();
    request.url = originalUrl;
    request.mode = MODE_HEIGHT;
    return request;
  }

  public void setFormatJpg(boolean formatJpg) {
    this.formatJpg = formatJpg;
  }

  /**
   * Example: for ofWidth, if rawUrl yields p/a.png and the width is 300, the result is
   * p/a.png?x-oss-process=image/resize,w_300,image/format,jpg.
   */
  public String buildUrl(int width, int height) {
    // File URLs and empty values come back unchanged before rawUrl is called, so they never get a
    // query string.
    if (StringUtils.isFileUrl(url)) {
      return url;
    }
    if (StringUtils.isEmpty((CharSequence) url)) {
      return url;
    }

    // This local shadows the field from here on; every later branch formats the resolved value.
    String url = ApiEndpoints.rawUrl(this.url);

    if (mode == MODE_ORIGINAL) {
      return url;
    }
    if (mode == MODE_BOTH) {
      // A non-positive size returns the resolved URL unresized, and the early return also skips
      // the jpg suffix. m_fill lists height before width, e.g. h_200,w_300.
      if (width <= 0 || height <= 0) {
        return url; // ignore
      }
      // Uses & when the resolved URL already has a query, so the parameter joins that query
      // instead of starting a second one.
      if (url.contains("?")) {
        url = String.format("%s&x-oss-process=image/resize,m_fill,h_%s,w_%s", url, height, width);
      } else {
        url = String.format("%s?x-oss-process=image/resize,m_fill,h_%s,w_%s", url, height, width);
      }
    } else if (mode == MODE_WIDTH) {
      if (width <= 0) {
        return url;
      }
      if (url.contains("?")) {
        url = String.format("%s&x-oss-process=image/resize,w_%s", url, width);
      } else {
        url = String.format("%s?x-oss-process=image/resize,w_%s", url, width);
      }
    } else if (mode == MODE_HEIGHT) {
      if (height <= 0) {
        return url;
      }
      if (url.contains("?")) {
        url = String.format("%s&x-oss-process=image/resize,h_%s", url, height);
      } else {
        url = String.format("%s?x-oss-process=image/resize,h_%s", url, height);
      }
    }

    // The suffix is joined with a comma, so it extends the same x-oss-process value rather than
    // adding a new parameter.
    if (formatJpg) {
      url += ",image/format,jpg";
    }
    return url;
  }
}
