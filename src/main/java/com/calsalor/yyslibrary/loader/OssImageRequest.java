/*
 * Describes an image to fetch and how to resize it, and is turned into an address carrying an
 * x-oss-process resize query for the size Glide requests. The factory methods pick one of four
 * modes, and setFormatFlag controls whether a JPEG format step is appended.
 */
package com.calsalor.yyslibrary.loader;

import com.calsalor.yiyoushuo.util.StringUtils;

class OssImageRequest {

    /**
     * FORMAT_SKIP turns the JPEG step off; any other value keeps it.
     */
    public static final int FORMAT_DEFAULT = 0;
    public static final int FORMAT_SKIP = 1;

    private static final int MODE_ORIGINAL = 0;
    private static final int MODE_FILL = 1;
    private static final int MODE_WIDTH = 2;
    private static final int MODE_HEIGHT = 3;

    private String url;
    private int mode;
    private int formatFlag = FORMAT_DEFAULT;

    private OssImageRequest() {
    }

    public static OssImageRequest original(String url) {
        OssImageRequest req = new OssImageRequest();
        req.url = url;
        req.mode = MODE_ORIGINAL;
        return req;
    }

    public static OssImageRequest fill(String url) {
        OssImageRequest req = new OssImageRequest();
        req.url = url;
        req.mode = MODE_FILL;
        return req;
    }

    public static OssImageRequest width(String url) {
        OssImageRequest req = new OssImageRequest();
        req.url = url;
        req.mode = MODE_WIDTH;
        return req;
    }

    public static OssImageRequest height(String url) {
        OssImageRequest req = new OssImageRequest();
        req.url = url;
        req.mode = MODE_HEIGHT;
        return req;
    }

    public void setFormatFlag(int formatFlag) {
        this.formatFlag = formatFlag;
    }

    /**
     * File addresses, empty addresses, original mode, and any non-positive size the mode needs all
     * return the address unchanged, without the format step either.
     */
    public String buildUrl(int width, int height) {
        String url = this.url;
        if (StringUtils.isFileUrl(url)) {
            return url;
        }

        if (StringUtils.isEmpty(url)) {
            return url;
        }

        if (mode == MODE_ORIGINAL) {
            return url;
        }

        if (mode == MODE_FILL) {
            if (width <=0 || height <= 0) {
                return url;
            }
            // Joins with & when the address already has a query string. For "a.jpg" filled at
            // 200×100, the result is "a.jpg?x-oss-process=image/resize,m_fill,h_100,w_200".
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
        // The format step is added after a comma inside the same x-oss-process value, giving for
        // example "...,w_200,image/format,jpg".
        if (formatFlag != FORMAT_SKIP) {
            url += ",image/format,jpg";
        }
        return url;
    }
}
