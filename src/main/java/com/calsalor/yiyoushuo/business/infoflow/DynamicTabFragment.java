package com.calsalor.yiyoushuo.business.infoflow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.business.comment.WriteGameCommentActivity;
import com.calsalor.yiyoushuo.business.infoflow.dynamicTab.DynamicDataHelper;
import com.calsalor.yiyoushuo.business.infoflow.dynamicTab.DynamicService;
import com.calsalor.yiyoushuo.business.infoflow.dynamicTab.DynamicWidget;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.business.post.WritePostActivity;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The home feed's "动态" tab: the posts of the games the user follows, each new batch on top. The
 * last batch is kept under home_dynamic_list and shown until the first request answers, which
 * replaces it; a pull, the refresh row and the footer ask for the next batch past the ids shown.
 */
public class DynamicTabFragment extends Fragment implements Clearable {

    /**
     * Told how many items each loaded batch brought.
     */
    public interface CountListener {
        void onCountLoaded(int count);
    }

    private SwipeRefreshLayout refreshLayout;
    private DynamicWidget dynamicWidget;
    private CountListener countListener;
    private boolean isLoading;
    private Disposable loadRequest;

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeColors(AppResources.getColor(R.color.colorAccent));
        dynamicWidget = new DynamicWidget(getContext(), dynamicListener);
        refreshLayout.addView(dynamicWidget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(dynamicWidget);

        dynamicWidget.resetParams();
        DynamicResult cached = JsonCache.getObject("home_dynamic_list", DynamicResult.class);
        if (cached != null) {
            dynamicWidget.updateResult(cached);
        }
        refreshLayout.setRefreshing(true);
        loadData(new DynamicDataHelper().initParams(), true);
        return refreshLayout;
    }

    /**
     * With replace set, the answer takes the place of what is shown (the cached batch, or the list
     * of the user before a login or logout) and the id bounds start over from it; otherwise it goes
     * on top.
     */
    private void loadData(DynamicDataHelper.WrapperParam params, final boolean replace) {
        if (isLoading) {
            if (!replace) {
                refreshLayout.setRefreshing(false);
                return;
            }
            loadRequest.dispose();
        }
        isLoading = true;
        loadRequest = DynamicService.getInstance().getDynamicList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DynamicResult>() {
                    @Override
                    public void accept(DynamicResult result) throws Exception {
                        isLoading = false;
                        refreshLayout.setRefreshing(false);
                        if (replace) {
                            dynamicWidget.resetParams();
                        }
                        dynamicWidget.updateResult(result);
                        if (ListUtils.isNotEmpty(result.getList())) {
                            JsonCache.putObject("home_dynamic_list", result);
                        }
                        if (countListener != null) {
                            countListener.onCountLoaded(ListUtils.size(result.getList()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isLoading = false;
                        refreshLayout.setRefreshing(false);
                        ToastUtils.showShort(getContext(), throwable.getMessage());
                    }
                });
    }

    private DynamicWidget.DynamicListener dynamicListener = new DynamicWidget.DynamicListener() {
        @Override
        public void onDataRequested(DynamicDataHelper.WrapperParam wrapperParam) {
            loadData(wrapperParam, false);
        }

        @Override
        public void onAvatarClick() {
            LoginChecker.of(DynamicTabFragment.this).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    UserHomeActivity.start(getContext(), UserManager.getInstance().getUserId());
                }
            });
        }

        @Override
        public void onCommentClick() {
            LoginChecker.of(DynamicTabFragment.this).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    WriteGameCommentActivity.start(getContext());
                }
            });
        }

        @Override
        public void onPostClick() {
            LoginChecker.of(DynamicTabFragment.this).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    WritePostActivity.start(getContext());
                }
            });
        }
    };

    /**
     * After a login or logout: the shortcut row shows the new user's avatar and the feed starts
     * over for that user.
     */
    @Override
    public void clear() {
        if (dynamicWidget != null) {
            dynamicWidget.refreshAdapter();
            refreshLayout.setRefreshing(true);
            loadData(new DynamicDataHelper().initParams(), true);
        }
    }
}
