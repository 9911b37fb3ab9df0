package com.calralix.myhome.rent.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * お気に入りの変更をブロードキャストするクラス
 * <p><strong>注</strong> : このクラスは シングルトンです</p>
 * 
 */

public class FavoriteBroadcast {
	/** ブロードキャストするアクション */
	public static final String ACTION_FAVORITE_CHANGED = "com.calralix.myhome.rent.ACTION_FAVORITE_CHANGED";
	
	/** お気に入りの変更を送信する非同期broadcast用intent extra key, value: 送信ID(インスタンスID) */
	public static final String BUNDLE_SENDER_ID = "com.calralix.myhome.rent.ACTION_FAVORITE_CHANGED";
	/** お気に入りの変更を送信する非同期broadcast用intent extra key, value: 変更があったPSID */
	public static final String BUNDLE_MODIFIED_PSID = "com.calralix.myhome.rent.BUNDLE_MODIFIED_PSID";

	/** シングルトン用インスタンス */
	private static FavoriteBroadcast sSharedInstance = null;
	/** スレッド同期用オブジェクト */
	private static Object sLockObject = new Object();
	
	/** LocalBroadcastManager */
	private LocalBroadcastManager mManager;
	
	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public FavoriteBroadcast(Context context) {
		// LocalBroadcastManager delivers only inside this app process.
		mManager = LocalBroadcastManager.getInstance(context);
	}
	
	/**
	 * シングルトンインスタンスを提供する
	 * 
	 * @param context コンテキスト
	 * @return シングルトンのインスタンス
	 */
	public static FavoriteBroadcast getSharedInstance(Context context) {
		// The context from the first call is kept, and contexts passed later are ignored.
		synchronized (sLockObject) {
			if (sSharedInstance == null) {
				sSharedInstance = new FavoriteBroadcast(context);
			}
			
			return sSharedInstance;
		}
	}
	
	/**
	 * お気に入りの変更通知を受ける Receiver を登録する
	 * @param receiver お気に入りの変更通知を受ける Receiver
	 */
	public void registerReceiver(Receiver receiver) {
		// Receivers registered here get only the favorite-changed action.
		IntentFilter intent = new IntentFilter();
		intent.addAction(ACTION_FAVORITE_CHANGED);

		mManager.registerReceiver(receiver, intent);
	}
	
	/**
	 * ローカルブロードキャストReceiverの登録を解除する
	 * @param receiver 登録を解除する Receiver
	 */
	public void unregistReceiver(Receiver receiver) {
		mManager.unregisterReceiver(receiver);
	}
	
	/**
	 * お気に入りの変更を通知する
	 * 
	 * @param senderId 送信ID
	 * @param modifiedPSID 更新されたPSID
	 */
	public void notifyFavoriteChanged(int senderId, String modifiedPSID) {
		// 0 is the default the receiver reads when the extra is missing, so it cannot serve as a
		// real sender ID.
		if (senderId == 0) throw new IllegalArgumentException("送信IDに 0 は使用できません");
		
		// ACTION_FAVORITE_CHANGED 用 intent の生成
		Intent intent = new Intent();
		intent.setAction(ACTION_FAVORITE_CHANGED);
		intent.putExtra(BUNDLE_SENDER_ID, senderId);
		intent.putExtra(BUNDLE_MODIFIED_PSID, modifiedPSID);
		
		// Delivery is asynchronous. Receivers run later on the main thread, not inside this call.
		mManager.sendBroadcast(intent);
	}
	
	/**
	 * お気に入りの変更通知を受けるbroadcastReceiver
	 * 
	 */
	public static abstract class Receiver extends BroadcastReceiver {
		/**
		 * Final so subclasses see only intents that carry a sender ID, already parsed into
		 * SendParams.
		 */
		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if (action != "" && ACTION_FAVORITE_CHANGED.equals(action)) {
				int senderId = intent.getIntExtra(BUNDLE_SENDER_ID, 0);
				String modifiedPSID = intent.getStringExtra(BUNDLE_MODIFIED_PSID);
				
				// Intents without a sender ID are dropped without calling the subclass.
				if (senderId != 0) {
					SendParams params = new SendParams(senderId, modifiedPSID);
					onReceive(context, intent, params);
				}
			}
		}
		
		/**
		 * LocalBroadcastReceiverによる通知処理
		 * @param context　コンテキスト
		 * @param intent ブロードキャストする Intent
		 * @param sendParams お気に入りの変更パラメータ
		 */
		public abstract void onReceive(Context context, Intent intent, SendParams sendParams);
	}

	/**
	 * お気に入りの変更パラメータ
	 * 
	 */
	public static class SendParams {
		private int mSenderId;
		private String mModifiedPSID;

		/**
		 * 送信IDを取得する
		 * @return 送信ID
		 */
		public int getSenderId() {
			return mSenderId;
		}
		
		/**
		 * 変更があったPSIDを取得する
		 * @return 変更があったPSID
		 */
		public String getModifiedPSID() {
			return mModifiedPSID;

		}
		
		/**
		 * コンストラクタ
		 * @param senderId 送信ID。0は使用不可。
		 * @param modifiedPSID 変更があった PSID
		 */
		public SendParams(int senderId, String modifiedPSID) {
			mSenderId = senderId;
			mModifiedPSID = modifiedPSID;
		}
	}
}
