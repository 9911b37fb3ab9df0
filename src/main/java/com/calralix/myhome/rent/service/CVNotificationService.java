/*
 * Posts one notification that opens MainActivity with a dialog flag, and otherwise asks the shared
 * CVNotificationProvider to initialise. Initialisation runs on every creation and again when an
 * intent carries the boolean extra CV_EXTRA_KEY_IS_BOOTING. An intent whose action is CV_ACTION
 * posts the notification instead. Its request code serves as both the PendingIntent request code
 * and the notification ID.
 */
package com.calralix.myhome.rent.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.provider.CVNotificationProvider;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * CVに通知を行うサービスクラス.
 */
public class CVNotificationService extends Service {

	private static final String TAG = CVNotificationService.class.getSimpleName();
	public static final String CV_ACTION = "CVNotificationService.ACTION";
	public static final String CV_EXTRA_REQUEST_CODE = "CVNotificationService.EXTRA_REQUEST_CODE";

	/** 生成時の処理. **/
	@Override
	public void onCreate() {
		super.onCreate();
		DebugLog.d(TAG, "onCreate");
		// CV通知を行うProviderの初期化を行う
		CVNotificationProvider mProvider = CVNotificationProvider
				.getSharedProvider(getApplicationContext());
		// Runs on every creation, including a system restart of this sticky service, so the
		// provider is initialised again each time.
		mProvider.initWhenServiceBooting();
	}

	/** Intentを受け取った時の処理. **/
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.d(TAG, "onStartCommand call");
		// Branches are tested in order: null intent, then booting flag, then action. An intent
		// carrying both the flag and CV_ACTION only reinitialises and posts nothing. A CV_ACTION
		// intent without the request-code extra uses 1.
		if (intent == null) {
			// A sticky restart may deliver a null intent, and only logging happens then, because
			// onCreate has already reinitialised the provider.
			DebugLog.v(TAG, "intent = null");
		} else if (intent.getBooleanExtra("CV_EXTRA_KEY_IS_BOOTING", false)) {
			CVNotificationProvider mProvider = CVNotificationProvider
					.getSharedProvider(getApplicationContext());
			// 起動時の処理
			mProvider.initWhenServiceBooting();
		}
		// アクションを判別
		else if (CV_ACTION.equals(intent.getAction())) {
			// 通知を送信
			sendNotification(getApplicationContext(),
					intent.getIntExtra(CV_EXTRA_REQUEST_CODE, 1));
		}
		// サービスが落とされても再起動
		return START_STICKY;
	}

	/**
	 * onBindは必須定義だけど、今回は不要
	 *
	 * @param intent Intent
	 * @return null
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered, so clients can only start this service.
		return null;
	}

	/**
	 * 通知メッセージを送信する.
	 *
	 * @param context
	 * @param requestCode 通知のリクエストコード
	 */
	private static void sendNotification(Context context, int requestCode) {

		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		// The explicit component sends the tap to MainActivity in this package.
		intent.setClass(context, MainActivity.class);

		Bundle mBundle = new Bundle();
		// The key is written as literal text rather than a shared constant, so the receiving side
		// must use exactly the same string.
		mBundle.putBoolean("MainActivity.EXTRA_IS_LAUNCH_DIALOG", true);
		intent.putExtras(mBundle);


		// FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
		// request code and target. FLAG_IMMUTABLE stops the receiver from altering it.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new NotificationCompat.Builder(context)
				.setContentTitle(
						context.getString(R.string.title_notification_cv))
				.setContentText(
						context.getString(R.string.detail_notification_cv))
				.setContentIntent(contentIntent)
				.setSmallIcon(R.drawable.ic_notification_white)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.app_icon)).setAutoCancel(true)
				.build();

		// 通知メッセージを送信
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with an ID already shown replaces that notification rather than adding
		// another. setAutoCancel dismisses it on tap.
		notificationManager.notify(requestCode, notification);
	}

}
