/*
 * Binds a MyGameFragment's tab strip and pager to their views by id in the constructor, failing if
 * either view is missing or of the wrong type, and clears both fields in unbind.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.SlidingTabLayout;
import com.ixingfei.helper.ftxd.R;

public class MyGameFragment_ViewBinding<T extends MyGameFragment> implements Unbinder {
	protected T target;

	@UiThread
	public MyGameFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mStlMyGame = Utils.findRequiredViewAsType(source, R.id.stl_my_game, "field 'mStlMyGame'", SlidingTabLayout.class);
		target.mVpMyGame = Utils.findRequiredViewAsType(source, R.id.vp_my_game, "field 'mVpMyGame'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, because the first one set the target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mStlMyGame = null;
		target.mVpMyGame = null;

		this.target = null;
	}
}
