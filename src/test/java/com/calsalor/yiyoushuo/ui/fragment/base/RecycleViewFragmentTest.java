/*
 * Hosts a RecycleViewFragment subclass whose loadData pops scripted ApiResponse pages and logs
 * each call as refresh/startIndex/page, so each test can check which page was asked for and what
 * the list and LoadingView show. AsyncTask work runs inline and the main looper is idled after
 * each action, so every load completes before the next assertion. start builds the host activity
 * around the list, tapFooter clicks the load-more footer, and shownState finds the visible state
 * view.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.calsalor.yiyoushuo.widget.loading.LoadingView;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every paged list stands on: page 1 on start, the next page at the end of the list
 * until an empty page, the empty view, and the error view whose tap loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecycleViewFragmentTest {

    /**
     * Shows whatever fragment the static field holds, so start must set it before the activity is
     * built.
     */
    public static class HostActivity extends BaseTitleBarActivity {
        static Fragment fragment;

        @Override
        public Fragment createFragment() {
            return fragment;
        }
    }

    /** A list whose pages come from a script instead of the server. */
    public static class ScriptedList extends RecycleViewFragment<String, BasePresenter> {
        /**
         * Pages are answered in order; once the queue is empty, poll returns null for any further
         * load.
         */
        final LinkedList<ApiResponse> pages = new LinkedList<>();
        /**
         * Each entry reads like true/0/1: refresh flag, start index, then page number.
         */
        final List<String> requests = new ArrayList<>();

        @Override
        protected ApiResponse loadData(boolean refresh, int startIndex, int page) {
            requests.add(refresh + "/" + startIndex + "/" + page);
            return pages.poll();
        }

        @Override
        protected ItemViewFactory createViewHolder(int viewType) {
            // Item views are plain TextViews with no binding, since the tests only count items.
            return new ItemViewFactory() {
                @Override
                public View createView(LayoutInflater inflater, ViewGroup parent) {
                    return new TextView(parent.getContext());
                }

                @Override
                public void initView(View itemView, int type) {
                }

                @Override
                public void bindViewData(int position, Object item, int type) {
                }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Running AsyncTask work on the calling thread makes each load finish inside idle, so no
        // waiting is needed.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void resetTasks() {
        // Restores the default executor so the inline one does not carry into other tests.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void nextPageLoadsAtTheEndUntilAnEmptyPage() {
        ScriptedList list = start(page("a", "b", "c"), page("d", "e"), empty());
        assertEquals(Arrays.asList("true/0/1"), list.requests);
        assertEquals(3, list.getAdapter().getItemCount());

        // The next load starts at the item count, 3, and asks for page 2; with 5 items, page 3
        // starts at 5.
        tapFooter(list);
        assertEquals("false/3/2", list.requests.get(1));
        assertEquals(5, list.getAdapter().getItemCount());

        LoadMoreDefaultFooterView footer = tapFooter(list);
        assertEquals("false/5/3", list.requests.get(2));
        // The empty page adds nothing and turns the footer text into the no-more string.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.load_more_no_more), footer.getText().toString());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        ScriptedList list = start(empty());
        View state = shownState(list.getLoadingView());
        // The empty state is told apart by its tv_vice_empty_tip view, which the error view lacks.
        assertNotNull(state.findViewById(R.id.tv_vice_empty_tip));
    }

    @Test
    public void failedPageShowsErrorViewWhoseTapLoadsAgain() {
        // The first load fails and the second succeeds with one item.
        ScriptedList list = start(failed(), page("a"));
        View error = shownState(list.getLoadingView());
        assertNull(error.findViewById(R.id.tv_vice_empty_tip));

        error.performClick();
        idle();
        // The retry is again a refresh of page 1, since no page had loaded yet.
        assertEquals(Arrays.asList("true/0/1", "true/0/1"), list.requests);
        assertEquals(View.VISIBLE, list.getMainView().getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private ScriptedList start(ApiResponse... pages) {
        ScriptedList list = new ScriptedList();
        list.pages.addAll(Arrays.asList(pages));
        HostActivity.fragment = list;
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class);
        // The AppCompat theme is set on the activity before setup builds its views.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        // Idling runs the first load's posted results, so the list is filled when start returns.
        idle();
        return list;
    }

    private LoadMoreDefaultFooterView tapFooter(ScriptedList list) {
        LoadMoreDefaultFooterView footer = findFooter(list.getRecycleView());
        ((View) footer.getParent()).performClick();
        idle();
        return footer;
    }

    /**
     * Depth-first search of the view tree for the first load-more footer, or null if there is
     * none.
     */
    private static LoadMoreDefaultFooterView findFooter(View view) {
        if (view instanceof LoadMoreDefaultFooterView) {
            return (LoadMoreDefaultFooterView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LoadMoreDefaultFooterView footer = findFooter(group.getChildAt(i));
                if (footer != null) {
                    return footer;
                }
            }
        }
        return null;
    }

    /** The state view (loading, error or empty) the loading view shows instead of its content. */
    private static View shownState(LoadingView loadingView) {
        // The main view must be hidden for any state view to be the one shown.
        assertEquals(View.GONE, loadingView.getMainView().getVisibility());
        for (int i = 0; i < loadingView.getChildCount(); i++) {
            View child = loadingView.getChildAt(i);
            // The main view and views that are not groups are skipped, since state views sit
            // inside a child ViewGroup.
            if (child == loadingView.getMainView() || !(child instanceof ViewGroup)) {
                continue;
            }
            ViewGroup states = (ViewGroup) child;
            for (int j = 0; j < states.getChildCount(); j++) {
                View state = states.getChildAt(j);
                // ViewStubs are skipped even when marked visible, as only inflated views count as
                // shown.
                if (state.getVisibility() == View.VISIBLE && !(state instanceof ViewStub)) {
                    return state;
                }
            }
        }
        throw new AssertionError("no state view shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An ok response whose data is a mutable list of the given items.
     */
    private static ApiResponse page(String... items) {
        ApiResponse response = new ApiResponse();
        response.setOk(true);
        response.setData(new ArrayList<>(Arrays.asList(items)));
        return response;
    }

    /**
     * An ok response flagged as an empty result, with no data.
     */
    private static ApiResponse empty() {
        ApiResponse response = new ApiResponse();
        response.setOk(true);
        response.setEmptyResult(true);
        return response;
    }

    /**
     * A failed response with a message, for the error view.
     */
    private static ApiResponse failed() {
        ApiResponse response = new ApiResponse();
        response.setOk(false);
        response.setErrorMsg("网络异常!");
        return response;
    }
}
