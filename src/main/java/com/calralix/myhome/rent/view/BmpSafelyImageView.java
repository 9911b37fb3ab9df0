/*
 * An ImageView that remembers the last bitmap given to setImageBitmap and checks it before each
 * draw. A recycled bitmap is cleared and, if a URL was set through setImageUrlIfBmpRecycled,
 * loaded again with Picasso into this view. A live bitmap first has its zoom checked and is then
 * drawn. A RuntimeException from the normal draw is logged, and a placeholder scaled to the view
 * width is drawn in its place.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calralix.myhome.rent.R;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * bitmapがrecycleされてcrashするのを防ぐImageView
 */
public class BmpSafelyImageView extends ImageView {
    Bitmap mBitmap = null;
    String mURL = null;

    public BmpSafelyImageView(Context context) {
        super(context);
    }

    public BmpSafelyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BmpSafelyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrlIfBmpRecycled(String url) {
        mURL = url;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null mBitmap covers content set some way other than setImageBitmap, and also the state
        // after a recycled bitmap was cleared.
        if (mBitmap == null) {
            try {
                super.onDraw(canvas);
            } catch (RuntimeException e) {
                Timber.e("onDraw failed. %s", e.getMessage());
                // The failure is logged, then the now-creating image is drawn onto the canvas
                // instead.
                drawNowCreating(canvas);
            }
            return;
        }
        if (mBitmap.isRecycled()) {
            Timber.d("ondraw bitmap is recycled!!!!!");
            // Going through the override also sets mBitmap to null, so later draws take the first
            // branch instead of checking the same recycled bitmap again.
            setImageBitmap(null);
            if (mURL != null) {
                Timber.d("ondraw bitmap regetting!!!!!");
                Picasso.get().load(mURL).fit().into(this);
            }
        } else {
            setScaleImage();
            try {
                super.onDraw(canvas);
            } catch (RuntimeException e) {
                Timber.e("onDraw failed. %s", e.getMessage());
                drawNowCreating(canvas);
            }
        }
    }

    private void drawNowCreating(Canvas canvas) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_now_creating);
        int saveCount = canvas.save();

        // One factor for both axes keeps the aspect ratio. A 600-pixel-wide view and a
        // 200-pixel-wide bitmap give scale 3, so a 200x100 image is drawn at 600x300 from the
        // top-left corner. save and restoreToCount keep the scale from affecting later drawing.
        float scale = getWidth() / (float) bitmap.getWidth();
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        canvas.restoreToCount(saveCount);
    }

    // 拡大した画像がビュー以上の大きさになる場合は拡大率を1に戻す
    private void setScaleImage() {
        // Only scaleX is read, and the same factor is used for both axes. The layout params must
        // be MarginLayoutParams, or the cast below throws.
        final float scale = getScaleX();
        if (scale != 1.0f) {
            final int left, top, right, bottom;
            final float viewWidth, viewHeight;
            final float bmpWidth, bmpHeight;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            viewWidth = getMeasuredWidth() - lp.leftMargin - lp.rightMargin;
            viewHeight = getMeasuredHeight() - lp.topMargin - lp.bottomMargin;
            bmpWidth = mBitmap.getWidth();
            bmpHeight = mBitmap.getHeight();
            Timber.d("viewWidth: %s, viewHeight : %s, bmpWidth: %s, bmpHeight : %s",
                    viewWidth, viewHeight, bmpWidth, bmpHeight);
            // left and top are the bitmap pixels that fall outside the view on each side at the
            // current zoom. For example, a 1000x800 bitmap at scale 2 in a 1000x800 area gives
            // left 250, top 200, right 750 and bottom 600, so the scale is reset to 1.
            left = (int) ((bmpWidth * scale - viewWidth) / 2 / scale);
            top = (int) ((bmpHeight * scale - viewHeight) / 2 / scale);
            right = (int) (bmpWidth - left);
            bottom = (int) (bmpHeight - top);
            Timber.d("left: %s, top: %s, right: %s, bottom: %s", left, top, right, bottom);
            if (left >= 0 && top >= 0) {
                if (!(bmpWidth < right) && !(bmpHeight < bottom)) {
                    setScaleX(1.0f);
                    setScaleY(1.0f);
                }
            }
        }
    }
}
