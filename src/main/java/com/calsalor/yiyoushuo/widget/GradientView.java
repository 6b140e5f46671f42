/*
 * A FrameLayout that paints a linear gradient over its whole measured area, on top of a solid
 * background color and beneath its children. setGradientParams builds the LinearGradient, sets the
 * background and requests a redraw. onDraw fills a rectangle with the gradient only after one has
 * been set, so nothing extra is drawn before the first call.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class GradientView extends FrameLayout {
    /**
     * Stored copies of the endpoints. onDraw reads only the LinearGradient built from them.
     */
    private float startX,startY,endX,endY;
    private LinearGradient gradient;
    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.i("GradientView", "onMeasure, " + getMeasuredWidth() + ", " + getMeasuredHeight());
    }

    public void setGradientParams(float startX, float startY, float endX, float endY, @NonNull @ColorInt int[] colors,
                                  @Nullable float[] positions, @NonNull Shader.TileMode tile) {
        // colors must not be empty, because its last entry is used as the background color.
        setGradientParams(startX, startY, endX, endY, colors, positions, tile, colors[colors.length - 1]);
    }

    public void setGradientParams(float startX, float startY, float endX, float endY, @NonNull @ColorInt int[] colors,
                                  @Nullable float[] positions, @NonNull Shader.TileMode tile, int backgroundColot) {

        Log.i("GradientView", "setGradientParams, " + getMeasuredWidth() + ", " + getMeasuredHeight());
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;

        // Coordinates are in the view's own pixels, because onDraw draws from 0,0 with no
        // translation. A null positions array spaces the colors evenly.
        gradient = new LinearGradient(startX, startY, endX, endY, colors, positions, tile);
        // The color drawable redraws only when its color changes, so the new gradient is
        // invalidated as well.
        setBackgroundColor(backgroundColot);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient != null) {
            // A new Paint is made on each draw. With a shader set, the opaque black color supplies
            // only full alpha, and the gradient sets every pixel's color.
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setShader(gradient);
            // Covers the full measured size. A ViewGroup draws children after onDraw, so they
            // appear above the gradient.
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
        }
    }
}
