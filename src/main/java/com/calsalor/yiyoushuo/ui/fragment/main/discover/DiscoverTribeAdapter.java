/*
 * Shows tribes in the discover section as icon-and-name rows and sends a tap to one of three
 * screens, chosen by the tribe's type and its linked game id. Binding stores each tribe in its
 * row's tag. The shared onClick reads it back to decide where to go.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.discover;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.activity.OtherTribeActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.api.meta.TribeResult;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class DiscoverTribeAdapter extends TypedListAdapter<TribeResult.TribeData>
        implements View.OnClickListener {

    private ImageLoader2 imageLoader;

    private Fragment fragment;


    public DiscoverTribeAdapter(Fragment fragment, List<TribeResult.TribeData> list) {
        super(list);
        this.fragment = fragment;
        imageLoader = ImageLoaderFactory.create(this.fragment);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_discover_tribe;
    }


    @Override
    public void convert(BaseViewHolder holder, TribeResult.TribeData data, int position) {
        holder.getItemView().setOnClickListener(this);
        holder.getItemView().setTag(data);

        imageLoader.load(data.getIcon(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText3(R.id.tv_name, data.getName());

    }

    @Override
    public void onClick(View v) {
        TribeResult.TribeData data = (TribeResult.TribeData) v.getTag();
        // Type 0 tribes lead to a game or tribe detail screen, and every other type is passed to
        // OtherTribeActivity along with that type. For example, type 0 with gameId 42 opens game
        // 42 on its post tab, type 0 with gameId 0 opens the tribe detail by id, and type 3 opens
        // OtherTribeActivity with 3.
        if (data.getType() == 0) {
            long gameId = data.getGameId();
            // Only a positive game id counts as a linked game; zero or negative falls back to the
            // tribe's own detail page.
            if (gameId > 0) {
                GameDetailActivity.launchWithTab(v.getContext(), gameId,
                        "post", 6);
            } else {
                // The id is turned into a String by concatenation because this start method takes
                // the id as text.
                TribeDetailActivity.start(v.getContext(), data.getId() + "");
            }
        } else {
            OtherTribeActivity.start(v.getContext(), data.getId() + "", data.getType());
        }
    }

}
