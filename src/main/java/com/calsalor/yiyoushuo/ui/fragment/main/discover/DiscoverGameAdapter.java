/*
 * Binds brief game entries into the discover game list, one row per game with its icon, name, main
 * tag and score text (one decimal, 分 suffix), and opens the game's detail screen on tap. The
 * adapter is the click listener for every row and gets the tapped game back from the tag set while
 * binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.discover;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class DiscoverGameAdapter extends TypedListAdapter<BriefGameData> implements View.OnClickListener {

    private ImageLoader2 imageLoader;

    private int lastIndex;
    private Fragment fragment;


    public DiscoverGameAdapter(Fragment fragment, List<BriefGameData> list) {
        super(list);
        this.fragment = fragment;
        // The loader is created once per adapter from the hosting fragment and reused for every
        // row's icon.
        imageLoader = ImageLoaderFactory.create(this.fragment);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_discover_game;
    }


    @Override
    public void convert(BaseViewHolder holder, BriefGameData data, int position) {
        View itemView = holder.getItemView();
        itemView.setOnClickListener(this);

        // onClick recovers the bound game through this tag. Rebinding a recycled row overwrites
        // it, so a tap resolves to the game the row currently shows.
        itemView.setTag(data);
        itemView.setId(position);
        imageLoader.load(data.getIcon(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText3(R.id.tv_name, data.getName())
                .setText3(R.id.tv_desc, data.getMainTag())
                .setText3(R.id.tv_grade, NumberUtils.formatFixedDecimal(data.getScore(), 1) + "分");


    }

    @Override
    public void onClick(View v) {

        BriefGameData data = (BriefGameData) v.getTag();
        // The cast holds because convert is the only place this listener is registered, and it
        // sets the tag on that same view.
        GameDetailActivity.launch(v.getContext(),
                data.getId(), 7);

    }
}
