package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;

import java.util.List;

/**
 * Paged list screen: loadData fetches page 1 when the fragment starts and each following page when
 * the list is scrolled to its end; the rows are made by the factories of createViewHolder. Loading,
 * empty and error states come from LoadingFragment, paging from CollapsingListFragment.
 */
public abstract class RecycleViewFragment<M, P extends BasePresenter> extends CollapsingListFragment<M, P> {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View contentView = super.createContentView(inflater, container);
        initRecycleView(getRecycleView());
        return contentView;
    }

    /**
     * Further set-up of the list, once it is created.
     */
    protected void initRecycleView(LoadMoreRecycleView recycleView) {
    }

    /**
     * Fetches one page, off the UI thread: refresh is true for the first page (startIndex 0, page
     * 1); a next page gets the number of items held and its page number.
     */
    protected abstract ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException;

    /**
     * The row factory for a view type, called once per new row.
     */
    protected abstract ItemViewFactory createViewHolder(int viewType);

    @Override
    protected final ApiResponse requestPage(boolean refresh, int startIndex, int page) throws NetException {
        return loadData(refresh, startIndex, page);
    }

    @Override
    protected final ItemViewFactory createItemFactory(int type) {
        return createViewHolder(type);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<M> items) {
        return new DataAdapter(activity, items);
    }

    /**
     * The list's adapter: view types from getItemViewType, rows from createViewHolder.
     */
    public class DataAdapter extends CollapsingAdapter {
        public DataAdapter(Context context, List<M> items) {
            super(context, items);
        }
    }
}
