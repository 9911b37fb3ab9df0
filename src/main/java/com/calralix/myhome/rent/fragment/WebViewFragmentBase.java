/*
 * Shows a web page inside a fragment, with a progress bar and menu actions for history, reload or
 * stop, share, open in a browser and copy URL, and it routes the back key through the page
 * history. onCreate reads the URL and share flag from the arguments. onViewCreated sets up the
 * WebView and chooses whether to restore saved state or load a page. onDestroyView detaches and
 * destroys the WebView. The inner WebViewBaseClient and WebChromeBaseClient send page-start,
 * page-finish and progress events back into isLoadingPage, the progress bar and
 * updateMenuButtonStatus. Links that are not http or https are handed to other apps through
 * intents, and a local broadcast plus an analytics event go out for some phone links.
 */
package com.calralix.myhome.rent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.PartyTrackBroadcast;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.MenuActionUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Implements FragmentKeyUpCallback so the host activity can pass key-up events here; onKeyUp
 * reports whether the back key was used up by page history or the host callback.
 */
public class WebViewFragmentBase extends BaseFragment implements FragmentKeyUpCallback {
	public static final String TAG = "WebViewFragmentBase";

    /**
     * Factory with sharing off; the arguments come from createArguments so onCreate finds the URL
     * under BUNDLE_KEY_URL.
     */
    public static WebViewFragmentBase createInstance(String url, String title) {
        WebViewFragmentBase instance = new WebViewFragmentBase();
        Bundle args = createArguments(url, title);
        instance.setArguments(args);
        return instance;
    }
    /**
     * Same as the other factory, but the share flag picks the menu resource that
     * onCreateOptionsMenu inflates.
     */
    public static WebViewFragmentBase createInstance(String url, String title, boolean is_enable_share) {
        WebViewFragmentBase instance = new WebViewFragmentBase();
        Bundle args = createArguments(url, title, is_enable_share);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Stores the share flag explicitly as false; onCreate reads only the URL and the share flag
     * from this bundle.
     */
    public static Bundle createArguments(String url, String title) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_URL, url);
        args.putBoolean(BUNDLE_KEY_ENABLE_SHARE, false);
        return args;
    }
    public static Bundle createArguments(String url, String title, boolean is_enable_share) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TITLE, title);
        args.putString(BUNDLE_KEY_URL, url);
        args.putBoolean(BUNDLE_KEY_ENABLE_SHARE, is_enable_share);
        return args;
    }

    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_URL = "url";
    public static final String BUNDLE_KEY_ENABLE_SHARE = "is_enable_share";
    public static final String BUNDLE_KEY_CLASS_NAME   = "class_name";
    public static final String BUNDLE_KEY_OEM          = "oem";
    public static final String BUNDLE_KEY_PKEY         = "pkey";
    public static final String BUNDLE_KEY_OUT_STATE    = "outstate";
    public static final String BUNDLE_KEY_TRACKING_INFO = "BUNDLE_KEY_TRACKING_INFO";
    public static final String BUNDLE_KEY_ORGANIZED    = "organized";
    public static final String BUNDLE_KEY_HOME_INFO   = "home_info";
    public static final String BUNDLE_KEY_HOME_INFO_COUNT = "home_info_count";
    public static final String BUNDLE_KEY_POSITION    = "home_position";

	/**
	 * URL from the arguments, or about:blank when there are none; it is also the fallback for
	 * sharing and for data: pages, and the only page where form resubmission is allowed.
	 */
	protected String mFirstUrl;

	/**
	 * True selects the share menu resource, false the no-share one.
	 */
	protected boolean mIsEnableShareURL;

    /**
     * Implemented by the host activity. The back key calls it when there is no page history, and a
     * handed-off link calls it when the WebView has not yet committed a URL.
     */
    public interface WebViewFragmentBaseCallback{
        public void WebViewFragmentBaseCallback_finish();
    };
    protected WebViewFragmentBaseCallback mCallback;

	/* リソース */
	protected Resources mResources;

    // WebView プログレスバー
	protected WebView     mWebView;
	/**
	 * Its maximum is set to 110 and each progress value is shifted up by 10, so the bar is never
	 * empty while a page loads.
	 */
	protected ProgressBar progressBarWebView;

	/**
	 * Set true in onPageStarted and false in onPageFinished; it decides whether refresh or stop is
	 * shown.
	 */
	protected boolean isLoadingPage;

	protected WebViewBaseClient   webViewClient;
	protected WebChromeBaseClient webChromeClient;
	protected WebSettings         webSettings;

	protected MenuItem menuItemBack;
	protected MenuItem menuItemForward;
	protected MenuItem menuItemRefresh;
	protected MenuItem menuItemStop;
	protected MenuItem menuItemShare;
	protected MenuItem menuItemShareMenu;
	protected MenuItem menuItemOpenBrowser;
	protected MenuItem menuItemCopyUrl;

	/* 現在の配置系 */
	protected int mCurrentOrientation;

	/**
	 * Root view of the inflated layout, held until onDestroyView.
	 */
	ViewGroup mViewParent;

	/**
	 * Manifest meta-data key; its value is passed to NetworkCommon.getAdditionalUserAgent together
	 * with the default user agent.
	 */
	public static final String META_USER_AGENT_ADD = "NIFTY_WEBVIEW_USER_AGENT";

    /* ブロードキャスト受信系 */
    private PartyTrackBroadcast mPartyTrackBroadcastReceiver;

	/**
	 * Needs an attached activity, because the callback is taken from getActivity and resources
	 * from getResources.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.d(TAG, "onCreate() が呼ばれました.");

		/* コールバックの初期化 */
		if (getActivity() instanceof WebViewFragmentBaseCallback) {
			mCallback = (WebViewFragmentBaseCallback) getActivity();
		} else {
			mCallback = null;
		}

        // リソースを保持
		mResources = getResources();

		// Recorded here and refreshed in onConfigurationChanged.
		mCurrentOrientation = mResources.getConfiguration().orientation;

		/* URLの取得 */
        if (getArguments() != null) {
            Bundle args = getArguments();
            mFirstUrl = args.getString(WebViewFragmentBase.BUNDLE_KEY_URL);
            mIsEnableShareURL = args.getBoolean(WebViewFragmentBase.BUNDLE_KEY_ENABLE_SHARE, false);
        } else {
            mFirstUrl = "about:blank";
            mIsEnableShareURL = false;
        }

		// Without this, onCreateOptionsMenu is never called and the menu fields stay null.
		setHasOptionsMenu(true);

        //broadcastを保持
        mPartyTrackBroadcastReceiver = new PartyTrackBroadcast();

	}

	/**
	 * The layout must contain the webView and progressBarWebView ids that onViewCreated looks up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* レイアウトを決定 */
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        return view;
	}

	/**
	 * Configures the WebView, then loads content in a fixed order of precedence.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity() ;

		mViewParent = (ViewGroup)view;

        /* Webviewの取得 */
		mWebView = (WebView) view.findViewById(R.id.webView);
		progressBarWebView = (ProgressBar) view.findViewById(R.id.progressBarWebView);

		// Webviewの作成
		webViewClient   = new WebViewBaseClient();
		webChromeClient = new WebChromeBaseClient();

		// mixed contentを許可
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// API 21 and up only; lets pages load http resources inside https pages.
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

        // Webviewにクライアントをセット
		mWebView.setWebViewClient(webViewClient);
		mWebView.setWebChromeClient(webChromeClient);

		// Webviewの設定を行う(JavaScriptを有効化)
		webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		webSettings.setDomStorageEnabled(true);

        // キャッシュを使用する設定
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            // Hides the on-screen zoom buttons while pinch zoom stays on through
            // setBuiltInZoomControls.
            webSettings.setDisplayZoomControls(false);
        }

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		/* ユーザーエージェントを付加 */
		String strUserAgent = null ;

		// Any exception, including a null metaData when the manifest has no meta-data, is printed
		// and leaves strUserAgent null.
		try {
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			strUserAgent = info.metaData.getString(META_USER_AGENT_ADD);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing or empty value keeps the WebView's default user agent.
		if(strUserAgent != null && !"".equals(strUserAgent)) {

			webSettings.setUserAgentString(NetworkCommon.getAdditionalUserAgent(activity, webSettings.getUserAgentString(), strUserAgent));

			DebugLog.d(TAG, "Override User Agent : " + webSettings.getUserAgentString());
		}

        //　PrograssBarを表示
		isLoadingPage = false;
		// Starts at 10 of 110 so the bar shows some progress before the first onProgressChanged.
		progressBarWebView.setVisibility(View.VISIBLE);
		progressBarWebView.setMax(110);
		progressBarWebView.setProgress(10);

        /* 内部HTMLの読み込み */
		Bundle args = getArguments();
		boolean isNative = args.getBoolean("HomeDetailActivity.KEY_NATIVE");
		String oem = args.getString(BUNDLE_KEY_OEM);
		String pkey = args.getString(BUNDLE_KEY_PKEY);
		Bundle outstate = args.getBundle(BUNDLE_KEY_OUT_STATE);
		// Order of choice: saved state first (restoreState returns null when nothing was
		// restored), then a state bundle from the arguments, then the asset form template when
		// native mode has an oem or pkey, else the plain URL. For example, native with oem "x" and
		// no pkey loads the template with an empty pkey field.
		if (savedInstanceState != null && mWebView.restoreState(savedInstanceState) != null) {
			// 保存済みの状態から復元済み
		} else if (outstate != null) {
			mWebView.restoreState(outstate);
		} else if (isNative) {
			if (oem != null || pkey != null) {
				// With no base URL, getUrl later reports a data: URL, which getBrowserUrl maps
				// back to mFirstUrl.
				String strHTML = getInternalHTML(mFirstUrl, oem, pkey);
				// 注：BaseURLは渡さない
				mWebView.loadData(strHTML, "text/html", "UTF-8");

			} else {
				mWebView.loadUrl(mFirstUrl);
			}
		} else {
			mWebView.loadUrl(mFirstUrl);
			DebugLog.d(TAG, "Navigating: " + mFirstUrl);
		}
	}

	/**
	 * 引数のキーを読み出すのみで、URLの処理は行わない
	 * @param url URL
	 */
	private void navigateFirstUrlWithPostKeys(String url) {
	    // Intentの解析
	    Bundle bundle = getArguments();

	    bundle.getBoolean("HomeDetailActivity.KEY_NATIVE");
	    bundle.getString(BUNDLE_KEY_OEM);
	    bundle.getString(BUNDLE_KEY_PKEY);
	}

    //------------------------------------------------------------
    // Lifecycle関連
    //------------------------------------------------------------
    @Override
	public void onStart() {
		super.onStart();
		DebugLog.d(TAG, "onStart() が呼ばれました.");
		// ブロードキャストレシーバー登録
		final IntentFilter intentFilter = new IntentFilter();
		// The receiver only listens between onStart and onStop, so the broadcast sent from
		// shouldOverrideUrlLoading reaches it only while the fragment is started.
		intentFilter.addAction("SendPartyTrack");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mPartyTrackBroadcastReceiver, intentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました.");
        // Resumes the WebView's own processing, which onPause suspended.
        mWebView.onResume();
	}

	/**
	 * The WebView is paused before the superclass handles the pause.
	 */
	@Override
	public void onPause() {
	    // WebViewの後に呼び出す
	    mWebView.onPause();

        super.onPause();
		DebugLog.d(TAG, "onPause() が呼ばれました.");
	}

	@Override
	public void onStop() {
		// Undoes the registration made in onStart.
		super.onStop();
		DebugLog.d(TAG, "onStop() が呼ばれました.");
		// ブロードキャストレシーバー解除
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPartyTrackBroadcastReceiver);
	}

	/**
	 * Detaches the view from its parent, stops loading and clears both clients so no late callback
	 * touches the fields nulled below, then destroys it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DebugLog.d(TAG, "onDestroyView() が呼ばれました.");
		ViewParent parent = mWebView.getParent();

        if (parent != null && parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(mWebView);
			DebugLog.v(TAG, "WebViewのスーパービューからのデタッチに成功しました");
		} else {
			DebugLog.e(TAG, "WebViewのスーパービューからのデタッチに失敗しました");
		}

        // 注：Activityの離脱時もViewの削除とDestroyを確実に行う

		mWebView.removeAllViews();
		mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
		mWebView.setWebViewClient(null);
		// インスタンスの解放
		webSettings = null;
		webViewClient = null;
		webChromeClient = null;
		// destroy runs only after the view has been removed from the hierarchy and its clients
		// cleared.
		mWebView.destroy();
		progressBarWebView = null;
		// From here on mWebView is null; getBrowserUrl, updateMenuButtonStatus and
		// onSaveInstanceState check for that.
		mWebView = null;
		mViewParent = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.d(TAG, "onDestroy() が呼ばれました.");
		mResources = null;
		mCallback = null;
	}

	//------------------------------------------------------------
	// バンドルの保持
	//------------------------------------------------------------
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the back-forward history into outState; onViewCreated restores it when the view is
		// recreated.
		super.onSaveInstanceState(outState);
		if (mWebView != null) {
			mWebView.saveState(outState);
		}
	}

	//------------------------------------------------------------
	// 画面回転処理
	//------------------------------------------------------------
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mCurrentOrientation = newConfig.orientation;
	}

    //------------------------------------------------------------
	// メニュー処理
    //------------------------------------------------------------
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		DebugLog.d(TAG, "onCreateOptionsMenu が呼ばれました");
        // The two menu resources may not hold the same items, so every findItem result below can
        // be null.
        if (mIsEnableShareURL) {
            inflater.inflate(R.menu.activity_webviewbase_share, menu);

        }else{
            inflater.inflate(R.menu.activity_webviewbase_noshare, menu);
        }

		menuItemBack        = menu.findItem(R.id.menuItemBackWebView);
		menuItemForward     = menu.findItem(R.id.menuItemFrowardWebView);
		menuItemRefresh     = menu.findItem(R.id.menuItemRefreshWebView);
		menuItemStop        = menu.findItem(R.id.menuItemStopWebView);
		menuItemShare       = menu.findItem(R.id.menuItemShareWebView);
		menuItemShareMenu   = menu.findItem(R.id.menuItemShareMenuWebView);
		menuItemOpenBrowser = menu.findItem(R.id.menuItemOpenBrowserWebView);
		menuItemCopyUrl     = menu.findItem(R.id.menuItemCopyUrlWebView);

		// Each listener passes the click to a handler. Back, forward, refresh, open-in-browser and
		// copy return false, while stop and share return true to mark the click as handled.
		if (menuItemBack        != null) {menuItemBack.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemBack_onMenuItemClick(item); }});}
		if (menuItemForward     != null) {menuItemForward.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemForward_onMenuItemClick(item); }});}
		if (menuItemRefresh     != null) {menuItemRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemRefresh_onMenuItemClick(item); }});}
		if (menuItemStop        != null) {menuItemStop.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemStop(item); }});}
		if (menuItemShare       != null) {menuItemShare.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemShare(item); }});}
		if (menuItemShareMenu   != null) {menuItemShareMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemShare(item); }});}
		if (menuItemOpenBrowser != null) {menuItemOpenBrowser.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemOpenBrowser_onMenuItemClick(item); }});}
		if (menuItemCopyUrl     != null) {menuItemCopyUrl.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() { @Override public boolean onMenuItemClick(MenuItem item) { return menuItemCopyUrl_onMenuItemClick(item); }});}
		if (menuItemCopyUrl != null) {
			menuItemCopyUrl.setOnMenuItemClickListener(
					new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							boolean result = menuItemCopyUrl_onMenuItemClick(item);
							return result;
						}
				});
		}
		// Matches back, forward, refresh and stop to the WebView's current state as soon as the
		// menu exists.
		updateMenuButtonStatus();
	}

	/**
	 * 現在のブラウザURLを取得<br>
	 * ※data:形式の場合は最初のURLを返す
	 * @return 現在のURL
	 */
	private String getBrowserUrl() {
		// Returns null when there is no WebView or no URL. A data: URL, such as the one left by
		// the loadData template, is replaced with mFirstUrl; for example "data:text/html,..."
		// becomes the first URL.
		String strURL;
		if (mWebView == null) {
			strURL = null;
		} else {
			strURL = mWebView.getUrl();
			if (strURL == null) {
				strURL = null;
			} else if (strURL.indexOf("data:") == 0) {
				// URLがdata:形式の場合
				strURL = mFirstUrl;
			}
		}
		return strURL;
	}

	public boolean menuItemBack_onMenuItemClick(MenuItem item) {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
            // 戻れない場合は処理なし
        }
		return false;
	}

	public boolean menuItemForward_onMenuItemClick(MenuItem item) {
		if (mWebView.canGoForward()) {
			mWebView.goForward();
		}
		return false;
	}

	public boolean menuItemRefresh_onMenuItemClick(MenuItem item) {
		mWebView.reload(); return false;
	}

	public boolean menuItemStop(MenuItem item) {
		mWebView.stopLoading(); return true;
	}

	/**
	 * If no current URL is available, it falls back to mFirstUrl so there is always something to
	 * share.
	 */
	public boolean menuItemShare(MenuItem item) {
		String strURL = getBrowserUrl();
		if (strURL == null) {
			strURL = mFirstUrl;
		}
		startApplicationWithText(strURL); return true;
	}

	/**
	 * Passes the current URL, which may be null, straight to MenuActionUtil.
	 */
	public boolean menuItemOpenBrowser_onMenuItemClick(MenuItem item) {
		startBrowserApplication(getBrowserUrl()); return false;
	}

	public boolean menuItemCopyUrl_onMenuItemClick(MenuItem item) {
		copyTextToClipboard(getBrowserUrl());
		return false;
	}

	/**
	 * These wrappers pass the current activity as the context for MenuActionUtil.
	 */
	private void startBrowserApplication(String strURL) {
		MenuActionUtil.startBrowserApplication(getActivity(), strURL);
	}

	private void startApplicationWithText(String strURL) {
		MenuActionUtil.startApplicationWithText(getActivity(), strURL);
	}

	private void copyTextToClipboard(String strURL) {
		MenuActionUtil.copyTextToClipboard(getActivity(), strURL);
	}
	// ------------------------------------------------------------
	// アプリケーション固有
	// ------------------------------------------------------------
    protected void updateMenuButtonStatus() {
        // Refresh and stop are never visible together: stop shows while a page is loading, refresh
        // otherwise.
        DebugLog.d(TAG, "updateMenuButtonStatus が呼ばれました");

        // webview側がnullでないことを確認
        if (mWebView != null) {
            if (menuItemBack    != null) {menuItemBack.setEnabled(mWebView.canGoBack());}
            if (menuItemForward != null) {menuItemForward.setEnabled(mWebView.canGoForward());}
            if (menuItemRefresh != null) {menuItemRefresh.setEnabled(!isLoadingPage);menuItemRefresh.setVisible(!isLoadingPage);}
            if (menuItemStop    != null) {menuItemStop.setEnabled(isLoadingPage);menuItemStop.setVisible(isLoadingPage);}
        }


    }

	//------------------------------------------------------------
	// 戻るボタン処理の変更
	//------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back goes to the previous page first, then asks the host to finish. If neither applies
		// it returns false so the host handles the key; other keys always return false.
		boolean isProcessed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(mWebView.canGoBack()) {
				mWebView.goBack();
			} else if (mCallback != null) {
				mCallback.WebViewFragmentBaseCallback_finish();
			} else {
				isProcessed = false;
			}
			break;
		default:
			isProcessed = false;
			break;
		}
		return isProcessed;
	}

	//----------------------------------------------
	// Webview関連
	//----------------------------------------------
	class WebViewBaseClient extends WebViewClient {
		/**
		 * Returning true cancels the WebView's own navigation; only http and https links fall
		 * through to the default handling.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			DebugLog.d(TAG, "shouldOverrideUrlLoading() が呼ばれました.");
			DebugLog.d(TAG, "Navigating URL: " + url);

            // When offline, every navigation is cancelled and a network-unavailable dialog is
            // shown.
            if (!NetworkCommon.isConnected(getActivity())) {
                String packageName = getActivity().getPackageName();
                String title = "";
                // getIdentifier returns 0 for a missing resource, which leaves the string empty.
                int id = mResources.getIdentifier("dialog_title_error_network_notconnected", "string", packageName);
                if (id != 0) {
                    title = mResources.getString(id);
                }

                String message = "";
                id = mResources.getIdentifier("dialog_message_error_network_notconnected", "string", packageName);
                if (id != 0) {
                    message = mResources.getString(id);
                }

                AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
                return true;
            }

			// HACK:暫定的にPlayStoreへのURLをマーケット形式に変換して起動を試みる
			boolean isPlayStoreUrl = url != null && url.startsWith("https://play.google.com/store/apps/");
			if (isPlayStoreUrl) {
				try {
					url = url.replace("https://play.google.com/store/apps/", "market://");
					DebugLog.d(TAG, "Navigating Store URL: " + url);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					// 注：Activity無しは都度無視
				}
			} else {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				// The default implementation returns false here, so the WebView loads the link
				// itself.
				if("http".equals(scheme) || "https".equals(scheme)) {
					return super.shouldOverrideUrlLoading(view, url);
				} else {
					/* 表示中のページに応じて電話発信時のトラッキングを行う */

					boolean tel_check = false;
					// Tracking happens only when the current page URL contains one of the two
					// markers and the link is tel:.
					int event_id = 0;
					String event_name = "";

					if(view != null && view.getUrl() != null) {
						DebugLog.d(TAG, "URL: "+ view.getUrl().toString());
						if(view.getUrl().toString().indexOf("homesf")!= -1) {
							tel_check = true;
							event_id = 55476;
							event_name = "call_homes";
						}
						else if(view.getUrl().toString().indexOf("mynavif")!= -1) {
							tel_check = true;
							event_id = 55477;
							event_name = "call_mynavi";
						}
					} else {
						DebugLog.d(TAG, "WebViewがnull\u3000またはgetUrl()がnullの場合");
					}

					if(tel_check) {
						if (url.startsWith("tel:") && event_id != 0 && !event_name.equals("")){
							DebugLog.d(TAG, "Party Track実行");
							// Party Track実行
							mPartyTrackBroadcastReceiver.setEventId(event_id);
							Intent intent = new Intent();
							intent.setAction("SendPartyTrack");
							LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

							if(event_name.equals("call_mynavi")) {
								TrackingUtil.getDefaultTracker(getActivity().getApplicationContext()).sendGAEvent("CV", "Call", "mynavi", null);
							}
							else {
								TrackingUtil.getDefaultTracker(getActivity().getApplicationContext()).sendGAEvent("CV", "Call", "homes", null);
							}
						}
					}

					if(url.startsWith("intent://")) {
						try {
							Intent intentfix = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							intentfix.addCategory(Intent.CATEGORY_BROWSABLE);
							intentfix.setComponent(null);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
								intentfix.setSelector(null);
							}
							startActivity(intentfix);
						} catch (Exception e) {
					        DebugLog.d(TAG, "intentの起動に失敗しました");
					    }
					}
					// ブラウザ外のURIスキーム
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
						// 注：リダイレクト時は終了
						if(view != null && view.getUrl() == null) {
							if (mCallback != null) {
								mCallback.WebViewFragmentBaseCallback_finish();
							}
						}
						return true;
					} catch (ActivityNotFoundException e) {
						// 注：Activity無しは都度無視
					}
				}
			}
			// Any case not handled above still cancels the WebView navigation.
			return true;
		}

		/**
		 * Marks the page as loading, resets the bar to 10, refreshes the menu and calls the
		 * subclass hook with the new URL.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			DebugLog.d(TAG, "onPageStarted() が呼ばれました.");
			progressBarWebView.setVisibility(View.VISIBLE);
			progressBarWebView.setProgress(10);
			isLoadingPage = true;
			updateMenuButtonStatus();
			getUrlOnDetailPage(url);
		}


		/**
		 * Hides the bar, clears the loading flag so refresh replaces stop, then calls the subclass
		 * hook.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			DebugLog.d(TAG, "onPageFinished() が呼ばれました.");
			progressBarWebView.setVisibility(View.INVISIBLE);
			progressBarWebView.setProgress(10);
			isLoadingPage = false;
			updateMenuButtonStatus();

			getUrlOnDetailPageFinished(url);

		}

		/**
		 * Goes back only when history exists and the network is connected; offline, the error page
		 * stays.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			DebugLog.d(TAG, "onReceivedError が呼ばれました errorCode : %s", errorCode);
			// ネットワークが利用可能
			if(view.canGoBack() && NetworkCommon.isConnected(getActivity())) {
				// ひとつ前に戻れるのであれば、戻る(キャンセル時/エラー時)
				view.goBack();
			}
		}
		/**
		 * Only logs; the superclass call passes main-frame errors on to the older overload above.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			DebugLog.d(TAG, "onReceivedError が呼ばれました");
		}


		/**
		 * フォームの再送信時に呼ばれる
		 */
		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			// Resends a form only when the current page is mFirstUrl; on every other page the
			// resend is refused.
			String strURLCurrent = view.getUrl();
			if (strURLCurrent != null && mFirstUrl != null && strURLCurrent.equals(mFirstUrl)) {
				resend.sendToTarget();
			} else {
				dontResend.sendToTarget();
			}
		}
	}

	/**
	 * newProgress runs from 0 to 100, so the bar goes from 10 to 110, which matches setMax(110);
	 * for example 50 shows as 60.
	 */
	class WebChromeBaseClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBarWebView.setProgress(newProgress + 10);
		}
	}

	// 詳細ページ遷移
	public void getUrlOnDetailPage(String strUrl) {}

	// 詳細ページ遷移
	public void getUrlOnDetailPageFinished(String strUrl) {}


	/**
	 * Returns an empty string when there is no WebView. Otherwise it reads the asset template line
	 * by line and fills the action, oem and pkey placeholders, with null oem or pkey becoming
	 * empty.
	 */
	private String getInternalHTML(String strAction, String strOem, String strPkey) {
		String strResult;
		if (mWebView == null) {
			strResult = "";
		} else {
			Context mContext = getContext() ;
			InputStream ais = null;
			BufferedReader br = null;
			StringBuilder sbResult = new StringBuilder();
			try {
				// On an IOException only the lines read so far are kept, and placeholders are
				// still replaced in that partial text.
				ais = mContext.getAssets().open("inquiry_redirect.html");
				br = new BufferedReader(new InputStreamReader(ais));
				// 読み込み出来る行があれば出力
				String line;
				while ((line = br.readLine()) != null) {
					sbResult.append(line).append("\n");
				}

			} catch (IOException e) {
				DebugLog.e(TAG, "テンプレートHTML読み込みエラー");
			} finally {
				// 終了処理
				try {
					// Both the stream and the reader are closed, each in its own try, so a failure
					// closing one does not skip the other.
					if (ais != null) {
						ais.close();
					}
				} catch (IOException e) {
					DebugLog.e(TAG, "テンプレートHTML読み込みエラー");
				} finally {
					try {
						if (br != null) {
							br.close();
						}
					} catch (IOException e) {
						DebugLog.e(TAG, "テンプレートHTML読み込みエラー");
					}
				}
			}
			// replaceAll treats the replacement as regex replacement text, so a $ or backslash in
			// these values is interpreted rather than copied.
			strResult = sbResult.toString().
					replaceAll("%FORM_ACTION%", strAction).
					replaceAll("%FORM_OEM%", strOem != null ? strOem : "").
					replaceAll("%FORM_PKEY%", strPkey != null ? strPkey : "");
		}
		return strResult;
	}

	/* アクティビティベースでのオプションメニュー処理 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Always returns an empty title, whatever context is passed.
     */
    @Override
    public CharSequence getTitle(Context context) {
        return "";
    }
}
