/*
 * Builds its layout in code: a tab strip 44dp tall above a ViewPager that fills the rest. The tags
 * are loaded on an io thread through TagCacheHelper. On the main thread each tag becomes one
 * VideoListFragment page. Until then the pager has no adapter and shows nothing. The subscription
 * is disposed with the view, so a late result does not reach a destroyed layout.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.entity.home.Tags;
import com.calsalor.yiyoushuo.data.local.SpCache;
import com.calsalor.yiyoushuo.data.remote.api.HomeApiImpl;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The home's video tab: one VideoListFragment a video tag, "推荐" first. The tags come from the
 * server and are kept locally (TagCacheHelper), which serves them when the server cannot be
 * reached.
 */
public class VideoHomeFragment extends Fragment {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The pending tag load; disposed and cleared in onDestroyView.
     */
    private Disposable tagsDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new SmartTabLayout(getContext());
        rootView.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(44.0F)));
        viewPager = new ViewPager(getContext());
        // FragmentPagerAdapter tags its fragments with the pager's id, so a pager built in code
        // needs one; generateViewId gives a unique id.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager take all the height left under the tabs.
        rootView.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadTags();
        return rootView;
    }

    private void loadTags() {
        // Made here on the main thread, so the io thread never calls getContext.
        final SpCache localCache = new SpCache(getContext());
        tagsDisposable = Observable.fromCallable(new Callable<ApiResponse<Tags>>() {
            @Override
            public ApiResponse<Tags> call() throws Exception {
                // Runs on Schedulers.io(); the result is delivered to accept on the main thread.
                return TagCacheHelper.loadVideoTags(localCache, new HomeApiImpl());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Tags>>() {
                    @Override
                    public void accept(ApiResponse<Tags> response) throws Exception {
                        // A response that is not ok, has no data or has no tags leaves the pager
                        // empty.
                        if (response.isOk() && response.getData() != null
                                && ListUtils.isNotEmpty(response.getData().getTags())) {
                            showTags(response.getData().getTags());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes keeps accept from running showTags on the old tabLayout
        // and viewPager.
        if (tagsDisposable != null) {
            tagsDisposable.dispose();
            tagsDisposable = null;
        }
        super.onDestroyView();
    }

    private void showTags(final List<TagEntity> tags) {
        // Child fragment manager, since the pages are nested in this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putSerializable("arg_tag_entity", tags.get(position));
                // The tab strip's current height, which is 0 if it has not been laid out yet.
                args.putInt("arg_title_height", tabLayout.getHeight());
                VideoListFragment fragment = new VideoListFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return tags.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tags.get(position).getTagName();
            }
        });
        // Called after setAdapter so the tab strip can take each tab's title from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }
}
