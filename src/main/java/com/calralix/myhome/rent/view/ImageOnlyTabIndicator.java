/*
 * Tab indicator whose only content is a background drawable given by resource id; the one-argument
 * constructor sets no background.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 画像を背景にしたタブインジケータ
 */
public class ImageOnlyTabIndicator extends FrameLayout {
    public ImageOnlyTabIndicator(Context context) {
        super(context);
    }

    public ImageOnlyTabIndicator(Context context, int resId) {
        super(context);
        setBackgroundResource(resId);
    }
}
