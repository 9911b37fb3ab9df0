/*
 * Sends marketing and analytics events to Adjust and Firebase Analytics for listing, detail,
 * inquiry and completion steps. State is shared through static fields: the device UUID, the
 * Firebase instance and the current transaction ID. initialize should run first so the UUID is
 * loaded and Firebase is set. trackCV0 builds a new transaction ID, and trackCV1, trackCV2 and the
 * search-result branch of trackPartnerParameter send whichever ID was built last. Static methods
 * skip their Firebase part while the instance is null, while the instance methods from
 * getDefaultTracker expect it to be set.
 */
package com.calralix.myhome.rent.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.WebAPIParams;
import com.calralix.myhome.rent.model.HomeInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * マーケティングトラッキング用ユーティリティクラス.
 */
public class TrackingUtil {
    public static final String SCREEN_MAP_HOME_SEARCH = "地図検索画面";
    public static final String SCREEN_NEW_ARRIVAL_HOME_SUMMARY = "新着概要画面";
    public static final String SCREEN_NEW_ARRIVAL_TOP_HOUSE_DETAIL = "新着タブ";
    public static final String SCREEN_NEWLY_LIST = "新着お知らせ";
    public static final String SCREEN_NEWLY_HOUSE_DETAIL = "新着お知らせ物件詳細";
    public static final String SCREEN_FAVORITE_LIST = "お気に入り画面";
    public static final String SCREEN_FAVORITE_DETAIL = "ブックマーク詳細";
    public static final String SCREEN_HOUSE_LIST = "物件一覧";
    public static final String SCREEN_RECOMMEND_LIST = "レコメンド検索結果一覧";
    public static final String SCREEN_HOUSE_DETAIL = "物件詳細";
    public static final String SCREEN_ORGANIZED_DETAIL = "子物件詳細画面";
    public static final String SCREEN_GATHERED_HOME_IMAGES = "画像まとめ画面";
    public static final String SCREEN_GATHERED_HOME_IMAGES_GROUP_BY_DEALER = "不動産別画像まとめ画面";
    public static final String SCREEN_IMAGE_VIEWER_FOR_GATHERED_HOME_IMAGES = "画像まとめ用画像ビューアー";
    /**
     * Quantity placed as the middle element of the Purchase partner parameter list built in
     * trackCV2.
     */
    private static final String ADJUST_PAYMENT_EVENT_WEB_NUM = "1";
    private static final String ADJUST_EVENT_SHOW_THANKS_TEL = "x64bor";
    private static final String ADJUST_EVENT_SHOW_DETAIL = "j1iwho";             // 物件詳細画面
    private static final String ADJUST_EVENT_SHOW_INQUIRY_FORM = "q8duc8";             // 物件詳細画面の問い合わせボタン
    private static final String ADJUST_EVENT_SHOW_THANKS_WEB = "bcb5qj";

    public static final String CV_LABEL_TAP_INQUIRY = "tap_inquiry";

    public static final String MENU_LABEL_GATHERED_HOME_IMAGES = "画像まとめ画面";
    public static final String MENU_LABEL_GATHERED_HOME_IMAGES_GROUP_BY_DEALER = "不動産会社別画像まとめ画面";
    public static final String MENU_LABEL_IMAGE_VIEWER_FOR_GATHERED_HOME_IMAGES = "画像まとめ用画像ビューアー";
    public static final String MENU_LABEL_TAP_INQUIRY = "一覧画面からの問い合わせ";

    /**
     * Fixed JPY revenue amounts: the phone thanks event in trackCV15 carries 1500 and the web
     * thanks event in trackCV2 carries 2200.
     */
    private static final double ADJUST_EVENT_SHOW_THANKS_TEL_PARAM = 1500.0;
    private static final double ADJUST_EVENT_SHOW_THANKS_WEB_PARAM = 2200.0;
    /**
     * User property key written by setInformationNotification.
     */
    private static final String KEY_INFORMATION_NOTIFICATION = "notification_information";
    /**
     * Custom Firebase event name that trackCV2 logs with the transaction ID.
     */
    private static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";

    /**
     * Adjust アプリ全体のトークン
     */
    public static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

    /**
     * Adjust イベントトークン
     */
    public static final String ADJUST_EVENT_SHOW_RESULT = "8x79uv";    // 一覧画面を開いたとき
    public static final String ADJUST_EVENT_SHOW_BOOKMARK = "9w86ng";   // ブックマーク一覧画面を開いたとき
    public static final String ADJUST_EVENT_ADD_BOOKMARK = "h0p9ax";   // ブックマークを登録したとき

    /**
     * Cap on how many group IDs trackHomeIds sends; with 8 homes only the first 5 IDs are joined.
     */
    private static final int HOME_ID_TRACKING_NUM = 5;
    /**
     * Shared across all static and instance methods; stays null until initialize or
     * getDefaultTracker runs.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;           // FirebaseAnalytics
    /**
     * Loaded or created by updateTrackingUserId and used as the prefix of every transaction ID.
     */
    private static String uuid = "";                                       // UUID
    /**
     * Rebuilt only by trackCV0; every other method that sends it reuses the last value, which
     * stays at its initial value until trackCV0 first runs.
     */
    private static String transactionID = "";                              // UUIDと日時から生成するtransactionID

    /**
     * 初期設定
     */
    public static void initialize(Context context) {
        // The UUID is set here because createTransactionID prefixes each transaction ID with it,
        // so this must run before trackCV0.
        updateTrackingUserId(context); // Android端末のUUIDをセット
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);  // FirebaseAnalyticsの初期化
    }

    /**
     * Android端末のUUIDをセット
     */
    private static void updateTrackingUserId(Context context) {
        // The persisted UUID is reused so a device keeps one ID across launches; a new random one
        // is created and saved only when the stored value is empty.
        uuid = PreferenceUtil.getDeviceUUID(context);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtil.setDeviceUUID(context, uuid);
        }
    }

    /**
     * transactionID生成
     */
    private static void createTransactionID() {
        // The ID is the UUID followed directly by a yyyyMMdd_HHmmss stamp in the default time
        // zone, with no separator; the stamp has one-second resolution, so two calls within the
        // same second produce the same ID.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        transactionID = uuid + sdf.format(date);
    }

    /**
     * CV0計測
     */
    public static void trackCV0(String propertyID, String clientID, String groupID) {
        // transactionID生成
        createTransactionID();

        // 物件詳細表示 Adjust:j1iwho
        trackPartnerParameter(ADJUST_EVENT_SHOW_DETAIL, groupID);

        // The Adjust detail event has already been sent, so a missing Firebase instance drops only
        // the Firebase VIEW_ITEM log.
        if (mFirebaseAnalytics == null) {
            return;
        }
        // The property ID goes in as the item ID, the literal CV0 as the item name and the client
        // ID as the category.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, propertyID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "CV0");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, clientID);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        Timber.d("FirebaseUtil logViewDetail:" + propertyID + ", " + clientID);
    }

    /**
     * CV1計測
     */
    public static void trackCV1(String propertyID, String clientID, String groupID) {
        // 問い合わせフォーム表示(カート) Adjust:q8duc8
        trackPartnerParameter(ADJUST_EVENT_SHOW_INQUIRY_FORM, groupID);

        // As in trackCV0, the Adjust inquiry-form event is sent even when Firebase is not ready.
        if (mFirebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Logs two Firebase events in order: ADD_TO_CART with the item fields, then
        // BEGIN_CHECKOUT.
        bundle.putString(FirebaseAnalytics.Param.QUANTITY, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, propertyID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "CV1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, clientID);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
        Timber.d("FirebaseUtil logTapInquiryForm:" + propertyID + ", " + clientID);

        // A fresh bundle is used so the checkout event carries only the transaction ID from the
        // last trackCV0.
        bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionID);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
        Timber.d("FirebaseUtil transactionID:" + transactionID);
    }

    /**
     * CV15　電話完了　サンクスURL計測
     */
    public static void trackCV15(Context context, String clientID) {
        // Only these three client IDs send a per-client Adjust event and the revenue event; any
        // other ID returns without sending anything, and a null clientID throws
        // NullPointerException from the switch.
        switch (clientID) {
            case "homesf":
                sendAdjustEvent(context.getResources().getString(R.string.adjust_payment_event_tel_homes));
                break;
            case "apamanf":
                sendAdjustEvent(context.getResources().getString(R.string.adjust_payment_event_tel_apaman));
                break;
            case "mynavif":
                sendAdjustEvent(context.getResources().getString(R.string.adjust_payment_event_tel_mynavi));
                break;
            default:
                return;
        }
        // The revenue event is sent after the per-client event, giving two Adjust events for each
        // matched client.
        AdjustEvent adjustEvent = new AdjustEvent(ADJUST_EVENT_SHOW_THANKS_TEL);
        adjustEvent.setRevenue(ADJUST_EVENT_SHOW_THANKS_TEL_PARAM, "JPY");
        Adjust.trackEvent(adjustEvent);

    }

    /**
     * CV2計測
     */
    public static void trackCV2(Context context, String partnerID, String inquiryID, String dealerID) {
        // 開発環境の場合Adjustからは送信しない
        if (WebAPIParams.getApiSearchHomeNayoseUrl().contains(context.getString(R.string.nifty_api_url_dev))) return;

        // Adjustのwebイベント送信
        String[] partnerIds = context.getResources().getStringArray(R.array.array_event_client_name);
        // The client-name array and the web event-id array are read as parallel arrays: a match at
        // index i sends the event id at the same index, and only the first match is used. When
        // nothing matches, no per-client event is sent, but the thanks event below is still sent.
        for (int i = 0; i < partnerIds.length; i++) {
            if (partnerID.equals(partnerIds[i])) {
                String[] arrEventNameStr = context.getResources().getStringArray(R.array.array_adjust_payment_event_web_id);
                String strEventName = arrEventNameStr[i];
                sendAdjustEvent(strEventName);
                break;
            }
        }

        // 問い合わせ完了 Adjust:bcb5qj
        AdjustEvent adjustEvent = new AdjustEvent(ADJUST_EVENT_SHOW_THANKS_WEB);
        adjustEvent.setRevenue(ADJUST_EVENT_SHOW_THANKS_WEB_PARAM, "JPY");
        // Partner parameters are added only when both IDs are non-empty; otherwise the thanks
        // event is sent with revenue only.
        if (!TextUtils.isEmpty(inquiryID) && !TextUtils.isEmpty(dealerID)) {
            // List.toString gives a bracketed, comma-space form; dealer D1 and inquiry Q9 produce
            // "[D1, 1, Q9]".
            List<String> partnerParamList = Arrays.asList(dealerID, ADJUST_PAYMENT_EVENT_WEB_NUM, inquiryID);
            adjustEvent.addPartnerParameter("Purchase", partnerParamList.toString());
            adjustEvent.addPartnerParameter("product", dealerID);
            adjustEvent.addPartnerParameter("productQuantity", "1");
            Timber.d("  Purchase = " + partnerParamList.toString());
            Timber.d("  product = " + dealerID);
            Timber.d("  productQuantity = 1");
        }
        Adjust.trackEvent(adjustEvent);

        // Both Adjust events have already been sent; only the Firebase purchase log depends on
        // this check.
        if (mFirebaseAnalytics == null) {
            return;
        }
        // transactionID送信
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionID);
        mFirebaseAnalytics.logEvent(ECOMMERCE_PURCHASE, bundle);
        Timber.d("FirebaseUtil logComplateInquiry:" + transactionID);
    }

    /**
     * Adjust Partner Parameterの設定/送信
     */
    public static void trackPartnerParameter(String eventName, String groupID) {
        // Sends exactly one Adjust event per call.
        Timber.d(String.format("----sendAdjustEvent groupId: %s start----", groupID));
        AdjustEvent event = new AdjustEvent(eventName);
        // Partner parameters depend on the token. The search-result token adds List and also logs
        // a Firebase VIEW_SEARCH_RESULTS with the current transaction ID. The detail token adds
        // Offer and product. The inquiry-form token adds Basketadd and product. Any other token is
        // sent with no parameters.
        if (ADJUST_EVENT_SHOW_RESULT.equals(eventName)) {
            event.addPartnerParameter("List", groupID);
            Timber.d("  List = " + groupID);
            if (mFirebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionID);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);
                Timber.d("FirebaseUtil logViewSearchResult:" + transactionID);
            }
        } else if (ADJUST_EVENT_SHOW_DETAIL.equals(eventName)) {
            event.addPartnerParameter("Offer", groupID);
            event.addPartnerParameter("product", groupID);
            Timber.d("  Offer = " + groupID);
            Timber.d("  product = " + groupID);
        } else if (ADJUST_EVENT_SHOW_INQUIRY_FORM.equals(eventName)) {
            event.addPartnerParameter("Basketadd", groupID);
            event.addPartnerParameter("product", groupID);
            Timber.d("  Basketadd = " + groupID);
            Timber.d("  product = " + groupID);
        }

        // Sent for every token, including ones that matched no branch.
        Adjust.trackEvent(event);
        Timber.d("----sendAdjustEvent end----");
    }

    /**
     * 一覧画面表示のAdjust処理
     */
    public static void trackHomeIds(List<HomeInfo> lists) {
        // Keeps list order and takes at most five group IDs before joining them with commas;
        // groups G1 to G7 give "G1,G2,G3,G4,G5", and an empty list still sends an event with an
        // empty string.
        List<?> groupIDs = lists.stream().limit(HOME_ID_TRACKING_NUM).map(HomeInfo::getGroupID).collect(Collectors.toList());
        String groupIdsStr = TextUtils.join(",", groupIDs);
        trackPartnerParameter(ADJUST_EVENT_SHOW_RESULT, groupIdsStr);
    }

    /**
     * Adjust にイベント送信
     */
    public static void sendAdjustEvent(String strEventName) {
        // A bare event with no revenue or partner parameters, used for the per-client events in
        // trackCV15 and trackCV2.
        AdjustEvent adjustEvent = new AdjustEvent(strEventName);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Firebaseへお知らせ通知の設定状態を格納
     */
    public static void setInformationNotification(String state) {
        // Does nothing before Firebase is set, so a state set earlier than initialize is not
        // recorded.
        if (mFirebaseAnalytics == null) {
            return;
        }
        mFirebaseAnalytics.setUserProperty(KEY_INFORMATION_NOTIFICATION, state);
    }

    /**
     * 画面・イベント送信用トラッカー (Firebase Analytics に送る)
     */
    public static TrackingUtil getDefaultTracker(Context context) {
        // Sets the shared Firebase instance from the application context when it is missing, so
        // the static methods can log afterwards. Each call returns a new object, but all of them
        // share the same static instance.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        }
        return new TrackingUtil();
    }

    /**
     * 画面表示の送信
     */
    public void sendGAPageName(String pageName) {
        // The instance methods have no null check; they depend on getDefaultTracker having set the
        // Firebase field.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, pageName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * イベントの送信 (value は null で省略)
     */
    public void sendGAEvent(String category, String action, String label, Long value) {
        Bundle bundle = new Bundle();
        // The category becomes the Firebase event name, while action and label travel as plain
        // custom keys.
        bundle.putString("action", action);
        bundle.putString("label", label);
        // VALUE is added only when a value is given, so events without a number carry just action
        // and label.
        if (value != null) {
            bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        }
        mFirebaseAnalytics.logEvent(category, bundle);
    }
}
