/*
 * Shows a fixed landing page in the WebView provided by WebViewFragmentBase. The URL is stored in
 * the arguments by the constructor. After the base view is set up, a nested client replaces the
 * base client. It sends http and https links to an outside browser app with an analytics event and
 * shows a network alert when offline. Other links are left to the base client. The options menu is
 * cut down to a refresh item shown in the action bar, and updateMenuButtonStatus is overridden so
 * the base class does not change the items again.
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
import android.webkit.WebView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 引越しLP WebViewFragment
 */
@SuppressLint("SetJavaScriptEnabled")
public class HikkoshiLPWebViewFragment extends WebViewFragmentBase {

    private static final String TAG = HikkoshiLPWebViewFragment.class.getSimpleName();

    protected String mUrl;

    public String showUrl = "";

    // 端末の種別(真:タブレット、偽:電話)
    private boolean mIsTablet;

    private TrackingUtil mTracker;

    /**
     * インスタンスを作成し、表示するURLを引数に設定する
     */
    public HikkoshiLPWebViewFragment() {
        // The URL travels in the arguments bundle, which the fragment framework restores. A
        // re-created instance therefore loads the same page.
        Bundle argment = createArguments("http://rent-app.example/hikkoshi/lp/151020.jsp", null);
        setArguments(argment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.d(TAG, "onCreate が呼ばれました");

        // 端末の種別(タブレットか?電話か?)を取得
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);

        // GoogleAnalyticsのインスタンスの取得
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());

        mTracker = TrackingUtil.getDefaultTracker(getActivity()
                .getApplicationContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        // 独自WebViewClientを使用するように変更
        webViewClient = new HikkoshiLPWebViewClient();
        // This replaces the client that the base class installed, so every link tap in this screen
        // passes through HikkoshiLPWebViewClient.shouldOverrideUrlLoading.
        mWebView.setWebViewClient(webViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // super runs first so the base class can inflate the menu and assign the menuItem fields.
        // The null checks skip any item it left unassigned.
        super.onCreateOptionsMenu(menu, inflater);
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
            // SHOW_AS_ACTION_ALWAYS keeps refresh in the action bar instead of the overflow, since
            // it is the only item left visible.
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

        // 基底クラスの処理は実行しない

        if (menuItemRefresh != null && isLoadingPage) {
            // Because this branch runs only while isLoadingPage is true, it can only make refresh
            // visible, never hide it. The stop and navigation items keep the state set in
            // onCreateOptionsMenu.
            menuItemRefresh.setVisible(isLoadingPage);
        }
    }


    /**
     * Web画面表示クライアント
     */
    class HikkoshiLPWebViewClient extends WebViewBaseClient {

        /**
         * デフォルトのコンストラクタ
         */
        HikkoshiLPWebViewClient() {
            super();
        }

        /**
         * 画面遷移の制御を行う。
         *
         * @param view       WebView
         * @param urlContext 遷移（リンク）先URL
         * @return 処理が行われたかboolean値
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlContext) {

            // Returning true tells the WebView not to load the URL itself. Both the offline path
            // and the outside-browser path return it unchanged.
            boolean processed = true;

            DebugLog.d(TAG, "shouldOverrideUrlLoading() が呼ばれました.");
            DebugLog.d(TAG, "Navigating URL: " + urlContext);

            // ネットワークが繋がっていないなら、アラートを表示して終了
            if (!NetworkCommon.isConnected(getActivity())) {
                //拡張クラスを使って、アラートを出す
                AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
                // The page stays as it was, and the tapped link is dropped rather than queued.
                return processed;
            }

            // 遷移先がhttpスキームの場合
            // 標準ブラウザに任せる
            Uri linkUri = Uri.parse(urlContext);
            // getScheme() returns null for a URL with no scheme, and such a URL falls to the base
            // client. A link such as "tel:0000" also goes to the base client, because only "http"
            // and "https" take this branch.
            String linkScheme = linkUri.getScheme();
            if ("http".equals(linkScheme) || "https".equals(linkScheme)) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
                    // If no app can handle the URI, this throws ActivityNotFoundException. The
                    // catch below then skips both the analytics event and the finish call.
                    startActivity(intent);

                    // GoogleAnalytics Event
                    mTracker.sendGAEvent("ADPage", "LinkTap", "引越しをする", null);

                    // 標準ブラウザに遷移したときは、WebViewFragmentを閉じる
                    if (view != null && view.getUrl() == null) {
                        // The fragment is finished only when the WebView reports no current URL. A
                        // link tapped from a page that has loaded leaves this fragment open behind
                        // the browser.
                        if (mCallback != null) {
                            mCallback.WebViewFragmentBaseCallback_finish();
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    // アプリ未インストール対応
                }
            } else {
                // 遷移処理は親クラスにお任せ
                processed = super.shouldOverrideUrlLoading(view, urlContext);
            }
            // For other schemes this is whatever the base client decided.
            return processed;
        }


    }

}
