/*
 * Shows subject covers as fixed-size tiles sized for two columns across the screen, and opens a
 * subject's detail page on tap. Tile width and height are computed once in the constructor from
 * the screen width and reused in every bind. The mode chosen at construction decides whether the
 * card's corner radius is cleared. The two-argument constructor leaves mode at its default 0,
 * which is TYPE_GRID.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.discover;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.activity.SubjectDetailActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.api.meta.SubjectData;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class SubjectAdapter extends TypedListAdapter<SubjectData> {
    public static final int TYPE_GRID = 0;
    public static final int TYPE_LIST = 1;

    private ImageLoader2 imageLoader;

    private int mode;

    private int itemWidth;
    private int itemHeight;
    private int cornerRadius;
    private int spacing;

    public SubjectAdapter(List<SubjectData> list, Fragment fragment) {
        super(list);
        this.imageLoader = ImageLoaderFactory.create(fragment);
        int width = ScreenUtils.getScreenWidth();
        spacing =  ScreenUtils.dp2px(10);
        // Two tiles share the width left after three gaps, one at each edge and one in the middle.
        // For example, a 1080 px screen with 30 px spacing gives (1080 - 90) / 2 = 495 px wide,
        // and a height of (int)(495 * 0.65697676) = 325 px.
        itemWidth = (width - spacing * 3) / 2;
        itemHeight = (int) (itemWidth * 0.65697676f);
    }

    public SubjectAdapter(List<SubjectData> list, Fragment fragment, int type) {
        super(list);
        this.imageLoader = ImageLoaderFactory.create(fragment);
        int width = ScreenUtils.getScreenWidth();
        spacing =  ScreenUtils.dp2px(10);
        itemWidth = (width - spacing * 3) / 2;
        itemHeight = (int) (itemWidth * 0.65697676f);
        mode = type;
        cornerRadius = ScreenUtils.dp2px(4);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_subject;
    }

    @Override
    public void convert(BaseViewHolder holder, final SubjectData subject, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_subject);
        // The cast expects the image to sit inside a FrameLayout. Width and height are set on
        // every bind, and requestLayout then applies them.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        imageView.requestLayout();
        // Both modes load the cover center-cropped. Grid mode also sets the card radius to 0,
        // which needs the item root to be a CardView.
        if (mode == TYPE_LIST) {
            imageLoader.loadCenterCrop(subject.getCover(), imageView);
        } else {
            ((CardView)holder.getItemView()).setRadius(0);
            imageLoader.loadCenterCrop(subject.getCover(), imageView);
        }
        // A new listener is created on each bind and captures the final subject, so a tap opens
        // the subject this row was last bound to.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectDetailActivity.start(v.getContext(), subject.getId() + "");
            }
        });

    }
}
