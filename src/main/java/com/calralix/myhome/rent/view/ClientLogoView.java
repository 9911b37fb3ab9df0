/*
 * A flow layout that places children left to right and starts a new row when the next child would
 * run past the available width. onMeasure works out each child's position and size and stores them
 * in the child's LayoutParams. onLayout only passes those stored values to child.layout, so
 * measuring must run before layout. A gap of 8 dp separates neighbours in a row and also separates
 * the rows.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

public class ClientLogoView extends ViewGroup {
    private static final int RAW_MARGIN = 8;

    public ClientLogoView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ClientLogoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ClientLogoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Timber.d("onMeasure が呼ばれました");
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        // RAW_MARGIN is in dp, and multiplying by density turns it into pixels, for example 16 px
        // at density 2.
        float margin = RAW_MARGIN * getResources().getDisplayMetrics().density;
        int aryChildHeight = 0;
        int posX = 0;
        int posY = 0;
        int lineCount = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // エリアの高さよりも1対象の高さが高いときの対応
            if (aryChildHeight < child.getMeasuredHeight()) {
                aryChildHeight = child.getMeasuredHeight();
            }

            // The tallest child is found before GONE children are skipped, so hidden children
            // still count toward the row height.
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Timber.d("height: %s", child.getMeasuredHeight());
            Timber.d("width: %s", child.getMeasuredWidth());
            // Wraps against the width given by this measure pass.
            if (sizeWidth < posX + child.getMeasuredWidth()) {
                posX = 0;
                // Example: with width 300, 100-pixel children and a 16-pixel margin, the first two
                // children sit at x 0 and 116. The third would need 232 + 100 = 332 > 300, so it
                // moves to a new row at x 0.
                posY += child.getMeasuredHeight() + margin;
                lineCount++;
            }
            lp.x = posX;
            lp.y = posY;
            lp.width = child.getMeasuredWidth();
            lp.height = child.getMeasuredHeight();
            posX += child.getMeasuredWidth() + margin;
        }
        int finalHeight;
        if (1 == lineCount) {
            finalHeight = aryChildHeight;
        } else {
            // Every row counts as tall as the tallest child, so three 50-pixel children in two
            // rows give 50 * 2 + 16 * 1 = 116.
            finalHeight = aryChildHeight * lineCount + (int) margin * (lineCount - 1);
        }
        setMeasuredDimension(sizeWidth, finalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Timber.d("onLayout が呼ばれました");
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Coordinates are relative to this view, as onMeasure computed them. GONE children are
            // laid out with whatever values their params last held.
            child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
        }
    }


    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other param types makes ViewGroup convert them through
        // generateLayoutParams before the child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(getContext(), attrs);
        return new LayoutParams(p.width, p.height, 0, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height, 0, 0);
    }

    /**
     * width and height hide the inherited fields of the same name. The constructor passes its
     * sizes to the inherited fields, which measureChildren reads. These fields stay 0 until
     * onMeasure fills in the measured pixel sizes.
     */
    private static class LayoutParams extends ViewGroup.LayoutParams {
        int x;
        int y;
        int width;
        int height;

        public LayoutParams(int width, int height, int x, int y) {
            super(width, height);
            this.x = x;
            this.y = y;
        }
    }
}
