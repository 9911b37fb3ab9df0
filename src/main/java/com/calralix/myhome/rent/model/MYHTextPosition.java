/*
 * Records where one character sequence of an MYHText is drawn: its left x and its baseline y.
 * Drawing uses the owning text's paint, so any resize of that text also applies here.
 */
package com.calralix.myhome.rent.model;

import android.text.TextPaint;

/**
 * テキストの描画位置
 */

public class MYHTextPosition {

    private MYHText mText;
    private CharSequence mChar;
    private float mLeft;
    private float mBaseLineHeight;

    public MYHTextPosition(MYHText text, CharSequence c, float left, float baseLineHeight) {
        mText = text;
        mLeft = left;
        mBaseLineHeight = baseLineHeight;
        mChar = c;
    }

    public CharSequence getChar() {
        return mChar;
    }
    public float getLeft() {
        return mLeft;
    }
    public float getBaseLineHeight() {
        return mBaseLineHeight;
    }

    /**
     * This adds the argument to the stored baseline instead of replacing it, so 30 plus 12 gives
     * 42.
     */
    public void setBaseLineHeight(float baseLine) {
        mBaseLineHeight += baseLine;
    }

    public TextPaint getPaint() {
        return mText.getPaint();
    }
}
