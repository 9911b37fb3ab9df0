/*
 * WebView screen for a fixed "buy a home" landing page, built on WebViewFragmentBase and the
 * fields it shares (mWebView, the menu items, isLoadingPage, mCallback). The constructor supplies
 * the start URL as arguments. onCreate reads whether the device is a tablet and gets the tracker.
 * onViewCreated installs BuyLPWebViewClient and turns JavaScript on. The options menu hides every
 * base item except refresh. The client sends http and https links out through ACTION_VIEW, with a
 * tracking event, and passes other schemes to the base client.
 */
package com.calralix.myhome.rent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 家を購入するWebView
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class BuyLPWebViewFragment extends WebViewFragmentBase {

    private static final String TAG = BuyLPWebViewFragment.class.getSimpleName();

    public String showUrl = "";

    private boolean mIsTablet;

    private TrackingUtil mTracker;

    protected String mUrl;

    public BuyLPWebViewFragment() {
        super();
        // The start URL travels in the arguments made by the base createArguments. Setting it in
        // the no-argument constructor means every instance, including one the framework
        // re-creates, has it.
        setArguments(createArguments("http://buy.example/apps/buy/", null));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.d(TAG, "onCreate が呼ばれました");

        /* 端末の種類を取得 */
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        /* Google Analytics 初期化 */
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        // WebViewの設定
        webViewClient = new BuyLPWebViewClient();
        // The client is stored in the shared webViewClient field and also set on the WebView,
        // after super.onViewCreated has run.
        mWebView.setWebViewClient(webViewClient);

        // JavascriptのON
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base class creates the menu items first. Each one is null-checked because it may not
        // exist in the inflated menu.
        super.onCreateOptionsMenu(menu, inflater);

        // 不要なものを非表示にする
        if (menuItemBack != null) {
            menuItemBack.setVisible(false);
        }
        if (menuItemForward != null) {
            menuItemForward.setVisible(false);
        }
        if (menuItemShare != null) {
            menuItemShare.setVisible(false);
        }

        if (menuItemShareMenu != null) {
            menuItemShareMenu.setVisible(false);
        }
        if (menuItemOpenBrowser != null) {
            menuItemOpenBrowser.setVisible(false);
        }
        if (menuItemCopyUrl != null) {
            menuItemCopyUrl.setVisible(false);
        }

        if (menuItemRefresh != null) {
            // Refresh is the only item left visible, and it is always shown in the action bar.
            menuItemRefresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItemRefresh.setVisible(true);
        }
        if (menuItemStop != null) {
            menuItemStop.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        if (menuItemRefresh != null) {
            // The item is made visible only while a page is loading, and otherwise its visibility
            // is left as it is. The refresh item shown in onCreateOptionsMenu therefore is not
            // hidden here.
            if (isLoadingPage == true) {
                menuItemRefresh.setVisible(isLoadingPage);
            }
        }
    }

    class BuyLPWebViewClient extends WebViewBaseClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            DebugLog.d(TAG, "shouldOverrideUrlLoading() が呼ばれました.");
            DebugLog.d(TAG, "Navigating URL: " + url);

            // インターネット接続が無い場合は遷移しない
            if (!NetworkCommon.isConnected(getActivity())) {
                AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
                return true;
            }

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // http and https links are handed to an external app instead of loading in the
            // WebView. The tracking event is sent only if startActivity does not throw.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                    mTracker.sendGAEvent("ADPage", "LinkTap", "家を買う", null);

                    // 遷移先がなくなった場合はアクティビティを終了させる
                    if (view != null && view.getUrl() == null) {
                        if (mCallback != null) {
                            mCallback.WebViewFragmentBaseCallback_finish();
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    return true;
                }
            } else {
                // Links with any other scheme, or none, are decided by the base client.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // デフォルトで遷移しないように
            return true;
        }
    }
}
