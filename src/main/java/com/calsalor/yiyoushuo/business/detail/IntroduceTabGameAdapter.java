/*
 * Lists brief game entries in a RecyclerView, one row per game showing its icon, name, main tag
 * and score. The data is an array set by setGames, which does not redraw, so callers call refresh
 * afterwards. Every row shares the adapter itself as its click listener. Binding stores the row's
 * game as the view tag, and onClick reads it back and forwards it to the registered game listener.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

public class IntroduceTabGameAdapter extends RecyclerView.Adapter<IntroduceTabGameAdapter.ViewHolder>
        implements View.OnClickListener {

    private BriefGameData[] games;
    private ImageLoader2 imageLoader;
    private LayoutInflater layoutInflater;


    public interface OnGameClickListener {

        void onGameClick(BriefGameData data);
    }

    private OnGameClickListener gameClickListener;

    public IntroduceTabGameAdapter(FragmentActivity activity) {
        imageLoader = ImageLoaderFactory.create(activity);
        layoutInflater = LayoutInflater.from(activity);
    }

    public void setGames(BriefGameData[] games) {
        this.games = games;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setGameClickListener(OnGameClickListener gameClickListener) {
        this.gameClickListener = gameClickListener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(games);
    }

    public Object getItem(int position) {
        // Returns null for positions at or past the item count instead of indexing the array.
        return position < getItemCount() ? games[position] : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever the array changes.
        return position;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the game set in onBindViewHolder. A click with no listener registered is
        // dropped.
        BriefGameData gameData = (BriefGameData) v.getTag();
        if (gameClickListener != null) {
            gameClickListener.onGameClick(gameData);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View v = layoutInflater.inflate(R.layout.v_item_introduce_tab_game, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        Object data = getItem(position);
        if (data != null) {
            BriefGameData gameData = (BriefGameData) data;
            vh.getItemView().setTag(gameData);
            // The icon loads through the blur variant of the image loader.
            imageLoader.loadBlur(gameData.getIcon(), vh.mGameIcon);
            vh.mGameName.setText(gameData.getName());
            vh.mGameTag.setText(gameData.getMainTag());
            // The score is concatenated with a fixed one-character suffix.
            vh.mGameScore.setText(gameData.getScore() + "分");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.game_icon)
        ImageView mGameIcon;
        @BindView(R.id.game_name)
        TextView mGameName;
        @BindView(R.id.game_tag)
        TextView mGameTag;
        @BindView(R.id.game_score)
        TextView mGameScore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }

        View getItemView() {
            return itemView;
        }
    }
}
