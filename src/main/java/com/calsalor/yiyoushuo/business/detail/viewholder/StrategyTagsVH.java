/*
 * Fills a wrapping layout with one styled text chip per HotGuideData, rebuilding the chips on
 * every bindData, and reports a tapped chip's id to a TagClickListener. The holder itself is the
 * click listener for all chips; each chip carries its id as its view tag, which onClick reads
 * back.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.data.api.meta.HotGuideList;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.view.AutoNextLineLayout;
import com.ixingfei.helper.ftxd.R;

public class StrategyTagsVH extends BindableViewHolder implements View.OnClickListener {

  @BindView(R.id.auto_layout_hot_post)
  AutoNextLineLayout mAutoLayoutPost;

  private TagClickListener listener;

  public StrategyTagsVH(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public static int getLayoutResId() {
    return R.layout.layout_strategy_tags;
  }

  @Override
  public void bindData(int itemType, Object m, Object addData) {
    this.listener = (TagClickListener) addData;
    HotGuideList.HotGuideData[] tags = (HotGuideList.HotGuideData[]) m;
    // Clearing first keeps a recycled holder from stacking chips left over from earlier binds.
    mAutoLayoutPost.removeAllViews();
    for (HotGuideList.HotGuideData tag :tags) {
      TextView textView = new TextView(mAutoLayoutPost.getContext());
      textView.setText(tag.getTitle());
      textView.setTextColor(AppResources.getColor(R.color.colorPrimary));
      // Text size is the rounded font_42 dimension, applied in pixels so it is not scaled a second
      // time.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.getDimensionRounded(R.dimen.font_42));
      textView.setBackground(AppResources.getDrawable(R.drawable.bg_round_rect_corner_6px_fd882b));
      textView.setGravity(Gravity.CENTER);
      textView.setPadding(ScreenUtils.dp2px(9.0F), 0, ScreenUtils.dp2px(9.0F), 0);

      // onClick casts this tag to Long, so the id is stored boxed.
      textView.setTag(tag.getId());
      textView.setOnClickListener(this);

      // Chips are 26dp tall, with width fitting the text plus 9dp padding on each side.
      ViewGroup.LayoutParams layoutParams = LayoutParamsUtils.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(26.0F));
      mAutoLayoutPost.addView(textView, layoutParams);
    }
  }

  @Override
  public void onClick(View v) {
    if (listener != null ) {
      listener.onTagClick((Long) v.getTag());
    }
  }

  public interface TagClickListener {
    void onTagClick(long tagId);
  }
}
