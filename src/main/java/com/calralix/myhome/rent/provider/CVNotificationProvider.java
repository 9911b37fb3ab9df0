/*
 * Schedules one local notification alarm for seven days after a given event, unless the
 * PreferenceUtil send flag is already set. addCVNotification computes the fire time, arms the
 * alarm and saves the time in preferences. initWhenServiceBooting re-arms the alarm from that
 * saved time. Both go through addCVNotificationCore, which may move the time out of the 0:00–6:00
 * window before calling AlarmManager.
 */
package com.calralix.myhome.rent.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calralix.myhome.rent.service.CVNotificationService;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * CV通知設定Providerクラス
 * 
 */

public class CVNotificationProvider {

	private static final String TAG = CVNotificationProvider.class.getSimpleName();

	/**
	 * Used as both the PendingIntent request code and an extra. Because it is fixed, each new
	 * alarm replaces the previous one instead of adding a second.
	 */
	private static final int CONST_CV_NOTIFICATION_REQUEST_CODE = 0;
	
	private static Object sLock = new Object();
	/**
	 * Created on the first call and keeps that call's context; later calls get the same instance
	 * whatever context they pass.
	 */
	private static CVNotificationProvider sProvider = null;

	private Context mContext;

	private int mRequestCode;

	public static CVNotificationProvider getSharedProvider(Context context) {
		synchronized (sLock) {
			if (sProvider == null) {
				sProvider = new CVNotificationProvider(context);
			}
			return sProvider;
		}
	}

	private CVNotificationProvider(Context context) {
		mContext = context;
		mRequestCode = CONST_CV_NOTIFICATION_REQUEST_CODE;
	}

	/**
	 * CV追加
	 * 
	 */
	public void addCVNotification(Calendar calendar) {
		if (!PreferenceUtil.getCVNotificationSend(mContext)) {
			AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			Calendar cv = getCVFireTime(calendar);
			addCVNotificationCore(am, cv);
			// The fire time is saved after the alarm is armed so that initWhenServiceBooting can
			// schedule the same time again.
			saveCVFireTime(mContext, cv);
		}
	}

	/**
	 * 通知初期化処理 Service起動処理内に組み込みで呼び出されるのを想定
	 */
	public void initWhenServiceBooting() {
		if (!PreferenceUtil.getCVNotificationSend(mContext)) {
			AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			addCVNotificationCore(am, loadCVFireTime(mContext));
		}
	}

	/**
	 * CV通知日取得
	 * 
	 * @param day
	 *            CV発生日
	 * @return その日から1週間後
	 */
	private Calendar getCVFireTime(Calendar day) {
		// The caller's calendar is cloned so it is not changed; for example, an event at 10:00 on
		// the 3rd gives a fire time of 10:00 on the 10th.
		Calendar cal = (Calendar) day.clone();
		cal.add(Calendar.DAY_OF_MONTH, 7); // CV発生日から1週間後
		return cal;
	}

	private static Calendar loadCVFireTime(Context context) {
		Calendar cal = Calendar.getInstance(Locale.JAPAN);
		cal.setTimeInMillis(PreferenceUtil.getCVSendTime(context));
		return cal;
	}

	private static void saveCVFireTime(Context context, Calendar cal) {
		PreferenceUtil.setCVSendTime(context, cal.getTimeInMillis());
	}

	/**
	 * CV通知処理
	 * 
	 * @param am
	 *            AlarmManager
	 * @param fireCal
	 *            CV通知日
	 */
	private void addCVNotificationCore(AlarmManager am, Calendar fireCal) {

		Calendar rcal = (Calendar) fireCal.clone();
		// A negative epoch time skips scheduling entirely.
		if (0 <= rcal.getTimeInMillis()) {

			Intent intent = new Intent(mContext, CVNotificationService.class);
			intent.putExtra("CVNotificationService.EXTRA_REQUEST_CODE", mRequestCode);
			intent.setAction("CVNotificationService.ACTION");
			// With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and
			// intent gets its extras replaced instead of a new one being created.
			PendingIntent pintent = PendingIntent.getService(mContext, mRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			//夜中送信禁止設定時は0:00～06:00の間を6:00送信にする
			if (PreferenceUtil.getNotificationMidnightSetting(mContext)) {
				
				Calendar cal = Calendar.getInstance(Locale.JAPAN);//現在時刻を取得
				

				// A fire time that has already passed becomes now, so the hour check below applies
				// to the moment the alarm would actually fire.
				if(cal.after(rcal)){ //通知時間が過ぎていたときは現在時刻を設定する。
					rcal = cal;
				}
				
				
				// Only the hour and minute are changed: 3:20:15 becomes 6:00:15 on the same day,
				// and seconds and milliseconds are kept.
				if(rcal.get(Calendar.HOUR_OF_DAY) >= 0 && rcal.get(Calendar.HOUR_OF_DAY)<6){
					rcal.set(Calendar.HOUR_OF_DAY, 6);
					rcal.set(Calendar.MINUTE, 0);
				}
				
				
			}
			DebugLog.d(TAG, "------------ addCVNotificationCore output date ------------");
			DebugLog.d(TAG, "YEAR =" + rcal.get(Calendar.YEAR));
			DebugLog.d(TAG, "MONTH =" + (rcal.get(Calendar.MONTH)+1));
			DebugLog.d(TAG, "DAY =" + rcal.get(Calendar.DAY_OF_MONTH));
			DebugLog.d(TAG, "HOUR =" + (rcal.get(Calendar.HOUR)+1));
			DebugLog.d(TAG, "HOUR_OF_DAY =" + rcal.get(Calendar.HOUR_OF_DAY));
			DebugLog.d(TAG, "MINUTE =" + rcal.get(Calendar.MINUTE));
			DebugLog.d(TAG, "AM_PM =" + rcal.get(Calendar.AM_PM));
			am.set(AlarmManager.RTC_WAKEUP, rcal.getTimeInMillis(), pintent);
		}
	}
}
