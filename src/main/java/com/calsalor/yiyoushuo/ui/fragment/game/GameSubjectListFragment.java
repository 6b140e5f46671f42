/*
 * Shows a paged list of game subjects as cover images. loadData fetches a page from GameApi, and
 * parseItems turns the GameSubjectListResult's subject array into the list the RecycleViewFragment
 * base renders. VHGameSubject draws each cover and opens that subject's detail screen when tapped.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.SubjectDetailActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoader;
import com.calsalor.yiyoushuo.data.entity.game.GameSubjectListResult;
import com.calsalor.yiyoushuo.data.entity.home.SubjectEntity;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameApi2;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.ixingfei.helper.ftxd.R;

import java.util.Arrays;
import java.util.List;

public class GameSubjectListFragment extends RecycleViewFragment {


    private GameApi2 apiService = new GameApi();

    public static GameSubjectListFragment newInstance() {
        Bundle args = new Bundle();
        // Unlike the other game lists here, this factory takes no caller bundle, so this flag is
        // the only argument.
        args.putBoolean("arg_load_on_start", true);
        GameSubjectListFragment fragment = new GameSubjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // Returned as is; the wrapper is unpacked later in parseItems.
        return apiService.getGameSubjects(false, page, null
        );
    }

    @Override
    protected List parseItems(Object o, boolean refresh) {
        // The cast assumes every response carries a GameSubjectListResult. Arrays.asList returns a
        // fixed-size list backed by the subject array.
        return Arrays.asList(((GameSubjectListResult) o).getSubjectDatas());
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        return new VHGameSubject();
    }

    class VHGameSubject implements ItemViewFactory {

        @BindView(R.id.iv_screen)
        ScaleImageView ivScreen;

        /**
         * Set in bindSubject and read on click, so a tap opens the subject this recycled holder
         * last showed.
         */
        SubjectEntity subject;

        @Override
        public void bindViewData(int position, Object data, int type) {
            bindSubject(position, (SubjectEntity) data, type);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_game_subject, parent, false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        public void bindSubject(int pos, SubjectEntity subject, int type) {

            this.subject = subject;

            // ic_default_img is passed as the default image, and ImageLoader.with ties the load to
            // this fragment.
            ImageLoader.with(GameSubjectListFragment.this)
                    .loadWithDefault(subject.getCover(), ivScreen,
                            AppResources.getDrawable(R.drawable.ic_default_img));
        }

        @OnClick(R.id.iv_screen)
        void onItemClick(View view) {
            // Opens the detail screen from the tapped view's context, passing only the subject id.
            SubjectDetailActivity.start(view.getContext(), subject.getId());
        }
    }
}
