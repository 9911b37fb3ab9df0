/*
 * Hosts one child view, shrinking its layout size by the current scale and enlarging its drawing
 * by the same factor, so that the child fills the parent's area at the given zoom. setScale only
 * stores the factor; it takes effect on the next measure, layout and draw, which the caller has to
 * trigger.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MYHCanvasView extends ViewGroup {

    /**
     * Divisor for the child's size and multiplier for the canvas; MYHScaleView only passes values
     * clamped between 1 and 3.
     */
    private float mCurrentScale = 1f;

    public MYHCanvasView(Context context) {
        this(context, null);
    }

    public MYHCanvasView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MYHCanvasView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // A ViewGroup skips onDraw by default, so without this the canvas scaling below would
        // never run.
        setWillNotDraw(false);
    }

    public void addAppearanceView(HomeAppearanceView appearanceView) {
        addView(appearanceView);
    }

    public void setScale(float scale) {
        this.mCurrentScale = scale;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, a 1080 px width at scale 2 gives an exact 540 px for both this view and its
        // child.
        int modifiedWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) / mCurrentScale);
        int modifiedHeight = (int) (MeasureSpec.getSize(heightMeasureSpec) / mCurrentScale);

        int modifiedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(modifiedWidth, MeasureSpec.EXACTLY);
        int modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(modifiedHeight, MeasureSpec.EXACTLY);

        // 内包しているHomeAppearanceViewの指定
        View view = getChildAt(0);
        // Only the first child is measured, so addAppearanceView is expected to have been called
        // before the first measure pass.
        view.measure(modifiedWidthMeasureSpec, modifiedHeightMeasureSpec);

        setMeasuredDimension(modifiedWidth, modifiedHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float scale = mCurrentScale;
        getChildAt(0).layout(0, 0, (int) ((r - l) / scale), (int) ((b - t) / scale));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float scale = mCurrentScale;
        canvas.scale(scale, scale);
        HomeAppearanceView appearanceView = (HomeAppearanceView) getChildAt(0);
        appearanceView.drawCanvas();
    }

}
