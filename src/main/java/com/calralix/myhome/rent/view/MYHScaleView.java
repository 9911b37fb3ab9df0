/*
 * Provides pinch zoom and drag panning over a content view by wrapping it in a MYHCanvasView,
 * which it creates and adds as its own child. Every touch event goes to a scale detector, a
 * gesture detector and a touch-up detector. Pinches change mCurrentScale through postScale, and
 * drags move the scroll offset through scrollTo. Scroll offsets are clamped between zero and the
 * amount by which the scaled child exceeds this view, so at scale 1 the content cannot move.
 * mIsScrolling is raised on touch down, dropped when a pinch begins or the finger lifts, and gates
 * the scroller-driven movement in computeScroll.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.qozix.tileview.view.TouchUpGestureDetector;

import timber.log.Timber;

public class MYHScaleView extends ViewGroup implements TouchUpGestureDetector.OnTouchUpListener {

    /**
     * postScale applies these bounds to every requested scale.
     */
    static private final float MIN_SCALE = 1.f;
    static private final float MAX_SCALE = 3.f;

    private float mCurrentScale = 1f;
    /**
     * Child size recorded at layout time, before scaling; getLimitWidth and getLimitHeight
     * multiply it by mCurrentScale to get the scrollable range.
     */
    private int mChildWidth;
    private int mChildHeight;
    /**
     * True from touch down until a pinch starts or the touch ends; computeScroll only moves the
     * view while it is set.
     */
    boolean mIsScrolling;
    private Scroller mScroller;
    private MYHCanvasView mCanvasView;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mDetector;
    private TouchUpGestureDetector mTouchUpDetector;

    private Context mContext;

    private class HomeAppearanceGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Timber.d("onDown が呼ばれました");
            // スクロールされ始めた可能性ありのフラグ
            mIsScrolling = true;
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Timber.d("onFling が呼ばれました");

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            Timber.d("onScroll が呼ばれました x : %s, y : %s", distanceX, distanceY);
            Timber.d("getScrollX : %s, getScrollY : %s", getScrollX(), getScrollY());
            // distanceX and distanceY are the finger movement since the last call, positive when
            // the finger moves left or up, so adding them pans the content along with the finger;
            // scrollTo then clamps the result.
            int calcX = getScrollX() + (int) distanceX;
            int calcY = getScrollY() + (int) distanceY;
            scrollTo(calcX, calcY);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }


    private class HomeAppearanceScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Damps each pinch step to 90 percent of its change away from 1.
         */
        private static final float WEIGHT = 0.9f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            Timber.d("onScale が呼ばれました");
            Timber.d("scaleFactor : %s", detector.getScaleFactor());
            float scale = detector.getScaleFactor();
            float calccurrentScale;
            // For example, a factor of 1.2 becomes 1.18 and a factor of 0.8 becomes 0.82, which
            // then multiplies the current scale.
            if (scale < 1) {
                // 小さくなった
                calccurrentScale = 1 - ((1 - scale) * WEIGHT);
            } else {
                // 大きくなった
                calccurrentScale = 1 + ((scale - 1) * WEIGHT);
            }

            float newScale = mCurrentScale * calccurrentScale;
            postScale(newScale, detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            Timber.d("onScaleEnd が呼ばれました");
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Timber.d("onScaleBegin が呼ばれました");
            // Clearing the flag stops computeScroll from panning while two fingers are zooming.
            mIsScrolling = false;
            return super.onScaleBegin(detector);
        }
    }


    public MYHScaleView(Context context) {
        this(context, null);
    }

    public MYHScaleView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MYHScaleView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        mContext = context;
        mScroller = new Scroller(context);
        mCanvasView = new MYHCanvasView(context);
        mScaleDetector = new ScaleGestureDetector(mContext, new HomeAppearanceScaleGestureListener());
        mDetector = new GestureDetector(mContext, new HomeAppearanceGestureListener());
        mTouchUpDetector = new TouchUpGestureDetector(this);

        addView(mCanvasView);
    }

    public void addAppearanceView(HomeAppearanceView appearanceView) {
        mCanvasView.addAppearanceView(appearanceView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each detector's result is stored before combining so that every detector sees every
        // event; chaining the calls directly with || would skip the later detectors once one
        // returned true.
        boolean result1 = mScaleDetector.onTouchEvent(event);
        boolean result2 = mDetector.onTouchEvent(event);
        boolean result3 = mTouchUpDetector.onTouchEvent(event);
        return result1 || result2 || result3 || super.onTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children get exactly this view's size, and MYHCanvasView then divides it by the scale.
        int specModeWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        int specModeHeight = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            child.measure(specModeWidth, specModeHeight);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Placing the child at the current scroll offset keeps it covering the visible area
            // wherever the view is scrolled.
            int x = getScrollX();
            int y = getScrollY();
            int cWidth = x + getWidth();
            int cHeight = y + getHeight();
            View child = getChildAt(i);
            // 子に当たるViewはレイアウトを変更しない
            child.layout(x, y, cWidth, cHeight);

            // 子どものサイズを取得
            mChildWidth = child.getMeasuredWidth();
            mChildHeight = child.getMeasuredHeight();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // 子どもから描画していく
        int childCount = getChildCount();
        // Each child's draw is called directly rather than through drawChild, so the child's
        // layout position is not applied as a canvas offset.
        for(int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            // 子どもからcanvasをdraw
            child.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        Timber.d("computeScroll が呼ばれました");
        // computeScrollOffset is true only while the Scroller has an animation in progress, and
        // its positions are clamped before use.
        if (mScroller.computeScrollOffset()) {
            Timber.d("currx : %s, curry : %s", mScroller.getCurrX(), mScroller.getCurrY());
            int x = getConstrainsScrollX(mScroller.getCurrX());
            int y = getConstrainsScrollY(mScroller.getCurrY());
            Timber.d("x : %s, y : %s", x, y);

            if (mIsScrolling) {
                scrollTo(x * -1, y * -1);
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {

        // Every scroll, whether from dragging, zooming or computeScroll, is clamped here to the
        // range from 0 to the limit, so super.scrollTo never gets an out-of-range offset.
        int endx = getConstrainsScrollX(x);
        int endy = getConstrainsScrollY(y);

        Timber.d("endx : %s, endy : %s", endx, endy);

        super.scrollTo(endx, endy);
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {

        Timber.d("onTouchUp が呼ばれました");
        // Lifting the finger ends any possible scroll; returning true reports the touch-up as
        // handled.
        if (mIsScrolling) {
            mIsScrolling = false;
        }
        return true;
    }

    private int getLimitWidth() {
        // Scaled child size minus this view's size: a 1080 px child at scale 2 in a 1080 px view
        // allows 1080 px of scroll, while at scale 1 the limit is 0.
        return ((int)(mChildWidth * mCurrentScale)) - getMeasuredWidth();
    }

    private int getLimitHeight() {
        return ((int)(mChildHeight * mCurrentScale)) - getMeasuredHeight();
    }

    private int getConstrainsScrollX(int x) {
        // A negative limit, which occurs when the scaled child is smaller than this view, also
        // clamps to 0 because max is applied last.
        return Math.max(0, Math.min(x, getLimitWidth()));
    }

    private int getConstrainsScrollY(int y) {
        return Math.max(0, Math.min(y, getLimitHeight()));
    }

    private int getOffsetScrollXFromScale(float newScale, float beforeScale, float focus) {
        Timber.d("getScrollX : %s", getScrollX());
        // Keeps the content point under the focus fixed: with scrollX 100, focus 200 and scale
        // going from 1 to 2, (100 + 200) * 2 - 200 gives 400, so the point that was at 300 now
        // sits at 600, still 200 px from the left edge.
        return (int)((getScrollX() + (int)focus) * (newScale / beforeScale) - focus);

    }

    private int getOffsetScrollYFromScale(float newScale, float beforeScale, float focus) {
        Timber.d("getScrollY : %s", getScrollY());
        return (int)((getScrollY() + (int)focus) * (newScale / beforeScale) - focus);
    }

    private void postScale(float newScale, float focusX, float focusY) {
        // Clamping first means a pinch past either bound stops at the bound, and if the scale is
        // already there the method returns below without changes.
        if (newScale < MIN_SCALE) {
            newScale = MIN_SCALE;
        } else if (MAX_SCALE < newScale) {
            newScale = MAX_SCALE;
        }

        Timber.d("new : %s, before : %s, focusx : %s, focusy : %s", newScale, mCurrentScale, focusX, focusY);
        // The offsets are computed while mCurrentScale still holds the old scale, which they use
        // as the before value.
        int x = getOffsetScrollXFromScale(newScale, mCurrentScale, focusX);
        int y = getOffsetScrollYFromScale(newScale, mCurrentScale, focusY);

        if (newScale == mCurrentScale) {
            // 変更の必要なし
            return;
        }

        // mCurrentScale must be updated before scrollTo because the clamp range in getLimitWidth
        // and getLimitHeight depends on it; invalidate then redraws with the new canvas scale.
        mCanvasView.setScale(newScale);
        mCurrentScale = newScale;
        scrollTo(x, y);
        invalidate();
    }
}
