/*
 * Renders a PK debate's comment thread as a list of small rows. Each ItemDataWrapper carries a
 * layout id as its type and a payload: a PKCommentItemEntity for avatar and reply rows, a PElement
 * for text rows, and an ImgElement for picture rows. getItemType passes the type through, and
 * createDelegate maps it to one of the holder classes below, whose left and right variants run the
 * same code with different layouts. Each holder inflates its row in createView, binds views with
 * ButterKnife in initView, and fills them in bindViewData, so initView must run first. Reply and
 * praise clicks consult the shared pkDetail, then toggle likes locally before sending a request.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.WriteCommentActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.entity.comment.PKCommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PKDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.BaseListAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.tribe.ChoosePKTeamFragment;
import com.calsalor.yiyoushuo.util.html.ImgElement;
import com.calsalor.yiyoushuo.util.html.PElement;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class PkDetailCommentAdapter extends BaseListAdapter<ItemDataWrapper> {
    /**
     * Provides the context for inflation, image loading, toasts and activity starts. It also
     * provides the child fragment manager for the team chooser dialog, and is the owner handed to
     * the login checker and to request callbacks.
     */
    private Fragment fragment;
    /**
     * The debate the reply and praise handlers read at click time: its time, support value and id.
     * Replacing it through setPkDetail changes what later clicks see without rebinding any row.
     */
    private PKDetailEntity pkDetail;
    /**
     * A single API object shared by the praise handlers of every reply row in this adapter.
     */
    private CommentApi2 api = new CommentApi();

    public PkDetailCommentAdapter(Fragment fragment, PKDetailEntity pkDetailEntity, List<ItemDataWrapper> data) {
        // The base adapter receives the fragment's context as it is at construction; the fragment
        // itself is kept for everything else.
        super(fragment.getContext(), data);
        this.fragment = fragment;
        this.pkDetail = pkDetailEntity;
    }

    public void setPkDetail(PKDetailEntity pkDetail) {
        // The handlers read this field rather than a captured copy. Rows already on screen
        // therefore use the new debate from their next click on.
        this.pkDetail = pkDetail;
    }

    @Override
    protected int getItemType(int position, ItemDataWrapper model) {
        // Returns the wrapper's type unchanged. Whoever builds the data must store one of the
        // listitem_pk_comment layout ids there for createDelegate to recognise it.
        return model.getType();
    }

    // view types are the item layout ids
    @Override
    public ItemViewFactory createDelegate(int viewType) {
        // For example, a wrapper typed R.layout.listitem_pk_comment_right_top_pic yields a
        // RightTopPicVH, which then inflates that same layout. Its payload must then be an
        // ImgElement, because that holder casts it so.
        switch (viewType) {
            case R.layout.listitem_pk_comment_left_avatar:
                return new LeftAvatarVH();
            case R.layout.listitem_pk_comment_left_top_text:
                return new LeftTopTextVH();
            case R.layout.listitem_pk_comment_left_top_pic:
                return new LeftTopPicVH();
            case R.layout.listitem_pk_comment_left_normal_text:
                return new LeftNormalTextVH();
            case R.layout.listitem_pk_comment_left_normal_pic:
                return new LeftNormalPicVH();
            case R.layout.listitem_pk_comment_left_middle_text:
                return new LeftMiddleTextVH();
            case R.layout.listitem_pk_comment_left_middle_pic:
                return new LeftMiddlePicVH();
            case R.layout.listitem_pk_comment_left_bottom_text:
                return new LeftBottomTextVH();
            case R.layout.listitem_pk_comment_left_bottom_pic:
                return new LeftBottomPicVH();
            case R.layout.listitem_pk_comment_left_reply:
                return new LeftReplyVH();
            case R.layout.listitem_pk_comment_left_bottom_reply:
                return new LeftReplyBottomTextVH();
            case R.layout.listitem_pk_comment_right_avatar:
                return new RightAvatarVH();
            case R.layout.listitem_pk_comment_right_top_text:
                return new RightTopTextVH();
            case R.layout.listitem_pk_comment_right_top_pic:
                return new RightTopPicVH();
            case R.layout.listitem_pk_comment_right_normal_text:
                return new RightNormalTextVH();
            case R.layout.listitem_pk_comment_right_normal_pic:
                return new RightNormalPicVH();
            case R.layout.listitem_pk_comment_right_middle_text:
                return new RightMiddleTextVH();
            case R.layout.listitem_pk_comment_right_middle_pic:
                return new RightMiddlePicVH();
            case R.layout.listitem_pk_comment_right_bottom_text:
                return new RightBottomTextVH();
            case R.layout.listitem_pk_comment_right_bottom_pic:
                return new RightBottomPicVH();
            case R.layout.listitem_pk_comment_right_reply:
                return new RightReplyVH();
            case R.layout.listitem_pk_comment_right_bottom_reply:
                return new RightReplyBottomTextVH();
            default:
                // Any type without a case gets null instead of a factory, so every layout id
                // placed in the data needs a matching case above.
                return null;
        }
    }

    /**
     * Header row of a comment. It shows the author's avatar, nickname and comment time, and opens
     * the author's home page when the avatar is tapped.
     */
    class LeftAvatarVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        /**
         * Holds the comment from the most recent bindViewData, so the click handler opens the
         * profile of whichever comment this holder shows now.
         */
        PKCommentItemEntity comment;
        private ImageLoader2 imageLoader;

        LeftAvatarVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false; the inflated row is returned unattached and parent is used
            // only for its layout params.
            return inflater.inflate(R.layout.listitem_pk_comment_left_avatar, parent, false);
        }

        @Override
        public void initView(View itemView, int position) {
            // Must run before bindViewData. It constructs this holder's ViewBinding class, which
            // fills mIvAvatar, mTvName and mTvTime and attaches the avatar click listener that
            // calls onClickAvatar.
            ButterKnife.bind(this, itemView);
            // One loader per holder, tied to the fragment and reused across every later bind of
            // this holder.
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            // The payload at an avatar position must be a PKCommentItemEntity; any other type
            // throws ClassCastException here.
            comment = (PKCommentItemEntity) model.getItemData();
            UserInfoEntity user = comment.getUser();
            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            mTvTime.setText(comment.getTime());
        }

        @OnClick(R.id.iv_avatar)
        void onClickAvatar(View view) {
            // Reads the user id from the comment kept by the latest bind, so this only works once
            // bindViewData has run.
            UserHomeActivity.start(fragment.getContext(), comment.getUser().getId());
        }
    }

    /**
     * Text fragment row. The top, normal, middle and bottom text holders on both sides share this
     * code and differ only in the layout they inflate.
     */
    class LeftTopTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        LeftTopTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_top_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            // Fills mTvContent, which bindViewData dereferences straight away.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // Sizes the view to the element's measured text width plus horizontal padding: a
            // PElement width of 200 with 16 padding on each side gives 232. Changing LayoutParams
            // alone does not trigger layout, hence the requestLayout that follows.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }

    /**
     * Picture fragment row. It shows the image URL through the loader's blur call, sized from the
     * element width, and opens an image browser on tap. The top, normal, middle and bottom picture
     * holders behave alike apart from their layout.
     */
    class LeftTopPicVH implements ItemViewFactory<ItemDataWrapper> {
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        /**
         * The image from the last bind; onClickBrowse takes its URL from here.
         */
        ImgElement image;
        private ImageLoader2 imageLoader;

        LeftTopPicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_top_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // Height is 0.425 of the element width, truncated to int, plus vertical padding. Width
            // 400 gives 170; width 401 gives 170.425, which still truncates to 170.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            // Both dimensions were written into the existing LayoutParams object, so layout is
            // requested to apply them.
            mIvScreen.requestLayout();
            // The same URL loaded here is the one onClickBrowse hands to the image browser.
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            // A one-element list opened at index 0, so the browser starts on this single image.
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }

    /**
     * Normal text row, sized to its text like the other text holders.
     */
    class LeftNormalTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        LeftNormalTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_normal_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            // Binding must happen before the first bindViewData, which sets text and width on
            // mTvContent.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // A PElement width of 150 with 10 padding on each side makes the view 170 wide.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }

    /**
     * Normal picture row; tapping opens the image on its own in the image browser.
     */
    class LeftNormalPicVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        ImgElement image;
        private ImageLoader2 imageLoader;

        LeftNormalPicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_normal_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            // The loader is created here, so bindViewData cannot load the image before initView
            // has run.
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // A width of 600 gives a height of 255 before vertical padding is added.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mIvScreen.requestLayout();
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            // Only the holder's last bound image is passed, not the other pictures of the same
            // comment.
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }

    /**
     * Middle text row; fills and widens its text view the same way as the top and bottom variants.
     */
    class LeftMiddleTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        LeftMiddleTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_middle_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // Width follows the element: with text width 90 and padding 12 on each side, the view
            // becomes 114 wide.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }


    /**
     * Middle picture row; same sizing, loading and browse behaviour as the other picture rows.
     */
    class LeftMiddlePicVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        ImgElement image;
        private ImageLoader2 imageLoader;

        LeftMiddlePicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_middle_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            // ImageLoaderFactory is given the fragment rather than a context, so loads belong to
            // that fragment.
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // Width 320 yields 136 here, since 320 * 0.425 is exactly 136, plus top and bottom
            // padding.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mIvScreen.requestLayout();
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            // Opens the browser at index 0 of a one-item list holding this image's URL.
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }


    /**
     * Bottom text row; same text sizing as the other text rows.
     */
    class LeftBottomTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        LeftBottomTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_bottom_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // Horizontal padding is added so the text itself gets the full element width inside
            // the view.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }

    /**
     * Bottom picture row; same sizing, loading and browse behaviour as the other picture rows.
     */
    class LeftBottomPicVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        ImgElement image;
        private ImageLoader2 imageLoader;

        LeftBottomPicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_bottom_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // Width 250 gives 106.25, truncated to 106, before padding.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mIvScreen.requestLayout();
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }

    /**
     * Action row under a comment, with reply and praise buttons. Both refuse to act, with a toast,
     * when pkDetail's time is zero or below; otherwise their work is handed to the login checker
     * as a runnable.
     */
    class LeftReplyVH implements ItemViewFactory<ItemDataWrapper> {
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        /**
         * Set by bindViewData. The reply handler uses its id for the reply, and the praise handler
         * changes its like flag and count in place.
         */
        private PKCommentItemEntity comment;

        LeftReplyVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_reply, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            comment = (PKCommentItemEntity) model.getItemData();
            // Draws the praise button from the entity's count and flag. A rebind after a praise
            // tap therefore shows the locally updated values.
            ViewHelper.setLikeState(mTvPraise, comment.getLikeCount(), comment.isLike());
        }

        @OnClick(R.id.tv_reply)
        void onClickReply(View view) {
            // A time of zero or less shows a short toast and returns, so neither the login check
            // nor any reply screen runs.
            if(pkDetail.getTime() <= 0){
                ToastUtils.showShort(fragment.getContext(), "PK辩论已结束(＞﹏＜)！！");
                return ;
            }
            // The runnable reads pkDetail and comment when it runs, not when the click happens.
            LoginChecker.of(fragment).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    if(pkDetail != null) {
                        // When support is 0, the ChoosePKTeamFragment dialog is shown in the
                        // fragment's child manager under the tag PKDetail. Any other value starts
                        // WriteCommentActivity with the debate id, this comment's id and 3.
                        if(pkDetail.getSupport() == 0){
                            ChoosePKTeamFragment.newInstance(pkDetail.getId()).show(fragment.getChildFragmentManager(), "PKDetail");
                        }else{
                            WriteCommentActivity.start(fragment.getContext(), pkDetail.getId(), comment.getId(), 3);
                        }
                    }
                }
            });
        }

        @OnClick(R.id.tv_praise)
        void onClickPraise(final View v) {
            // Same time gate as replying: once time is zero or below, neither the like state nor
            // the server is touched.
            if(pkDetail.getTime() <= 0){
                ToastUtils.showShort(fragment.getContext(), "PK辩论已结束(＞﹏＜)！！");
                return ;
            }
            LoginChecker.of(fragment).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // 点赞
                    boolean isSelected = v.isSelected();
                    // v is the clicked praise view, the same one held in mTvPraise, so its
                    // selected state is flipped from what it shows now.
                    mTvPraise.setSelected(!isSelected);
                    TextView mTvPraise = (TextView) v;

                    // Toggles the like and moves the count with it. Unliked with count 5 becomes
                    // liked with 6, and a second tap returns to unliked with 5.
                    comment.setLike(!comment.isLike());
                    if (comment.isLike()) {
                        comment.setLikeCount(comment.getLikeCount() + 1);
                    } else {
                        comment.setLikeCount(comment.getLikeCount() - 1);
                    }

                    // Both branches pass the updated count, with a flag equal to comment.isLike().
                    if (comment.isLike()) {
                        ViewHelper.setLikeState(mTvPraise, comment.getLikeCount(), true);
                    } else {
                        ViewHelper.setLikeState(mTvPraise, comment.getLikeCount(), false);
                    }

                    // The request goes out only after the local update, with the comment id, true
                    // and 3. Its success handler is empty, so nothing here changes the row when
                    // the response arrives.
                    api.deleteComment(true, comment.getId(), 3, new RequestCallback(fragment) {
                        @Override
                        public void onSuccess(ApiResponse response) {

                        }
                    });
                }
            });
        }

    }

    /**
     * Reply text row whose framing container is kept as wide as the text.
     */
    class LeftReplyBottomTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.fr_container)
        FrameLayout mFrContainer;

        LeftReplyBottomTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_left_bottom_reply, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            // Copies the text view's full width, padding included, to the container. Text width
            // 180 with 8 padding on each side makes both views 196 wide.
            mFrContainer.getLayoutParams().width = mTvContent.getLayoutParams().width;
            // Both views had their LayoutParams changed, so each requests layout.
            mTvContent.requestLayout();
            mFrContainer.requestLayout();
        }
    }

    /**
     * Right-side comment header. It mirrors LeftAvatarVH with its own layout, showing avatar,
     * nickname and time and opening the author's home page on avatar tap.
     */
    class RightAvatarVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        /**
         * Kept from the latest bind, so onClickAvatar uses the comment this holder currently
         * shows.
         */
        PKCommentItemEntity comment;
        private ImageLoader2 imageLoader;

        RightAvatarVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_avatar, parent, false);
        }

        @Override
        public void initView(View itemView, int position) {
            // Fills mIvAvatar, mTvName and mTvTime and wires the avatar click; bindViewData
            // depends on all three.
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            // The payload must be a PKCommentItemEntity, or this cast throws ClassCastException.
            comment = (PKCommentItemEntity) model.getItemData();
            UserInfoEntity user = comment.getUser();
            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            mTvTime.setText(comment.getTime());
        }

        @OnClick(R.id.iv_avatar)
        void onClickAvatar(View view) {
            // Only valid after a bind, since comment is null until bindViewData stores it.
            UserHomeActivity.start(fragment.getContext(), comment.getUser().getId());
        }
    }

    /**
     * Right top text row; sets the text and widens the view to fit it.
     */
    class RightTopTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        RightTopTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_top_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // Text width 240 with 14 padding on each side gives a 268 wide view; requestLayout
            // then applies it.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }

    /**
     * Right top picture row; same sizing, loading and browse behaviour as the left picture rows.
     */
    class RightTopPicVH implements ItemViewFactory<ItemDataWrapper> {
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        ImgElement image;
        private ImageLoader2 imageLoader;

        RightTopPicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_top_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // Width 500 gives 212.5, truncated to 212, before vertical padding.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mIvScreen.requestLayout();
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            // Hands the browser a one-image list starting at index 0.
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }

    /**
     * Right normal text row; same sizing as the other text rows.
     */
    class RightNormalTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        RightNormalTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_normal_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // The view's width is the measured text width plus left and right padding: 120 plus 6
            // and 6 makes 132.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }

    /**
     * Right normal picture row; opens its own image alone in the browser on tap.
     */
    class RightNormalPicVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        ImgElement image;
        private ImageLoader2 imageLoader;

        RightNormalPicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_normal_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // Width 200 yields 85 exactly, plus top and bottom padding.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mIvScreen.requestLayout();
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }

    /**
     * Right middle text row; sized to its text like the other text holders.
     */
    class RightMiddleTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        RightMiddleTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_middle_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // With a PElement width of 60 and 20 padding on each side, the view becomes 100 wide.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }


    /**
     * Right middle picture row; same sizing, loading and browse behaviour as the other picture
     * rows.
     */
    class RightMiddlePicVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        ImgElement image;
        private ImageLoader2 imageLoader;

        RightMiddlePicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_middle_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // Width 100 yields 42.5, truncated to 42, before vertical padding.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mIvScreen.requestLayout();
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }

    /**
     * Right bottom text row; sets text and width like the other text rows.
     */
    class RightBottomTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;

        RightBottomTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_bottom_text, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            // Horizontal padding is added on top of the element width, so 280 with 10 on each side
            // becomes 300.
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            mTvContent.requestLayout();
        }
    }

    /**
     * Right bottom picture row; same sizing, loading and browse behaviour as the other picture
     * rows.
     */
    class RightBottomPicVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        ImgElement image;
        private ImageLoader2 imageLoader;

        RightBottomPicVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_bottom_pic, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(fragment);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            image = (ImgElement) model.getItemData();
            int width = image.getWidth() + mIvScreen.getPaddingLeft() + mIvScreen.getPaddingRight();
            // Width 360 yields 153, since 360 * 0.425 is exactly 153, before padding.
            int height = (int)(image.getWidth() * 0.425) + mIvScreen.getPaddingTop() + mIvScreen.getPaddingBottom();
            ViewGroup.LayoutParams lp = mIvScreen.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mIvScreen.requestLayout();
            imageLoader.loadBlur(image.getImgUrl(), mIvScreen);
        }

        @OnClick(R.id.iv_screen)
        void onClickBrowse(View view) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(image.getImgUrl());
            SystemUtils.openImageBrowser(fragment.getContext(), imgList, 0);
        }
    }

    /**
     * Right-side reply and praise row. It runs the same gates, branching and optimistic like
     * toggle as LeftReplyVH.
     */
    class RightReplyVH implements ItemViewFactory<ItemDataWrapper> {
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        private PKCommentItemEntity comment;

        RightReplyVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_reply, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            comment = (PKCommentItemEntity) model.getItemData();
            // Shows the entity's current count and like flag, including any change a previous
            // praise tap made locally.
            ViewHelper.setLikeState(mTvPraise, comment.getLikeCount(), comment.isLike());
        }

        @OnClick(R.id.tv_reply)
        void onClickReply(View view) {
            // The time gate comes first: zero or below shows the toast and stops before the login
            // check.
            if(pkDetail.getTime() <= 0){
                ToastUtils.showShort(fragment.getContext(), "PK辩论已结束(＞﹏＜)！！");
                return ;
            }
            LoginChecker.of(fragment).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    if(pkDetail != null) {
                        // Support 0 opens the team chooser dialog; otherwise the reply editor
                        // starts for this comment with 3 as its last argument.
                        if(pkDetail.getSupport() == 0){
                            ChoosePKTeamFragment.newInstance(pkDetail.getId()).show(fragment.getChildFragmentManager(), "PKDetail");
                        }else{
                            WriteCommentActivity.start(fragment.getContext(), pkDetail.getId(), comment.getId(), 3);
                        }
                    }
                }
            });
        }

        @OnClick(R.id.tv_praise)
        void onClickPraise(final View v) {
            // No like change and no request once the debate time is zero or below.
            if(pkDetail.getTime() <= 0){
                ToastUtils.showShort(fragment.getContext(), "PK辩论已结束(＞﹏＜)！！");
                return ;
            }
            LoginChecker.of(fragment).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // 点赞
                    boolean isSelected = v.isSelected();
                    mTvPraise.setSelected(!isSelected);
                    TextView mTvPraise = (TextView) v;

                    // Liked with count 3 becomes unliked with 2; the next tap returns to liked
                    // with 3.
                    comment.setLike(!comment.isLike());
                    if (comment.isLike()) {
                        comment.setLikeCount(comment.getLikeCount() + 1);
                    } else {
                        comment.setLikeCount(comment.getLikeCount() - 1);
                    }

                    if (comment.isLike()) {
                        ViewHelper.setLikeState(mTvPraise, comment.getLikeCount(), true);
                    } else {
                        ViewHelper.setLikeState(mTvPraise, comment.getLikeCount(), false);
                    }

                    // Sent after the local toggle with the comment id, true and 3; the empty
                    // success handler leaves the row as already updated.
                    api.deleteComment(true, comment.getId(), 3, new RequestCallback(fragment) {
                        @Override
                        public void onSuccess(ApiResponse response) {

                        }
                    });
                }
            });
        }

    }

    /**
     * Right reply text row; the container width tracks the text view's width.
     */
    class RightReplyBottomTextVH implements ItemViewFactory<ItemDataWrapper>{
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.fr_container)
        FrameLayout mFrContainer;

        RightReplyBottomTextVH() {
        }

        @Override
        @SuppressWarnings("deprecation")
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_comment_right_bottom_reply, parent,
                    false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewData(int position, ItemDataWrapper model, int viewType) {
            PElement pElement = (PElement) model.getItemData();
            mTvContent.setText(pElement.getText());
            mTvContent.getLayoutParams().width = pElement.getWidth() + mTvContent.getPaddingLeft() + mTvContent.getPaddingRight();
            // As in the left variant, the container copies the text view's full width, text padding
            // included, so with 300 px and 12 px text padding both are 324 px.
            mFrContainer.getLayoutParams().width = mTvContent.getLayoutParams().width;
            // Each of the two views had its width changed, so each requests layout.
            mTvContent.requestLayout();
            mFrContainer.requestLayout();
        }
    }
}
