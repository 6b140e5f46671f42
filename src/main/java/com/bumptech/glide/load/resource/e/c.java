/*
 * Produces a byte[]-typed result: the ByteBuffer read from the input's value goes through h.a_2.a
 * and is wrapped in a new result object.
 */
package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.load.engine.r;

import java.nio.ByteBuffer;

public class c implements d<com.bumptech.glide.load.resource.d.c, byte[]> {
    @Override
    public r<byte[]> a(r<com.bumptech.glide.load.resource.d.c> toTranscode, com.bumptech.glide.load.f options) {
        ByteBuffer byteBuffer = toTranscode.c().d();
        return new com.bumptech.glide.load.resource.a.b(com.bumptech.glide.h.a_2.a(byteBuffer));
    }
}
