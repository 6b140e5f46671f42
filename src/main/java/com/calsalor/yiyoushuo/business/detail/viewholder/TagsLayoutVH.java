/*
 * Lays out a row of tag chips from a list of TagData in a single-line tag layout and reports taps
 * through a TagsCallback: a chip tap sends that tag's id and name, and the separate more button
 * calls onMoreClick. bindData stores the callback and rebuilds every chip, so it must run before
 * either kind of tap.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class TagsLayoutVH extends BindableViewHolder {

  @BindView(R.id.all_tags_layout)
  SingleLineTagLayout mAllTagsLayout;

  @BindView(R.id.more_tag)
  ImageView mMoreTag;

  /**
   * Context used to create the chip views in createTagView.
   */
  Context context;

  TagsCallback listener;

  public TagsLayoutVH(View v, Context context) {
    super(v);
    this.context = context;
    ButterKnife.bind(this, v);
  }

  @OnClick(R.id.more_tag)
  void onClickMoreTag() {
    listener.onMoreClick();
  }
  @Override
  public void bindData(int itemType, Object m, Object addData) {
    List<TagData> tagDatas = (List<TagData>) m;
    listener = (TagsCallback) addData;

    // One listener serves all chips of this bind; each chip's view tag holds its TagData.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TagData tagData = (TagData) v.getTag();
        // The type argument passed here is always 0.
        listener.onTagSelected(tagData.getId(), tagData.getName(), 0);
      }
    };

    mAllTagsLayout.removeAllViews();
    ViewGroup.MarginLayoutParams params;

    for (TagData tagData : tagDatas) {
      params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Five dp on each side puts 10dp between neighbouring chips.
      params.leftMargin = ScreenUtils.dp2px(5.0F);
      params.rightMargin = ScreenUtils.dp2px(5.0F);
      TextView textView = createTagView(tagData.getName());
      textView.setTag(tagData);
      textView.setOnClickListener(clickListener);
      mAllTagsLayout.addView(textView, params);
    }
  }

  private TextView createTagView(String name) {
    TextView item = new TextView(context);

    // Size is in sp, so it scales with the system font setting.
    item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
    item.setTextColor(AppResources.getColor(R.color.colorAccent));
    item.setBackgroundDrawable(AppResources.getDrawable(R.drawable.bg_common_tag_shape));
    item.setGravity(Gravity.CENTER);
    item.setPadding(ScreenUtils.dp2px(12.0F), ScreenUtils.dp2px(4.0F), ScreenUtils.dp2px(12.0F), ScreenUtils.dp2px(4.0F));
    item.setText(name);
    return item;
  }

  public interface TagsCallback {
    void onMoreClick();
    void onTagSelected(long id, String name, int type);
  }

}
