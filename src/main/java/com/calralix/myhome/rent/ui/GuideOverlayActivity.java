/*
 * Shows a guide overlay that closes on the first touch. Tablets get one fixed highlight image. On
 * phones, the menu size saved under "toolbarMenu" is capped at 3 when the device has a physical
 * menu key and at 4 otherwise, and the result picks one of three highlight images. The text built
 * up in testToast only records which branch ran; it is not used to display anything.
 */
package com.calralix.myhome.rent.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.DebugLog;

public class GuideOverlayActivity extends Activity {

	private boolean mIsTablet;
	private static final String TAG = "GuideOverlayActivity";

	// オーバーレイ表示の状態フラグ
	/**
	 * 表示していない状態
	 */
	public static final int STATUS_GUIDE_OVERLAY_NONE = -1;
	/**
	 * 表示準備中状態
	 */
	public static final int STATUS_GUIDE_OVERLAY_PREPARED = 0;
	/**
	 * 表示中状態
	 */
	public static final int STATUS_GUIDE_OVERLAY_SHOWED = 1;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String testToast = "";
		// 端末の大きさによって画面の向きを変える
		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		if (mIsTablet) {
			// タブレット用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// スマートフォン用
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		if (mIsTablet) {
			// On tablets the highlight image does not depend on the menu size, so the saved
			// preference is not read.
			setContentView(R.layout.activity_guide_overlay_tab);
			ImageView tabImage = (ImageView) findViewById(R.id.bell_icon_frame_tab);
			tabImage.setVisibility(View.VISIBLE);
			testToast += "タブレット用レイアウト";
		} else {
			setContentView(R.layout.activity_guide_overlay_phone);
			// 保存されたメニューボタン数に応じて表示するオーバーレイを切り替える
			SharedPreferences mPrefs = getSharedPreferences("toolbarMenu", Context.MODE_PRIVATE);
			// Defaults to 0 when no size has been saved. Values of 0 or 1 match no case below, so
			// no highlight image is shown.
			int maxButtons = mPrefs.getInt("menu_size", 0);
			testToast += "最大ボタン数=" + maxButtons + ";";

			try {
				// hasPermanentMenuKeyが存在しない端末ではNoSuchMethodErrorとなる
				boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
				if (hasMenuKey) {
					// 物理ボタンがある場合、一つマイナスする
					maxButtons = (maxButtons >= 3) ? 3 : maxButtons;
					testToast += "物理キーあり";
				} else {
					maxButtons = (maxButtons >= 4) ? 4 : maxButtons;
					testToast += "物理キーなし";
				}
			} catch (NoSuchMethodError e) {
				// 物理ボタンが取得できない端末
				testToast += "物理キーを取得できない端末";
			}
			// Exactly one of the phone images is made visible, so the layout is expected to start
			// with all three hidden.
			switch (maxButtons) {
			case 2:
				ImageView ImageView2 = (ImageView) findViewById(R.id.bell_icon_frame_2);
				ImageView2.setVisibility(View.VISIBLE);
				break;
			case 3:
				ImageView ImageView3 = (ImageView) findViewById(R.id.bell_icon_frame_3);
				ImageView3.setVisibility(View.VISIBLE);
				break;
			case 4:
				ImageView ImageView4 = (ImageView) findViewById(R.id.bell_icon_frame_4);
				ImageView4.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		DebugLog.d(TAG, "event.getAction() = " + event.getAction());
		// Only the first touch-down closes the overlay. The event still goes to the superclass,
		// which does not stop the activity from finishing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// アクションダウンのイベントを受け取ったらActivityを閉じる
			finish();
		}
		return super.onTouchEvent(event);
	}
}
