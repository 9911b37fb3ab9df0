/*
 * Draws text character by character at positions computed by ComputeTextSize, then fixes its own
 * height once. setValue collects MYHText values into a list, builds a ComputeTextSize with the
 * line limit read from attributes, and invalidates. Each onDraw passes the measured width,
 * recomputes, and draws every returned character with its own Paint at its left and baseline.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.MYHText;
import com.calralix.myhome.rent.model.MYHTextPosition;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * 物件詳細記載が逸脱したco文字以外をカバーするView
 */
public class HomeDetailTextView extends TextView {

    /**
     * 行数の設定のため、レイアウトに記載された値をもとに行数を決める
     */
    private int mMaxLineCount;

    /**
     * 表示する文字を計算するClass
     * 文字座標
     * 値が未設定の場合はnull
     */
    private ComputeTextSize mComputeTextSize;

    /**
     * ローテーションなどの際に、画面描写の関係でheightの設定が遅れて、最終的なHeightに適用されない
     * ため、属性でresizeをして間違ったheightに再設定されることのよう、最初の1回のみheightをセットするようにする
     */
    private boolean mIsResize = false;

    /**
     * Constructor
     *
     * @param context constructor
     */
    public HomeDetailTextView(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context constructor
     * @param attrs   AttributeSet
     */
    public HomeDetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of the HomeDetailText styleable gives the line limit, -1 when unset; the other
        // constructors leave it 0 and keep the default drawing flag.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeDetailText,
                0, 0);

        //行数設定部分
        mMaxLineCount = a.getInteger(1, -1);
        a.recycle();

        //onDrawが発動しなくなるのを防ぐ
        setWillNotDraw(false);
    }

    /**
     * Constructor
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public HomeDetailTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The inherited text drawing runs first, and the characters are drawn on top of it.
        super.onDraw(canvas);
        Timber.d("onDraw が呼ばれました");
        //まだセットされていない場合
        if (mComputeTextSize == null) {
            // Nothing extra is drawn until setValue has been called.
            return;
        }

        //view幅の設定。ComputeTextSizeのインスタンス生成時では、まだviewの横幅が取れなかった
        mComputeTextSize.addViewWidth(super.getMeasuredWidth());

        //文字ごとのサイズに変換
        //onDrawから値を取得した方が良いので、getterではなくイベントで発生したものを表示させる
        mComputeTextSize.computeTextSize();

        //文字ごとに文字と座標を記載する
        for (MYHTextPosition myhTextPosition : mComputeTextSize.getResult()) {
            // Each character uses its own Paint, so size and colour can differ per character.
            canvas.drawText(myhTextPosition.getChar().toString(),
                    myhTextPosition.getLeft(),
                    myhTextPosition.getBaseLineHeight(),
                    myhTextPosition.getPaint());
        }

        //heightサイズのリセット
        if (!mIsResize) {
            // The computed height is applied only on the first draw; later setValue calls do not
            // change it.
            setHeight((int) mComputeTextSize.getHeight());
            mIsResize = true;
        }

    }

    /**
     * 外部から設定可能なValueのセット
     *
     * @param value Array
     */
    public void setValue(MYHText... value) {

        ArrayList<MYHText> texts = new ArrayList<>();
        //配列をリストに詰め替える
        for (MYHText myhText : value) {
            // The varargs array is copied; calling with no arguments gives an empty list.
            texts.add(myhText);
        }
        //文字設定モジュールに値をセット
        mComputeTextSize = new ComputeTextSize(mMaxLineCount, texts);
        //onDrawの呼び出し
        invalidate();
    }

}
