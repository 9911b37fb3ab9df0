/*
 * Breaks a list of styled text runs into lines of a given width and counts the lines. For each
 * fragment it records the x offset and the baseline in an MYHTextPosition. computeTextSize repeats
 * that pass, each time asking runs that implement MYHTextListener to change their paint size,
 * until the text fits in mMaxLine lines or no size changes. addViewWidth must be called first, and
 * mResult and mHeight hold only the last pass.
 */
package com.calralix.myhome.rent.view;

import android.graphics.Paint;

import com.calralix.myhome.rent.callback.MYHTextListener;
import com.calralix.myhome.rent.model.MYHText;
import com.calralix.myhome.rent.model.MYHTextPosition;

import java.util.ArrayList;

import timber.log.Timber;

public class ComputeTextSize {

    protected int mLineSpace = 10;
    private final int mMaxLine;
    private final ArrayList<MYHText> mData;
    private float mWidth;
    private float mHeight;
    private final ArrayList<MYHTextPosition> mResult = new ArrayList<>();

    public ComputeTextSize(int maxLine, ArrayList<MYHText> data) {
        mMaxLine = maxLine;
        mData = data;
    }

    public void addViewWidth(float width) {
        mWidth = width;
    }

    public void computeTextSize() {
        int count = computeLineCount(mData);
        // Ends once the count drops to mMaxLine or below, or once a pass changes no item's paint
        // size.
        while (mMaxLine < count) {

            boolean changed = false;
            for (MYHText text : mData) {
                if (text != null && text instanceof MYHTextListener) {
                    float before = text.getPaint().getTextSize();
                    text.notifyTextSizeChanged();
                    if (text.getPaint().getTextSize() != before) {
                        changed = true;
                    }
                    Timber.d("size : %s", text.getPaint().getTextSize());
                }
            }
            // Stops when no run's size moved, so text whose size no longer changes does not keep
            // the loop going.
            if (!changed) {
                break;
            }

            count = computeLineCount(mData);
        }
    }

    public ArrayList<MYHTextPosition> getResult() {
        return mResult;
    }

    private int computeLineCount(ArrayList<MYHText> data) {
        mResult.clear();
        int count = 1;
        float prevTop = 0;
        float prevDescent = 0;
        float bottom = 0;
        int index = 0;
        float lineWidth = 0;
        for (MYHText item : data) {
            Paint paint = item.getPaint();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            CharSequence text = item.getValue();
            final int length = text.length();
            // The step between wrapped lines of one run is its full top-to-bottom height plus
            // mLineSpace.
            float lineHeight = Math.abs(metrics.top) + Math.abs(metrics.bottom);
            bottom += getBaselineHeight(index, lineWidth, prevTop, prevDescent, metrics);
            int i = 0;
            for (int c = 0; c < length; c++) {
                // measureText covers characters i through c of this run and is added to the width
                // that earlier runs already use on the line. When the total passes mWidth, the
                // text before c is emitted and c starts the next line.
                if (mWidth < lineWidth + paint.measureText(text, i, c + 1)) {
                    mResult.add(new MYHTextPosition(item, text.subSequence(i, c), lineWidth, bottom));
                    count++;
                    bottom += lineHeight + mLineSpace;
                    i = c;
                    lineWidth = 0;
                } else if (text.charAt(c) == '\n') {
                    mResult.add(new MYHTextPosition(item, text.subSequence(i, c), lineWidth, bottom));
                    count++;
                    bottom += lineHeight + mLineSpace;
                    i = c + 1;
                    lineWidth = 0;
                }
            }
            // The rest stays on the current line, and its width is added so the next run continues
            // after it.
            if (i < length) {
                mResult.add(new MYHTextPosition(item, text.subSequence(i, length), lineWidth, bottom));
                lineWidth += paint.measureText(text, i, length);
            }
            prevTop = Math.abs(metrics.top);
            prevDescent = Math.abs(metrics.descent);

            index++;
        }

        // The total height is the last baseline plus the last run's descent.
        mHeight = bottom + prevDescent;
        return count;
    }

    public float getHeight() {
        return mHeight;
    }

    private float getBaselineHeight(int index, float lineWidth, float prevTop, float prevDescent, Paint.FontMetrics metrics) {
        // 同じ行で前の文字列より文字が大きい場合は、そのずれを前の位置のBaselineに反映する
        float height;
        // Example with mLineSpace 10: a first run with top -30 has its baseline at 30. A run on
        // the same line with top -40 moves the baseline down by 10 to 40 and passes the 10 to the
        // previous fragment through setBaseLineHeight. A run that starts a fresh line after a
        // descent of 8 adds 8 + 40 + 10.
        if (index == 0) {
            height = Math.abs(metrics.top);
        } else if (lineWidth == 0) {
            height = prevDescent + Math.abs(metrics.top) + mLineSpace;
        } else if (prevTop < Math.abs(metrics.top)) {
            height = Math.abs(metrics.top) - prevTop;
            mResult.get(mResult.size() - 1).setBaseLineHeight(height);
        } else {
            height = 0;
        }
        return height;
    }
}
