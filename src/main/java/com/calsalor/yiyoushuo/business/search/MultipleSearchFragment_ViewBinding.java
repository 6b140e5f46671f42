/*
 * Binds MultipleSearchFragment's tab strip and pager from R.id.stl_search and R.id.vp_search, each
 * required to exist with the given type, and nulls both in unbind so the fragment no longer holds
 * those views.
 */
package com.calsalor.yiyoushuo.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.SlidingTabLayout;
import com.ixingfei.helper.ftxd.R;

public class MultipleSearchFragment_ViewBinding<T extends MultipleSearchFragment> implements Unbinder {
	protected T target;

	@UiThread
	public MultipleSearchFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mStlSearch = Utils.findRequiredViewAsType(source, R.id.stl_search, "field 'mStlSearch'", SlidingTabLayout.class);
		target.mVpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mVpSearch'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Fails on a second unbind, since the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mStlSearch = null;
		target.mVpSearch = null;

		this.target = null;
	}
}
