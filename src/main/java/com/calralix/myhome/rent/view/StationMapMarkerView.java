/*
 * Draws a map marker as a filled circle with an outline, sized by a radius multiplied by a scale.
 * Both values start at zero, so nothing is visible until setMarkerRadius and setScale have been
 * called, and each setter calls invalidate to trigger a redraw.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class StationMapMarkerView extends View {
    private static final String TAG = StationMapMarkerView.class.getSimpleName();
    // オレンジ系で
    private static final String CIRCLE_COLOR = "7DFF8E2D";
    /**
     * Each color is parsed as base-16 ARGB with Long.parseLong, since values above 7FFFFFFF
     * overflow Integer.parseInt; the int cast keeps all 32 bits.
     */
    private static final String CIRCLE_STROKE_COLOR = "FFFF8E2D";

    private int mRadius;
    private float mScale;

    public StationMapMarkerView(Context context) {
        super(context);
    }

    public StationMapMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StationMapMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarkerRadius(int radius) {
        this.mRadius = radius;
        invalidate();
    }

    public void setScale(float scale) {
        this.mScale = scale;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With radius 10 and scale 1.5, the fill is centered at (15, 15) with radius 15 and covers
        // 0 to 30 on each axis.
        canvas.drawCircle(mRadius*mScale, mRadius*mScale, mRadius*mScale, getMarkerPaint());
        // A full 360-degree sweep with useCenter false draws only the outline curve in the rect
        // from getRectF.
        canvas.drawArc(getRectF(), 0, 360, false, getStrokePaint());
    }

    private Paint getMarkerPaint() {
        Paint paint = new Paint();
        paint.setColor((int) Long.parseLong(CIRCLE_COLOR, 16));
        paint.setAntiAlias(false);
        return paint;
    }

    private Paint getStrokePaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor((int) Long.parseLong(CIRCLE_STROKE_COLOR, 16));
        paint.setStrokeWidth(6);
        paint.setAntiAlias(false);
        return paint;
    }

    private RectF getRectF() {
        RectF rectF = new RectF();
        // The top-left inset of 3 is half the stroke width of 6, which keeps the stroke inside the
        // view's top and left edges; with radius 10 and scale 1.5 the rect runs from 3 to 30.
        rectF.set(3, 3, mRadius*2*mScale, mRadius*2*mScale);
        return rectF;
    }
}
