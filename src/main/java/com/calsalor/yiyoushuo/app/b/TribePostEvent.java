/*
 * Carries one TribePostEntry in a public final field assigned by the constructor.
 */
package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;

public class TribePostEvent {
    public final TribePostEntry post;

    public TribePostEvent(TribePostEntry post) {
        this.post = post;
    }
}
