/*
 * An ImageView that is also a Picasso Target and remembers the last bitmap set on it. drawCanvas,
 * called from outside, checks that bitmap. When the bitmap has been recycled, it clears it and
 * loads the stored URL again, and the new bitmap comes back through onBitmapLoaded into
 * setImageBitmap.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class HomeAppearanceView extends AppCompatImageView implements Target {
    private Bitmap mBitmap;
    private String mUrl;

    public HomeAppearanceView(Context context) {
        this(context, null);
    }

    public HomeAppearanceView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public HomeAppearanceView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setImageUrl(String url) {
        mUrl = url;
    }

    public void drawCanvas() {
        // There is nothing to check until a bitmap has been set.
        if (mBitmap == null) {
            return;
        }
        if (mBitmap.isRecycled()) {
            Timber.i("bitmap recycled");
            setImageBitmap(null);
            if (mUrl != null) {
                // The cast picks Picasso's into(Target) overload, since this class is both an
                // ImageView and a Target, so the result arrives through onBitmapLoaded.
                Picasso.get().load(mUrl).into((Target) this);
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Tracking the bitmap here also covers bitmaps delivered by onBitmapLoaded.
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Timber.d("onDraw が呼ばれました");
        super.onDraw(canvas);
    }


    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}
