/*
 * Draws a ring progress indicator: a full background circle with an arc on top whose sweep is
 * mProgress out of mMax. init converts the stroke width to pixels and prepares both paints, and
 * doDraw uses them on every redraw. setMax sets both values and redraws at once. setProgress
 * animates from the current progress to the new one over one second, updating mProgress and
 * invalidating on each frame.
 */
package com.pelratra.food.calc.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.pelratra.food.calc.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HeatQuantityProgress extends View {

    /**
     * Raw value passed through QMUIDisplayHelper.dp2px in init. After init, this field holds the
     * result used as both stroke width and inset.
     */
    private int mStrokeWidth = 4;
    private int mMax = 100;
    private int mProgress = 0;

    private Paint mPaint,mPaintBack;
    public HeatQuantityProgress(Context context) {
        super(context);
        init(context);
    }

    public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeatQuantityProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs on each animation frame. The cast to int holds because setProgress builds the animator
     * with ofInt.
     */
    private void applyAnimatedProgress(ValueAnimator value) {
        mProgress = (int) value.getAnimatedValue();
        invalidate();
    }

    /**
     * The oval is inset by the full stroke width on every side, so the stroke, which is drawn
     * centred on the path, stays inside the view. Drawing starts at 270 degrees, the top, because
     * Android measures angles clockwise from three o'clock. With mMax 100 and mProgress 25, the
     * sweep is 3.6 × 25 = 90 degrees, a quarter turn. mMax must not be zero.
     */
    private void doDraw(Canvas canvas) {
        RectF oval = new RectF(
                mStrokeWidth,
                mStrokeWidth,
                getWidth() - mStrokeWidth,
                getHeight() - mStrokeWidth
        );
        canvas.drawArc(oval, 0, 360, false, mPaintBack);
        canvas.drawArc(oval, 270, (360 / (float) mMax) * mProgress, false, mPaint);
    }

    /**
     * Every constructor calls this before any draw, because onDraw needs both paints. Round caps
     * give the arc rounded ends.
     */
    private void init(Context ctx) {
        mStrokeWidth = QMUIDisplayHelper.dp2px(ctx, mStrokeWidth);
        mPaintBack = new Paint();
        mPaintBack.setColor(Color.parseColor("#F2F2F2"));
        mPaintBack.setStyle(Paint.Style.STROKE);
        mPaintBack.setAntiAlias(true);
        mPaintBack.setStrokeCap(Paint.Cap.ROUND);
        mPaintBack.setStrokeWidth(mStrokeWidth);

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.fat_blue));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the view square, sized to the smaller side
        int size = Math.min(
                MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED)
        );
        setMeasuredDimension(size, size);
    }

    /**
     * Applies without animation, so a later setProgress animates from this progress.
     */
    public void setMax(int max, int progress) {
        mMax = max;
        mProgress = progress;
        invalidate();
    }

    /**
     * The animator starts from whatever mProgress holds at call time. The decelerate interpolator
     * slows the arc as it nears the target.
     */
    public void setProgress(int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(mProgress, progress);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            applyAnimatedProgress(animation);
        });
        animator.start();
    }

}
