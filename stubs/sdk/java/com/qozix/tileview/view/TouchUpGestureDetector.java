// Stand-in for TouchUpGestureDetector of the TileView library (com.qozix.tileview), which no
// registry serves. Only what view/MYHScaleView calls: it tells its listener when the last finger
// leaves the screen.
package com.qozix.tileview.view;

import android.view.MotionEvent;

public class TouchUpGestureDetector {

    public interface OnTouchUpListener {
        boolean onTouchUp(MotionEvent event);
    }

    private final OnTouchUpListener mListener;

    public TouchUpGestureDetector(OnTouchUpListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            return mListener.onTouchUp(event);
        }
        return false;
    }
}
