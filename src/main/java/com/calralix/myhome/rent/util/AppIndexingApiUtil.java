/*
 * Reports a screen view to the App Indexing API. connect builds a client, derives a title and two
 * URIs from the deep link and search options, then starts a VIEW action. disconnect ends an equal
 * action and drops the client. One instance is shared process-wide, so the title and URIs from the
 * latest connect are what disconnect reports. Calls must pair as connect then disconnect, because
 * disconnect rebuilds the action from the stored fields.
 */
package com.calralix.myhome.rent.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;

/**
 * AppIndexingApi の API をまとめたクラス。connect/disconnect で開始・終了処理が行われる。
 */
public class AppIndexingApiUtil {
    private static final String TAG = AppIndexingApiUtil.class.getSimpleName();

    /**
     * Lazily created singleton. The context passed on first creation is kept for the life of the
     * process, and later contexts are ignored.
     */
    private static AppIndexingApiUtil mAppIndexingApiUtil = null;

    private static Object sLock = new Object();

    // Uri のスキーム
    private static final int APP = 0;
    /**
     * Selector values for replaceScheme; any other value leaves its result null.
     */
    private static final int HTTP = 1;
    private static final String APP_SCHEME = "android-app://";

    /**
     * API クライアント
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * View のタイトル
     */
    private String mTitle;

    /**
     * View の androidアプリリンク
     */
    private Uri mAppURL;

    /**
     * View のWebページURL
     */
    private Uri mHttpURL;

    /**
     * View のタイトル
     */
    private static final String TOP_TITLE = "@nifty不動産の賃貸物件検索";
    private static final String CITY_TITLE = "の賃貸物件";
    private static final String STATION_TITLE = "駅の賃貸物件";

    private Context mContext = null;

    public static AppIndexingApiUtil getInstance(Context context) {
        synchronized (sLock) {
            if (mAppIndexingApiUtil == null) {
                mAppIndexingApiUtil = new AppIndexingApiUtil(context);
            }
            return mAppIndexingApiUtil;
        }
    }

    private AppIndexingApiUtil(Context context) {
        mContext = context;
    }

    /**
     * AppIndexingApi の connect・start する。
     *
     * @param deeplinkUri      ディープリンク
     * @param homeSearchOption 検索条件
     */
    public void connect(Uri deeplinkUri, HomeSearchOptions homeSearchOption) {

        DebugLog.d(TAG, "AppIndexingApi に接続します");

        // これがないと API が使えない
        this.mGoogleApiClient = new GoogleApiClient.Builder(mContext).addApi(AppIndex.API).build();
        this.mGoogleApiClient.connect();
        /** タイトルとURLのセット **/
        this.mTitle = setActionTitle(homeSearchOption);
        this.mAppURL = Uri.parse(replaceScheme(deeplinkUri.toString(), APP));
        // The HTTP form is cut from the first "http" in the same deep link; see replaceScheme for
        // a traced example.
        this.mHttpURL = Uri.parse(replaceScheme(deeplinkUri.toString(), HTTP));

        DebugLog.d(TAG, "TITLE : %s", mTitle);
        DebugLog.d(TAG, "APP_URL : %s", mAppURL);
        DebugLog.d(TAG, "HttpURL : %s", mHttpURL);

        // App Indexing API の start
        Action viewAction = Action.newAction(Action.TYPE_VIEW, mTitle, mHttpURL, mAppURL);
        AppIndex.AppIndexApi.start(mGoogleApiClient, viewAction);
    }

    /**
     * AppIndexingApi の end・disconnect をする。接続されていない場合は何もしない。
     */
    public void disconnect() {

        DebugLog.d(TAG, "AppIndexingApi を切断します");

        // End is sent before disconnect because it needs a connected client. When not connected,
        // neither call is made, but the client is still cleared below.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Action viewAction = Action.newAction(Action.TYPE_VIEW, mTitle, mHttpURL, mAppURL);
            AppIndex.AppIndexApi.end(mGoogleApiClient, viewAction);
            this.mGoogleApiClient.disconnect();
        }

        // Clearing the reference makes a second disconnect do nothing, and the next connect builds
        // a fresh client.
        this.mGoogleApiClient = null;
    }

    /**
     * 各APIの引数Uriのスキーマを設定する。
     *
     * @param target String http or android app url
     * @param scheme 0:App 1:HTTP
     * @return scheme_added String
     */
    private String replaceScheme(String target, int scheme) {
        String scheme_added = null;
        // An empty target is returned unchanged for either selector.
        if (!target.isEmpty()) {
            switch (scheme) {
                case APP:
                    String deepLink = target.replace("://", "/");
                    scheme_added = APP_SCHEME + mContext.getPackageName() + "/" + deepLink;
                    break;
                case HTTP:
                    String httpUrl = target.substring(target.indexOf("http"));
                    scheme_added = httpUrl.replaceFirst("/", "://");
                    break;
            }
        } else {
            // url が空の場合はそのまま返す
            scheme_added = target;
        }
        return scheme_added;
    }

    /**
     * Picks the title from the first selected station, else the first selected city, else the
     * fixed top title. A station named A gives A駅の賃貸物件. Both lists must be non-null, and their
     * first elements must be AreaStation and AreaCity respectively, or the casts fail.
     */
    private String setActionTitle(HomeSearchOptions options) {
        String actionTitle;
        if (0 < options.getStationAllEntity().size() && options.getStationAllEntity().get(0) != null) {
            actionTitle = ((AreaStation) options.getStationAllEntity().get(0)).getStationName() + STATION_TITLE;
        } else if (0 < options.getCityAllEntity().size() && options.getCityAllEntity().get(0) != null) {
            actionTitle = ((AreaCity) options.getCityAllEntity().get(0)).getCityName() + CITY_TITLE;
        } else {
            actionTitle = TOP_TITLE;
        }
        return actionTitle;
    }
}
