/*
 * A vertical LinearLayout that shows text capped at a line count together with a toggle view, and
 * animates its own height between the capped size and the full-text size when clicked. After
 * inflation it looks up the children with ids expandable_text, expand_container and
 * expand_collapse. setText sets a pending flag, and the next onMeasure measures the full text and
 * container and then the capped form, storing the heights that onClick turns into ExpandAnimation
 * targets. The flag expanded is true in the capped state and false in the full-text state. An
 * optional SparseBooleanArray stores that flag per list position, so a reused view can restore it.
 */
package com.calsalor.yiyoushuo.ui.fragment.game.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.AppAttrs;
import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.ixingfei.helper.ftxd.R;

public class ExpandMutiTextView extends LinearLayout implements View.OnClickListener{
  private static final String TAG = ExpandableTextView.class.getSimpleName();

  /**
   * Number of lines shown in the capped state when styleable index 0 gives no value.
   */
  private static final int DEFAULT_MAX_LINES = 8;

  protected TextView expandableText;
  protected TextView collapseView;
  protected View expandContainer;

  /**
   * Set by setText and cleared by onMeasure; the multi-pass measuring runs only while it is true.
   */
  private boolean pendingMeasure;
  /**
   * True means the text is capped to collapsedLines with the container hidden; false means full
   * text with the container shown.
   */
  private boolean expanded = true;
  /**
   * Pixel height of the whole uncapped text, taken by measureTextHeight during the pending pass.
   */
  private int fullTextHeight;
  /**
   * The container's measured height plus its top and bottom margins.
   */
  private int containerHeight;
  private int collapsedLines;
  /**
   * This view's measured height in the capped state, used as the animation target when onClick
   * returns to capped.
   */
  private int expandedHeight;
  private int animationDuration;
  /**
   * The part of this view's height not taken by the text or the container, such as paddings and
   * the toggle. ExpandAnimation subtracts it to get the text's max height.
   */
  private int extraHeight;
  /**
   * Alpha applied to the text and container when an animation starts, raised back to 1 as it runs.
   */
  private float animationAlpha;
  private Drawable expandDrawable;
  private Drawable collapseDrawable;
  private String expandText;
  private String collapseText;

  private boolean animating;
  private OnExpandStateChangeListener stateListener;
  /**
   * Per-position store of expanded, written at stateIndex on each click when it is set.
   */
  private SparseBooleanArray expandStates;
  private int stateIndex;

  public ExpandMutiTextView(Context context) {
    this(context, null);
  }

  public ExpandMutiTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExpandMutiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  /**
   * Reads styleable indices 0 to 6 (line count, duration, alpha, two drawables, two labels), and
   * falls back to string resources when a label is empty. The view starts GONE, so it takes no
   * space until setText receives non-empty text.
   */
  private void initAttributes(AttributeSet attrs) {
    TypedArray typedArray =
      getContext().obtainStyledAttributes(attrs, AppAttrs.Styleable.ExpandableTextView);

    collapsedLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
    animationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
    animationAlpha = typedArray.getFloat(2, DEFAULT_ALPHA);
    expandDrawable = typedArray.getDrawable(3);
    collapseDrawable = typedArray.getDrawable(4);
    expandText = typedArray.getString(5);
    collapseText = typedArray.getString(6);

    if (TextUtils.isEmpty(expandText)) {
      expandText = getContext().getString(R.string.expand_text);
    }

    if (TextUtils.isEmpty(collapseText)) {
      collapseText = getContext().getString(R.string.collapse_text);
    }

    typedArray.recycle();

    // Goes through the override below, which refuses only HORIZONTAL.
    setOrientation(LinearLayout.VERTICAL);
    setVisibility(View.GONE);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // The children exist only after inflation, so view lookup runs here. Calling setText before
    // this point would dereference null views.
    initViews();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // If no change, measure and return
    if (!pendingMeasure || getVisibility() == View.GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    pendingMeasure = false;

    // Setup with initial settings
    collapseView.setVisibility(View.INVISIBLE);
    // Lifting the cap makes the first pass measure the full text.
    expandableText.setMaxLines(Integer.MAX_VALUE);

    // Measure
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    containerHeight = expandContainer.getMeasuredHeight();

    // Store values and finish
    LinearLayout.LayoutParams params = (LayoutParams) expandContainer.getLayoutParams();
    containerHeight += params.topMargin + params.bottomMargin;
    // Hidden before the capped pass, so expandedHeight does not include the container.
    expandContainer.setVisibility(View.GONE);
    // Reads the text Layout that the first pass built.
    fullTextHeight = measureTextHeight(expandableText);

    // Collapse text again and finish
    expandableText.setMaxLines(collapsedLines);
    collapseView.setVisibility(View.VISIBLE);

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The capped height is recorded in both states, so a later collapse has a target.
    expandedHeight = getMeasuredHeight();

    if (!expanded) {
      // Full-text state: restore the uncapped text and show the container again.
      expandableText.setMaxLines(Integer.MAX_VALUE);
      expandContainer.setVisibility(View.VISIBLE);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    if (expanded) {
      // Posted so it runs after layout, when real heights exist. For example, a view height of 260
      // with text 180 and container 0 gives extraHeight 80.
      expandableText.post(new Runnable() {
        @Override public void run() {
          extraHeight = getHeight() - expandableText.getHeight() - expandContainer.getHeight();
        }
      });
      expandedHeight = getMeasuredHeight();
    }
  }

  /**
   * While capped, keeps the collapse target equal to the new measured height after a resize.
   */
  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (expanded) expandedHeight = getMeasuredHeight();
  }

  /**
   * Clicks on both the text and the toggle reach onClick. The toggle uses the background drawables
   * only when both are set, and the label text otherwise.
   */
  private void initViews() {
    expandableText = (TextView) findViewById(R.id.expandable_text);
    expandableText.setOnClickListener(this);
    expandContainer = findViewById(R.id.expand_container);
    collapseView = (TextView) findViewById(R.id.expand_collapse);
    if (collapseDrawable != null && expandDrawable != null) {
      collapseView.setBackgroundDrawable(expanded ? expandDrawable : collapseDrawable);
    } else {
      collapseView.setText(expanded ? expandText : collapseText);
    }

    collapseView.setOnClickListener(this);
  }

  /**
   * The height animation assumes the children are stacked, so a horizontal layout is rejected with
   * an exception.
   */
  @Override public void setOrientation(int orientation) {
    if (LinearLayout.HORIZONTAL == orientation) {
      throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
    }
    super.setOrientation(orientation);
  }

  /**
   * Flips the state, updates the toggle and the stored state, then animates from the current
   * height. For the full-text target, a height of 200, text 120, fullTextHeight 300 and
   * containerHeight 40 give 200 + 300 + 40 − 120 = 420.
   */
  @Override public void onClick(View view) {
    // Only react while the toggle is visible
    if (collapseView.getVisibility() != View.VISIBLE) {
      return;
    }
    expanded = !expanded;
    if (collapseDrawable != null && expandDrawable != null) {
      collapseView.setBackgroundDrawable(expanded ? expandDrawable : collapseDrawable);
    } else {
      collapseView.setText(expanded ? expandText : collapseText);
    }

    if (expandStates != null) {
      expandStates.put(stateIndex, expanded);
    }
    animating = true;

    // Animate
    Animation animation;
    // Here expanded has just become true, which means capped, so the view shrinks back to the
    // stored capped height.
    if (expanded) {
      animation = new ExpandAnimation(ExpandMutiTextView.this, getHeight(), expandedHeight);
    } else {
      animation = new ExpandAnimation(ExpandMutiTextView.this, getHeight(),
        getHeight() + fullTextHeight + containerHeight - expandableText.getHeight());
    }
    // Holds the last frame until onAnimationEnd clears the animation.
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationEnd(Animation animation) {
        // The container becomes GONE after shrinking to capped, or VISIBLE after growing to full
        // text.
        expandContainer.setVisibility(expanded ? View.GONE : View.VISIBLE);
        clearAnimation();
        animating = false;

        // Notify listener
        if (stateListener != null) {
          // The listener receives !expanded, which is true when the full text is now shown.
          stateListener.onExpandStateChanged(expandableText, !expanded);
        }
      }

      @Override public void onAnimationStart(Animation animation) {
        // Dims both views at the start; applyTransformation raises their alpha back to 1.
        applyAlphaAnimation(expandableText, animationAlpha);
        applyAlphaAnimation(expandContainer, animationAlpha);
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });

    // Drops any running ExpandAnimation, so the new one starts from the current getHeight.
    clearAnimation();
    startAnimation(animation);
  }

  public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
    this.stateListener = listener;
  }

  /**
   * Marks the view for the multi-pass measure. The container is made visible because that pass
   * measures it before hiding it. Null or empty text hides the whole view.
   */
  public void setText(@Nullable CharSequence text) {
    pendingMeasure = true;
    expandableText.setText(text);
    expandContainer.setVisibility(View.VISIBLE);
    setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
  }

  /**
   * For rows in a recycled list: a position with no stored entry defaults to true, which is the
   * capped state.
   */
  public void setText(@Nullable CharSequence text, @NonNull SparseBooleanArray collapsedStatus,
    int position) {
    expandStates = collapsedStatus;
    stateIndex = position;
    boolean storedState = collapsedStatus.get(position, true);

    // Clears a filled-after animation left over from the row this view showed before.
    clearAnimation();

    expanded = storedState;
    if (collapseDrawable != null && expandDrawable != null) {
      collapseView.setBackgroundDrawable(expanded ? expandDrawable : collapseDrawable);
    } else {
      collapseView.setText(expanded ? expandText : collapseText);
    }

    setText(text);
    // ExpandAnimation leaves a fixed pixel height in the layout params. Resetting it to
    // WRAP_CONTENT lets the new text size the view, which requires layout params to be set
    // already.
    getLayoutParams().height = LayoutParams.WRAP_CONTENT;
    requestLayout();
  }

  @Nullable public CharSequence getText() {
    // Returns an empty string before initViews has run.
    return expandableText == null ? "" : expandableText.getText();
  }

  /**
   * Listener for callback events on state change.
   */
  public interface OnExpandStateChangeListener {
    /**
     * Called when the expand/collapse animation has been finished
     *
     * @param textView   - TextView being expanded/collapsed
     */
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }

  private static boolean isHoneycombOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  }

  private static boolean isLollipopOrLater(){
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * Below Honeycomb, a zero-length AlphaAnimation with fill-after holds the alpha. Starting it
   * replaces any animation already running on that view.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB) private static void applyAlphaAnimation(View view,
    float alpha) {
    if (isHoneycombOrLater()) {
      view.setAlpha(alpha);
    } else {
      AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
      alphaAnimation.setDuration(0);
      alphaAnimation.setFillAfter(true);
      view.startAnimation(alphaAnimation);
    }
  }

  /**
   * From Lollipop on, uses the overload that resolves the drawable against the context theme.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
    final Resources resources = context.getResources();
    if (isLollipopOrLater()) {
      return resources.getDrawable(id, context.getTheme());
    } else {
      return resources.getDrawable(id);
    }
  }

  private static final float DEFAULT_ALPHA = 0.7f;
  private static final int DEFAULT_ANIM_DURATION = 300;

  /**
   * The top of line index lineCount is the bottom of the last line; for example, 4 lines of 20 px
   * plus paddings of 8 and 8 give 96. The text must already be measured, because getLayout is null
   * before that.
   */
  private static int measureTextHeight(@NonNull TextView textView) {
    return textView.getLayout().getLineTop(textView.getLineCount())
      + textView.getCompoundPaddingTop()
      + textView.getCompoundPaddingBottom();
  }

  /**
   * Helper Layout Animation Class.
   */
  class ExpandAnimation extends Animation{
    private final View targetView;
    private final int startHeight;
    private final int endHeight;

    /**
     * The duration is read from animationDuration when the animation is created, so later changes
     * to it do not affect this animation.
     */
    public ExpandAnimation(View view, int startHeight, int endHeight) {
      this.targetView = view;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      setDuration(animationDuration);
    }

    /**
     * Interpolates linearly; for example, start 200, end 420 at time 0.5 gives 310. The text max
     * height is then 310 − extraHeight.
     */
    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
      int height = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
      expandableText.setMaxHeight(height - extraHeight);
      // The alpha ramp is skipped when the configured alpha is exactly 1.
      if (Float.compare(animationAlpha,1f)!=0){
        applyAlphaAnimation(expandableText,animationAlpha + (1 - animationAlpha) * interpolatedTime);
        applyAlphaAnimation(expandContainer,animationAlpha + (1 - animationAlpha) * interpolatedTime);
      }
      // Writing the layout height and requesting layout on each frame is what actually resizes the
      // view.
      targetView.getLayoutParams().height = height;
      targetView.requestLayout();
    }

    @Override public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Tells the framework that this animation changes the view's bounds.
     */
    @Override public boolean willChangeBounds() {
      return true;
    }
  }
}
