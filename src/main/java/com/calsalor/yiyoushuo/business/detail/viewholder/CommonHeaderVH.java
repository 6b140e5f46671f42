/*
 * Shows a section title: bindData casts its third argument to TitleProvider and puts getTitle()
 * into the title view. The cast fails for any other data type.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.ixingfei.helper.ftxd.R;

public class CommonHeaderVH extends BindableViewHolder {

  @BindView(R.id.header_title)
  TextView mHeaderTitle;

  TitleProvider headerData;

  public CommonHeaderVH(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindData(int position, Object payload, Object data) {
    // Here the item arrives as the third argument, whereas CommonPostVH reads its item from the
    // second.
    headerData = (TitleProvider) data;
    mHeaderTitle.setText(headerData.getTitle());
  }

  public interface TitleProvider {
    String getTitle();
  }
}
