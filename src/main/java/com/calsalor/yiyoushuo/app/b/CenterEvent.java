/*
 * Event type with a single private CenterEntity field, which stays null after construction.
 */
package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.entity.user.CenterEntity;

public class CenterEvent {

    private CenterEntity center;

}
