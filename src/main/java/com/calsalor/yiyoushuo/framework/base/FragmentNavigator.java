/*
 * Stacks PageWindow pages as TempFragment instances in the activity content container and reports
 * transitions to them. push and pop fire the START events at once, run an asynchronous fragment
 * transaction, then register a one-shot lifecycle callback. That callback fires the END events and
 * switches interactivity once the view is created or destroyed. pendingFragment covers the gap
 * between commit and view creation, so a second push in that window treats the not-yet-shown page
 * as current.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.List;

/**
 * 导航器，目前暂时基于{@link android.support.v4.app.Fragment}进行
 */
public class FragmentNavigator {

    private FragmentManager fragmentManager;

    /**
     * Fragment committed by push whose view is not created yet; null once created, and cleared by
     * pop.
     */
    private TempFragment pendingFragment;

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 添加待显示的窗口
     */
    public void push(final PageWindow pageWindow) {
        // Until the commit below executes, findFragmentById still returns the older page, so a
        // pending one takes precedence.
        final PageWindow current = pendingFragment != null ? pendingFragment.page : getCurrentPage();

        // 当前页面触发暂停事件
        if (current != null) {
            current.onEvent(PageWindow.EVENT_PAUSE_START);
        }

        // 待处理页面触发待显示事件
        pageWindow.onEvent(PageWindow.EVENT_ENTER_START);

        // 将页面加入到FragmentManager队列中
        final TempFragment fragment = new TempFragment();
        fragment.setPage(pageWindow);
        pendingFragment = fragment;
        // Back stack names come from the clock and are never looked up; popBackStack removes the
        // latest entry.
        String backStackName = String.valueOf(System.currentTimeMillis());
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(backStackName)
                .commitAllowingStateLoss();

        // 监听界面初始化完成事件
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Fires when this fragment's view is created. It then unregisters itself.
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The callback sees every fragment in this manager, so only the one added by this
                // push triggers it.
                if (f != fragment) {
                    return;
                }
                // A later push may already have replaced pendingFragment, in which case it is left
                // for that push.
                if (pendingFragment == fragment) {
                    pendingFragment = null;
                }

                // 旧页面触发暂停事件
                if (current != null) {
                    current.onEvent(PageWindow.EVENT_PAUSE_END);
                    current.setInteractive(false);
                }

                // 新页面触发显示事件
                pageWindow.onEvent(PageWindow.EVENT_ENTER_END);
                pageWindow.setInteractive(true);

                // 退订该事件
                fragmentManager.unregisterFragmentLifecycleCallbacks(this);
            }
        }, false);
    }

    /**
     * 获取当前页面
     *
     * @return 当前页面，如果没有找到，则返回null
     */
    public PageWindow getCurrentPage() {
        // Returns the fragment most recently added to the content container, the top of the stack.
        TempFragment tempFragment = (TempFragment) fragmentManager.findFragmentById(android.R.id.content);

        PageWindow page = null;
        if (tempFragment != null) {
            page = tempFragment.page;
        }
        return page;
    }

    /**
     * 查找指定页面的上一个页面
     *
     * @param actualPage 当前页面
     * @return 遍历到的上一个有效页面
     */
    public PageWindow findPreviousPage(PageWindow actualPage) {
        // Walks fragments in the manager's order and returns the page just before actualPage. For
        // [A, B, C] and C it returns B; for A it returns null; if actualPage is absent it returns
        // the last page.
        PageWindow previous = null;
        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            PageWindow current = ((TempFragment) fragment).page;

            // 如果实际页面与迭代页面相同，则停止
            if (current == actualPage) {
                break;
            }

            previous = current;
        }
        return previous;
    }

    /**
     * 关闭当前页面
     */
    public void pop() {
        // Expects at least one page on the stack, since current is used below.
        final PageWindow current = getCurrentPage();
        final PageWindow previous = findPreviousPage(current);

        // 当前页面触发退出事件
        current.onEvent(PageWindow.EVENT_EXIT_START);

        // 前一个页面触发恢复事件
        if (previous != null) {
            previous.onEvent(PageWindow.EVENT_RESUME_START);
        }

        // 移除当前页面
        pendingFragment = null;
        // Asynchronous; the END events wait for the view destruction reported to the callback
        // below.
        fragmentManager.popBackStack();

        // 监听界面移除完成事件
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                // 移除当前页面回调
                current.onEvent(PageWindow.EVENT_EXIT_END);
                current.setInteractive(false);

                // 恢复旧页面
                if (previous != null) {
                    previous.onEvent(PageWindow.EVENT_RESUME_END);
                    previous.setInteractive(true);
                }

                fragmentManager.unregisterFragmentLifecycleCallbacks(this);
            }
        }, false);
    }
}
