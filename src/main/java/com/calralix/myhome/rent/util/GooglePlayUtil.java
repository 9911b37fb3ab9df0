/*
 * Opens an app's store details page. It uses a URL template from an optional app string resource
 * when one exists, and the built-in market template otherwise.
 */
package com.calralix.myhome.rent.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Google Playデティルの表示に関するクラス
 */
public class GooglePlayUtil {
	private static final String TAG = "GooglePlayUtil";
	/** ストア遷移リンクのテンプレート */
	private static final String STORE_URI_TEMPLATE = "market://details?id=%s";

	/**
	 * Google Playデータール画面へ遷移をする
	 *
	 * @param context コンテキスト
	 * @param packageName　パッケージ名
	 */
	public static void openAppDetailPage(Context context, String packageName) {

		// strings.xml での選択肢定義を取得する
		int id = context.getResources().getIdentifier(
				"nifty_supportlib_playstore_details", "string",
				context.getPackageName());

		String strUrl;
		// getIdentifier returns 0 when no such resource exists. A found resource is used as a
		// format string with the package name as its argument.
		if (id != 0) {
			// strings.xml に上書き指定があるの場合は、指定されている URL を使う
			strUrl = context.getResources().getString(id, packageName);
		} else {
			// strings.xml に指定がない場合は、定数 STORE_URI_TEMPLATE を使う
			strUrl = String.format(STORE_URI_TEMPLATE, packageName);
		}

		Uri uri = Uri.parse(strUrl);

		DebugLog.d(TAG, "画面遷移先：" + strUrl);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// If no installed activity can handle the URI, the exception is caught and the call ends
		// without navigating.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		}
	}
}
