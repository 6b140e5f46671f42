/*
 * Callback contract for receiving a game's base and detail results together, both declared
 * non-null.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.annotation.NonNull;

import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;

public interface GameInfoListener {
    void setGameInfo(@NonNull GameBaseResult gameBaseInfo, @NonNull GameDetailResult gameDetailInfo);
}
