/*
 * Implements the game detail Presenter; its constructor takes a Context and stores nothing.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.content.Context;

public class GameDetailPresenter implements GameDetailContract.Presenter{

    GameDetailPresenter(Context context){
    }

}
