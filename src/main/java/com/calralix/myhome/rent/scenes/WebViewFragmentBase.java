/*
 * Shows web pages in a WebView inside a fragment. onCreate reads the start URL and share flag from
 * the arguments. onViewCreated sets up the WebView settings, both clients and the progress bar,
 * then restores a saved WebView state, loads an HTML form built from an asset template, or loads
 * the URL. The inner WebViewClient keeps isLoadingPage, the progress bar and the menu items in
 * step with navigation, and passes URLs to empty hook methods that subclasses can override. Page
 * file-upload requests store the WebView callback and start a chooser through an activity result
 * launcher that later returns the chosen URIs.
 */
package com.calralix.myhome.rent.scenes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.Navigation;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.FragmentKeyUpCallback;
import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.extension.BundleExtensionKt;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.util.MenuActionUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.SimpleDialogFragment;
import com.calralix.myhome.rent.view.safety_dialog.SafetyDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * WEBビューアの親クラスとなるクラスです。
 */
@SuppressLint({ "AddJavascriptInterface", "SetJavaScriptEnabled", "JavascriptInterface" })
public class WebViewFragmentBase extends BaseFragment implements FragmentKeyUpCallback {

    // Fragmentに渡される引数用のkeyです
    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_URL = "url";
    public static final String BUNDLE_KEY_PSID = "psid";
    public static final String BUNDLE_KEY_HOME_INFO = "home_info";
    public static final String BUNDLE_KEY_HOME_INFO_LIST = "home_info_list";
    public static final String BUNDLE_KEY_HOME_INFO_COUNT = "home_info_count";
    public static final String BUNDLE_KEY_ENABLE_SHARE = "is_enable_share";
    public static final String BUNDLE_KEY_FROM_GROUP_IMAGE_TOP = "from_group_image_top";
    // Read back in onViewCreated. A Bundle stored under this key in the arguments is passed to
    // WebView.restoreState instead of loading the start URL.
    public static final String BUNDLE_KEY_OUT_STATE = "outstate";
    public static final String BUNDLE_KEY_OEM = "oem";
    public static final String BUNDLE_KEY_PKEY = "pkey";
    public static final String BUNDLE_KEY_APP_LAUNCH_TYPE = "KEY_APP_LAUNCH_TYPE";
    public static final String BUNDLE_KEY_FROM_IMAGE_VIEWER = "from_image_viewer";
    public static final String BUNDLE_KEY_TRACKING_INFO = "BUNDLE_KEY_TRACKING_INFO";
    public static final String BUNDLE_KEY_CLASS_NAME = "class_name";
    public static final String BUNDLE_KEY_ORGANIZED = "organized";
    public static final String BUNDLE_KEY_GROUP_ID = "groupId";
    public static final String BUNDLE_KEY_POSITION = "home_position";
    public static final String BUNDLE_KEY_HOME_DETAIL_INFO = "BUNDLE_KEY_HOME_DETAIL_INFO";

    // UserAgentに付加する文字列を指定するメタデータのキー
    public static final String META_USER_AGENT_ADD = "NIFTY_WEBVIEW_USER_AGENT";

    // ネットワークエラーダイアログのリクエストコード
    private static final int NETWORK_ERROR_DIALOG_REQUEST_CODE = 404;

    // 現在の画面の向きです。Portrait / Landscape が入ります。
    protected int mCurrentOrientation;

    // 選択されたファイルデータを保存・復元する際のキー
    private static final String KEY_SAVED_STATE_CHOSE_URIS = "KEY_SAVED_STATE_CHOSE_URIS";
    
    // onFinish is called when the back key finds no WebView history. It is also called when an
    // external app was started for a non-http link while the WebView had no current URL.
    public interface WebViewFragmentBaseCallback {
        void onFinish();
    }

    // Every use is null-checked. It is cleared in onDestroy, so after that the back key falls
    // through to the activity.
    protected WebViewFragmentBaseCallback mCallback;

    // Cached in onCreate and cleared in onDestroy. The menu provider reads it each time the menu
    // is built.
    protected Resources mResources;

    // 親となるViewGroup
    ViewGroup mViewParent;

    // Webビューのビュー本体
    protected WebView mWebView;

    // WebSettings
    protected WebSettings webSettings;

    // WebViewClient
    protected WebViewBaseClient webViewClient;

    // WebViewChromeClient
    protected WebChromeBaseClient webChromeClient;

    // MenuItems
    protected MenuItem menuItemBack;
    // updateMenuButtonStatus skips any of these items that is null, so a subclass only needs to
    // assign the ones its menu has.
    protected MenuItem menuItemForward;
    protected MenuItem menuItemRefresh;
    protected MenuItem menuItemStop;

    // 初回に読み込むURL
    protected String mFirstUrl;

    // ページ読み込み中に表示するプログレスバーです
    protected ProgressBar progressBarWebView;

    // ページを読み込み中かどうか
    protected boolean isLoadingPage;

    // タブレットかどうかの判定フラグ
    protected boolean isTablet = false;

    // HTML から psid を取得するための正規表現
    private final Pattern getIdRegex =
            Pattern.compile("<input.+? data-x-nifty-myhome-inquiry=\"(.+?)\"[^>]*?>", Pattern.DOTALL | Pattern.MULTILINE);

    // HTMLから取得したpsidを格納する変数
    protected String[] inquiryPSIDs;

    // 共有ボタンの有効・無効
    protected boolean mIsEnableShareURL;

    // 選択したファイルの情報を保持する変数
    // 状態の保存・復元時に前回選択したファイル情報を引き継ぐために利用する
    private Uri[] mChoosedFileUris;

    // ファイル選択の結果をWebViewへ返すためのコールバック
    private ValueCallback<Uri[]> mFilePathCallback;

    // 別Appでファイルを選択した結果を受け取るために利用する
    ActivityResultLauncher<Intent> mFileChooseLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

                // Gets the result of the chooser started in showFileChooser and hands it to the
                // WebView callback saved there.
                int resultCode = result.getResultCode();

                Timber.d("FileChooseLauncher ResultCode: " + resultCode);

                if (resultCode == Activity.RESULT_OK) {
                    if (mFilePathCallback != null) {
                        // parseResult turns the returned intent into a URI array. The array is
                        // also kept in mChoosedFileUris so onSaveInstanceState can write it out.
                        mChoosedFileUris = WebChromeClient.FileChooserParams.parseResult(resultCode, result.getData());
                        mFilePathCallback.onReceiveValue(mChoosedFileUris);
                    }
                    // Clearing the field means the next showFileChooser call does not try to
                    // answer a callback that already got its value.
                    mFilePathCallback = null;
                } else {
                    if (mFilePathCallback != null) {
                        // null tells the WebView the selection was cancelled. The page's file
                        // input then gets no files, and a later chooser request can still be
                        // shown.
                        mFilePathCallback.onReceiveValue(null);
                    }
                    mFilePathCallback = null;
                }
            });

    /**
     * Fragment作成
     * @param url       URL
     * @param title     タイトル
     * @return          引数の値を格納したBundleオブジェクト
     */
    public static Bundle createArguments(String url, String title) {
        // Gives the same bundle as the three-argument form called with isEnableShare set to false.
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_URL, url);
        bundle.putBoolean(BUNDLE_KEY_ENABLE_SHARE, false);
        return bundle;
    }

    /**
     * Fragment作成(共有ボタンの表示有無指定)
     * @param url           URL
     * @param title         タイトル
     * @param isEnableShare 共有ボタンの有効(true)・無効(false)
     * @return              引数の値を格納したBundleオブジェクト
     */
    public static Bundle createArguments(String url, String title, boolean isEnableShare) {
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_URL, url);
        bundle.putBoolean(BUNDLE_KEY_ENABLE_SHARE, isEnableShare);
        return bundle;
    }

    // ----------------------------------------------------------------------------
    // Override function
    // ----------------------------------------------------------------------------
    @Override
    public CharSequence getTitle(Context context) {
        // Returns an empty title; subclasses can override it to supply one.
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Timber.d("onCreate() が呼ばれました.");

        // タブレットか判定
        mResources = getResources();
        // isTablet is used later in shouldOverrideUrlLoading, where tablets do not open home links
        // in the native detail screen.
        isTablet = mResources.getBoolean(R.bool.is_tablet);

        // 向きを保存
        mCurrentOrientation = mResources.getConfiguration().orientation;

        // With no arguments the fragment loads about:blank and the share button stays disabled.
        final Bundle bundle = getArguments();

        if (bundle != null) {

            // URL取得
            mFirstUrl = bundle.getString(WebViewFragmentBase.BUNDLE_KEY_URL);

            // 外部ブラウザ連携ボタンの表示・非表示を保持する変数
            mIsEnableShareURL = bundle.getBoolean(WebViewFragmentBase.BUNDLE_KEY_ENABLE_SHARE, false);

        } else {
            //第一URLに"about:blank"をセットする
            mFirstUrl = "about:blank";
            //共有ボタンにfalseをセットする
            mIsEnableShareURL = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Timber.d("onCreateView が呼ばれました.");

        // The layout must contain the views with ids webView and progressBarWebView, which
        // onViewCreated looks up and uses without null checks.
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated が呼ばれました.");

        // Fragmentが属しているActivityを取得する
        Activity activity = getActivity();

        // The provider is tied to the view lifecycle at RESUMED, so it is added while the view is
        // resumed and removed when the view is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {

                Timber.d("onCreateMenu が呼ばれました");

                // On phones every item already in the menu is cleared before the button states are
                // refreshed; tablets keep the existing items.
                if (!mResources.getBoolean(R.bool.is_tablet)) {
                    menu.clear();
                }

                // WebViewの状態に応じて、メニューの表示/非表示状態を変える
                updateMenuButtonStatus();
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Returning false leaves item clicks to other handlers; the public menuItem*
                // methods below do the actual actions.
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        // WebViewの親となるViewGroup
        mViewParent = (ViewGroup) view;

        // WebView
        mWebView = (WebView) view.findViewById(R.id.webView);

        // ProgressBar
        progressBarWebView = (ProgressBar) view.findViewById(R.id.progressBarWebView);

        // The clients are kept in fields only so onDestroyView can detach and drop them.
        webViewClient = new WebViewBaseClient();

        // ファイルChooser表示用
        webChromeClient = new WebChromeBaseClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                // Returning true means this fragment now owns filePathCallback and answers it
                // later through mFileChooseLauncher.
                showFileChooser(filePathCallback, fileChooserParams);

                return true;
            }
        };

        // WebViewの初期化

        // 混在コンテンツは互換モードで扱う（画像等のみ許可し、スクリプト等はブロック）
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // WebViewClient
        mWebView.setWebViewClient(webViewClient);

        // WebChromeClient
        mWebView.setWebChromeClient(webChromeClient);

        // WebSettings
        webSettings = mWebView.getSettings();

        // Javascriptの使用
        webSettings.setJavaScriptEnabled(true);

        // 組み込みのズーム機能を有効化
        webSettings.setBuiltInZoomControls(true);

        // ローカルストレージを有効化
        // Todo 要調査：ローカルストレージの有効化を解除した場合はどうなるのか？
        webSettings.setDomStorageEnabled(true);

        // キャッシュがあればキャッシュを優先して使用
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 画面上のズームボタン（＋-）は表示しない
        webSettings.setDisplayZoomControls(false);

        // Webページの設定
        webSettings.setLoadWithOverviewMode(true);
        // Wide viewport together with overview mode makes pages with a viewport meta tag use it,
        // and zooms other pages out to fit the screen width.
        webSettings.setUseWideViewPort(true);

        // メタデータに指定があればUserAgentに付加
        String userAgentAdd = null;

        if (activity != null) {
            try {
                // Reads the manifest metadata. If the application has no metadata, bundle is null
                // and getString throws. The catch logs this and userAgentAdd stays null.
                ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                userAgentAdd = bundle.getString(META_USER_AGENT_ADD);
            } catch (Exception e) {
                Timber.w(e.toString());
            }
        }

        // The user agent is changed only when the metadata value is present and non-empty.
        // NetworkCommon builds the new string from the current one.
        if (userAgentAdd != null && !"".equals(userAgentAdd)) {
            webSettings.setUserAgentString(NetworkCommon.getAdditionalUserAgent(
                    activity, webSettings.getUserAgentString(), userAgentAdd));
            Timber.d("Override User Agent : " + webSettings.getUserAgentString());
        }

        // The page is not yet counted as loading; onPageStarted sets the flag once navigation
        // actually begins.
        isLoadingPage = false;

        // プログレスバー
        // 開始でVisibleに
        progressBarWebView.setVisibility(View.VISIBLE);

        // プログレスが見えるように＋10した値で扱う
        progressBarWebView.setMax(110);
        // The bar runs from 0 to 110 and shows progress + 10. A page at 0% shows 10 of 110, about
        // 9% filled, so the bar is visible at once; 100% shows 110 of 110, full.
        progressBarWebView.setProgress(10);

        // 認証画面用のIDとパスワードを登録する
        mWebView.setHttpAuthUsernamePassword("auth.rental.example:80", "Please UserID & Password", "USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");

        // URLを読込
        final Bundle bundle = getArguments();

        // 内部のHTMLに対応するかを示す
        boolean isNative;

        String oem;
        String pkey;

        // The arguments are read again here because onCreate kept only the URL and share flag.
        if (bundle != null) {
            // The key is the literal text shown, not a constant; callers must use the same string.
            isNative = bundle.getBoolean("HomeDetailFragment.KEY_NATIVE");
            oem = bundle.getString(BUNDLE_KEY_OEM);
            pkey = bundle.getString(BUNDLE_KEY_PKEY);
        } else {
            isNative = false;
            oem = null;
            pkey = null;
        }

        // 保存された状態があれば復元する
        final Bundle stateBundle = bundle != null ? bundle.getBundle(BUNDLE_KEY_OUT_STATE) : null;

        // When saved state is present, nothing else is loaded and the start URL and form HTML are
        // skipped.
        if (stateBundle != null) {
            mWebView.restoreState(stateBundle);
        } else {

            // Native mode with oem or pkey loads the generated form. Native mode with neither, and
            // non-native mode, both load mFirstUrl as is.
            if (isNative) {

                // oem,pkeyのいずれかが指定されている場合
                if (oem != null || pkey != null) {

                    // RequestURL用のHTMLを取得
                    String html = getInternalHTML(mFirstUrl, oem, pkey);

                    // 生成したHTMLを読み込む
                    mWebView.loadData(html, "text/html", "UTF-8");

                } else {

                    // Same plain load as the non-native branch, used when there are no form values
                    // to post.
                    mWebView.loadUrl(mFirstUrl);
                }

            } else {
                // This is the common path for a plain web page.
                mWebView.loadUrl(mFirstUrl);
                Timber.d("Navigating: " + mFirstUrl);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart() が呼ばれました.");
    }

    @Override
    public void onResume() {
        // super.onResume runs before the WebView is resumed, which is the reverse of the order
        // used in onPause.
        super.onResume();
        Timber.d("onResume() が呼ばれました.");
        // WebViewに再開を通知
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        // WebViewを一時停止
        mWebView.onPause();
        // The WebView is paused before the fragment's own pause work.
        super.onPause();

        Timber.d("onPause() が呼ばれました.");
    }

    @Override
    public void onStop() {

        super.onStop();
        Timber.d("onStop() が呼ばれました.");
    }

    @Override
    public void onDestroyView() {

        // The WebView is torn down here rather than in onDestroy because it belongs to the view,
        // which can be recreated while the fragment lives on.
        super.onDestroyView();
        Timber.d("onDestroyView() が呼ばれました.");

        // WebViewをWebViewのスーパービューからデタッチを行います。
        ViewParent viewParent = mWebView.getParent();
        // The WebView is removed from its parent before destroy, because WebView.destroy expects a
        // WebView that is no longer attached.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(mWebView);
            Timber.v("WebViewのスーパービューからのデタッチに成功しました");
        } else {
            Timber.e("WebViewのスーパービューからのデタッチに失敗しました");
        }

        // デストロイ
        mWebView.removeAllViews();
        // Loading is stopped and both clients are unset before destroy, so no more page or
        // progress callbacks reach this fragment.
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        webSettings = null;
        webViewClient = null;
        webChromeClient = null;
        mWebView.destroy();

        // After these fields are nulled, updateMenuButtonStatus, getBrowserUrl, getInternalHTML
        // and onSaveInstanceState check for null. The menu, key and JavaScript entry points that
        // use mWebView do not.
        progressBarWebView = null;
        mWebView = null;
        mViewParent = null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Timber.d("onDestroy() が呼ばれました.");

        // These are released only when the fragment itself is destroyed, since they are not tied
        // to the view.
        mResources = null;
        mCallback = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);

        // State can be saved after onDestroyView, when mWebView is already null; the chosen URIs
        // are still saved in that case.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }

        // 選択したファイルに関する情報を保持する
        outState.putParcelableArray(KEY_SAVED_STATE_CHOSE_URIS, mChoosedFileUris);

        // Logs the total size of the saved bundle, which includes the WebView state.
        Timber.i("onSaveInstanceState() outState's byte is %s", BundleExtensionKt.getBundleSizeInBytes(outState));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {

        super.onViewStateRestored(savedInstanceState);

        // The URIs are only stored again in the field; they are not sent back to the page.
        if (savedInstanceState != null) {
            // 選択済みのファイル情報を取得する
            mChoosedFileUris = (Uri[]) savedInstanceState.getParcelableArray(KEY_SAVED_STATE_CHOSE_URIS);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only the orientation value is recorded; the WebView is not reloaded.
        super.onConfigurationChanged(newConfig);

        // 現在の画面の向きを保持する
        mCurrentOrientation = newConfig.orientation;
    }

    // ----------------------------------------------------------------------------
    // Protected function
    // ----------------------------------------------------------------------------

    /**
     * メニューのボタンのステータスを状況に応じて変更する
     */
    protected void updateMenuButtonStatus() {
        Timber.d("updateMenuButtonStatus が呼ばれました");
        // Returns early once the view is destroyed, because the menu can still be rebuilt after
        // that.
        if (mWebView == null) { return; }

        if (menuItemBack != null) {
            menuItemBack.setEnabled(mWebView.canGoBack());
        }

        if (menuItemForward != null) {
            menuItemForward.setEnabled(mWebView.canGoForward());
        }

        // Refresh and stop are never shown together. While a page loads, stop is visible and
        // refresh is hidden; after onPageFinished it is the other way round.
        if (menuItemRefresh != null) {
            // -----------------------
            // 再実行
            // -----------------------
            menuItemRefresh.setEnabled(!isLoadingPage);
            menuItemRefresh.setVisible(!isLoadingPage);
        }

        if (menuItemStop != null) {
            // -----------
            // Progress
            // -----------
            menuItemStop.setEnabled(isLoadingPage);
            menuItemStop.setVisible(isLoadingPage);
        }
    }

    /**
     * Webブラウザアプリケーション連携用のURLを取得する
     *
     * @return Web Browser URL
     */
    private String getBrowserUrl() {

        // Returns null when the view is gone or nothing is loaded; callers pass that null on
        // unchanged.
        if (mWebView == null) {
            return null;
        }

        String url = mWebView.getUrl();

        if (url == null) {
            return null;
        }

        // データスキームで読み込んでいる場合は初回に読み込むURLに置き換える
        if (url.indexOf("data:") == 0) {
            // Pages loaded with loadData have a data: URL, which is useless outside the app. For
            // example, a URL starting "data:text/html," is replaced by mFirstUrl.
            url = mFirstUrl;
        }

        return url;
    }

    // ----------------------------------------------------------------------------
    // Public Function
    // ----------------------------------------------------------------------------

    /**
     * Refresh メニュー
     *
     * @return 常にfalse
     */
    public boolean menuItemRefresh_onMenuItemClick() {

        // mWebView is not null-checked, so this must only be called while the view exists.
        final boolean BOOL_RET = false;

        mWebView.reload();

        return BOOL_RET;
    }

    /**
     * Stop メニュー
     *
     * @return 常にtrue
     */
    public boolean menuItemStop() {

        // Stops the current load without a null check. The loading flag and menu items keep their
        // state until the client's next callback.
        final boolean BOOL_RET = true;

        mWebView.stopLoading();

        return BOOL_RET;
    }

    /**
     * Open Browser メニュー
     *
     * @param item The Menu item.
     * @return 常にfalse
     */
    public boolean menuItemOpenBrowser_onMenuItemClick(@NonNull MenuItem item) {

        final boolean BOOL_RET = false;

        // getBrowserUrl can return null; it is passed to MenuActionUtil without a check.
        startBrowserApplication(getBrowserUrl());

        return BOOL_RET;
    }

    /**
     * Copy URL メニュー
     *
     * @param item The Menu item.
     * @return 常にfalse
     */
    public boolean menuItemCopyUrl_onMenuItemClick(@NonNull MenuItem item) {

        final boolean BOOL_RET = false;

        // Copies the same URL that the Open Browser item would use, with data: URLs already
        // replaced by mFirstUrl.
        copyTextToClipboard(getBrowserUrl());

        return BOOL_RET;
    }

    /**
     * Webブラウザアプリケーション連携
     *
     * @param url URL
     */
    private void startBrowserApplication(String url) {
        // requireActivity throws if the fragment is not attached, so this must only be called from
        // UI callbacks.
        MenuActionUtil.startBrowserApplication(requireActivity(), url);
    }

    /**
     * URLをクリップボードにコピー
     *
     * @param url URL
     */
    private void copyTextToClipboard(String url) {
        // Same precondition as startBrowserApplication: the fragment must be attached.
        MenuActionUtil.copyTextToClipboard(requireActivity(), url);
    }

    /**
     * WebViewかFragmentで実装するキーコードイベントを管理します
     *
     * @param keyCode keyCode
     * @param event   event
     * @return イベントを処理した場合はtrue
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // 戻るボタンの実装に利用します
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The back key first steps back through WebView history. With no history, it calls
            // onFinish if a callback is set. Otherwise it returns false so the key goes on to the
            // activity.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                if (mCallback != null) {
                    mCallback.onFinish();
                    return true;
                }
            }
        }

        // Returning false for other keys, and for back with no history and no callback, lets the
        // activity handle them.
        return false;
    }

    /**
     * ネットワーク未接続時のダイアログを表示します
     */
    private void showNetWorkAlertDialog() {

        // The texts are resolved from the live resources, not mResources, so the dialog still
        // works if called late.
        final String title = getResources().getString(R.string.dialog_title_error_network_notconnected);
        final String message = getResources().getString(R.string.dialog_message_error_network_notconnected);

        // The listener reads which button was pressed from the result bundle; 0 is used when no
        // button type was stored.
        FragmentResultListener listener = (requestKey, result) -> {
            final int buttonType = result.getInt("SimpleDialogFragment.KEY_BUTTON_TYPE", 0);

            // Only the OK button reacts. It pops both the fragment back stack and the navigation
            // controller back stack.
            if (requestKey.equals("SafetyDialog.REQUEST_CODE")) {
                if (buttonType == DialogInterface.BUTTON_POSITIVE) {

                    Timber.d("ネットワークエラーダイアログのOKボタンが押されました。前の画面に戻ります");

                    // 現在のフラグメントを表示させない
                    getParentFragmentManager().popBackStack();
                    // R.id.nav_fragment must be a NavHost inside the activity, or
                    // findNavController throws.
                    Navigation.findNavController(requireActivity(), R.id.nav_fragment).popBackStack();
                }
            }
        };

        // The dialog has only an OK button, since the negative label is empty.
        SafetyDialog.Companion.show(
            this, NETWORK_ERROR_DIALOG_REQUEST_CODE, SimpleDialogFragment.Companion.newInstance(title, message, "OK", "", false), listener);
    }

    /**
     * oem,pkeyがFragmentに対して送られた場合リクエストURLに使う内部ソースを返します
     */
    private String getInternalHTML(String actionUrl, String oem, String pkey) {

        // WebViewが破棄済みなら空文字を返す
        if (mWebView == null) {
            // Returns an empty string when the view is already gone, so loadData would show an
            // empty page.
            return "";
        }

        // Contextの取得
        Context context = getContext();

        StringBuilder sb = new StringBuilder();

        // InputStreamオブジェクトの作成
        InputStream is = null;

        // BufferedReaderオブジェクトの作成
        BufferedReader br = null;

        // With no context the builder stays empty, and the replacements below run on an empty
        // string and return "".
        if (context != null) {

            try {

                is = context.getAssets().open("inquiry_redirect.html");
                // The reader uses the platform default charset, which is UTF-8 on Android.
                br = new BufferedReader(new InputStreamReader(is));

                // Streamより取得する
                String line;
                while ((line = br.readLine()) != null) {
                    // Every line, including the last, ends with "\n" after reading, whatever line
                    // endings the asset file uses.
                    sb.append(line).append("\n");
                }

            } catch (IOException e) {
                Timber.e("テンプレートHTML読み込みエラー");
            } finally {

                // Each stream is closed on its own, so a failure closing one is logged and the
                // other is still closed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Timber.e("テンプレートHTML読み込みエラー");
                    }
                }

                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        Timber.e("テンプレートHTML読み込みエラー");
                    }
                }
            }
        }

        // Arguments are inserted literally, and a null argument is inserted as an empty string.
        // Placeholders missing from the template are left alone.
        return sb.toString().replace("%FORM_ACTION%", actionUrl != null ? actionUrl : "")
                .replace("%FORM_OEM%", oem != null ? oem : "")
                .replace("%FORM_PKEY%", pkey != null ? pkey : "");
    }


    // Hook that does nothing here. shouldOverrideUrlLoading passes the text after the app link
    // prefix; for example, ".../home/3036980" gives "3036980".
    public void onOpenHomeDetailNative(String homeId) {
    }


    // Runs when page JavaScript calls it through a registered interface. Such calls run on a
    // WebView background thread, so overrides of onGetConversionHomeId must not touch views
    // directly.
    @JavascriptInterface
    public void viewSource(String html) {
        // WebView内のソース解析
        Timber.d("HTMLを解析します。");

        if (html != null) {

            // DOTALL lets the input tag span lines. The lazy groups stop at the first closing
            // quote after the attribute.
            final Matcher matcher_greeting = getIdRegex.matcher(html);

            if (matcher_greeting == null) {
                Timber.d("psidを取得できませんでした");
                return;
            }

            // Only the first matching input tag is used. Its attribute value is split on commas;
            // for example, "a1,b2" gives ["a1", "b2"].
            if (matcher_greeting.find() && matcher_greeting.groupCount() > 0) {

                // 複数同時申込に対応したinquiryPSIDsを分割して格納
                inquiryPSIDs = matcher_greeting.group(1).split(",");


                // 取得したらLogに取得したPsidを吐き出す
                for (String hogehoge : inquiryPSIDs) {
                    Timber.d("psidを取得しました : " + hogehoge);
                }

                // The hook runs only when a tag was found, so inquiryPSIDs keeps its old value
                // when a page has no match.
                onGetConversionHomeId();
            }
        }
    }

    // Hook that does nothing here, called after viewSource fills inquiryPSIDs.
    public void onGetConversionHomeId() {
    }


    // ----------------------------------------------------------------------------
    // Public Protected function
    // ----------------------------------------------------------------------------

    /** update url.
     * @param url page url.
     */
    public void getUrlOnDetailPage(String url) {
    }

    /** update url.
     * @param url page url.
     */
    public void getUrlOnDetailPageFinished(String url) {
    }

    /** update url on load resource.
     * @param url page url.
     */
    public void getRequestUrl(String url) {
    }


    // ----------------------------------------------------------------------------
    // Inner class
    // ----------------------------------------------------------------------------

    /**
     * WebViewに対してのwebViewClientのOverride関数を行う
     */
    class WebViewBaseClient extends WebViewClient {

        /**
         * 認証画面表示用onReceivedHttpAuthRequest()内
         * UserIDとPasswordを埋める
         *
         * @param view        View
         * @param handler     Handler
         * @param host        host
         * @param realm       realm
         */
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                              String host, String realm) {
            // The stored credentials are used only when the challenge comes from the fixed host
            // and realm they were registered for. Otherwise the default handling applies.
            boolean isKnownHost = "auth.rental.example:80".equals(host) || "auth.rental.example".equals(host);
            String[] arr = null;
            if (isKnownHost && "Please UserID & Password".equals(realm)) {
                // Reads back the pair stored by setHttpAuthUsernamePassword in onViewCreated,
                // using the same host and realm keys.
                arr = view.getHttpAuthUsernamePassword("auth.rental.example:80", "Please UserID & Password");
            }
            // Uses the stored pair only when it holds exactly two entries, the user name and the
            // password.
            if (arr != null && arr.length == 2) {
                handler.proceed(arr[0], arr[1]);
            } else {
                // The default WebViewClient handling cancels the authentication request.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }


        /**
         * 共通設定
         *
         * @param view View
         * @param url  url
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            Timber.d("onPageFinished() が呼ばれました.");

            // Checks connectivity after each page load. When offline it shows the dialog and
            // returns before the progress bar, isLoadingPage and the menu are updated.
            final boolean success = NetworkCommon.isConnected(getActivity());

            if (!success) {
                showNetWorkAlertDialog();
                return;
            }

            // プログレスバー非表示
            // InVisibleはスペースを持つが非表示。
            progressBarWebView.setVisibility(View.INVISIBLE);

            // プログレスバーのアップデート
            progressBarWebView.setProgress(10);

            // Clearing the flag before updateMenuButtonStatus makes refresh visible again and
            // hides stop.
            isLoadingPage = false;

            updateMenuButtonStatus();

            getUrlOnDetailPageFinished(url);
        }


        /**
         * 共通設定
         *
         * @param view View
         * @param url  url
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {

            super.onPageStarted(view, url, icon);

            Timber.d("onPageStarted() が呼ばれました.");

            // プログレスバーの表示
            progressBarWebView.setVisibility(View.VISIBLE);

            // プログレスバーのアップデート
            progressBarWebView.setProgress(10);

            // The flag is set before the menu refresh so stop is shown and refresh hidden while
            // the page loads.
            isLoadingPage = true;

            updateMenuButtonStatus();

            getUrlOnDetailPage(url);
        }


        /**
         * 共通設定
         *
         * @param view View
         * @param url  url
         * @return URLを開く処理が停止されるかどうかを明示する
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Timber.d("shouldOverrideUrlLoading() が呼ばれました.");

            Timber.d("Navigating URL: " + url);

            // market:URLを開く
            // httpをmarketにして、別Activityを立ち上げする
            if (url != null && url.startsWith("https://play.google.com/store/apps/")) {
                try {
                    String store_url = url.replace("https://play.google.com/store/apps/", "market://");
                    Timber.d("Navigating Store URL: " + store_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(store_url));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException exception) {
                    // true is returned even when no store app exists, so the WebView does not load
                    // the store page.
                    return true;
                }
            }

            // スキーマ取得
            Uri parse = Uri.parse(url);
            // A URL with no scheme gives null here, which falls into the non-http branch below.
            String scheme = parse.getScheme();

            // Every scheme other than http and https is handled here and returns true, so the
            // WebView never loads it.
            if (!"http".equals(scheme) && !"https".equals(scheme)) {

                if (view != null && view.getUrl() != null) {
                    Timber.d("URL: " + view.getUrl());

                    // tel: links are tracked only when the current page URL contains one of the
                    // provider markers; the first matching marker wins.
                    if ((url != null && url.startsWith("tel:"))) {

                        String source = "";

                        // 該当しない場合はトラッキングしない
                        if (view.getUrl().contains("homesf")) {
                            source = ProviderEnum.HOMES.getCheckedName();
                        } else if (view.getUrl().contains("mynavif")) {
                            source = ProviderEnum.MYNAVI.getCheckedName();
                        } else if (view.getUrl().contains("apamanf")) {
                            source = ProviderEnum.APAMAN.getCheckedName();
                        }

                        // An empty source means no marker matched, and no tracking call is made.
                        if (!source.equals("")) {
                            TrackingUtil.trackCV15(getContext(), source);
                        }
                    }

                } else {
                    Timber.d("WebViewがnull　または、getUrl()がnullの場合");
                }

                // Deeplink受け取り
                if (url != null && url.startsWith("intent://")) {
                    try {
                        // The intent: URI is parsed into an Intent. Adding BROWSABLE and clearing
                        // the component and selector limits it to activities that accept
                        // browser-launched intents.
                        Intent deeplinkIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Web由来のIntentなので、ブラウザから起動可能なActivityに限定する
                        deeplinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        deeplinkIntent.setComponent(null);
                        deeplinkIntent.setSelector(null);
                        startActivity(deeplinkIntent);
                    } catch (Exception e) {
                        Timber.d("intentの起動に失敗しました");
                    }
                } else if (!isTablet && url != null && url.startsWith("android-app://com.calralix.myhome.rent/myhomerent/home/")) {

                    // アプリURLを開く（レコメンド物件等）
                    // android-app://com.calralix.myhome.rent/myhomerent/home/3036980
                    Timber.d("レコメンド物件をネイティブ詳細で開きます");
                    // Removes the prefix, leaving the home id, which is given to the native detail
                    // hook. Tablets skip this branch and go to the generic launch below.
                    String id = url.replace("android-app://com.calralix.myhome.rent/myhomerent/home/", "");
                    onOpenHomeDetailNative(id);
                    return true;
                }

                // 指定外のURL（mailto等）
                try {
                    // Other schemes such as mailto are passed to whichever app handles ACTION_VIEW
                    // for them.
                    Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                    startActivity(intent);

                    // When the WebView has no current URL, the link was the first navigation, so
                    // the fragment asks to be finished rather than showing a blank page.
                    if (view != null && view.getUrl() == null && mCallback != null) { mCallback.onFinish(); }

                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            // http and https links use the default handling, which lets the WebView load them
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }


        /**
         * WebViewError
         *
         * @param view        View
         * @param errorCode   エラーコード
         * @param description エラーの内容説明
         * @param failingUrl  失敗したURL
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            Timber.d("onReceivedError が呼ばれました errorCode : %s", errorCode);

            // After a load error the WebView steps back only when there is history and the device
            // is online; offline errors stay on the error page.
            if (view.canGoBack()) {

                //  エラーかつ、ネットワークに接続されている時のみ戻す
                if (NetworkCommon.isConnected(getActivity())) {
                    view.goBack();
                }
            }
        }


        /**
         * WebViewError
         *
         * @param view    View
         * @param request リクエスト
         * @param error   エラー
         */
        @Override
        public void onReceivedError(
                WebView view, WebResourceRequest request, WebResourceError error) {

            // This newer overload only logs; the back-navigation handling is in the other
            // overload.
            super.onReceivedError(view, request, error);

            Timber.d("onReceivedError が呼ばれました");
        }


        /**
         * フォームの再送信要求時、初回URLの場合のみ再送信する
         *
         * @param view      view
         * @param dontResend    再送しない受信メッセージ
         * @param resend        再送信する受信メッセージ
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {

            String url = view.getUrl();
            // Form data is posted again only on the start page. Anywhere else the resubmission is
            // declined.
            if (url != null && url.equals(mFirstUrl)) {
                resend.sendToTarget();
            } else {
                dontResend.sendToTarget();
            }
        }


        /**
         * リソース読み込みごとに現在のURLを通知する
         *
         * @param view  View
         * @param url   url
         */
        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);

            // Sends the page URL for each loaded resource, so the hook can run many times per
            // page.
            getRequestUrl(view.getUrl());
        }

    }

    /**
     * WebViewに対してのwebChrome clientのOverride関数を行う
     */
    class WebChromeBaseClient extends WebChromeClient {

        /**
         * プログレスバー更新
         *
         * @param view        View
         * @param newProgress 進行度合い数値
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);

            // プログレスバーのアップデート
            progressBarWebView.setProgress(newProgress + 10);
        }
    }

    /**
     * URLのクエリパラメータrequest_noを取得する
     *
     * @param url URL
     * @return 取得したrequest_no。取得できない場合は空文字
     */
    public String extractInquiryId(String url) {

        // null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Uri uri = Uri.parse(url);

        // request_noがない場合は空文字を返す
        String bigData = "";
        try {
            // A URL with ?request_no=123 gives "123". Opaque URIs such as "mailto:x" make
            // getQueryParameter throw, and the catch leaves "".
            bigData = uri.getQueryParameter("request_no");

            if (bigData == null) {
                bigData = "";
            }
        } catch (UnsupportedOperationException e) {
            // cannot be done on a hierarchical URI
        }

        return bigData;
    }

    /**
     * ファイル選択のActivityを起動する
     *
     * @param filePathCallback      ファイル選択Activityを起動して結果が返ってきた時のコールバック
     * @param fileChooserParams     ファイル選択に関するパラメータ
     */
    private void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        // 前回のコールバックが残っていれば結果なしで返す
        if (mFilePathCallback != null) {
            // A pending callback from an earlier request gets null so it is not left waiting
            // before the new one replaces it.
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        // createIntent builds the picking intent from the page's file input settings, and the
        // chooser wraps it under a fixed title.
        Intent intent = fileChooserParams.createIntent();
        intent = Intent.createChooser(intent, "ファイルの選択");
        mFileChooseLauncher.launch(intent);
    }

}
