/*
 * Binds and releases the one RecyclerView field of HotSearchFragment: the constructor looks up
 * R.id.rv_hot_search in the given root view and assigns it, and unbind clears that field and drops
 * the held target.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class HotSearchFragment_ViewBinding<T extends HotSearchFragment> implements Unbinder {
	protected T target;

	@UiThread
	public HotSearchFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mRvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'mRvHotSearch'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call fails here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRvHotSearch = null;

		this.target = null;
	}
}
