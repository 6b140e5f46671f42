/*
 * Renders one gift entry in a list. bindData reads the gift and a GiftActionListener, sets the
 * title, and uses the gift's status to pick the action button text, its enabled state, the
 * progress bar or a tip line, and the pause mask. It then lays out redeem codes and detail rows
 * for the current expand state. Tapping the root flips the expand label's selected state, and
 * toggleExpand redraws for it. The action button forwards book or get-code requests to the
 * listener. Code and detail views are reused across binds, and parsed rich text is cached by its
 * source string.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.data.api.meta.GiftList;
import com.calsalor.yiyoushuo.data.api.meta.Redeem;
import com.calsalor.yiyoushuo.framework.click.DebouncedClickListener;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.game.widget.SimplePercentView;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.util.html.HtmlParser;
import com.calsalor.yiyoushuo.widget.CopyTextView;
import com.calsalor.yiyoushuo.widget.richtext.LinkClickListener;
import com.calsalor.yiyoushuo.widget.richtext.RichTextBuilder;
import com.ixingfei.helper.ftxd.R;

import java.util.HashMap;
import java.util.Map;

public class GiftItemVH extends BindableViewHolder {

  @BindView(R.id.tv_title_gift_item)
  TextView mTVTitle;
  @BindView(R.id.tv_gift_opt)
  TextView mTVGiftOpt;
  @BindView(R.id.ly_gift_whole_content_container)
  LinearLayout mLyDetailContainer;

  @BindView(R.id.ly_percentage_container_gift_item)
  LinearLayout mLyPercentContainer;
  @BindView(R.id.spv_percentage_offered_gift_item)
  SimplePercentView mSPVPercentageOffered;
  @BindView(R.id.tv_percentage_left_gift_item)
  TextView mTVPercentageLeft;
  @BindView(R.id.tv_fast_tips_gift_item)
  TextView mTVFastTips;
  @BindView(R.id.ly_gift_detail_content_gift_item)
  LinearLayout mLyTotalTextContentContainer;
  @BindView(R.id.ly_gift_codes_container_gift_item)
  LinearLayout mLyCodeContainer;
  @BindView(R.id.tv_expend_or_shrink)
  TextView mTVExpandOrShrink;
  @BindView(R.id.v_divide_line_gift_item)
  View mVDivideLine;
  @BindView(R.id.btn_mask_pause_gift_item)
  Button mPauseMaskBtn;

  @BindView(R.id.fl_tips_percentage_container_gift_item)
  FrameLayout mFlTipsPercentageContainer;

  /**
   * These three values are read once in initColors: the content color for detail rows, the prefix
   * color for key spans, and the text size in pixels.
   */
  private int contentColor;

  private int prefixColor;

  private int textSize;

  private Context context;

  /**
   * Created on first use by getContentParams or getCodeParams, then shared by every row or code
   * view added to the containers.
   */
  private LinearLayout.LayoutParams contentParams;
  private LinearLayout.LayoutParams codeParams;

  /**
   * Taken from the extra argument of the latest bindData; null means clicks on the action button
   * do nothing.
   */
  private GiftActionListener listener;

  /**
   * Adapter position from the latest bindData, passed back to the listener together with the gift.
   */
  private int position;

  private GiftList.GiftData gift;

  public GiftItemVH(View itemView, Context context) {
    super(itemView);
    this.context = context;
    initColors();
    ButterKnife.bind(this, itemView);
    // The action button uses the app's debounced listener rather than @OnClick, so the binding
    // class does not wire it.
    mTVGiftOpt.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSafeClick(View v) {
        onGiftOptClick();
      }
    });
  }

  /**
   * Gift content with HTML tags stripped, set in bindData and null when the content is empty. It
   * fills the collapsed two-line content row.
   */
  private String plainContent;
  /**
   * Used both inside the HTML key wrapper and between key and text in plain spannables.
   */
  final String keySeparator = ": ";
  /**
   * Keyed by the full HTML string, key prefix included. Entries live as long as the holder, and
   * the same builder instance is handed back on every hit.
   */
  private Map<String, SpannableStringBuilder> spanCache = new HashMap<>();

  /**
   * Returns null for empty input. Otherwise it parses the string with RichTextBuilder and
   * linkCallback only once per distinct string, then serves it from spanCache.
   */
  private SpannableStringBuilder buildSpannable(String original) {
    SpannableStringBuilder spannableStringBuilder = null;
    if (StringUtils.isEmpty(original)) {
      spannableStringBuilder = null;
    } else {
      if (!spanCache.containsKey(original)) {
        spannableStringBuilder = RichTextBuilder.build(original, linkCallback);
        spanCache.put(original, spannableStringBuilder);
      } else {
        spannableStringBuilder = spanCache.get(original);
      }
    }

    return spannableStringBuilder;
  }

  private void initColors() {
    prefixColor = context.getResources().getColor(R.color.text_prefix_key_gift_item);
    contentColor = context.getResources().getColor(R.color.text_content_gift_item);
    textSize = context.getResources().getDimensionPixelSize(R.dimen.font_36);
  }

  /**
   * Casts data to GiftData and extra to GiftActionListener. The pause mask is hidden and the tips
   * frame is shown first because the holder is recycled, and only some branches below turn them
   * back. At the end, the expand layout is reapplied from the expand label's selected flag, which
   * stays on the view across rebinds.
   */
  @Override
  public void bindData(int position, Object data, Object extra) {
    mPauseMaskBtn.setVisibility(View.GONE);
    this.position = position;
    listener = (GiftActionListener) extra;
    gift = (GiftList.GiftData) data;
    mTVTitle.setText(gift.getName());
    onExpandChanged(gift.getPosition() != 1);
    mFlTipsPercentageContainer.setVisibility(View.VISIBLE);
    if (StringUtils.isEmpty(gift.getContent())) {
      plainContent = null;
    } else {
      plainContent = HtmlParser.stripTags(gift.getContent());
    }

    // 状态: <=3 已结束, 4 预约, 5 可领取, 6 暂停, >=7 已结束
    if (gift.getStatus() <= 3) {
      //已经结束
      mLyPercentContainer.setVisibility(View.GONE);
      showFastTips(gift.getInfo(), AppResources.getString(R.string.label_tips_status_end_gift));
      mTVGiftOpt.setText(AppResources.getString(R.string.label_end));
      mTVGiftOpt.setEnabled(false);
    } else if (gift.getStatus() == 5) {
      //显示进度
      if (gift.getRemainingAmount() == 0) {
        showFastTips(gift.getInfo(), AppResources.getString(R.string.label_tips_status_end_gift));
        mLyPercentContainer.setVisibility(View.GONE);
        mTVGiftOpt.setText(AppResources.getString(R.string.label_end));
        mTVGiftOpt.setEnabled(false);
      } else {
        // When info text exists, the progress bar is replaced by that text and the button is
        // disabled. If the user has not received the gift, the mask button also appears, and
        // tapping it shows a toast.
        if (!StringUtils.isEmpty(gift.getInfo())) {
          //隐藏进度显示一行文字
          mLyPercentContainer.setVisibility(View.GONE);
          if (gift.getIsReceive() != 1) {
            mPauseMaskBtn.setVisibility(View.VISIBLE);
            mTVGiftOpt.setText(AppResources.getString(R.string.label_pause));
          } else {
            mTVGiftOpt.setText(AppResources.getString(R.string.label_got_gift_code));
          }
          mTVGiftOpt.setEnabled(false);
          showFastTips(gift.getInfo(), "");
        } else {
          // The remaining amount goes to the percent view as-is.
          mSPVPercentageOffered.setPercent(gift.getRemainingAmount());
          mTVPercentageLeft.setText(gift.getRemainingAmountDesc());
          mLyPercentContainer.setVisibility(View.VISIBLE);
          mTVFastTips.setVisibility(View.GONE);
          //领取
          if (gift.getIsReceive() == 1) {
            //能否重复领取,并且可以领取
            if (gift.getGetRepeat() == 1 && gift.getRedeem().length < gift.getRepeatCount()) {
              mTVGiftOpt.setText(AppResources.getString(R.string.label_get_gift_code));
              mTVGiftOpt.setEnabled(true);
            } else {
              mTVGiftOpt.setText(AppResources.getString(R.string.label_got_gift_code));
              mTVGiftOpt.setEnabled(false);
            }
          } else {
            mTVGiftOpt.setText(AppResources.getString(R.string.label_get_gift_code));
            mTVGiftOpt.setEnabled(true);
          }
        }
      }
    } else {
      // Only statuses 4, 6 and 7 or above reach here, since 3 and below and 5 were handled above.
      mLyPercentContainer.setVisibility(View.GONE);
      if (gift.getStatus() == 4) {
        if (gift.getIsPre() != 1) {
          mTVGiftOpt.setText(AppResources.getString(R.string.label_book_gift));
          mTVGiftOpt.setEnabled(true);
        } else {
          mTVGiftOpt.setText(AppResources.getString(R.string.label_after_booked_gift));
          mTVGiftOpt.setEnabled(false);
        }
        // A bookable gift shows neither a tip nor a progress bar.
        mFlTipsPercentageContainer.setVisibility(View.GONE);
      } else if (gift.getStatus() == 6) {
        mTVGiftOpt.setEnabled(false);
        showFastTips(gift.getInfo(), AppResources.getString(R.string.label_tips_status_pause_gift));
        if (gift.getIsReceive() != 1) {
          mPauseMaskBtn.setVisibility(View.VISIBLE);
          mTVGiftOpt.setText(AppResources.getString(R.string.label_pause));
        } else {
          mTVGiftOpt.setText(AppResources.getString(R.string.label_got_gift_code));
        }
      } else if (gift.getStatus() >= 7) {
        mTVGiftOpt.setText(AppResources.getString(R.string.label_end));
        mTVGiftOpt.setEnabled(false);
        showFastTips(gift.getInfo(), AppResources.getString(R.string.label_tips_status_end_gift));
      }
    }

    // Reapplying the layout here makes a reused holder match the new gift's codes and content.
    applyExpandState(mTVExpandOrShrink.isSelected());
  }

  /**
   * Info wins over the label. Either one is passed as the key with empty text, so the whole string
   * gets the prefix color with no separator. Example: info "X" gives the text "X" with a color
   * span over 0..1.
   */
  private void showFastTips(String info, String label) {
    if (!StringUtils.isEmpty(info)) {
      mTVFastTips.setText(buildSpannableText("", info, false));
    } else {
      mTVFastTips.setText(buildSpannableText("", label, false));
    }
    mTVFastTips.setVisibility(View.VISIBLE);
  }

  /**
   * 展开或者收起
   */
  private void applyExpandState(boolean isShrink) {
    // With codes, a true flag shows every code view and the detail rows. A false flag shows only
    // the first code view and hides the detail rows. Without codes, only the detail rows show, and
    // a false flag collapses the content to two lines.
    if (!gift.isRedeemCodesEmpty()) {
      if (isShrink) {
        updateCodeViews(true, true);
        fillDetailViews(true);
        mLyTotalTextContentContainer.setVisibility(View.VISIBLE);
      } else {
        updateCodeViews(false, true);
        fillDetailViews(false);
        mLyTotalTextContentContainer.setVisibility(View.GONE);
      }

      mLyCodeContainer.setVisibility(View.VISIBLE);
    } else {
      fillDetailViews(isShrink);
      mLyTotalTextContentContainer.setVisibility(View.VISIBLE);
      mLyCodeContainer.setVisibility(View.GONE);
    }
  }

  /**
   * 如果卡密模式，那么一个div下两个code
   */
  private void updateCodeViews(boolean shrink, boolean isExpand) {
    // When isExpand is true, the code views are rebuilt. Index i counts views: a redeem with no
    // password takes one view, and a card with a password takes two. Example: redeems [A, B with
    // password P] give views 0 for A, 1 for B's card number and 2 for P, so i ends at 3. The
    // shrink flag then chooses whether every code view shows or only the first.
    if (!gift.isRedeemCodesEmpty()) {
      if (isExpand) {
        int i = 0;
        for (int k = 0; k < gift.getRedeem().length; k++) {
          Redeem item = gift.getRedeem()[k];
          if (StringUtils.isEmpty(item.getRedeemPsw())) {
            CopyTextView currenctView = getCodeView(i);
            if (!StringUtils.isEmpty(gift.getRedeemTypeDesc())) {
              currenctView.setParam(item.getRedeemCode(), gift.getRedeemTypeDesc());
            } else {
              currenctView.setParam(item.getRedeemCode(),
                  AppResources.getString(R.string.label_code_activation));
            }
          } else {
            CopyTextView currenctView = getCodeView(i);
            currenctView.setParam(item.getRedeemCode(),
                AppResources.getString(R.string.label_code_card_number));
            i++;
            currenctView = getCodeView(i);
            currenctView.setParam(item.getRedeemPsw(),
                AppResources.getString(R.string.label_code_card_pwd));
          }
          i++;
        }
        // Drops views left over from a previously bound gift with more codes; the count is zero
        // when there are none.
        mLyCodeContainer.removeViews(i, mLyCodeContainer.getChildCount() - i);
      }

      if (!shrink) {
        for (int i = 0; i < mLyCodeContainer.getChildCount(); i++) {
          View view = mLyCodeContainer.getChildAt(i);
          view.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        mLyTotalTextContentContainer.setVisibility(View.GONE);
      } else {
        for (int i = 0; i < mLyCodeContainer.getChildCount(); i++) {
          View view = mLyCodeContainer.getChildAt(i);
          view.setVisibility(View.VISIBLE);
        }
        mLyTotalTextContentContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Returns the child at that index, or appends a new one. Callers ask for indexes in rising order
   * starting at 0, so an appended view always lands at the requested index.
   */
  private CopyTextView getCodeView(int position) {
    CopyTextView codeView = null;
    if (position < mLyCodeContainer.getChildCount()) {
      codeView = (CopyTextView) mLyCodeContainer.getChildAt(position);
    } else {
      codeView = new CopyTextView(context);
      mLyCodeContainer.addView(codeView, getCodeParams());
    }
    return codeView;
  }

  /**
   * Line cap for the content row whenever it is not in the two-line collapsed form.
   */
  private static final int MAX_LINES_EXPANDED = 100;

  /**
   * Each row view is created once and re-added on every fill. fillDetailViews empties the
   * container first because Android's addView throws for a child that already has a parent.
   */
  private TextView contentView;
  private TextView exchangeDateView;
  private TextView usageView;

  private TextView extraView;

  public void onExpandChanged(boolean expanded) {
  }

  /**
   * 拼接3行文案
   */
  private void fillDetailViews(boolean expanded) {
    mLyTotalTextContentContainer.removeAllViews();

    //第一行填充内容
    if (!StringUtils.isEmpty(gift.getContent())) {
      if (contentView == null) {
        contentView = createDetailView();
      }

      addDetailRow(contentView, gift.getContent(), R.string.label_gift_content, false,
          true);
      if (!expanded && gift.isRedeemCodesEmpty()) {
        // Overwrites the rich text that addDetailRow just set with plain keyed text.
        contentView.setText(buildKeyedSpannable(plainContent, R.string.label_gift_content));
        contentView.setMaxLines(2);
        return;
      } else {
        contentView.setMaxLines(MAX_LINES_EXPANDED);
      }
    }

    //第二行填充兑换日期
    if (!StringUtils.isEmpty(gift.getExchangeDate())) {
      if (exchangeDateView == null) {
        exchangeDateView = createDetailView();
      }

      // The date row is not parsed as HTML, so it gets a plain spannable: key, separator, then the
      // date.
      addDetailRow(exchangeDateView, gift.getExchangeDate(), R.string.label_date_range_2_redeem_gift,
          false, false);
    }

    //第三行填充用法
    if (!StringUtils.isEmpty(gift.getUsage())) {
      if (usageView == null) {
        usageView = createDetailView();
      }

      addDetailRow(usageView, gift.getUsage(), R.string.label_approach_usage_2_convert_gift, false,
          true);
    }

  }

  /**
   * Example: key "K" becomes a font element around "K: ", which is prepended to the content, so
   * RichTextBuilder renders the key in that color.
   */
  private String wrapKeyHtml(String key) {
    return "<font color=\"#999999\">" + key + keySeparator + "</font>";
  }

  /**
   * When needfomat is true, the key and content go through the HTML cache, and
   * RichTextBuilder.setText sets the result, with links routed to linkCallback. Otherwise the tag
   * is cleared and a keyed spannable is set; its text would be bold only for isPlainText, which no
   * caller here passes as true. Either way the view is then appended with the shared content
   * params.
   */
  private void addDetailRow(TextView textView, String content, @StringRes int key,
      boolean isPlainText, boolean needfomat) {

    if (needfomat) {
      String fullContent;
      String realContent = content;
      fullContent = wrapKeyHtml(AppResources.getString(key)) + realContent;
      SpannableStringBuilder spanned = buildSpannable(fullContent);
      RichTextBuilder.setText(textView, spanned);
    } else {
      textView.setTag(null);
      textView.setText(buildKeyedSpannableStyled(content, key, isPlainText));
    }

    mLyTotalTextContentContainer.addView(textView, getContentParams());
  }

  /**
   * Runs after the selected flag has been flipped. When selected, the detail rows expand if there
   * are no codes; otherwise every existing code view is shown without a rebuild. When not
   * selected, status 4 or no codes collapses the detail rows; otherwise only the first code shows
   * and the details are hidden.
   */
  private void toggleExpand() {
    if (mTVExpandOrShrink.isSelected()) {
      mTVExpandOrShrink.setText(AppResources.getString(R.string.shrink));
      if (gift.isRedeemCodesEmpty()) {
        mLyCodeContainer.setVisibility(View.GONE);
        mLyTotalTextContentContainer.setVisibility(View.VISIBLE);
        fillDetailViews(true);
      } else {
        updateCodeViews(true, false);
        mLyCodeContainer.setVisibility(View.VISIBLE);
      }
    } else {
      mTVExpandOrShrink.setText(AppResources.getString(R.string.more));
      if (gift.getStatus() == 4 || gift.isRedeemCodesEmpty()) {
        mLyCodeContainer.setVisibility(View.GONE);
        mLyTotalTextContentContainer.setVisibility(View.VISIBLE);
        fillDetailViews(false);
      } else {
        mLyCodeContainer.setVisibility(View.VISIBLE);
        mLyTotalTextContentContainer.setVisibility(View.GONE);
        updateCodeViews(false, false);
      }
    }
  }

  /**
   * The whole item root acts as the toggle. The flag is flipped before toggleExpand so that it
   * reads the new state.
   */
  @OnClick(R.id.fl_root_gift_item)
  void onExpandShrinkClick(View view) {
    mTVExpandOrShrink.setSelected(!mTVExpandOrShrink.isSelected());
    toggleExpand();
  }

  /**
   * Every link is accepted and opened through DeepLinkRouter with the holder's context. context is
   * read only when a link is clicked, after the constructor has set it.
   */
  private LinkClickListener linkCallback = new LinkClickListener() {
    @Override
    protected void onLinkClick(String url) {
      DeepLinkRouter.openUrl(context, url);
    }

    @Override
    protected boolean shouldHandle(String url) {
      return true;
    }

    @Override
    protected Context getContext() {
      return context;
    }
  };

  /**
   * Only status 4 (book) and status 5 (get code) reach the listener; other statuses do nothing.
   */
  void onGiftOptClick() {
    if (listener != null) {
      if (gift.getStatus() == 4) {
        listener.onBookGift(position, gift);
      } else if (gift.getStatus() == 5) {
        listener.onGetGiftCode(position, gift);
      }
    }
  }

  /**
   * Shows the gift's info as a toast, or a fixed paused message when there is none, then notifies
   * the listener if one is set.
   */
  @OnClick(R.id.btn_mask_pause_gift_item)
  void onPauseBtnCLick() {
    if (StringUtils.isEmpty(gift.getInfo())) {
      ToastUtils.showShort(context, "礼包活动已暂停");
    } else {
      ToastUtils.showShort(context, gift.getInfo());
    }

    if (listener != null) {
      listener.onPauseClick();
    }
  }

  /**
   * Full width, content height and a top margin, for the detail rows.
   */
  private LinearLayout.LayoutParams getContentParams() {
    if (contentParams == null) {
      contentParams =
          LayoutParamsUtils
              .createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
      contentParams.setMargins(0,
          AppResources.getDimensionRounded(R.dimen.padding_v_content_gift_pack_item), 0, 0);
    }

    return contentParams;
  }

  /**
   * Same as the content params but with a fixed height, for code views.
   */
  private LinearLayout.LayoutParams getCodeParams() {
    if (codeParams == null) {
      codeParams =
          LayoutParamsUtils
              .createLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  AppResources.getDimensionRounded(R.dimen.height_btn_get_gift_code));
      codeParams.setMargins(0,
          AppResources.getDimensionRounded(R.dimen.padding_v_content_gift_pack_item), 0, 0);
    }

    return codeParams;
  }

  /**
   * Multi-line text with a 1.5 line spacing multiplier, and the size in pixels from the font_36
   * dimension.
   */
  private TextView createDetailView() {
    TextView textView = new TextView(context);
    textView.setSingleLine(false);
    textView.setLineSpacing(0, 1.5f);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    textView.setTextColor(contentColor);

    return textView;
  }

  private Spannable buildKeyedSpannable(String text, @StringRes int keyRes) {
    return buildKeyedSpannableStyled(text, keyRes, false);
  }

  private Spannable buildKeyedSpannableStyled(String text, @StringRes int keyRes, boolean isPlainText) {
    String key = AppResources.getString(keyRes);
    return buildSpannableText(text, key, isPlainText);
  }

  /**
   * Example: key "Date" and text "1-2" give "Date: 1-2" with prefixLen 4 + 2 = 6. The color covers
   * 0..6, and bold would cover 6..9. With empty text, the key alone is colored across its whole
   * length.
   */
  private Spannable buildSpannableText(String text, String key, boolean isPlainText) {
    int prefixLen = key.length();
    if (!StringUtils.isEmpty(text)) {
      key += keySeparator + text;
      prefixLen += keySeparator.length();
    }

    Spannable spannable = new SpannableString(key);
    ForegroundColorSpan prefixColorSpan = new ForegroundColorSpan(prefixColor);
    spannable.setSpan(prefixColorSpan, 0, prefixLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    if (isPlainText) {
      StyleSpan textSizeSpan = new StyleSpan(Typeface.BOLD);
      spannable.setSpan(textSizeSpan, prefixLen, key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    return spannable;
  }

  /**
   * Supplied through bindData's extra argument; each call gets the position and gift from the
   * latest bind.
   */
  public interface GiftActionListener {

    void onPauseClick();

    void onBookGift(int position, GiftList.GiftData gift);

    void onGetGiftCode(int position, GiftList.GiftData gift);
  }
}
