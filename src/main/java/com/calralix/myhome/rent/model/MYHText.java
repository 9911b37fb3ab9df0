/*
 * Holds a string together with the TextPaint used to draw it. The paint is black and anti-aliased,
 * and its size is a dip value scaled by screen density. When resizing is enabled, each size-change
 * notification shrinks the size by 2 dip and applies the new size to the paint.
 */
package com.calralix.myhome.rent.model;

import android.content.Context;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.MYHTextListener;

/**
 * 描画用のテキストとペイント
 */

public class MYHText implements MYHTextListener {

    /**
     * ペイント
     */
    private TextPaint mPaint;

    /**
     * 値
     */
    private CharSequence mValue;

    /**
     * 文字サイズ
     */
    private float mSize;

    /**
     * リサイズフラグ
     */
    private boolean mResize;

    /**
     * コンテクスト
     */
    private Context mContext;

    /**
     * コンストラクタ
     */
    public MYHText(Context context, float size, boolean resize, CharSequence value) {
        // The context is kept because every resize reads the display density again.
        mContext = context;
        mSize = size;
        mResize = resize;
        mValue = value;
        mPaint = new TextPaint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.black));
        mPaint.setTextSize(getSizeOfDip());
        mPaint.setAntiAlias(true);
    }

    @Override
    public void notifyTextSizeChanged() {
        // Texts built with resize false ignore notifications and keep their size.
        if (!mResize) return;
        // Each call subtracts 2 dip and no lower limit is checked here, so 14 becomes 12 and then
        // 10.
        mSize -= 2;
        resize();
    }

    /**
     * 文字列取得
     */
    public CharSequence getValue() {
        return mValue;
    }

    /**
     * ペイント取得
     */
    public TextPaint getPaint() {
        return mPaint;
    }

    /**
     * スケールから文字サイズ取得
     */
    private float getSizeOfDip() {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // This converts dip to pixels, so 12 dip at density 2.0 gives 24 px.
        return mSize * scale;
    }

    /**
     * 文字サイズを変更
     */
    private void resize() {
        mPaint.setTextSize(getSizeOfDip());
    }
}
