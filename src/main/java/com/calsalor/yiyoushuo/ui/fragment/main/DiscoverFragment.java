/*
 * Builds the discover screen as one vertical list whose rows come from a home result. onCreateView
 * binds the views, installs HomeAdapter and calls loadCachedData, which shows any cached result at
 * once and then starts refreshData. refreshData waits a second before requestData fetches a fresh
 * result, caches it under the same key and replaces the rows. fillItems turns a result into typed
 * AdapterItems, and HomeAdapter maps each type to a holder: a tag grid, horizontal game rows or a
 * subject row. Tapping a tag or a row's more link opens a matching list activity.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.GameSubjectListActivity;
import com.calsalor.yiyoushuo.activity.GameTagListActivity;
import com.calsalor.yiyoushuo.activity.MoreGameActivity;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.data.api.meta.DiscoverHomeResult;
import com.calsalor.yiyoushuo.data.api.meta.SubjectData;
import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.data.api.meta.TagGame;
import com.calsalor.yiyoushuo.data.api.service.DiscoverApiService;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewBinder;
import com.calsalor.yiyoushuo.ui.adapter.SectionListAdapter;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.main.discover.DiscoverGameAdapter;
import com.calsalor.yiyoushuo.ui.fragment.main.discover.DiscoverStarGameAdapter;
import com.calsalor.yiyoushuo.ui.fragment.main.discover.SubjectAdapter;
import com.calsalor.yiyoushuo.ui.fragment.main.widget.SpaceItemDecoration;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yiyoushuo.widget.view.FlowLayout;
import com.calsalor.yyslibrary.image.ImageLoader;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc: 发现Fragment
 */
public class DiscoverFragment extends Fragment {
    public static final String TAG = "DiscoverFragment";

    @BindView(R.id.discover_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.discover_recyclerView)
    RecyclerView mRecyclerView;

    private View rootView;

    /**
     * Created in onCreateView, and loadCachedData and requestData replace its rows, so
     * onCreateView must run before either of them.
     */
    private HomeAdapter adapter;

    /**
     * fillItems stores these row types in each AdapterItem, and getItemViewType and
     * onCreateViewHolder read them back. COLLECTION rows wrap the fixed game lists, while MODEL
     * rows come straight from the result's models.
     */
    private static final int VIEW_TYPE_CATEGORY = 1;
    private static final int VIEW_TYPE_COLLECTION = 2;
    private static final int VIEW_TYPE_MODEL = 3;
    private static final int VIEW_TYPE_SUBJECT = 4;

    /**
     * Made from this fragment in onCreateView and used by the tag cells to load their icons.
     */
    private ImageLoader imageLoader;

    @Nullable
    public
    @Override
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discover_layout, container, false);
        // Must run right after inflation, because it fills mSwipeRefreshLayout and mRecyclerView,
        // which the next lines use.
        ButterKnife.bind(this, rootView);
        mSwipeRefreshLayout.setColorSchemeColors(AppResources.getColor(R.color.colorAccent));
        // Pulling the list down goes through the same delayed request as the first load.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        imageLoader = ImageLoaderFactory.create(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeAdapter();
        mRecyclerView.setAdapter(adapter);

        // The adapter must already be set here, because this call may fill it from the cache.
        loadCachedData();
        return rootView;
    }

    /**
     * Shows the last stored result at once if one exists, then asks for fresh data either way.
     * When nothing is cached (null), the list stays empty until the request answers.
     */
    public void loadCachedData() {
        // Uses the same key that requestData writes, so each successful fetch becomes the next
        // start's first screen.
        DiscoverHomeResult result = JsonCache.getObject("home_discover_data", DiscoverHomeResult.class);
        if(result != null) {
            List<AdapterItem> items = new ArrayList<>();
            fillItems(result,items);
            adapter.setItems(items);
            // setItems only swaps the list, so the adapter has to be told to redraw.
            adapter.notifyDataSetChanged();
        }
        refreshData();
    }


    /**
     * Shows the spinner, then posts two separate tasks on the layout: the request after 1000 ms
     * and a forced stop of the spinner after 10000 ms. If the request answers at 3 s, the spinner
     * stops then and the 10 s task finds nothing to do. If it never answers, the spinner still
     * stops at 10 s. Each call posts its own pair, so two quick calls send two requests.
     */
    private void refreshData() {
        // When the layout is already refreshing, the spinner is left as it is.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        //延期刷新一次
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 1000);
        //强制在10s后回收刷新动画
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 10000);
    }

    private void requestData() {
        // Results are observed on the main thread, so both callbacks may change the views
        // directly.
        DiscoverApiService.getInstance().getHomeData().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscoverHomeResult>() {
                    @Override
                    public void accept(DiscoverHomeResult discoverHomeResult) throws Exception {
                        // Stored before drawing, so the next loadCachedData starts from this
                        // result.
                        JsonCache.putObject("home_discover_data", discoverHomeResult);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A new list is built and swapped in, because fillItems only appends and
                        // rows from an earlier result must not remain.
                        List<AdapterItem> items = new ArrayList<>();
                        fillItems(discoverHomeResult,items);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the spinner stops, and the rows already shown, whether
                        // cached or from an earlier fetch, stay in place.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Appends one row per non-empty part in a fixed order: tags, hot games, new games, subscribed
     * games, each model that has tag games, then subjects. Empty parts add nothing, so a result
     * holding only tags and one filled model gives two rows, a CATEGORY row followed by a MODEL
     * row. The three fixed game lists are wrapped by buildModelData, so they share the MODEL rows'
     * data shape but keep the COLLECTION type.
     */
    private void fillItems(DiscoverHomeResult discoverHomeResult, List<AdapterItem> items) {
        //tag
        if(CollectionUtils.isNotEmpty(discoverHomeResult.getTags())) {
            items.add(new AdapterItem(VIEW_TYPE_CATEGORY,discoverHomeResult.getTags()));
        }
        //hot games
        if(CollectionUtils.isNotEmpty(discoverHomeResult.getHotGames())) {
            items.add(new AdapterItem(VIEW_TYPE_COLLECTION,buildModelData(discoverHomeResult.getHotGames(),"热门游戏",0)));
        }

        //new games
        if(CollectionUtils.isNotEmpty(discoverHomeResult.getNewGames())) {
            items.add(new AdapterItem(VIEW_TYPE_COLLECTION,buildModelData(discoverHomeResult.getNewGames(),"每日上新",1)));
        }

        //预约榜单
        if(CollectionUtils.isNotEmpty(discoverHomeResult.getSubscribeGames())) {
            items.add(new AdapterItem(VIEW_TYPE_COLLECTION,buildModelData(discoverHomeResult.getSubscribeGames(),"最新预约",2)));
        }

        //动态榜单
        if(CollectionUtils.isNotEmpty(discoverHomeResult.getModels())) {
            // Each model is checked on its own, and one with no TagGame or an empty game array is
            // skipped rather than shown as an empty row.
            for(int i=0;i<discoverHomeResult.getModels().length;i++) {
                if(discoverHomeResult.getModels()[i].getTagGames() != null && CollectionUtils.isNotEmpty(discoverHomeResult.getModels()[i].getTagGames().getTagGames())) {
                    items.add(new AdapterItem(VIEW_TYPE_MODEL, discoverHomeResult.getModels()[i]));
                }
            }

        }

        //专题
        if(CollectionUtils.isNotEmpty(discoverHomeResult.getSubjectDatas())) {
            items.add(new AdapterItem(VIEW_TYPE_SUBJECT,discoverHomeResult.getSubjectDatas()));
        }
    }

    /**
     * Wraps a bare game array in the ModelData shape that VHGameCollection expects, with the given
     * title and tag id. The callers pass ids 0, 1 and 2 for the three fixed lists.
     */
    private DiscoverHomeResult.ModelData buildModelData(BriefGameData[] briefGameData,String tagName,long tagId) {
        TagGame tagGame  = new TagGame();
        tagGame.setTagGames(briefGameData);
        tagGame.setTagName(tagName);
        tagGame.setTagId(tagId);
        DiscoverHomeResult.ModelData modelData = new DiscoverHomeResult.ModelData();
        modelData.setTagGames(tagGame);
        return modelData;
    }

    /**
     * Supplies the cells of the tag grid, and VHGameCategory creates a new one on each bind.
     */
    private class CategoryAdapter extends SectionListAdapter<TagData> {
        /**
         * Each cell gets a quarter of the screen width and a fixed height from resources, so on a
         * 1080 px wide screen a cell is 270 px wide.
         */
        private int itemWidth = ScreenUtils.getScreenWidth() / 4;
        private int itemHeight = DiscoverFragment.this.getResources()
                .getDimensionPixelOffset(R.dimen.discover_category_grid_cell_height);

        public CategoryAdapter(Fragment fragment, List<TagData> objects) {
            super(fragment, objects);
        }

        @Override
        protected View createItemView(LayoutInflater inflater, int index, int count, ViewGroup parent) {
            // Inflated without a parent, so the layout's own root size is not applied and the
            // params set next decide the cell size.
            View itemView = inflater.inflate(R.layout.item_discover_header_category, null, false);
            ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
            itemView.setLayoutParams(params);

            return itemView;
        }

        @Override
        protected ItemViewBinder<TagData> createViewHolder(View itemView, int index) {
            return new CategoryViewHolder();
        }

        /**
         * Holds one cell's icon and label views and keeps the last bound tag, so a click opens the
         * tag that cell currently shows.
         */
        class CategoryViewHolder implements View.OnClickListener,ItemViewBinder<TagData> {
            ImageView icon;
            TextView label;
            private TagData tag;

            @Override
            public void bindViewData(int position, TagData data, int count) {
                this.tag = data;
                label.setText(tag.getName());
                imageLoader.loadBlur(tag.getIcon(),icon);
            }

            @Override
            public void initView(View view, int position) {
                icon = (ImageView) view.findViewById(R.id.iv_icon);
                label = (TextView) view.findViewById(R.id.tv_label);
                view.setOnClickListener(this);
            }


            @Override
            public void onClick(View v) {
                // Opens the tag's game list with the tag's id and name, then records the visit
                // under the same id.
                TagEntity tagEntity = new TagEntity();
                tagEntity.setTagId(tag.getId());
                tagEntity.setTagName(tag.getName());
                GameTagListActivity.start(DiscoverFragment.this.getActivity(),tagEntity.getTagId(),tagEntity.getTagName(),0);
                ActionTracker.trackCategoryPage(tagEntity.getTagId());
            }
        }
    }

    /**
     * Holds the tag grid row, whose field ButterKnife.bind fills through the matching generated
     * binding.
     */
    class VHGameCategory extends BindableViewHolder {
        @BindView(R.id.grid_header)
        FlowLayout gridHeader;

        public VHGameCategory(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void bindData(int positon,Object items ,Object extra ) {
            // The cast holds because fillItems stores the tags array itself as this row's data.
            TagData[] tags = (TagData[])items ;
            CategoryAdapter adapter = new CategoryAdapter(DiscoverFragment.this, Arrays.asList(tags));
            int itemCount = adapter.getCount();
            gridHeader.removeAllViews();
            for (int i = 0; i != itemCount; i++) {
                View itemView = adapter.getView(i, null, gridHeader);
                gridHeader.addView(itemView);
            }
        }
    }
    /**
     * Holds the subject row, which shares the horizontal games layout with the collection rows.
     */
    class VHGameSubject extends BindableViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.rv_detail)
        HorizontalRecyclerView rvDetail;
        private int spacing;

        public VHGameSubject(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The decoration is added once here, not in bindData, so a recycled row does not pile
            // up extra spacing.
            spacing = ScreenUtils.dp2px(10.0F);
            rvDetail.addItemDecoration(new SpaceItemDecoration(spacing, spacing, spacing));
        }

        @Override
        public void bindData(int position,Object items,Object extra) {
            tvTitle.setText("往期专题");
            tvTitle.setId(position);
            SubjectData[] subjectDatas = (SubjectData[])items ;
            rvDetail.setAdapter(new SubjectAdapter(Arrays.asList(subjectDatas),DiscoverFragment.this, 1));
            rvDetail.setId(position);
            rvDetail.setTag("往期专题");
        }

        @OnClick(R.id.tv_more)
        void onMoreClick(View v) {
            GameSubjectListActivity.start(DiscoverFragment.this.getActivity());
        }
    }

    /**
     * Used for MODEL rows: same layout as VHGameCollection, but with the star game adapter and
     * with showMore true passed to the more page.
     */
    class VHGameCollectionAlt extends VHGameCollection {

        public VHGameCollectionAlt(View itemView) {
            super(itemView);
        }

        @Override
        protected TypedListAdapter createAdapter(Fragment fragment, List<BriefGameData> gameData) {
            return new DiscoverStarGameAdapter(fragment, gameData);
        }

        @Override
        protected boolean shouldShowMore() {
            return true;
        }
    }

    /**
     * Used for COLLECTION rows and as the base of VHGameCollectionAlt, whose only changes are the
     * adapter and the showMore flag.
     */
    class VHGameCollection extends BindableViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rv_detail)
        HorizontalRecyclerView rvDetail;

        /**
         * Set in bindData and read by onMoreClick, so the more link follows whichever list this
         * holder last showed.
         */
        private TagGame tagGame;

        private SpaceItemDecoration itemDecoration;

        public VHGameCollection(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int spacing = ScreenUtils.dp2px(10.0F);
            // Added once in the constructor like the subject row's decoration, but with its first
            // argument doubled.
            itemDecoration = new SpaceItemDecoration(spacing * 2, spacing, spacing);
            rvDetail.addItemDecoration(itemDecoration);
        }

        @Override
        public void bindData(int position,Object items ,Object extra) {
            DiscoverHomeResult.ModelData modelData = (DiscoverHomeResult.ModelData)items;
            tagGame = modelData.getTagGames();
            if (!StringUtils.isEmpty((CharSequence) tagGame.getTagName())) {
                tvTitle.setText(tagGame.getTagName());
            }
            BriefGameData[] briefGameData = tagGame.getTagGames();

            rvDetail.setAdapter(createAdapter(DiscoverFragment.this, CollectionUtils.toList(briefGameData)));
        }


        @OnClick(R.id.tv_more)
        public void onMoreClick(View v) {
            // Passes the bound title and id, and for the three fixed lists that id is 0, 1 or 2
            // from fillItems.
            MoreGameActivity.start(DiscoverFragment.this.getActivity(), tagGame.getTagName(), tagGame.getTagId(), shouldShowMore());
        }

        protected TypedListAdapter createAdapter(Fragment fragment, List<BriefGameData> gameData) {
            return new DiscoverGameAdapter(fragment, gameData);
        }

        protected boolean shouldShowMore() {
            return false;
        }
    }

    /**
     * Maps AdapterItems to holders: getItemViewType reads each item's type, onCreateViewHolder
     * picks the holder for that type, and onBindViewHolder passes the item's data and extra to
     * bindData.
     */
    private class HomeAdapter extends RecyclerView.Adapter<BindableViewHolder> {

        private List<AdapterItem> items = new ArrayList<>();

        @Override
        public BindableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            if (VIEW_TYPE_CATEGORY == i) {
                // Inflated against the list, so the row takes the list's exact width, which the
                // category grid needs to break its lines.
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_game_category, viewGroup, false);
                return new VHGameCategory(view);
            } else if (VIEW_TYPE_COLLECTION == i) {
                // The other three row types share one layout inflated without a parent, so its
                // root size attributes are not applied and the list supplies its own default
                // params.
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.listitem_horizon_games, null);
                return new VHGameCollection(view);
            }else if (VIEW_TYPE_MODEL == i) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.listitem_horizon_games, null);
                return new VHGameCollectionAlt(view);
            }else if (VIEW_TYPE_SUBJECT == i) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.listitem_horizon_games, null);
                return new VHGameSubject(view);
            }
            return null;
        }


        @Override
        public int getItemViewType(int position) {
            return items.get(position).mViewType;
        }

        @Override
        public void onBindViewHolder(BindableViewHolder viewHolder, int i) {
            // Position, data and extra go straight to the holder, which casts the data for its own
            // row type.
            viewHolder.bindData(i,items.get(i).mData,items.get(i).mExtra);
        }

        @Override
        public int getItemCount() {
            return ListUtils.size(items);
        }

        /**
         * Replaces the list reference only, so callers follow it with notifyDataSetChanged.
         */
        public void setItems(List<AdapterItem> items) {
            this.items = items;
        }
    }
}
