/*
 * Shows a score from 0 to 10 as two digit images separated by a dot image. The views are inflated
 * from layout_score_view and bound through ButterKnife.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixingfei.helper.ftxd.R;

public class ScoreView extends FrameLayout {
    /**
     * Indexed by digit value. Index 10 maps to the "1" image, so a score of 10 shows 1 then 0 with
     * the dot hidden.
     */
    private static final int DIGIT_DRAWABLES[] = new int[]{
        R.drawable.ic_num_0,
        R.drawable.ic_num_1,
        R.drawable.ic_num_2,
        R.drawable.ic_num_3,
        R.drawable.ic_num_4,
        R.drawable.ic_num_5,
        R.drawable.ic_num_6,
        R.drawable.ic_num_7,
        R.drawable.ic_num_8,
        R.drawable.ic_num_9,
        R.drawable.ic_num_1,
    };
    @BindView(R.id.iv_score_1)
    ImageView mIVScore1;
    @BindView(R.id.iv_score_2)
    ImageView mIVScore2;
    @BindView(R.id.iv_score_dot)
    ImageView mIVDot;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_score_view, this);
        ButterKnife.bind(view);
    }

    public void setScore(@FloatRange(from = 0, to = 10) float score) {
        // Whole part of the score, used as the first digit.
        int top = (int) Math.floor(score);

        mIVDot.setVisibility(10 == score ? GONE : VISIBLE);

        // Whole scores show a zero after the dot: 7.0 shows 7 and 0, and 10 shows index 10 and 0.
        if (score == top) {
            mIVScore1.setImageResource(DIGIT_DRAWABLES[top]);
            mIVScore2.setImageResource(DIGIT_DRAWABLES[0]);
            return;
        }

        mIVScore1.setImageResource(DIGIT_DRAWABLES[top]);
        // Only the first decimal is kept. For example, 7.5 gives (int) 75 - 70 = 5.
        mIVScore2.setImageResource(DIGIT_DRAWABLES[(int) (score * 10) - top * 10]);
    }
}
