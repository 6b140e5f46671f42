/*
 * Holds one UserEntity reference, set at construction and replaceable through setUser; the
 * reference is stored as passed.
 */
package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.entity.user.UserEntity;

public class CurrentUserEvent {
    private UserEntity user;

    public CurrentUserEvent(UserEntity user) {
        this.user = user;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
