/*
 * Schedules the new-arrival alarms that start NewlyArrivalNotificationService, through one shared
 * provider instance. addNewlyArrivalSearch picks the next of three daily search slots and sets an
 * alarm with the SEARCH action. addNewlyArrivalNotification sets an alarm with the NOTIFICATION
 * action for a given time, which may be moved out of the night hours. Both alarms use the same
 * request code. Because the actions differ, each action keeps its own pending alarm, and setting
 * the same action again replaces the earlier alarm of that action.
 */
package com.calralix.myhome.rent.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calralix.myhome.rent.service.NewlyArrivalNotificationService;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class NewlyArrivalNotificationListProvider {

    /**
     * 新着お知らせ通知用のリクエストコード
     */
    public static final int CONST_NEWLY_ARRIVAL_NOTIFICATION_REQUEST_CODE = 10000000;

    /**
     * Both scheduling methods pass this value as the PendingIntent request code and as an extra,
     * so the service can see which alarm started it.
     */
    private static final String TAG = NewlyArrivalNotificationListProvider.class.getSimpleName();

    /**
     * シングルトン用の排他ロック
     */
    private static Object sLock = new Object();

    /**
     * NewlyArrivalNotificationListProvider の共有インスタンス
     */
    private static NewlyArrivalNotificationListProvider sProvider = null;

    /**
     * Static, but assigned in the constructor, so it is null until getSharedProvider has created
     * the instance.
     */
    private static TrackingUtil mTracker;

    public static interface ResponseListener {
        void onResponse( NewlyArrivalNotificationListProvider sender );
        void onErrorResponse( NewlyArrivalNotificationListProvider sender, VolleyError error );
    }

    /**
     * Creates the instance only on the first call, under sLock. The context given on that first
     * call is kept for the life of the process, and the context given on later calls is ignored.
     */
    public static NewlyArrivalNotificationListProvider getSharedProvider( Context context ) {
        synchronized ( sLock ) {
            if ( null == sProvider ) {
                sProvider = new NewlyArrivalNotificationListProvider( context );
            }

            return sProvider;
        }
    }

    private Context mContext;

    private int mRequestCode;

    /**
     * Stores the context as it was passed, so callers should hand in a long-lived context.
     */
    private NewlyArrivalNotificationListProvider( Context context ) {
        mContext = context;
        mRequestCode = CONST_NEWLY_ARRIVAL_NOTIFICATION_REQUEST_CODE;

        mTracker = TrackingUtil.getDefaultTracker(mContext.getApplicationContext());
    }

    /**
     * 新着通知登録
     *
     * @param cal 新着通知登録月日の「カレンダー」
     */
    public void addNewlyArrivalNotification(Calendar cal) {
        AlarmManager am = (AlarmManager) mContext
                .getSystemService( Context.ALARM_SERVICE );
        Calendar fireCal = getNewlyArrivalNotificationFireTime(cal);

        addNewlyArrivalNotificationCore( am, fireCal );
    }

    /**
     * 新着物件チェック登録
     */
    public void addNewlyArrivalSearch() {
        AlarmManager am = (AlarmManager) mContext
                .getSystemService( Context.ALARM_SERVICE );
        addNewlyArrivalSearchCore( am, getNewlyArrivalSearchFireTime() );
    }

    /**
     * 新着通知発火時間を返す
     *
     * @param newlyArrivalDate 新着お知らせ日時
     * @return Calendar 新着通知発火時間
     */
    private Calendar getNewlyArrivalNotificationFireTime(Calendar newlyArrivalDate) {

    	Calendar fireDate = (Calendar) newlyArrivalDate.clone();

        return fireDate;
    }

    /**
     * 新着物件リスト取得日を返す
     *
     * @return Calendar 新着物件リスト取得日
     */
    private Calendar getNewlyArrivalSearchFireTime() {

        final Calendar fireDate = Calendar.getInstance(Locale.JAPAN);
        // nextInt(59) gives a minute from 0 to 58. The random minute spreads the searches of many
        // devices across the hour.
        int min = new Random().nextInt(59);

        // Jumps to the next slot after the current hour. For example 06:40 gives 07:mm today,
        // 10:30 gives 11:mm, 15:00 gives 20:mm and 21:10 gives 07:mm tomorrow. Seconds and
        // milliseconds are kept from the current time.
        if (fireDate.get(Calendar.HOUR_OF_DAY) < 7) {
            //新着物件検索は朝７：時に実行する。
            fireDate.set(Calendar.HOUR_OF_DAY, 7);
            fireDate.set(Calendar.MINUTE, min);

        } else if (fireDate.get(Calendar.HOUR_OF_DAY) < 11) {
            //新着物件検索は昼１１：時に実行する。
            fireDate.set(Calendar.HOUR_OF_DAY, 11);
            fireDate.set(Calendar.MINUTE, min);

        } else if (fireDate.get(Calendar.HOUR_OF_DAY) < 20) {
            //新着物件検索は夜２０：時に実行する。
            fireDate.set(Calendar.HOUR_OF_DAY, 20);
            fireDate.set(Calendar.MINUTE, min);

        } else {
          //新着物件検索は翌日朝７：時に実行する。
            fireDate.add(Calendar.DAY_OF_MONTH, 1);
            fireDate.set(Calendar.HOUR_OF_DAY, 7);
            fireDate.set(Calendar.MINUTE, min);
        }

        return fireDate;
    }

    /**
     * 新着物件リスト取得機能を実装。
     * 新着物件リスト取得サービスを起動し 通知処理をサービスに依頼する
     *
     * @param am アラームマネージャー
     * @param fireDate 新着物件リスト取得日
     */
    private void addNewlyArrivalSearchCore( AlarmManager am, Calendar fireDate ) {

        Intent intent = new Intent( mContext, NewlyArrivalNotificationService.class );
        intent.putExtra( "NewlyArrivalNotificationService.EXTRA_REQUEST_CODE",
                mRequestCode );
        intent.setAction( "NewlyArrivalNotificationService.SEARCH" );

        // 既存の PendingIntent があれば Extra を更新して取得する
        PendingIntent pending = PendingIntent.getService( mContext, mRequestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT );

        // 新着物件チェック登録時刻を出力
        DebugLog.d( TAG, "------------ addNewlyArrivalNotificationCore output date ------------" );
        DebugLog.d( TAG, "YEAR ="+ fireDate.get( Calendar.YEAR ) );
        DebugLog.d( TAG, "MONTH ="+ (fireDate.get( Calendar.MONTH )+ 1) );
        DebugLog.d( TAG, "DAY ="+ fireDate.get( Calendar.DAY_OF_MONTH ) );
        DebugLog.d( TAG, "HOUR ="+ (fireDate.get( Calendar.HOUR )+ 1) );
        DebugLog.d( TAG, "HOUR_OF_DAY ="+ fireDate.get( Calendar.HOUR_OF_DAY ) );
        DebugLog.d( TAG, "MINUTE ="+ fireDate.get( Calendar.MINUTE ) );
        DebugLog.d( TAG, "AM_PM ="+ ( fireDate.get( Calendar.AM_PM ) ) );

        // RTC alarms go off by wall-clock time and do not wake the device; the alarm is delivered
        // when the device next wakes.
        am.set( AlarmManager.RTC, fireDate.getTimeInMillis(), pending );
    }

    /**
     * 配信を実装。
     * 配信サービスを起動して通知処理をサービスに依頼する
     *
     * @param am アラームマネージャー
     * @param date 配信日時
     */
    private void addNewlyArrivalNotificationCore( AlarmManager am, Calendar date ) {

    	// Works on a clone, so moving the time below never changes the caller's Calendar.
    	Calendar fireDate = (Calendar) date.clone();
        Intent intent = new Intent( mContext, NewlyArrivalNotificationService.class );
        intent.putExtra( "NewlyArrivalNotificationService.EXTRA_REQUEST_CODE",
                mRequestCode );
        intent.setAction( "NewlyArrivalNotificationService.NOTIFICATION" );

        // 既存の PendingIntent があれば Extra を更新して取得する
        PendingIntent pending = PendingIntent.getService( mContext, mRequestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT );

        // 深夜設定が有効な場合、0時〜7時の通知は 7:00 にずらす
        if(PreferenceUtil.getNotificationMidnightSetting(mContext)){
            final Calendar nowDate = Calendar.getInstance(Locale.JAPAN);

            // A time that has already passed is replaced by now, so the night check below is done
            // against the time the alarm would really fire.
            if(nowDate.after(fireDate)){
                fireDate = nowDate;
            }

            // Only hours 0–6 are moved, to 07:00 of the same day. For example a 03:15 fire time
            // becomes 07:00. If it is 02:00 now and the requested time has passed, the alarm
            // becomes 07:00 today. Seconds are not cleared.
            if((fireDate.get( Calendar.HOUR_OF_DAY ) >= 0) && fireDate.get( Calendar.HOUR_OF_DAY ) < 7){
            	fireDate.set( Calendar.HOUR_OF_DAY, 7 );
            	fireDate.set( Calendar.MINUTE, 0 );
            }
        }

        // 新着通知登録時刻を出力
        DebugLog.d( TAG, "------------ addNewlyArrivalNotificationCore output date ------------" );
        DebugLog.d( TAG, "YEAR ="+ fireDate.get( Calendar.YEAR ) );
        DebugLog.d( TAG, "MONTH ="+ (fireDate.get( Calendar.MONTH )+ 1) );
        DebugLog.d( TAG, "DAY ="+ fireDate.get( Calendar.DAY_OF_MONTH ) );
        DebugLog.d( TAG, "HOUR ="+ (fireDate.get( Calendar.HOUR )+ 1) );
        DebugLog.d( TAG, "HOUR_OF_DAY ="+ fireDate.get( Calendar.HOUR_OF_DAY ) );
        DebugLog.d( TAG, "MINUTE ="+ fireDate.get( Calendar.MINUTE ) );
        DebugLog.d( TAG, "AM_PM ="+ ( fireDate.get( Calendar.AM_PM ) ) );

        am.set( AlarmManager.RTC, fireDate.getTimeInMillis(), pending );

        //Google Analytics
        final String eventValue = "新着お知らせ通知配信";

        // The event is sent when the notification is scheduled, not when it is shown.
        mTracker.sendGAEvent("LocalNotification", "SendNewAlertNotify", eventValue, null);

        return ;

    }
}
