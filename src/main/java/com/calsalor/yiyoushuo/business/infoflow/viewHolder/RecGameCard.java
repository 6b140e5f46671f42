/*
 * Compound view that renders one recommended game card and reports taps to a CardActionListener.
 * setParams must supply the image loader before bind is called. bind reads a GamesBean and picks
 * the cover, title style, author row and plugin views from its type: 0 recommend text with an
 * optional slogan, 1 and 2 a post title with its author, 3 an ad. Before filling views, bind
 * resets the slogan, ad and more-option views and the title, so reused cards start clean.
 * CardListenerAdapter lets a host implement only onCardClick and have the other three callbacks
 * fall back to it.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;
import com.calsalor.yiyoushuo.widget.view.ScoreView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

public class RecGameCard extends LinearLayout {

    /**
     * Sends the more, author and content callbacks to onCardClick; a subclass overrides any of
     * them to handle that tap separately.
     */
    public static abstract class CardListenerAdapter implements CardActionListener {
        @Override
        public void onMoreOptClick2(int pos, RecGameResult.GamesBean data) {
            onCardClick(pos, data);
        }

        @Override
        public void onAuthorClick2(int pos, RecGameResult.GamesBean data) {
            onCardClick(pos, data);
        }

        @Override
        public void onContentClick2(int pos, RecGameResult.GamesBean data) {
            onCardClick(pos, data);
        }
    }

    public interface CardActionListener {

        void onCardClick(int pos, RecGameResult.GamesBean data);

        void onMoreOptClick2(int pos, RecGameResult.GamesBean data);

        void onAuthorClick2(int pos, RecGameResult.GamesBean data);

        void onContentClick2(int pos, RecGameResult.GamesBean data);

    }

    protected CardActionListener listener;
    protected ImageLoader2 imageLoader;

    @BindView(R.id.iv_cover_info_flow_card)
    ImageView mIVThumb;

    @BindView(R.id.riv_icon_info_flow_card)
    ImageView mRIVGameIcon;

    @BindView(R.id.tv_name_info_flow_game_item_card)
    TextView mTVGameName;

    @BindView(R.id.id_score_info_flow_game_item_card)
    ScoreView mScoreView;

    @BindView(R.id.tv_from_info_flow_game_item_card)
    TextView mTVFrom;

    @BindView(R.id.tv_title_info_flow_card)
    TextView mTVTitle;

    @BindView(R.id.v_solid_mask_info_flow)
    View mVSolidMask;

    @BindView(R.id.fl_thumb_container_info_flow_card)
    FrameLayout mFlThumbContainer;

    @BindView(R.id.v_gradient_mask_info_flow)
    View mVGrandientMask;

    @BindView(R.id.tv_rec_word_info_flow_card)
    TextView mTVRecWord;

    @BindView(R.id.ly_author_info_flow_card)
    LinearLayout mLyAuthorModule;

    @BindView(R.id.riv_info_flow_card_author_avatar)
    ImageView mRIVAuthorAvatar;

    @BindView(R.id.tv_info_flow_card_author_info)
    TextView mTVAuthorInfo;

    @BindView(R.id.include_info_flow_ad)
    View mVPluginAD;

    @BindView(R.id.include_info_flow_more_opt)
    View mVPluginMoreOpt;

    protected int flag;
    protected int position;
    protected RecGameResult.GamesBean gameData;

    /**
     * Pixel sizes are read once in the constructor, so bind does no resource lookups for them.
     */
    private int radius;
    private int titleSizeLarge;
    private int titleSizeSmall;

    public RecGameCard(Context context) {
        this(context, null);
    }

    public RecGameCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecGameCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flag = 0;

        // getLayoutRes is overridable and called from the constructor. Any layout it returns must
        // contain every id bound in this class, or ButterKnife.bind throws.
        View view = inflate(context, getLayoutRes(), this);
        ButterKnife.bind(this, view);


        titleSizeLarge = view.getContext()
                .getResources().getDimensionPixelSize(R.dimen.font_57);
        titleSizeSmall = view.getContext()
                .getResources().getDimensionPixelSize(R.dimen.font_45);
        radius = context.getResources().getDimensionPixelSize(R.dimen.radius_20px);

        // A tap anywhere on the inflated root goes to onItemClick; the more, author and content
        // views have their own handlers below.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    public void setParams(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    protected int getLayoutRes() {
        return R.layout.layout_info_flow_game_card;
    }


    /**
     * Shorthand for a card that does not span the full width.
     */
    public void bind(int p, Object d, Object l) {
        bind(p, d, l, false);
    }

    /**
     * Preconditions: l must be a CardActionListener and d a non-null GamesBean, or the casts and
     * getters throw. imageLoader must already be set.
     */
    public void bind(int p, Object d, Object l, boolean isFullSpan) {
        listener = (CardActionListener) l;
        position = p;
        gameData = (RecGameResult.GamesBean) d;

        // The video cover is used only when both the video URL and its cover are non-empty;
        // otherwise the game cover is shown. Both use the same corner radius.
        if (gameData.getVideo() != null
                && !StringUtils.isEmpty(gameData.getVideo().getUrl())
                && !StringUtils.isEmpty(gameData.getVideo().getCover())) {
            imageLoader.loadWithResId(
                    gameData.getVideo().getCover(),
                    mIVThumb,
                    radius);
        } else {
            imageLoader.loadWithResId(
                    gameData.getCover(),
                    mIVThumb,
                    radius);
        }

        imageLoader.loadWithResId(gameData.getIcon(), mRIVGameIcon,
                getResources().getDimensionPixelSize(R.dimen.radius_30px));
        mTVGameName.setText(gameData.getName());
        mTVFrom.setText(getGameFrom());

        mScoreView.setScore(gameData.getScore());

        // A dark default stays in place when bgColor is empty, or when parseColor rejects a
        // malformed value such as "12ab" with IllegalArgumentException.
        int bgColor = Color.parseColor("#0f0f0f");
        if (!StringUtils.isEmpty(gameData.getBgColor())) {
            try {
                bgColor = Color.parseColor(gameData.getBgColor());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        GradientDrawable gd = new GradientDrawable();//创建drawable
        // Top-to-bottom fade from fully transparent, through alpha 170, to the opaque card color.
        gd.setColors(createGradientColors(bgColor));
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        mVGrandientMask.setBackground(gd);

        PaintDrawable solidDrawable = new PaintDrawable(bgColor);
        // Corner pairs run top-left, top-right, bottom-right, bottom-left, so only the two bottom
        // corners are rounded.
        solidDrawable.setCornerRadii(new float[] {
                // 顺序 左上 右上 右下 左下
                0, 0, 0, 0,
                radius, radius, radius, radius
        });
        mVSolidMask.setBackground(solidDrawable);

        // Type 1 gets a bold, larger title; every other type gets a normal, smaller one.
        if (gameData.getType() == 1) {
            mTVTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSizeLarge);
        } else {
            mTVTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSizeSmall);
        }

        // Resets to the default state before the type branches below switch parts on, because the
        // view may be reused with another item.
        mTVRecWord.setVisibility(GONE);
        mVPluginAD.setVisibility(GONE);
        mVPluginMoreOpt.setVisibility(VISIBLE);
        mTVTitle.setText(null);



        // Full-span cards always use exactly two lines. Otherwise the minimum drops to zero, which
        // undoes an earlier setLines(2), and the maximum is five for type 2 and two for the rest.
        if (isFullSpan) {
            mTVTitle.setLines(2);
        } else {
            mTVTitle.setMinLines(0);
            mTVTitle.setMaxLines(gameData.getType() == 2 ? 5 : 2);
        }

        // Type 0 shows the recommend text and, when present, the slogan. Type 1 shows the post
        // title as plain text, type 2 shows it parsed as HTML, and type 3 shows the recommend text
        // with the ad view replacing the more-option view.
        if (gameData.getType() == 0) {
            updateAuthorModule(false);
            mTVTitle.setText(gameData.getRecommendText());
            if (!StringUtils.isEmpty(gameData.getSlogan())) {
                mTVRecWord.setVisibility(VISIBLE);
                mTVRecWord.setText(gameData.getSlogan());
            }
        } else if (gameData.getType() == 1) {
            updateAuthorModule(true);
            // A missing ugc leaves the title empty from the reset above.
            if (gameData.getUgc() != null) {
                mTVTitle.setText(gameData.getUgc().getTitle());
            }
        } else if (gameData.getType() == 2) {
            updateAuthorModule(true);
            if (gameData.getUgc() != null) {
                mTVTitle.setText(Html.fromHtml(gameData.getUgc().getTitle()));
            }
        } else if (gameData.getType() == 3) {
            updateAuthorModule(false);
            mTVTitle.setText(gameData.getRecommendText());

            mVPluginMoreOpt.setVisibility(GONE);
            mVPluginAD.setVisibility(VISIBLE);
        }
    }

    /**
     * The author row shows only when requested and when both ugc and its author exist. Its text is
     * the nickname plus the type's tag, passed to ViewHelper.colorSpan with the author tag color.
     */
    private void updateAuthorModule(boolean isVisible) {
        if (isVisible) {
            if (gameData.getUgc() == null || gameData.getUgc().getAuthor() == null) {
                mLyAuthorModule.setVisibility(GONE);
            } else {
                mLyAuthorModule.setVisibility(VISIBLE);
                imageLoader.loadCircle(gameData.getUgc().getAuthor().getAvatar(), mRIVAuthorAvatar);
                mTVAuthorInfo.setText(
                        ViewHelper.colorSpan(
                            gameData.getUgc().getAuthor().getNickname(),
                            getAuthorTag(),
                            getResources().getColor(R.color.author_tag_info_flow)));
            }
        } else {
            mLyAuthorModule.setVisibility(GONE);
        }
    }


    /**
     * 来源：广告、玩赏家推荐或编辑推荐
     */
    private String getGameFrom() {
        // Type 3 is checked first, so an ad with an author still gets the first label. A type 0
        // card gets the third label even when it has an author.
        if (gameData.getType() == 3) {
            return "\u6765\u81ea\u5e7f\u544a";
        } else if (gameData.getType() != 0
                && gameData.getUgc() != null
                && gameData.getUgc().getAuthor() != null) {
            return "\u73a9\u8d4f\u5bb6\u63a8\u8350";
        } else {
            return "\u7f16\u8f91\u63a8\u8350";
        }
    }

    private String getAuthorTag() {
        // Only types 1 and 2 get a suffix; any other type gets an empty string.
        if (gameData.getType() == 1) {
            return " | \u4f18\u8d28\u5708\u8d34";
        } else if (gameData.getType() == 2) {
            return " | \u6700\u4f73\u8bc4\u8bba";
        }

        return "";
    }


    /**
     * Three gradient stops: the base color at alpha 0, the base color at alpha 170 (both from
     * ColorUtils.withAlpha), and the base color unchanged.
     */
    private int[] createGradientColors(int base) {
        return new int[] {
                ColorUtils.withAlpha(0, base),
                ColorUtils.withAlpha(170, base),
                base,
        };
    }

    /**
     * Also reached from the root click listener set in the constructor.
     */
    @OnClick(R.id.ic_root_info_flow_game_item_card)
    void onItemClick() {
        if (listener != null) {
            listener.onCardClick(position, gameData);
        }
    }

    @OnClick(R.id.include_info_flow_more_opt)
    void onMoreOptClick() {
        if (listener != null) {
            listener.onMoreOptClick2(position, gameData);
        }
    }

    @OnClick(R.id.ly_author_info_flow_card)
    void onAuthorClick() {
        if (listener != null) {
            listener.onAuthorClick2(position, gameData);
        }
    }

    /**
     * Only post cards, types 1 and 2, report a content click; other types treat it as a card
     * click.
     */
    @OnClick(R.id.ly_content_info_flow_card)
    void onContentClick() {
        if (listener != null) {
            if (gameData.getType() == 1 || gameData.getType() == 2) {
                listener.onContentClick2(position, gameData);
            } else {
                listener.onCardClick(position, gameData);
            }
        }
    }

}
