/*
 * A TextView that draws a filled red circle behind its white, centred text. onMeasure widens the
 * smaller measured side to match the larger one, so the view is square. onDraw paints the circle
 * before calling super, so the text is drawn on top of it.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calralix.myhome.rent.R;

/**
 * A count badge: the text in white, centred on a filled circle of the accent red.
 */
public class CircularTextView extends AppCompatTextView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context) {
        this(context, null);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(ContextCompat.getColor(context, R.color.red));
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, text measuring 40 by 24 pixels becomes a 40 by 40 view, and the circle then
        // fits it exactly.
        int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking the smaller side keeps the circle inside the view if the parent still gives it a
        // size that is not square.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mCirclePaint);
        super.onDraw(canvas);
    }
}
