/*
 * Builds a fragment's view from optional title, content, footer and extra views supplied by
 * subclasses, all placed in one RelativeLayout. It passes lifecycle callbacks to an optional
 * presenter and to registered listeners. Messages go through a handler that holds the fragment
 * only weakly. The presenter is created in onAttach, receives arguments in onCreate, is started
 * and stopped with the fragment, released in onDestroy and dropped in onDetach. Visibility changes
 * from setUserVisibleHint and onActivityCreated are merged into one delayed message, so onVisible
 * or onInvisible runs for the latest state, and only after onActivityCreated.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.ui.fragment.ArgumentsReceiver;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.Destroyable;
import com.calsalor.yiyoushuo.ui.fragment.StartStoppable;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.ixingfei.helper.ftxd.R;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Each lifecycle hook checks the presenter against a narrower interface, so a presenter
 * implementing only Destroyable gets release() but no arguments, start or stop.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected BaseTitleBarActivity activity;
    /**
     * Null unless createPresenter is overridden; it is set in onAttach and cleared in onDetach.
     */
    protected P presenter;

    //标题区域 头部返回按钮 主标题
    private View titleBackView;
    private TextView titleView;
    //标题区域 头部右侧按钮
    private View rightView;

    /**
     * Exists only between onAttach and onDetach, so the send and post helpers below must only be
     * called in that window.
     */
    private FragmentHandler handler;
    //生命周期监听列表
    private Set<FragmentLifecycleListener> listeners;

    /**
     * Root built by onCreateView; getTitleLayout searches it and returns null before the view
     * exists.
     */
    private RelativeLayout rootLayout;

    //onActivityCreated 已被调用
    private boolean activityCreated = false;

    //UI可见性
    private boolean userVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must be a BaseTitleBarActivity, or this cast throws
        // ClassCastException.
        activity = (BaseTitleBarActivity) context;
        // Handler() binds to the looper of the calling thread, here the main thread, so onMessage
        // and the visibility callbacks run there.
        handler = new FragmentHandler(this);

        // Runs before onCreate, so the presenter already exists when the arguments are handed
        // over; a reattached fragment gets a new presenter.
        presenter = createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets the arguments before any listener hears of creation; getArguments()
        // is null when no arguments were set.
        if (presenter != null && presenter instanceof ArgumentsReceiver) {
            ((ArgumentsReceiver) presenter).receiveArguments(getArguments());
        }

        // The set exists only after addListener, hence the null checks; a listener added after
        // onCreate misses this event.
        if (listeners != null) {
            for (FragmentLifecycleListener listener : listeners) {
                listener.onFragmentCreated(this, getArguments());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Presenter start/stop follows onStart/onStop, while listeners hear of resume, pause, stop
        // and destroy but never of start.
        if (presenter != null && presenter instanceof StartStoppable) {
            ((StartStoppable) presenter).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (listeners != null) {
            for (FragmentLifecycleListener listener : listeners) {
                listener.onFragmentResumed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (listeners != null) {
            for (FragmentLifecycleListener listener : listeners) {
                listener.onFragmentPaused();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter != null && presenter instanceof StartStoppable) {
            ((StartStoppable) presenter).stop();
        }

        if (listeners != null) {
            for (FragmentLifecycleListener listener : listeners) {
                listener.onFragmentStopped();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released after super.onDestroy and before listeners receive
        // onFragmentDestroyed.
        if (presenter != null && presenter instanceof Destroyable) {
            ((Destroyable) presenter).release();
        }

        if (listeners != null) {
            for (FragmentLifecycleListener listener : listeners) {
                listener.onFragmentDestroyed(this);
            }
        }
    }

    /**
     * LinkedHashSet notifies in registration order and ignores a listener added twice, so each
     * listener is called once per event.
     */
    public void addListener(FragmentLifecycleListener listener) {
        if (listeners == null) {
            listeners = new LinkedHashSet<>();
        }

        listeners.add(listener);
    }

    @Deprecated
    public P getPresenter() {
        return presenter;
    }

    public P createPresenter() {
        return null;
    }

    /**
     * Everything sent here goes to onMessage through FragmentHandler, which drops it if the
     * fragment has been collected or is detached.
     */
    protected final void sendEmptyMessage(int type) {
        handler.sendEmptyMessage(type);
    }

    protected final void sendEmptyMessageDelayed(int type, long delayMills) {
        handler.sendEmptyMessageDelayed(type, delayMills);
    }

    protected final void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    protected final void post(Runnable run) {
        handler.post(run);
    }

    protected final void postDelayed(Runnable run, long delay) {
        handler.postDelayed(run, delay);
    }

    protected final void sendMessageDelayed(Message message, long delay) {
        handler.sendMessageDelayed(message, delay);
    }

    protected final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Receives every message sent through this fragment's handler, including the internal
     * visibility message, before dispatchMessage handles visibility.
     */
    @CallSuper
    protected void onMessage(Message message) {

    }

    private void dispatchMessage(Message message) {
        onMessage(message);

        // userVisible is read at delivery time, not when the message was sent, so only the latest
        // hint counts.
        if (message.what == R.integer.MSG_USER_VISIBLE && activityCreated) {
            if (userVisible) {
                Logger.debug("BaseFragment", toString() + " Visible");
                onVisible();
            } else {
                Logger.debug("BaseFragment", toString() + " UserInvisible");
                onInvisible();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Read once per view creation, so a subclass changing its answer later affects only the
        // next onCreateView.
        final boolean overlayContent = isOverlayContent();
        final boolean footerHidden = isFooterHidden();

        RelativeLayout contentRoot = new RelativeLayout(activity);
        contentRoot.setId(R.id.fragment_root_layout);
        contentRoot.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout = contentRoot;

        // 根据overlay层级的不同，contentView的位置与title不同
        View contentView = createContentView(inflater, null, savedInstanceState);
        // A content view without its own id gets R.id.fragment_content_layout; an id set by the
        // subclass is kept.
        if (contentView != null && contentView.getId() == View.NO_ID) {
            contentView.setId(R.id.fragment_content_layout);
        }

        View titleView;

        if (overlayContent) {
            // 覆盖模式：content 铺满，title 叠加在 content 之上
            if (contentView != null) {
                contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                contentRoot.addView(contentView);
            }
            // In overlay mode the title is added after the content, so it is drawn over the
            // content's top.
            titleView = createTitleView(inflater, contentRoot, savedInstanceState);
            // ColorUtils.containsView skips a title already inside contentRoot, such as one
            // inflated into the container with attachToRoot true; adding a view that already has a
            // parent throws IllegalStateException.
            if (titleView != null && !ColorUtils.containsView(contentRoot, titleView)) {
                contentRoot.addView(titleView);
            }
        } else {
            // 普通模式：title在上，content位于title之下
            titleView = createTitleView(inflater, contentRoot, savedInstanceState);
            if (titleView != null && !ColorUtils.containsView(contentRoot, titleView)) {
                contentRoot.addView(titleView);
            }

            if (contentView != null) {
                RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                if (titleView != null) {
                    // The root is empty before the title in this branch, so child 0 is the title
                    // layout even if createTitleView returned contentRoot itself after inflating
                    // into it.
                    titleView = contentRoot.getChildAt(0);
                    // The title gets an id only if it has none, so the BELOW rule has a real id to
                    // point at; a subclass-set id is kept.
                    if (titleView.getId() == View.NO_ID) {
                        titleView.setId(R.id.fragment_title_layout);
                    }
                    contentViewParams.addRule(RelativeLayout.BELOW, titleView.getId());
                }

                contentView.setLayoutParams(contentViewParams);
                contentRoot.addView(contentView);
            }
        }

        // The footer must have RelativeLayout.LayoutParams or none. Inflating it with contentRoot
        // as parent and attachToRoot false, as BaseRichWriteFragment does, gives that type; any
        // other type makes the cast fail.
        View footerView = createFooterView(inflater, contentRoot);
        if (footerView != null) {
            RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
            if (footerParams == null) {
                footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            footerView.setLayoutParams(footerParams);
            contentRoot.addView(footerView);

            // With isFooterHidden() true, the content keeps its full height and the footer is
            // drawn over its bottom edge.
            if (!footerHidden && contentView != null) {
                //contentView 显示在最外层的footerLayout之上。
                if (footerView.getId() == View.NO_ID) {
                    footerView.setId(R.id.fragment_footer_layout);
                }
                // This cast holds because both branches above gave the content
                // RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, footerView.getId());
                contentView.setLayoutParams(params);
            }
        }

        // Extra views are added last, so they lie above the title, content and footer.
        View extraView = createExtraView(inflater, contentRoot, savedInstanceState);
        if (extraView != null && !ColorUtils.containsView(contentRoot, extraView)) {
            contentRoot.addView(extraView);
        }

        // Gets the title variable, which in normal mode with content was replaced by child 0; with
        // no title, the back, title and right views stay null and the setters below do nothing.
        onSendClick(titleView);
        return contentRoot;
    }

    //绑定标题区域的返回按钮、主标题与右侧按钮
    private void onSendClick(View titleView) {
        if (titleView != null) {
            //标题区域 返回按钮
            titleBackView = titleView.findViewById(R.id.btn_title_back);
            //标题区域 主标题
            this.titleView = (TextView) titleView.findViewById(R.id.tv_main_title);
            //监听back事件,点击时finish
            if (this.titleBackView != null) {
                // The click finishes the whole host activity, not just this fragment, reading the
                // activity field at click time.
                this.titleBackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
            //标题区域 右侧按钮
            this.rightView = titleView.findViewById(R.id.btn_title_right);
        }
    }

    /**
     * 提供title layout.
     */
    protected View getTitleLayout() {
        // That id is assigned only in non-overlay mode when both title and content exist and the
        // title had no id, so otherwise this may return null.
        return rootLayout != null ? rootLayout.findViewById(R.id.fragment_title_layout) : null;
    }

    /**
     * 设置标题
     */
    protected void setTitle2(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * 用字符串资源设置标题
     */
    protected void setTitleRes(@StringRes int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    protected View getRightView() {
        return rightView;
    }

    /**
     * 隐藏TitleBack
     */
    protected void hideTitleBack() {
        if (titleBackView != null) {
            // INVISIBLE keeps the button's space, so the title does not shift; clearing the
            // listener stops the finish() on click.
            titleBackView.setVisibility(View.INVISIBLE);
            titleBackView.setOnClickListener(null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set before dispatching so the delayed message passes the activityCreated check in
        // dispatchMessage.
        activityCreated = true;

        dispatchVisibility();
    }

    //延迟20ms派发可见性消息
    private void dispatchVisibility() {
        // Before onAttach the handler is null, so an early hint is only stored in userVisible and
        // dispatched later from onActivityCreated.
        if (handler != null) {
            // Removing the pending message merges bursts: hints false then true within 20 ms give
            // one message and one onVisible call.
            removeMessages(R.integer.MSG_USER_VISIBLE);
            sendEmptyMessageDelayed(R.integer.MSG_USER_VISIBLE, 20);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Queued messages and runnables are removed before the handler is dropped, so nothing
        // queued reaches the fragment after detach.
        handler.removeCallbacksAndMessages(null);
        presenter = null;
        activity = null;
        handler = null;
    }

    /**
     * 设置此 Fragment 的 View 是否覆盖在 titleView 上面，若返回 true，则 ContentView 的顶部将会是全屏，既实现
     * 沉浸式状态栏效果，否则将以 titleView 为参照。
     */
    protected boolean isOverlayContent() {
        return false;
    }

    /**
     * 创建 ContentView 之外其他的 View。
     */
    protected View createExtraView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * 创建 TitleView。结果返回 null 则不添加。
     */
    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * 创建 ContentView 结果返回 null 则不添加。
     */
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * 创建 FooterView。结果返回 null 则不添加。
     */
    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    /**
     * 控制 Footer 是否会影响到 ContentView 的高度，若 ContentView 为 ListView，
     * 滑动到底部想露出 Footer 的时候就需要为 true。
     */
    protected boolean isFooterHidden() {
        return false;
    }

    /**
     * Final, so subclasses react through onVisible and onInvisible; the hint is stored even when
     * it arrives before attach.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        dispatchVisibility();
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * Static with a weak reference so queued messages do not keep the fragment in memory.
     */
    private static class FragmentHandler extends Handler {

        private WeakReference<BaseFragment> fragmentRef;

        FragmentHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached()) {
                fragment.dispatchMessage(msg);
            }
        }
    }
}
