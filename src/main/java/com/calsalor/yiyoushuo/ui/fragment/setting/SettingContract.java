/*
 * Pairs the settings presenter, which the view calls when the user flips a switch or taps an
 * action, with the view methods the presenter calls back to show loaded settings, switch states
 * and cache size.
 */
package com.calsalor.yiyoushuo.ui.fragment.setting;

import com.calsalor.yiyoushuo.data.entity.setting.SettingEntry;
import com.calsalor.yiyoushuo.ui.fragment.ArgumentsReceiver;
import com.calsalor.yiyoushuo.ui.fragment.Destroyable;
import com.calsalor.yiyoushuo.ui.fragment.FragmentComponent;

/**
 * 设置
 */

public interface SettingContract {

    interface SettingPresenter extends ArgumentsReceiver, Destroyable {
        void clearCache();

        void setNetMode(boolean enabled);

        void checkNewVersion();

        void setMsgSound(boolean enabled);

        void setAutoPlay(boolean enabled);

        void logout();

        void setAutoDelete(boolean enabled);
    }

    interface SettingView extends FragmentComponent {
        void showSettings(SettingEntry settingEntry);

        void setNetModeChecked(boolean checked);

        void setMsgSoundChecked(boolean checked);

        /**
         * A size of 0 means the cache is empty, and SettingFragment then shows its cleared text
         * instead of a size.
         */
        void showCacheSize(long size);
    }

}
