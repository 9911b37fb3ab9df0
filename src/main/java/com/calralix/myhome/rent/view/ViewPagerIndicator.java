/*
 * Shows one round dot per page in a centred horizontal row, marking the current page in the
 * primary colour. setCount rebuilds every dot view, while setCurrentPosition only repaints; both
 * end in updateDots. updateDots gives each dot a new oval drawable in the primary colour or grey.
 * The position is kept between calls, so setCurrentPosition may come before or after setCount.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calralix.myhome.rent.R;

/**
 * A row of dots, one per page; the dot of the current page is drawn in the primary colour.
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 8;

    private static final int DOT_MARGIN_DP = 4;

    private int mCurrentPosition;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // This converts dp to pixels: at density 3, the dots are 24 px with 12 px margins on every
        // side.
        int size = Math.round(DOT_SIZE_DP * density);
        int margin = Math.round(DOT_MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        // This clamps the kept position into the new range: position 5 with a new count of 3
        // becomes 2. A count of 0 gives 0, which matches no dot.
        mCurrentPosition = Math.min(mCurrentPosition, Math.max(0, count - 1));
        updateDots();
    }

    public void setCurrentPosition(int position) {
        // The position is not checked, so one outside 0 to count−1 leaves every dot grey.
        mCurrentPosition = position;
        updateDots();
    }

    private void updateDots() {
        int selected = ContextCompat.getColor(getContext(), R.color.default_primary_color);
        int unselected = ContextCompat.getColor(getContext(), R.color.gray);
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable, because changing the colour of one shared drawable
            // would change every dot that uses it.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mCurrentPosition ? selected : unselected);
            getChildAt(i).setBackground(dot);
        }
    }
}
