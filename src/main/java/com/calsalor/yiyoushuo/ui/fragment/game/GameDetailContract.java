/*
 * Declares the game detail contract: a Presenter with no methods beyond BasePresenter, and a View2
 * with error, refresh and toolbar callbacks.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;

public interface GameDetailContract {

    interface Presenter extends BasePresenter{

    }

    interface View2{

        void showError(String msg);

        void setRefreshing(boolean b);

        void initToolbar();

    }

}
