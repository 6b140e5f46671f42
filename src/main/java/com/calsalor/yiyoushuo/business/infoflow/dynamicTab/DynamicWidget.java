/*
 * Vertical RecyclerView for the dynamic feed that connects the adapter, the paging state in
 * DynamicDataHelper and the host's DynamicListener. Requests go out through onDataRequested with
 * the helper's shared params, either from a swipe refresh or from the adapter's more button. The
 * host answers by calling updateResult, which prepends items and then advances the cursor.
 * resetParams clears the list and starts a new cursor.
 */
package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;

import java.util.ArrayList;

public class DynamicWidget extends RecyclerView implements SwipeRefreshLayout.OnRefreshListener {

    public interface DynamicListener extends FastEntranceVH.FastEntranceListener {

        void onDataRequested(DynamicDataHelper.WrapperParam wrapperParam);

    }

    private DynamicAdapter adapter = new DynamicAdapter();
    private DynamicDataHelper dataHelper = new DynamicDataHelper();
    private DynamicListener listener;


    /**
     * Sets up only the layout manager and adapter; the public constructor chains here before
     * wiring the listeners.
     */
    private DynamicWidget(@NonNull Context context) {
        super(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // vertical orientation
        layoutManager.setOrientation(1);
        setLayoutManager(layoutManager);
        setAdapter(adapter);

    }


    public DynamicWidget(@NonNull Context context, DynamicListener listener) {
        this(context);
        this.listener = listener;
        adapter.setMoreListener(new DynamicAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                if (DynamicWidget.this.listener != null) {
                    // The list returns to the top before the request, where addTopData places the
                    // new items.
                    DynamicWidget.this.scrollToPosition(0);
                    DynamicWidget.this.listener.onDataRequested(dataHelper.params);
                }
            }
        });
        adapter.setFastEntranceListener(this.listener);
    }

    public void updateResult(DynamicResult result) {
        if (result == null) {
            return;
        }

        ArrayList<DynamicData> list = result.getList();
        // Items are shown first and the cursor is advanced afterwards; writeCache returns early on
        // an empty list.
        adapter.addTopData(list);

        dataHelper.writeCache(result);
    }

    /**
     * Returns the new params so the caller can issue the first request. The helper's params
     * reference changes, so params objects held from earlier stop tracking the cursor.
     */
    public DynamicDataHelper.WrapperParam resetParams() {
        adapter.clearData();
        return dataHelper.initParams();
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }



    @Override
    public void onRefresh() {
        // Relies on resetParams having run so that dataHelper.params is set.
        listener.onDataRequested(dataHelper.params);
    }
}
