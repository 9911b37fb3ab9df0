/*
 * Counts down to a deadline, writing the remaining time into a TextView as days, hours, minutes
 * and seconds on each tick. When time runs out it writes an expired message instead. Callers pass
 * the duration and an interval such as DEFAULT_INTERVAL, then start it through CountDownTimer.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.calralix.myhome.rent.R;

import timber.log.Timber;

/**
 * 詳細画面 カウントダウンタイマー
 */
public class HomeDetailCountDownTimer extends CountDownTimer {

    public static final Long DEFAULT_INTERVAL = 1_000L;

    private final TextView mTimerView;
    private final Context mContext;

    public HomeDetailCountDownTimer(long millisInFuture, long countDownInterval, TextView view, Context context) {
        super(millisInFuture, countDownInterval);
        mTimerView = view;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Timber.v("onTick がよばれました");
        // Sub-second remainders are dropped. Example: 93784000 ms is 93784 s, which splits into 4
        // s, then 1563 min into 3 min, then 26 h into 2 h and 1 day.
        int seconds = (int) (millisUntilFinished / 1000);
        int r_seconds = seconds % 60;
        int minutes = (seconds - r_seconds) / 60;
        int r_minutes = minutes % 60;
        int hour = (minutes - r_minutes) / 60;
        int r_hour = hour % 24;
        int d = (hour - r_hour) / 24;
        Timber.v("d : %s, h : %s, hour : %s, m : %s, minuites : %s, s : %s, second : %s", d, r_hour, hour, r_minutes, minutes, r_seconds, seconds);
        // Nothing is written when the context or view is null, so the countdown still runs but
        // shows nothing.
        if (mContext != null && mTimerView != null) {
            mTimerView.setText(
                    mContext.getString(R.string.home_detail_timer, d, r_hour, r_minutes, r_seconds)
            );
        }
    }

    @Override
    public void onFinish() {
        Timber.d("onFinish が呼ばれました");
        if (mContext != null && mTimerView != null) {
            mTimerView.setText(mContext.getString(R.string.home_detail_expire_overdue));
        }
    }
}
