/*
 * Sets the roles for the main personal-center screen: the presenter loads center data, and the
 * view, which hosts a fragment, shows a guest or logged-in layout.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import com.calsalor.yiyoushuo.data.entity.user.CenterEntity;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;
import com.calsalor.yiyoushuo.ui.fragment.StartStoppable;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

public interface MainContract {

    interface MainView<T extends BaseFragment<MainPresenter>> extends FragmentHost<T> {

        /**
         * view of guest
         */
        void showGuestCenter(CenterEntity centerEntity);

        /**
         * view of login
         */
        void showLoggedInCenter(CenterEntity centerEntity);

        /**
         * MainPresenterImpl calls this after storing the unread flag and before either show
         * method.
         */
        void dispatchVisibility();

    }

    interface MainPresenter extends StartStoppable {

        /**
         * load personal center data
         */
        void loadData();
    }
}
