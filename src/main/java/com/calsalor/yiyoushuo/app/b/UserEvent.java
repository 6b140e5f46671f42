/*
 * Carries one UserEntity in a final field, unlike CurrentUserEvent, whose user can be replaced.
 */
package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.entity.user.UserEntity;

public class UserEvent {

    public final UserEntity user;

    public UserEvent(UserEntity user) {
        this.user = user;
    }
}
