/*
 * Declares the message-list contract: a view type tied to a fragment whose presenter is
 * MessagePresenter, and that presenter, whose loadMessages returns a response wrapping a
 * MyMessageEntity.
 */
package com.calsalor.yiyoushuo.ui.fragment.message;

import com.calsalor.yiyoushuo.data.entity.message.MyMessageEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

/**
 * 消息列表
 */

public interface MessageContract {

    interface MessageView<T extends BaseFragment<MessagePresenter>> extends FragmentHost<T> {
    }

    interface MessagePresenter extends BasePresenter {
        ApiResponse<MyMessageEntity> loadMessages();
    }

}
