// Stand-in for MarkerLayout of the TileView library (com.qozix.tileview), which no registry
// serves. Only what view/StationMapTileView calls: it holds marker views placed at content
// coordinates (scale 1) and moves them with the scale of the TileView that holds it.
package com.qozix.tileview.markers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class MarkerLayout extends ViewGroup {

    private final Map<View, float[]> mPlacements = new HashMap<>();
    private float mScale = 1f;

    public MarkerLayout(Context context) {
        super(context);
    }

    public void setScale(float scale) {
        mScale = scale;
        requestLayout();
    }

    /**
     * Places view at (x, y); the anchors are fractions of the view's size by which it is moved
     * left and up from there (0, 0 puts its top-left corner on the point).
     */
    public View addMarker(View view, int x, int y, float anchorX, float anchorY) {
        mPlacements.put(view, new float[]{x, y, anchorX, anchorY});
        addView(view);
        return view;
    }

    public void removeMarker(View view) {
        if (view == null) return;
        mPlacements.remove(view);
        removeView(view);
    }

    @Override
    public void removeAllViews() {
        mPlacements.clear();
        super.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] p = mPlacements.get(child);
            if (p == null) continue;
            int left = (int) (p[0] * mScale - p[2] * child.getMeasuredWidth());
            int top = (int) (p[1] * mScale - p[3] * child.getMeasuredHeight());
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
