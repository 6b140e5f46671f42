/*
 * Binds MatchingSearchFragment's RecyclerView from R.id.rv_matching in the constructor, failing if
 * that view is absent or of another type, and clears it again in unbind.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class MatchingSearchFragment_ViewBinding<T extends MatchingSearchFragment> implements Unbinder {
	protected T target;

	@UiThread
	public MatchingSearchFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mRvMatching = Utils.findRequiredViewAsType(source, R.id.rv_matching, "field 'mRvMatching'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind: the first one set target to null, so calling it again
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRvMatching = null;

		this.target = null;
	}
}
