/*
 * Binds brief game entries into discover rows that carry a star rating. Each row shows the icon,
 * the name, a RatingLayout whose stars come from the score passed through RatingUtils.roundToHalf,
 * and the score as one-decimal text with a 分 suffix. All rows share this adapter as click
 * listener. It reads the bound game back from the row's tag and opens that game's detail screen.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.discover;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class DiscoverStarGameAdapter extends TypedListAdapter<BriefGameData> implements View.OnClickListener {

    private ImageLoader2 imageLoader;

    private int lastIndex;
    private Fragment fragment;


    public DiscoverStarGameAdapter(Fragment fragment, List<BriefGameData> list) {
        super(list);
        this.fragment = fragment;
        imageLoader = ImageLoaderFactory.create(this.fragment);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_discover_game_with_star_score;
    }


    @Override
    public void convert(BaseViewHolder holder, BriefGameData data, int position) {
        View itemView = holder.getItemView();
        itemView.setOnClickListener(this);

        // The tag is reset on every bind, which keeps it in step with recycled rows; onClick
        // depends on it.
        itemView.setTag(data);
        itemView.setId(position);
        imageLoader.load(data.getIcon(), (ImageView) holder.getView(R.id.iv_avatar));
        // The stars and the label come from the same score but through different helpers. The star
        // widget gets the roundToHalf result while the label keeps one decimal, so the two need
        // not show identical values.
        RatingLayout starRatingLayout = (RatingLayout) holder.getView(R.id.game_grade_stars);
        starRatingLayout.setUserStars(RatingUtils.roundToHalf(data.getScore()));
        holder.setText3(R.id.tv_name, data.getName()).setText3(R.id.game_grade, NumberUtils.formatFixedDecimal(data.getScore(), 1) + "分");


    }

    @Override
    public void onClick(View v) {

        // The cast holds because only convert registers this listener, and it sets the tag on the
        // same view.
        BriefGameData data = (BriefGameData) v.getTag();
        GameDetailActivity.launch(v.getContext(),
                data.getId(), 7);

    }
}
