/*
 * Draws a rounded, pill-shaped button whose outline, fill and label follow a DownloadState, and
 * turns each click into one DownloadCallback call chosen by that state. setState and setProgress
 * change the state and request a redraw, and onDraw sends each state to its own draw method. In
 * DOWNLOADING, drawing runs five AnimationPhase steps in order: fade the fill in, resize the
 * label, shrink the pill to a circle, show a progress arc, then expand back. Each step's
 * ValueAnimator writes shared fields (fillColor, animTextColor, animTextSize, halfSpan,
 * strokeColor) that the draw methods read. A separate end listener then advances phase and clears
 * currentAnimator, so the next draw starts the following step.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import com.calsalor.yiyoushuo.widget.ColorUtils;

public class DownloadView extends View implements View.OnClickListener {

    /**
     * Canvas angles run clockwise from the 3 o'clock position, so 270 degrees starts the progress
     * arc at the top of the circle.
     */
    private static final int START_ANGLE = 270;

    /**
     * Default outline and fill color; GREY_COLOR is the default label color and also the track
     * circle in the progress phase.
     */
    private static final int GREEN_COLOR = 0xff00cd97;
    private static final int GREY_COLOR = 0xffb9b9b9;

    /**
     * Read in init, then read again and grown by the margin on each changed layout; all drawing
     * uses these copies, not the live View padding.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Download fraction, expected in 0..1: the arc sweep is this value times 360, and any value at
     * or above 1 marks the download finished.
     */
    private float progress = 0F;

    private int mainColor = GREEN_COLOR;
    private int mainFillColor = GREEN_COLOR;
    private int textColor = GREY_COLOR;
    /**
     * Label size used only until the first changed layout replaces it with the radius.
     */
    private int textSize = 28;
    private int marginSize = 10;
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint textPaint;

    /**
     * Corner radius and half the pill height, set in onLayout; also the circle radius in the
     * progress phase.
     */
    private int radius;
    /**
     * Half the pill width, measured from the view's horizontal center, during the shrink and
     * expand phases; it equals radius when the pill is a circle.
     */
    private int halfSpan;
    private int viewWidth;
    private int viewHeight;
    /**
     * Written by the animators' update listeners and read by the phase draw methods; each keeps
     * its last animated value after its animator ends.
     */
    private int animTextSize;
    private int animTextColor;
    private int fillColor;
    private int strokeColor;

    /**
     * Shared by every label measurement; drawFirstPhase reads whatever bounds the previous
     * measuring draw left here.
     */
    private Rect textBounds;

    /**
     * Package-visible so the phase end listeners can change it directly.
     */
    DownloadState state = DownloadState.PRE_DOWNLOAD;
    /**
     * Consulted only while state is DOWNLOADING; setState does not reset it, so drawing resumes
     * from the phase last reached.
     */
    AnimationPhase phase = AnimationPhase.FIRST;

    private DownloadCallback callback;
    /**
     * Set by setProgress once progress reaches 1; the FOURTH phase checks it on each draw and
     * clears it when moving on to FIFTH.
     */
    private boolean downloadFinished;

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Creates the three paints once, so the draw methods only change their color and size; the
     * stroke width of 5 set here is replaced by the layout margin in onLayout.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5F);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textBounds = new Rect();

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
        // Goes through super because this class's own setOnClickListener ignores its argument,
        // which leaves the view itself as its only click listener.
        super.setOnClickListener(this);
    }

    /**
     * Does nothing, so outside listeners cannot replace the internal one; callers see clicks only
     * through DownloadCallback.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes the geometry only when the bounds changed; the padding copies are read fresh
        // from the View each time, so the margin is added once rather than piling up over layouts.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            paddingBottom = getPaddingBottom();
            int effectWidth = viewWidth - paddingLeft - paddingRight;
            int effectHeight = viewHeight - paddingTop - paddingBottom;
            // The radius is half the padded height when the area is more than three times as wide
            // as it is tall, otherwise a sixth of the width, so the pill is always at least three
            // times as wide as it is high. Example: 300x100 with no padding gives 300/3 = 100,
            // which is not greater than 100, so radius = 300/6 = 50; 600x100 gives 200 > 100, so
            // radius = 100/2 = 50.
            radius = (effectWidth / 3) > effectHeight ? effectHeight / 2 : (effectWidth / 6);
            // The margin, one twelfth of the radius, both shrinks the shape and becomes the stroke
            // width: radius 50 gives margin 4, a final radius of 46, a stroke width of 4 and
            // padding grown by 4 on every side.
            int margin = radius / 12;
            radius -= margin;
            paddingLeft += margin;
            paddingRight += margin;
            paddingTop += margin;
            paddingBottom += margin;
            // The label text size follows the final radius, for example 46 in the case above.
            textSize = radius;
            strokePaint.setStrokeWidth(margin);
        }
    }


    public void setDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Does not reset phase or currentAnimator, so switching to DOWNLOADING continues from whatever
     * phase was last reached.
     */
    public void setState(DownloadState state) {
        this.state = state;
        invalidate();
    }

    /**
     * Every call forces DOWNLOADING. Values reported before the FOURTH phase are only stored and
     * show up once the arc is drawn, and a value of 1 or more reached earlier makes FOURTH move
     * straight on to FIFTH.
     */
    public void setProgress(float progress) {
        state = DownloadState.DOWNLOADING;
        this.progress = progress;
        downloadFinished = progress >= 1F;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every frame, including each animation frame; the logged text comes from
        // DownloadState.toString, not from the drawn label.
        Log.i("submit", "cur state: " + state);
        switch (state) {
            case SUBSCRIBE:
                drawSubscribe(canvas);
                break;

            case UPDATE:
                drawUpdate(canvas);
                break;

            case PRE_DOWNLOAD:
                drawPreDownload(canvas);
                break;

            case DOWNLOADING:
                drawDownloading(canvas);
                break;

            case WAIT_DOWNLOAD:
                drawWaitDownload(canvas);
                break;

            case CONTINUE_DOWNLOAD:
                drawContinueDownload(canvas);
                break;

            case DOWNLOAD_ERROR:
                drawDownloadError(canvas);
                break;

            case DOWNLOAD_COMPLETE:
                drawDownloadComplete(canvas);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // With no callback set, clicks do nothing. UPDATE, PRE_DOWNLOAD, CONTINUE_DOWNLOAD and
        // DOWNLOAD_ERROR all request onDownload, and a click during any DOWNLOADING phase,
        // animation steps included, requests onPause.
        switch (state) {
            case SUBSCRIBE:
                if (callback != null) {
                    callback.onSubscribe();
                }
                break;

            case UPDATE:
                if (callback != null) {
                    callback.onDownload();
                }
                break;

            case PRE_DOWNLOAD:
                if (callback != null) {
                    callback.onDownload();
                }
                break;

            case DOWNLOADING:
                if (callback != null) {
                    callback.onPause();
                }
                break;

            case WAIT_DOWNLOAD:
                if (callback != null) {
                    callback.onCancel();
                }
                break;

            case CONTINUE_DOWNLOAD:
                if (callback != null) {
                    callback.onDownload();
                }
                break;

            case DOWNLOAD_ERROR:
                if (callback != null) {
                    callback.onDownload();
                }
                break;

            case DOWNLOAD_COMPLETE:
                if (callback != null) {
                    callback.onInstall();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Draws an outlined pill that spans the padded width and is 2 * radius tall around the
     * vertical center, with the state's label in textColor; drawUpdate and drawPreDownload draw
     * the same shapes.
     */
    private void drawSubscribe(Canvas canvas) {
        strokePaint.setColor(mainColor);
        RectF subscribeBgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(subscribeBgRect, radius, radius, strokePaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        // Centers the label by its measured bounds: the left edge sits at the center minus half
        // the width, and the baseline at the center plus half the height.
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    private void drawUpdate(Canvas canvas) {
        strokePaint.setColor(mainColor);
        RectF updateBgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(updateBgRect, radius, radius, strokePaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    private void drawPreDownload(Canvas canvas) {
        strokePaint.setColor(mainColor);
        RectF downloadBgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(downloadBgRect, radius, radius, strokePaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    // Each phase starts its animator once; the animator's end listener moves on to the next phase.
    private void drawDownloading(Canvas canvas) {
        switch (phase) {
            case FIRST:
                // A null animator means this phase has not started yet; because the end listener
                // clears the field, the next draw starts the next phase's animator.
                if (currentAnimator == null) {
                    currentAnimator = createFadeAnimator(new FirstPhaseEndListener(this));
                    currentAnimator.start();
                }
                drawFirstPhase(canvas);
                break;

            case SECOND:
                if (currentAnimator == null) {
                    currentAnimator = createTextSizeAnimator(new SecondPhaseEndListener(this));
                    currentAnimator.start();
                }
                drawSecondPhase(canvas);
                break;

            case THIRD:
                if (currentAnimator == null) {
                    currentAnimator = createShrinkAnimator(new ThirdPhaseEndListener(this));
                    currentAnimator.start();
                }
                drawThirdPhase(canvas);
                break;

            case FOURTH:
                // FOURTH has no animator: the arc is redrawn on each setProgress call until the
                // download is marked finished.
                if (!downloadFinished) {
                    drawFourthPhase(canvas);
                } else {
                    // Clears the finish flag and progress before entering FIFTH and draws nothing
                    // in this frame; invalidate requests the frame that will start the expand
                    // animator.
                    downloadFinished = false;
                    progress = 0F;
                    state = DownloadState.DOWNLOADING;
                    phase = AnimationPhase.FIFTH;
                    currentAnimator = null;
                    invalidate();
                }
                break;

            case FIFTH:
                if (currentAnimator == null) {
                    currentAnimator = createExpandAnimator(new FifthPhaseEndListener(this));
                    currentAnimator.start();
                }
                drawFifthPhase(canvas);
                break;

            default:
                break;
        }
    }

    /**
     * Sets neither the stroke nor the fill color, so it draws with whatever colors the previous
     * draw left on those paints; the three state methods after it do the same.
     */
    private void drawWaitDownload(Canvas canvas) {
        RectF bgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    private void drawContinueDownload(Canvas canvas) {
        RectF bgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    private void drawDownloadError(Canvas canvas) {
        RectF bgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    private void drawDownloadComplete(Canvas canvas) {
        RectF bgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    /**
     * label is the text drawn on the button, while toString returns a separate decorated string
     * that only the log in onDraw uses, so changing one does not change the other.
     */
    public enum DownloadState {
        /**
         * 预约
         */
        SUBSCRIBE("预约"),

        /**
         * 更新
         */
        UPDATE("更新"),

        /**
         * 下载
         */
        PRE_DOWNLOAD("下载"),

        /**
         * 暂停
         */
        DOWNLOADING("暂停"),

        /**
         * 等待中
         */
        WAIT_DOWNLOAD("等待下载"),

        /**
         * 继续
         */
        CONTINUE_DOWNLOAD("继续"),

        /**
         * 下载错误
         */
        DOWNLOAD_ERROR("下载失败"),

        /**
         * 下载完成
         */
        DOWNLOAD_COMPLETE("安装");

        private String label;

        DownloadState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            String label;
            switch (this) {
                case SUBSCRIBE:
                    label = "***预约***";
                    break;

                case UPDATE:
                    label = "***更新***";
                    break;

                case PRE_DOWNLOAD:
                    label = "***安装***";
                    break;

                case DOWNLOADING:
                    label = "***下载中***";
                    break;

                case WAIT_DOWNLOAD:
                    label = "***等待下载***";
                    break;

                case CONTINUE_DOWNLOAD:
                    label = "***继续下载***";
                    break;

                case DOWNLOAD_ERROR:
                    label = "***下载错误***";
                    break;

                case DOWNLOAD_COMPLETE:
                    label = "***下载完成***";
                    break;

                default:
                    label = "unknown state";
                    break;
            }
            return label;
        }
    }

    /**
     * Order of the DOWNLOADING animation steps. Each end listener sets the next value, and FIFTH's
     * listener returns to FIRST while switching the state to DOWNLOAD_COMPLETE.
     */
    enum AnimationPhase {
        FIRST,
        SECOND,
        THIRD,
        FOURTH,
        FIFTH
    }

    /**
     * The current phase's animator, or null when the next draw should create and start one;
     * package-visible so the end listeners can clear it.
     */
    Animator currentAnimator;

    /**
     * Over 300 ms, the fill alpha on mainFillColor rises from 0 to 255, and the label color is
     * computed by ColorUtils.blendColors from textColor and white using the same fraction;
     * drawFirstPhase reads both values.
     */
    private ValueAnimator createFadeAnimator(Animator.AnimatorListener listener) {
        ValueAnimator fillAnimator = ValueAnimator.ofFloat(0F, 1F);
        fillAnimator.setDuration(300);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The cast truncates, so for example a value of 0.5 gives alpha 127.
                fillColor = ColorUtils.withAlpha((int) (255 * value), mainFillColor);
                animTextColor = ColorUtils.blendColors(value, textColor, 0xffffffff);
                invalidate();
            }
        });
        fillAnimator.addListener(listener);
        return fillAnimator;
    }

    /**
     * Over 300 ms, the label size grows from about 3r/8 to about r/2. With radius 46 that is 17
     * (138 / 8) rising to 17 + 5 = 22, because radius / 8 is integer-divided before it is scaled.
     */
    private ValueAnimator createTextSizeAnimator(Animator.AnimatorListener listener) {
        ValueAnimator textAnimator = ValueAnimator.ofFloat(0F, 1F);
        textAnimator.setDuration(300);
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                animTextSize = (int) ((3 * radius / 8) + (radius / 8) * (Math.abs(value)));
                invalidate();
            }
        });
        textAnimator.addListener(listener);
        return textAnimator;
    }

    /**
     * Over 400 ms, halfSpan falls from half the padded width to radius, turning the pill into a
     * circle, while the fill alpha drops from 255 to 0 and the stroke color comes from
     * ColorUtils.blendColors of mainColor and 0xFFB9B9B9. Example: width 300, padding 4 on each
     * side, radius 46 gives 292 / 2 - 46 = 100, so halfSpan goes from 146 to 46.
     */
    private ValueAnimator createShrinkAnimator(Animator.AnimatorListener listener) {
        ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(0F, 1F);
        shrinkAnimator.setDuration(400);
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                halfSpan = radius + (int) ((1 - value) * ((viewWidth - paddingRight - paddingLeft)/2 - radius));
                fillColor = ColorUtils.withAlpha((int) (255F * (1 - value)), mainFillColor);
                strokeColor = ColorUtils.blendColors(value, mainColor, 0xFFB9B9B9);
                invalidate();
            }
        });
        shrinkAnimator.addListener(listener);
        return shrinkAnimator;
    }

    /**
     * Over 600 ms, the reverse of the shrink: halfSpan grows from radius back to half the padded
     * width (46 to 146 in the example above) and the fill alpha rises from 0 to 255; the stroke
     * keeps the color drawFourthPhase set last.
     */
    private ValueAnimator createExpandAnimator(Animator.AnimatorListener listener) {
        ValueAnimator expandAnimator = ValueAnimator.ofFloat(0F, 1F);
        expandAnimator.setDuration(600);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                fillColor = ColorUtils.withAlpha((int) (255F * value), mainFillColor);
                halfSpan = radius + (int) ((value) * ((viewWidth - paddingLeft - paddingRight)/2 - radius));
                invalidate();
            }
        });
        expandAnimator.addListener(listener);
        return expandAnimator;
    }

    /**
     * Uses the text size and textBounds left by the last measuring draw instead of measuring the
     * DOWNLOADING label, and changes only the label color.
     */
    private void drawFirstPhase(Canvas canvas) {
        RectF bgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
        fillPaint.setColor(fillColor);
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);
        textPaint.setColor(animTextColor);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    /**
     * The fill paint keeps the color set at the end of the first phase; the label is measured
     * again on every frame because animTextSize changes its bounds.
     */
    private void drawSecondPhase(Canvas canvas) {
        RectF bgRect = new RectF(paddingLeft, (viewHeight / 2) - radius, viewWidth - paddingRight, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);
        textPaint.setTextSize(animTextSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    /**
     * The fill is drawn before the outline so the stroke stays on top, and both rects share the
     * left and right edges computed from halfSpan; no label is drawn while shrinking.
     */
    private void drawThirdPhase(Canvas canvas) {
        int left = (viewWidth / 2) - halfSpan;
        int right = (viewWidth / 2) + halfSpan;
        fillPaint.setColor(fillColor);
        RectF fillRect = new RectF(left, (viewHeight / 2) - radius,
                right, (viewHeight / 2) + radius);
        canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
        strokePaint.setColor(strokeColor);
        RectF bgRect = new RectF(left, (viewHeight / 2) - radius,
                right, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
    }

    /**
     * Draws a grey full circle as the track, then a mainColor arc that starts at the top and
     * sweeps progress * 360 degrees clockwise, so progress 0.25 gives a 90 degree sweep ending at
     * 3 o'clock; the label is the DOWNLOADING text measured at textSize.
     */
    private void drawFourthPhase(Canvas canvas) {
        strokePaint.setColor(GREY_COLOR);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, strokePaint);
        strokePaint.setColor(mainColor);
        RectF arcRect = new RectF((viewWidth / 2) - radius, (viewHeight / 2) - radius, (viewWidth / 2) + radius, (viewHeight / 2) + radius);
        canvas.drawArc(arcRect, START_ANGLE, progress * 360, false, strokePaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(state.label, 0, state.label.length(), textBounds);
        canvas.drawText(state.label, (viewWidth / 2) - (textBounds.width() / 2), (viewHeight / 2) + (textBounds.height() / 2), textPaint);
    }

    /**
     * Draws the outline first and then the fill over it, both sized by halfSpan from the expand
     * animator; no label is drawn here, and the DOWNLOAD_COMPLETE drawing takes over on the first
     * draw after the listener switches the state.
     */
    private void drawFifthPhase(Canvas canvas) {
        int left = (viewWidth / 2) - halfSpan;
        int right = (viewWidth / 2) + halfSpan;
        RectF bgRect = new RectF(left, (viewHeight / 2) - radius, right, (viewHeight / 2) + radius);
        canvas.drawRoundRect(bgRect, radius, radius, strokePaint);
        fillPaint.setColor(fillColor);
        RectF fillRect = new RectF(left, (viewHeight / 2) - radius, right, (viewHeight / 2) + radius);
        canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
    }

    /**
     * Click actions; which method fires depends only on the state at the moment of the click, as
     * chosen in onClick.
     */
    public interface DownloadCallback {
        void onSubscribe();

        void onDownload();

        void onPause();

        void onCancel();

        void onInstall();
    }

    /**
     * A non-static inner class with empty start, cancel and repeat handlers, which leaves
     * onAnimationEnd to its subclasses; because it is inner, subclasses outside this file must be
     * constructed through a DownloadView instance.
     */
    abstract class EmptyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
