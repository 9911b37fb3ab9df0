/*
 * Posts favourite-expiry notifications that open MainActivity with a listing's PSID, adding a
 * downloaded listing image when one can be obtained. An ACTION intent carries the PSID, an image
 * URL and a request code. sendNotification builds the MainActivity intent and either posts a plain
 * notification at once or starts BigPictureNotification. BigPictureNotification downloads the
 * image on a background thread, then posts on the main thread and falls back to the plain
 * notification when no bitmap is obtained. The PSID is removed from the shared
 * FavoriteNotificationListProvider as soon as posting has been started, before any download
 * finishes. The other lifecycle overrides only log and delegate to the superclass.
 */
package com.calralix.myhome.rent.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.provider.FavoriteNotificationListProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * お気に入り期限切れの通知を表示するサービス.
 */
public class NotificationService extends Service {

    // ログ表示用のタグ
    private static final String TAG = NotificationService.class.getSimpleName();

    /**
     * Action that triggers a notification; the booting extra is checked first and takes priority
     * over it.
     */
    public static final String ACTION = "NotificationService.ACTION";

    /**
     * Intentのエクストラのキー定数
     */
    public static final String EXTRA_REQUEST_CODE = "NotificationService.EXTRA_REQUEST_CODE";
    /**
     * PSID of the listing to notify about. It is passed on to MainActivity under a different key,
     * and the same PSID is removed from the favourite notification list.
     */
    public static final String EXTRA_PSID = "NotificationService.EXTRA_PSID";
    /**
     * Image URL for the big-picture style; null or empty selects the plain notification.
     */
    public static final String EXTRA_BIG_HOUSING_IMAGE_URL =
            "NotificationService.EXTRA_BIG_HOUSING_IMG_URL";

    /**
     * 生成時の処理.
     **/
    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d(TAG, "onCreate");
        // お気に入り通知のProviderの初期化を行う
        FavoriteNotificationListProvider mProvider = FavoriteNotificationListProvider
                .getSharedProvider(this.getApplicationContext());
        // Runs on each creation, including a system restart of the sticky service. Such a restart
        // delivers a null intent, which onStartCommand only logs.
        mProvider.initWhenServiceBooting();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.d(TAG, "onStartCommand instance = " + NotificationService.this);
        DebugLog.d(TAG, "onStartCommand intent = " + intent);
        DebugLog.d(TAG, "onStartCommand flags = " + flags);
        DebugLog.d(TAG, "onStartCommand startId = " + startId);
        // 1. null のときの処理
        if (intent == null) {
            DebugLog.d(TAG, " onStartCommand intent == null ");
        }
        // 2. アプリを最初に起動するときにアラームの設定を行う
        else if (intent.getBooleanExtra("EXTRA_KEY_IS_BOOTING",
                false)) {
            // 起動時の処理
            DebugLog.d(TAG, " onStartCommand " +
                    "初回のアラームの設定を行う  ");
            // Repeats the initialisation from onCreate for a starter that passes
            // EXTRA_KEY_IS_BOOTING. A service that is already running does not get onCreate again,
            // so this call is needed.
            FavoriteNotificationListProvider mProvider = FavoriteNotificationListProvider
                    .getSharedProvider(this.getApplicationContext());
            mProvider.initWhenServiceBooting();
        }
        // 3. アクション名を判別.表示通知の時
        else {
            DebugLog.d(TAG, "onStartCommand intent action = " + intent.getAction());
            DebugLog.d(TAG, "onRecive intent toString = " + intent.toString());
            DebugLog.d(TAG, "onRecive intent getExtras = " + intent.getExtras());
            // 通知アクションの場合
            if (ACTION.equals(intent.getAction())) {
                // getExtras() is null for an intent with no extras, so an ACTION intent must carry
                // at least one. A missing image URL leads to the plain notification, and a missing
                // request code gives 1.
                sendNotification(this.getApplicationContext(),
                        intent.getExtras().getString(EXTRA_PSID),
                        intent.getExtras().getString(EXTRA_BIG_HOUSING_IMAGE_URL),
                        intent.getIntExtra(EXTRA_REQUEST_CODE, 1));

                // お気に入り通知リストからIDを削除する
                FavoriteNotificationListProvider.getSharedProvider(this.getApplicationContext())
                        .removeNotification(intent.getStringExtra(EXTRA_PSID));
            }
        }
        // 1 is the value of START_STICKY, so the system restarts the service after killing it and
        // passes a null intent.
        return 1;
    }

    /**
     * サービスのコールバック
     */
    @Override
    public void onDestroy() {
        // Only logs; the service has no instance fields to release.
        DebugLog.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * 画面切り替えなど
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DebugLog.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 低メモリに警報
     */
    @Override
    public void onLowMemory() {
        DebugLog.d(TAG, "onLowMemory");
        super.onLowMemory();
    }

    /**
     * @param level int
     */
    @Override
    @SuppressLint("NewApi")
    public void onTrimMemory(int level) {
        DebugLog.d(TAG, "onTrimMemory");
        super.onTrimMemory(level);
    }

    /**
     * @param intent
     * @return boolean
     */
    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.d(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * @param intent Intent
     */
    @Override
    public void onRebind(Intent intent) {
        DebugLog.d(TAG, "onRebind");
        super.onRebind(intent);
    }

    /**
     * @param rootIntent
     */
    @Override
    @SuppressLint("NewApi")
    public void onTaskRemoved(Intent rootIntent) {
        DebugLog.d(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * onBindは必須定義。今回は不要。
     *
     * @param intent Intent
     * @return IBinder
     */
    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.d(TAG, "onBind");
        // Binding is not offered; the service is only started.
        return null;
    }

    /**
     * 通知メッセージを送信する. 画像URLがあれば画像付きで通知する
     *
     * @param context        Context
     * @param psid           String
     * @param bigHousingImgURL String
     * @param requestCode    int 通知のリクエストコード
     */
    private static void sendNotification(Context context, String psid, String bigHousingImgURL,
            int requestCode) {
        DebugLog.d(TAG, " sendNotification ");
        DebugLog.d(TAG, " psid = " + psid);
        DebugLog.d(TAG, "requestCode = " + requestCode);

        // 通知MainActivityに渡すIntent
        Intent intent = new Intent();
        // The explicit component sends the tap to MainActivity in this package.
        intent.setPackage(context.getPackageName());
        intent.setClass(context, MainActivity.class);

        Bundle mBundle = new Bundle();
        // The PSID goes out under its own key, separate from EXTRA_PSID used to start this
        // service, and a null PSID is stored as null.
        mBundle.putString("EXTRA_PSID_FOR_MODAL", psid);
        mBundle.putBoolean("MainActivity.EXTRA_IS_LAUNCH_MODAL", true);
        intent.putExtras(mBundle);

        // A null or empty URL goes straight to the plain notification; otherwise the image path is
        // tried and falls back by itself.
        if (bigHousingImgURL == null || bigHousingImgURL.equals("")) {
            sendNoImageNotification(context, requestCode, intent);
        } else {
            // execute() runs doInBackground off the main thread and onPostExecute back on it. The
            // same intent object goes to the task, which adds its own flag to it.
            new BigPictureNotification(context, bigHousingImgURL, requestCode, intent).execute();
        }

    }

    /**
     * Posts the plain notification and records a tracking event. It is also the fallback when no
     * image bitmap is obtained, so the intent can come from either path.
     */
    private static void sendNoImageNotification(Context context, int requestCode, Intent intent){
        // 通知メッセージを送信
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Marks the no-image variant on the intent passed in. On fallback, the image flag is set
        // only after the null check, so the intent carries this flag alone.
        intent.putExtra("MainActivity.EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION", true);
        // The image variant uses the same request code, so FLAG_UPDATE_CURRENT makes both refresh
        // a single PendingIntent for each code.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(
                        context.getString(R.string.title_notification_favorite))
                .setContentText(
                        context.getString(R.string.detail_notification_favorite))
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_notification_white)
                .setLargeIcon(
                        BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.app_icon)).setAutoCancel(true)
                .build();

        // requestCode is also the notification ID, so a later notification with the same code
        // replaces this one.
        notificationManager.notify(requestCode, notification);
        // GA送信
        TrackingUtil.getDefaultTracker(context)
                .sendGAEvent("LocalNotification", "NotifyBookmarkExpiry",
                        "お気に入り期限切れ通知（画像なし）送信", null);
    }

    /**
     * A static nested class holds no reference to the service; it keeps the application context it
     * is given. The String params are ignored, and all inputs arrive through the constructor.
     */
    private static class BigPictureNotification extends AsyncTask<String, Void, Bitmap> {
        Context mContext = null;
        String mBigHousingImgURL = null;
        int mRequestCode = 0;
        Intent mIntent = null;
        public BigPictureNotification(Context context, String bigHousingImgURL, int requestCode, Intent intent){
            mContext = context;
            mBigHousingImgURL = bigHousingImgURL;
            mRequestCode = requestCode;
            mIntent = intent;
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection connection = null;
            InputStream is = null;
            try {
                // URLs containing icon_now_creating count as having no image. The thrown
                // IOException is caught below, so the task returns null and the plain notification
                // follows.
                if (mBigHousingImgURL.contains("icon_now_creating")) {
                    throw new IOException("No-Image Image Exception");
                }

                URL url = new URL(mBigHousingImgURL);
                connection = (HttpURLConnection) url.openConnection();
                // Both timeouts are in milliseconds: 10 × 1000 = 10000, so ten seconds each for
                // connecting and for reading.
                connection.setConnectTimeout(10 * 1000); //ミリ秒がセットされる
                connection.setReadTimeout(10 * 1000);
                connection.connect();
                is = connection.getInputStream();
                // decodeStream returns null when the data cannot be decoded as an image, which
                // onPostExecute treats like a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(is); // 画像取得
                return bitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream and the connection are released here on both the success and the
                // failure paths.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Reached only after a caught exception; null tells onPostExecute to fall back.
            return null;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                // A null bitmap becomes an IOException so that the single catch below handles
                // every missing-image case by posting the plain notification.
                if (result == null) {
                    throw new IOException("IO Exception. Probably no image?");
                }
                // Set only once a bitmap exists, so the fallback intent never carries this flag.
                mIntent.putExtra("MainActivity.EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION_WITH_IMAGE", true);
                NotificationManager notificationManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                PendingIntent contentIntent = PendingIntent.getActivity(mContext,
                        mRequestCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Bitmap talge = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.app_icon);

                String summaryText = "タップして物件を確認できます\uD83C\uDFE1";

                // Built with the framework Notification.Builder and its BigPictureStyle, unlike
                // the NotificationCompat builder on the plain path. The app icon is the large
                // icon, and the downloaded bitmap is the expanded picture.
                Notification notification = new Notification.Builder(mContext)
                        .setContentTitle(mContext.getString(R.string.title_notification_favorite))
                        .setContentText(
                                mContext.getString(R.string.detail_notification_favorite))
                        .setContentIntent(contentIntent)
                        .setSmallIcon(R.drawable.ic_notification_white)
                        .setLargeIcon(talge)
                        .setStyle(new Notification.BigPictureStyle().bigPicture(result).setSummaryText(summaryText))
                        .setAutoCancel(true)
                        .build();

                // Uses the same ID as the plain path, so the two variants replace each other for
                // one request code.
                notificationManager.notify(mRequestCode, notification);
                // GA送信
                TrackingUtil.getDefaultTracker(mContext)
                        .sendGAEvent("LocalNotification", "NotifyBookmarkExpiryWithImage",
                                "お気に入り期限切れ通知（画像あり）送信", null);
            } catch (IOException e) {
                // 画像が取得できない場合は画像なしで通知する
                sendNoImageNotification(mContext, mRequestCode, mIntent);
            } catch (Exception e){
                // Any other failure, for example while building or posting, is only logged, and no
                // notification appears for that request.
                e.printStackTrace();
            }
        }
    }
}
