/*
 * Fits property list cell text to its box by shrinking the font and inserting line breaks itself.
 * setTextValue stores the raw text in mValue and sets it; each onLayout measures that text at the
 * default pixel size from attributes and, if it is too wide, shrinks the paint through resize. It
 * then applies the size in dp and sets mValue again with filterchecked true, so the installed
 * InputFilter breaks lines at the view width and can end the last allowed line with "...". The
 * filter clears the flag after each pass, so later setText calls pass through unbroken until the
 * next layout.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.AppInfoGetter;

import timber.log.Timber;

/**
 * 物件一覧で、領域に合わせた文字を設定
 * Layoutの方のTextViewに設定
 */
public class HomeInfoCellTextView extends TextView {

    // TextView名
    private static final String TAG = "HomeInfoCellTextView";
    // 最小テキストサイズ
    private static final float MIN_TEXT_SIZE = 8f;

    // 行数制限
    private boolean mElipsize;
    // 対象TextViewが持つ文字列
    private CharSequence mValue;
    // 自動改行用のフラグの設定
    private boolean filterchecked = false;
    // 文字サイズ(ピクセル)
    private float mDefaultPxSize;


    /**
     * Module styleable index 1 is the default text size in px (0 when unset), and index 0 turns on
     * ellipsizing; the filter installed below sees every setText.
     */
    public HomeInfoCellTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Module, 0, 0);
        //文字のデフォルトpx数
        mDefaultPxSize = a.getDimension(1, 0f);
        //行数設置
        mElipsize = a.getBoolean(0, false);
        //後始末
        a.recycle();

        //文字数設定
        setFilters(new InputFilter[]{new HomeInfoCellInputFilter(this)});
    }

    /**
     * サイズ変更
     *
     * @param changed 変更があったか
     * @param left    左端
     * @param top     上端
     * @param right   右端
     * @param bottom  下端
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Timber.d("onLayout が呼ばれました");
        Timber.d("model : %s", AppInfoGetter.getModelName());
        //Paint設定
        Paint paint = new Paint();
        //デフォルトの文字サイズを設定(この時px)
        float pxSize = mDefaultPxSize;
        paint.setTextSize(pxSize);

        //px全体のmarginを引いたViewの横幅
        int desiredWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        //もとの文字列の横幅を測定
        float measureText = paint.measureText(getText().toString());

        //文字列の横幅がViewの横幅を超える場合
        if (desiredWidth < measureText) {
            // resize lowers the paint's size in place, so the second call starts from the already
            // reduced size.
            float resized = resize(paint);
            Timber.d("resize 1回目 : %s", resized);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resized);

            /* 2回目。改行させてから、改行後の文字列のチェック */
            if (!filterchecked) {
                // The first re-set runs the filter, so the next resize measures the broken text by
                // its first line and two-line height.
                filterchecked = true;
                setText(mValue, TextView.BufferType.SPANNABLE);
            }
            pxSize = resize(paint);
        }
        //基準のdp文字数を設定
        float dpSize = pxSize / getResources().getDisplayMetrics().density;
        Timber.d("new text size(dp) : %s", dpSize);
        // Pixel size divided by density gives the same physical size in dp, e.g. 24px at density 2
        // becomes 12dp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);

        /* 最後の3回目。改行させてから、改行後の文字列のチェック */
        filterchecked = true;
        // Sets the stored text again with the filter on, so line breaks match the final size.
        setText(mValue, TextView.BufferType.SPANNABLE);
    }

    /**
     * 描画
     *
     * @param canvas Canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Timber.d("onDraw - text : %s", getText().toString());
    }

    /**
     * Valueの設定
     *
     * @param value 表示する文字列
     */
    public void setTextValue(CharSequence value) {
        mValue = value;
        setText(value);
    }

    /**
     * 文字サイズ変更(px)
     *  @param paint 設定のpaint文字
     * @return 文字サイズ(Px)
     */
    private float resize(Paint paint) {
        //文字数設定
        Timber.d("text : %s", getText().toString());
        String sourceStr = getText().toString();
        //フォント情報
        Paint.FontMetrics metrics = paint.getFontMetrics();

        // The 8dp floor in pixels, e.g. 16px at density 2.
        float minTextSizeFloat = MIN_TEXT_SIZE * getResources().getDisplayMetrics().density;

        //左右のpadding
        float hintWidth = getCompoundPaddingLeft() + getCompoundPaddingRight();
        //文字の横幅
        float textWidth = paint.measureText(sourceStr);
        //ViewのPixelサイズ
        int viewWidth = getMeasuredWidth() - (int) hintWidth;
        // Text with a newline is measured by its first line only and must fit two line heights;
        // otherwise one.
        int rslDefaultLine = 1;
        //\nが含まれるか
        if (sourceStr.contains("\n")) {
            //１行目のWidth
            textWidth = paint.measureText(getText(), 0, sourceStr.indexOf("\n"));
            rslDefaultLine = 2;
        }
        Timber.d("text width : %s, view width : %s", textWidth, viewWidth);

        //ascentとdescentの２つを一緒にする
        float rsl = (Math.abs(metrics.ascent) + Math.abs(metrics.descent)) * rslDefaultLine;

        // Only the bottom padding is taken from the available height.
        float viewHeight = (float) getMeasuredHeight() - getPaddingBottom();
        float textSizeFloat = paint.getTextSize();

        // Shrinks 2px per step until width and height both fit, e.g. from 30px with a 16px floor
        // it tries 28, 26, …; once the size is at or below the floor, the floor itself is
        // returned.
        while (viewWidth < textWidth || viewHeight < rsl) {
            //text sizeの下限
            if (textSizeFloat > minTextSizeFloat) {
                textSizeFloat -= 2;
                paint.setTextSize(textSizeFloat);
                metrics = paint.getFontMetrics();
                rsl = (Math.abs(metrics.ascent) + Math.abs(metrics.descent)) * rslDefaultLine;
                textWidth = sourceStr.contains("\n") ? paint.measureText(getText(), 0, sourceStr.indexOf("\n")) : paint.measureText(sourceStr);
            } else {
                return minTextSizeFloat;
            }
        }
        return textSizeFloat;
    }

    /**
     * 文字数設定
     */
    private class HomeInfoCellInputFilter implements InputFilter {

        /**
         * ターゲットのTextView
         */
        private TextView mText;

        /**
         * 文字数設定
         *
         * @param textview ターゲットのTextView
         */
        public HomeInfoCellInputFilter(TextView textview) {
            mText = textview;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Timber.d("filter を実行します");
            SpannableStringBuilder result = new SpannableStringBuilder();
            int lineCount = 1;

            // Uses the max lines of the enclosing view, which is the same view as mText.
            int max = getMaxLines();

            // 省略記号を付けた場合は残りの文字列を追加しない
            boolean over = true;

            //前回からテキストsizeの変更が終わり、改行の保存が完了しているかを判定するもの
            if (filterchecked) {
                TextPaint p = mText.getPaint();
                // l marks where the current output line starts in the source.
                int l = start;
                int chaindex = -1;
                for (int i = start; (i < end); i++) {
                    // When the characters from l through i no longer fit the width, everything
                    // before i becomes a line, a newline is added, and the next line starts at i.
                    if (mText.getWidth() < Layout.getDesiredWidth(source, l, i + 1, p)) {
                        result.append(source.subSequence(l, i));
                        result.append("\n");
                        //line下限を越した場合は点線をつける
                        if (mElipsize && lineCount == max) {
                            // On the last allowed line with ellipsizing on, part of the result is
                            // replaced with "..." and the rest of the source is dropped.
                            result.replace(i + chaindex, i + chaindex + 1, "...");
                            over = false;
                            break;
                        }
                        lineCount = lineCount + 1;
                        chaindex = chaindex + 1;
                        l = i;
                    } else if (source.charAt(i) == '\n') {
                        // The next segment starts at the newline itself, so that newline is copied
                        // with it.
                        result.append(source.subSequence(l, i));
                        //line下限を越した場合は点線をつける
                        if (mElipsize && lineCount == max) {
                            // Replaces the last character with "...", or inserts it into an empty
                            // result.
                            int cut = Math.max(result.length() - 1, 0);
                            result.replace(cut, result.length(), "...");
                            over = false;
                            break;
                        }
                        lineCount = lineCount + 1;
                        l = i;
                    }
                }
                // Clearing the flag lets the next setText pass through unchanged, and moving start
                // to l makes the code below append only the text after the last break.
                filterchecked = false;
                start = l;
            }
            // Without the flag, the whole source is returned unchanged, and nothing more is added
            // after an ellipsis.
            if (start < end && over) {
                result.append(source.subSequence(start, end));
            }
            return result;
        }
    }
}
