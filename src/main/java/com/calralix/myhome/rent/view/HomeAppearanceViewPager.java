package com.calralix.myhome.rent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home images: a pinch (two or more fingers) is left to the zoomable image
 * (MYHScaleView) instead of being taken for a page swipe.
 */
public class HomeAppearanceViewPager extends ViewPager {

    public HomeAppearanceViewPager(Context context) {
        super(context);
    }

    public HomeAppearanceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
