/*
 * Hosts the game detail screen. Three static launchers put a game id and a page path into intent
 * extras, and optionally a tab and an auto-download flag. onCreate passes those extras to a
 * GameDetailFragmentNew inside R.id.fragment_layout. Back presses need a second press within about
 * 2000 ms; that second press loads the download tasks asynchronously, then either finishes every
 * activity in ActivityStack or first asks for confirmation when some task has status 1.
 * backPressCount is the state shared by onBackPressed and the delayed reset that clears it.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.activity.ActivityStack;
import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.ixingfei.helper.ftxd.R;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailActivity extends BaseTitleBarActivity {

    /**
     * Values for the tab argument of the launchers, carried under the arg_detail_tab extra.
     */
    public static final String TAB_INFO = "info";
    public static final String TAB_COMMENT = "comment";
    public static final String TAB_POST = "post";

    private GameDetailFragmentNew fragment;
    /**
     * Presses counted since the last reset. A first press sets it to 1 and shows a toast; a second
     * press before the 2000 ms reset brings it to 2, and it goes back to 0 right away.
     */
    private int backPressCount;

    /**
     * Writes the same extras as launchWithTab plus arg_auto_download. All three launchers use
     * identical key strings, so a key renamed in one must be renamed in the others and wherever
     * the extras are read.
     */
    public static void launchWithAutoDownload(Context context, long gameId, String tab, boolean autoDownload,
                                              int pagePath) {
        Bundle args = new Bundle();
        args.putLong("arg_game_id", gameId);
        args.putInt("arg_page_path", pagePath);
        args.putString("arg_detail_tab", tab);
        args.putBoolean("arg_auto_download", autoDownload);
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static void launchWithTab(Context context, long gameId, String tab, int pagePath) {
        Bundle args = new Bundle();
        args.putLong("arg_game_id", gameId);
        args.putInt("arg_page_path", pagePath);
        args.putString("arg_detail_tab", tab);
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Puts no tab or auto-download extras, so the intent carries only the game id and the page
     * path.
     */
    public static void launch(Context context, long gameId, int pagePath) {
        Bundle args = new Bundle();
        args.putLong("arg_game_id", gameId);
        args.putInt("arg_page_path", pagePath);
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Runs on every onCreate, recreation included. A fragment restored into fragment_layout is
        // therefore replaced by a fresh one built from the intent extras.
        fragment = GameDetailFragmentNew.newInstance(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_layout, fragment);
        // commitAllowingStateLoss lets the transaction go through after state has been saved,
        // where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.b() returns true the press is ignored, and super.onBackPressed is
        // never called, so back never simply finishes this activity.
        if (!JZVideoPlayer.b()) {
            backPressCount++;
            if (backPressCount == 2) {
                backPressCount = 0;
                ToastUtils.cancel(this);
                // loadTasks reports through the listener, so the choice between confirming and
                // exiting is made in onLoaded, not here.
                DownloadManager.getInstance().loadTasks(new DownloadManager.DownloadListener2() {
                    @Override
                    public void onLoaded(List<DownloadEvent> events) {
                        GameDetailActivity activity = GameDetailActivity.this;
                        if (activity != null) {
                            int count = 0;
                            DownloadEvent target = null;
                            // count tasks in state 1 and remember the first of them
                            for (DownloadEvent evt : events) {
                                if (evt.status == 1) {
                                    count++;
                                    // Keeps the first matching event, whose extra names the game
                                    // in the message. Example: statuses [0, 1, 1] give count 2 and
                                    // target set to the second event.
                                    target = target == null ? evt : target;
                                }
                            }
                            if (count > 0) {
                                // extra is JSON text parsed into a HashMap, and arg_game_name
                                // supplies the title. One matching task shows just the name; three
                                // add a suffix carrying the count 3.
                                Map map = JSON.parseObject(target.extra, HashMap.class);
                                String title = map != null ? (String) map.get("arg_game_name") : "";
                                if (count > 1) {
                                    title = title + "等" + count + "个游戏";
                                }
                                title = title + "正在下载哦，退出一游说App将无法继续下载~";
                                // The negative button stops all downloads, then finishes every
                                // activity. The positive button only closes the dialog, and since
                                // the counter was already reset to 0, exiting needs a fresh double
                                // press.
                                new ConfirmDialog.Builder(activity).title("确定退出吗?").content(title)
                                        .negativeText("确定退出").positiveText("继续下载")
                                        .negativeCallback(new ConfirmDialog.ButtonClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog) {
                                                DownloadManager.getInstance().stopAll();
                                                ActivityStack.getInstance().finishAll();
                                            }
                                        }).positiveCallback(new ConfirmDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {

                                    }
                                }).build().show();
                            } else {
                                // No task has status 1, which includes an empty list, so the app
                                // exits at once with no dialog.
                                ActivityStack.getInstance().finishAll();
                            }
                        }
                    }
                });
            } else {
                ToastUtils.showShort(this, "再按一次返回退出");
                // After 2000 ms the count returns to 0, so a second press that comes later shows
                // the toast again instead of exiting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 2000);
            }
        }
    }
}
