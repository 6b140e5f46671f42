/*
 * Shows a section header with a title and an optional count, driven by a HeaderData item. A tap
 * anywhere on the item calls back into that item. Two abstract bases fix the visibility choice;
 * HiddenCountHeader also reports a count of zero.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.ixingfei.helper.ftxd.R;

/**
 * Section header with a title and an optional count. bindData accepts any HeaderData, including
 * HiddenCountHeader.
 */
public class DetailHeaderVH extends BindableViewHolder {

  @BindView(R.id.header_title)
  TextView mHeaderTitle;
  @BindView(R.id.header_count)
  TextView mHeaderCount;
  @BindView(R.id.ly_header_count_container)
  LinearLayout mLyCount;

  HeaderData header;

  public DetailHeaderVH(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // The tap reads the field that bindData sets, so the header must be bound first.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        header.onHeaderClick();
      }
    });
  }

  @Override
  public void bindData(int position, Object payload, Object data) {
    header = (HeaderData) data;
    mHeaderTitle.setText(header.getTitle());

    // When hidden, the count container is removed with GONE, so the title takes the space.
    if (header.isCountVisible()) {
      mLyCount.setVisibility(View.VISIBLE);
      mHeaderCount.setText(header.getCount() + "");
    } else {
      mLyCount.setVisibility(View.GONE);
    }
  }

  public interface HeaderData {
    String getTitle();

    long getCount();

    void onHeaderClick();

    boolean isCountVisible();
  }

  /**
   * Subclasses still supply the title, count and click handling.
   */
  public static abstract class VisibleCountHeader implements HeaderData {
    @Override
    public boolean isCountVisible() {
      return true;
    }
  }

  /**
   * Subclasses supply only the title and click handling; the count is fixed at zero and never
   * shown.
   */
  public static abstract class HiddenCountHeader implements HeaderData {
    @Override
    public long getCount() {
      return 0L;
    }

    @Override
    public boolean isCountVisible() {
      return false;
    }
  }
}
