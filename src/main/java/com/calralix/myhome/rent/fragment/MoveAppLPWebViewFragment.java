/*
 * Shows a fixed landing page in a web view with JavaScript enabled and sends http and https link
 * taps to an external app. The constructor stores the page address in the arguments. onViewCreated
 * installs MoveAppLPWebViewClient on the view set up by WebViewFragmentBase. The options menu
 * hides every base action except refresh, and updateMenuButtonStatus shows refresh while a page is
 * loading.
 */
package com.calralix.myhome.rent.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * お部屋探しアプリ紹介WebViewフラグメント(固定LP)<br>
 * 
 */
public class MoveAppLPWebViewFragment extends WebViewFragmentBase {
	public static final String TAG = "MoveAppWebViewFragment";

	private TrackingUtil mTracker;

	public MoveAppLPWebViewFragment() {
		// The arguments are set in the constructor, so a fragment that the framework re-creates
		// gets the same address.
		setArguments(createArguments("http://rent-app.example/apps/move/", null));
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DebugLog.d(TAG, "onCreate が呼ばれました");
		mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		DebugLog.d(TAG, "onViewCreated が呼ばれました");

		webViewClient = new MoveAppLPWebViewClient();

		mWebView.setWebViewClient(webViewClient);
		//WebViewでJavaScript実行を許可
		mWebView.getSettings().setJavaScriptEnabled(true);
	}

	class MoveAppLPWebViewClient extends WebViewBaseClient {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// True means the WebView does not load the URL itself. That holds when offline, when a
			// dialog is shown, and for every http or https link.
			boolean handled = true;
			DebugLog.d(TAG, "shouldOverrideUrlLoading() が呼ばれました.");
			DebugLog.d(TAG, "Navigating URL: " + url);
			// Connectivity is checked before any navigation is handled, so nothing loads or opens
			// while offline.
			if (!NetworkCommon.isConnected(getActivity())) {
				AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
			} else {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				//リンクの場合、ブラウザを起動
				if ("http".equals(scheme) || "https".equals(scheme)) {
					// 外部ブラウザで開く
					try {
						Intent browseIntent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(browseIntent);

						/* 広告計測タグ */
						mTracker.sendGAEvent("ADPage", "LinkTap", "タスク管理", null);

						// 前の画面に戻る
						if (view != null && view.getUrl() == null && mCallback != null) {
							mCallback.WebViewFragmentBaseCallback_finish();
						}
					} catch (ActivityNotFoundException e) {
					}

				} else {
					// Other schemes fall back to the base client's handling.
					handled = super.shouldOverrideUrlLoading(view, url);
				}
			}
			return handled;
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		if (menuItemBack != null)
			menuItemBack.setVisible(false);
		if (menuItemForward != null)
			menuItemForward.setVisible(false);
		if (menuItemShare != null)
			menuItemShare.setVisible(false);
		if (menuItemShareMenu != null)
			menuItemShareMenu.setVisible(false);
		if (menuItemOpenBrowser != null)
			menuItemOpenBrowser.setVisible(false);
		if (menuItemCopyUrl != null)
			menuItemCopyUrl.setVisible(false);
		if (menuItemRefresh != null) {
			// SHOW_AS_ACTION_ALWAYS keeps refresh in the action bar instead of the overflow menu.
			menuItemRefresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			menuItemRefresh.setVisible(true);
		}
		if (menuItemStop != null)
			menuItemStop.setVisible(false);

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		DebugLog.d(TAG, "onStart が呼ばれました");
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.d(TAG, "onResume が呼ばれました");
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.d(TAG, "onPause が呼ばれました");
	}

	@Override
	public void onStop() {
		super.onStop();
		DebugLog.d(TAG, "onStop が呼ばれました");
	}

	@Override
	protected void updateMenuButtonStatus() {
		// Refresh is only made visible while loading. When loading stops its visibility is left as
		// is, so it stays visible from onCreateOptionsMenu.
		if (menuItemRefresh != null) {
			if (isLoadingPage) {
				menuItemRefresh.setVisible(isLoadingPage);
			}
		}
	}
}
