/*
 * Screen-width checks in dp, and visibility handling for an access-info TextView.
 */
package com.calralix.myhome.rent.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class LayoutUtil {
    //画面幅は360dp以上かつ720pxより大きいかで判定する
    private final static float CHECK_WIDTH_DP = 360;
    private final static float CHECK_WIDTH_PX = 720;

    /**
     * Gives the default display's width in dp, as pixels divided by density; it returns 0 when
     * density is 0 instead of an infinite result.
     */
    public static double getWindowWidth(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        double density = context.getResources().getDisplayMetrics().density;
        if (density == 0) {
            return 0;
        }
        return defaultDisplay.getWidth() / density;
    }

    /**
     * Both must hold. 1080px at density 3 is 360dp and over 720px, so true. 720px at density 2 is
     * also 360dp but not over 720px, so false.
     */
    public static boolean isWidthScreen(Resources resources) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (CHECK_WIDTH_DP <= displayMetrics.widthPixels / displayMetrics.density)
                && (CHECK_WIDTH_PX < displayMetrics.widthPixels);
    }

    public static void setAccessInfoTextView(TextView textView, String accessInformation, boolean isLargeCatchCopy) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(accessInformation)) {

            textView.setVisibility(View.VISIBLE);
            textView.setText(accessInformation);
        } else {
            // INVISIBLE keeps the empty view's space when isLargeCatchCopy is set; GONE lets the
            // layout close the gap.
            if (isLargeCatchCopy) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
