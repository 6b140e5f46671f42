/*
 * Stand-in for Umeng social's image media, called by the app as com.umeng.socialize.media.j
 * (Umeng is not served by any registry: a plain stand-in): a picture given by url, bitmap or
 * drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class j {

    public final String url;
    public final Bitmap bitmap;
    public final int resId;

    public j(Context context, String url) {
        this.url = url;
        this.bitmap = null;
        this.resId = 0;
    }

    public j(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
        this.resId = 0;
    }

    public j(Context context, int resId) {
        this.url = null;
        this.bitmap = null;
        this.resId = resId;
    }
}
