/*
 * Turns a Bitmap-typed input into a BitmapDrawable-typed result: a passes the stored Resources,
 * the stored pool and the value read from the input to s.a and returns what s.a builds.
 */
package com.bumptech.glide.load.resource.e;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h.i;
import com.bumptech.glide.load.engine.r;
import com.bumptech.glide.load.resource.bitmap.s;

public class b implements d<Bitmap, BitmapDrawable> {
    private final com.bumptech.glide.load.engine.a.e b;
    private final Resources a;

    /**
     * Takes both arguments from the given context: its resources, and the pool from
     * Glide.b(context).b().
     */
    public b(Context context) {
        this(context.getResources(), Glide.b(context).b());
    }

    public b(Resources resources, com.bumptech.glide.load.engine.a.e bitmapPool) {
        this.a = i.a(resources);
        this.b = i.a(bitmapPool);
    }

    @Override
    public r<BitmapDrawable> a(r<Bitmap> toTranscode, com.bumptech.glide.load.f options) {
        return s.a(this.a, this.b, toTranscode.c());
    }
}
