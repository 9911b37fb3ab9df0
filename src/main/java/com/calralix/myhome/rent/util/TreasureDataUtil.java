/*
 * Collects analytics events as maps of column name to value and queues them into TreasureData
 * tables. Generic, hidden-home and CV records also carry a timestamp, the Adjust device ID and the
 * Google advertising ID; search records carry a search ID instead. A single instance, created and
 * initialized under a lock by getTreasureData, holds the library handle and the Context from the
 * first call, and each sendTD method returns without effect while that handle is null. Queued
 * events stay on the device until uploadBufferedEvents sends them. setSearchId derives the search
 * ID by hashing a URL together with the TreasureData UUID, and PreferenceUtil stores it.
 */
package com.calralix.myhome.rent.util;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.WebAPIParams;
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo;
import com.calralix.myhome.rent.model.home_detail_info.HouseData;
import com.calralix.myhome.rent.util.treasuredata.TreasureDataHistoryProvider;
import com.calralix.myhome.rent.util.treasuredata.TreasureDataValueModel;
import com.treasuredata.android.TDCallback;
import com.treasuredata.android.TreasureData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Mostly a registry of column names, table names and string values for the send methods. The
 * values are written verbatim into the logs, so renaming a Java constant is harmless but editing
 * its text changes the stored data.
 */
public class TreasureDataUtil {
    /**
     * デフォルトデータベース名
     */
    public static final String DB_MYHOME_NIFTY_APPS =
            "myhome_nifty_com";

    /**
     * タイムスタンプカラム名
     */
    public static final String FIELD_TIMESTAMP = "timestamp";
    /**
     * イベントIDカラム名
     */
    public static final String FIELD_MH_EVENTID = "mh_event_id";
    /**
     * Holds the same column name as FIELD_MH_EVENTID, so either constant addresses the same
     * column; the methods here use FIELD_MH_EVENTID.
     */
    public static final String FIELD_MH_EVENT_ID = "mh_event_id";
    /**
     * イベント分類カラム名
     */
    public static final String FIELD_MH_EVENT_TYPE = "mh_event_type";

    /**
     * イベントカテゴリカラム名
     */
    public static final String FIELD_MH_EVENT_CATEGORY = "mh_event_category";
    /**
     * イベント名カラム名
     */
    public static final String FIELD_MH_EVENT_NAME =
            "mh_event_name";
    /**
     * イベント値カラム名
     */
    public static final String FIELD_MH_EVENT_VALUE =
            "mh_event_value";
    /**
     * 画面名カラム名
     */
    public static final String FIELD_MH_EVENT_SCREEN =
            "mh_event_screen";
    /**
     * 物件IDカラム名
     */
    public static final String FIELD_MH_PSID = "mh_psid";
    /**
     * グループIDカラム名
     */
    public static final String FIELD_MH_GROUPID =
            "mh_groupid";
    /**
     * 表示コンテンツカラム名
     */
    public static final String FIELD_MH_SHOW_CONTENT =
            "mh_show_content";

    /**
     * Filled by the search, map-search and CV methods. The two search methods prefer
     * PreferenceUtil's newly search ID when it is non-empty, while the CV method always uses the
     * stored search ID.
     */
    public static final String FIELD_MH_SEARCH_ID =
            "mh_search_id";

    /**
     * Written from the static aaid field, which stays empty until Adjust reports an advertising
     * ID.
     */
    public static final String FIELD_AAID =
            "aaid";
    /**
     * Written from Adjust.getAdid(), or an empty string when Adjust has no ID yet.
     */
    public static final String FIELD_ADJUST_ID =
            "adjust_id";

    /**
     * Shared across calls. getTreasureData keeps requesting the ID from Adjust while this is
     * empty, and events queued before the asynchronous answer arrives carry the empty value.
     */
    private static String aaid = "";

    /**
     * テーブル名
     */
    public static final String TABLE_ANDROID_EVENT_LOG =
            "android_rent_event_log";
    /**
     * Receives URL searches and map searches, and also the first_run marker queued by initialize.
     */
    public static final String TABLE_SEARCH_LOG =
            "search_rent_log";
    /**
     * Receives the hidden-status records from sendTDHiddenHomeInfo.
     */
    public static final String TABLE_HIDDEN_HOME_LOG =
            "rent_hidden_home_log";
    /**
     * Receives conversion records from sendTDCV.
     */
    public static final String TABLE_CV_EVENT_LOG =
            "cv_rent_log";

    /**
     * Values for the mh_event_type column; sendTDEventNew stores its type argument as given
     * without checking it against these.
     */
    public static final String TYPE_ACTION = "action";
    public static final String TYPE_SCREEN = "screen";

    /**
     * Screen, event-name, category and event-value strings from here on land verbatim in the
     * mh_event_* columns.
     */
    public static final String SCREEN_LAUNCH = "アプリ起動";
    public static final String SCREEN_TUTORIAL = "チュートリアル";
    public static final String SCREEN_HOME_LIST = "検索結果画面";
    public static final String SCREEN_HOME_DETAIL_WEB_VIEW =
            "物件詳細画面_WebView";
    public static final String SCREEN_WEB_VIEW = "WebView画面";
    public static final String SCREEN_HOME_DETAIL_NATIVE =
            "物件詳細画面_ネイティブ";
    public static final String EVENT_NAME_SCREEN_HOUSE_LIST = "検索結果画面";
    public static final String EVENT_NAME_STATION_SELECT_SCREEN = "駅選択画面";
    public static final String SCREEN_NEW_ARRIVAL_HOMES_LIST =
            "新着お知らせ物件一覧画面";
    public static final String SCREEN_NEW_ARRIVAL_HOME_SUMMARY = "新着概要画面";

    public static final String SCREEN_CHILDREN_OF_FAVORITE_ATTENTION =
            "お気に入り子物件一覧";
    public static final String SCREEN_EXPIRED_OF_FAVORITE_ATTENTION =
            "お気に入り一覧";
    public static final String SCREEN_HOME_DETAIL_OF_FAVORITE_ATTENTION =
            "お気に入り物件詳細";
    public static final String SCREEN_EXPIRED_RECOMMEND = "期限切れレコメンド";
    public static final String SCREEN_EXPIRED_HOME_DETAIL = "期限切れ画面";
    public static final String SCREEN_FAVORITE_LIST = "お気に入り画面";

    public static final String SCREEN_RECOMMEND_SEARCH_LIST =
            "レコメンド物件一覧画面";

    public static final String SCREEN_INQUIRY_COMPLETED = "問い合わせ画面";
    public static final String SCREEN_IMAGE_VIEWER_GATHERED_HOME_IMAGES =
            "画像まとめ用画像ビューアー";

    public static final String SCREEN_HOME_DETAIL_FORM_RECOMMEND_NATIVE =
            "フォーム内レコメンド物件詳細画面";
    public static final String SCREEN_SELECT_FAVORITE_QUESTION_TARGET =
            "お気に入り質問対象選択画面";

    public static final String SCREEN_MULTIPLE_INQUIRY_SUGGEST =
            "まとめて問い合わせ促進画面";
    public static final String SCREEN_SEARCH_RESULT = "検索結果一覧画面";
    public static final String SCREEN_PUSH_NOTIFICATION = "プッシュ通知";
    public static final String SCREEN_DEFERRED_DEEP_LINK =
            "ディファードディープリンク";

    public static final String SCREEN_MAP_HOME_SEARCH = "地図検索画面";

    public static final String EVENT_NAME_SCREEN_SEARCH_HISTORY = "検索履歴画面";
    public static final String EVENT_NAME_SCREEN_HOME_DETAIL = "物件詳細画面";
    public static final String EVENT_NAME_SCREEN_HOME_DETAIL_NATIVE =
            "物件詳細画面_ネイティブ";
    /**
     * Same text as SCREEN_MULTIPLE_INQUIRY_SUGGEST, so a logged row does not show which of the two
     * constants produced it.
     */
    public static final String EVENT_NAME_SCREEN_MULTIPLE_INQUIRY_SUGGEST =
            "まとめて問い合わせ促進画面";

    public static final String EVENT_NAME_APP_LAUNCH = "アプリ起動";
    public static final String EVENT_TAP_INQUIRY = "tap_inquiry";

    public static final String EVENT_NAME_HOMES_CELL = "物件セル";
    public static final String EVENT_NAME_NEWLY_ARRIVAL_CELL = "My条件セル";

    public static final String EVENT_NAME_USE_NOW = "今すぐ使ってみる";
    public static final String EVENT_NAME_OPEN_WITH_BROWSER = "ブラウザで開く";

    public static final String EVENT_NAME_BROWSE_HOME_DETAIL = "物件閲覧";
    public static final String EVENT_NAME_DELETE_SEARCH_CONDITION =
            "検索条件削除";
    public static final String EVENT_NAME_ARRIVAL_SETTING = "通知設定";
    public static final String EVENT_NAME_CANCEL_NOTIFICATION_ON_BALLOON =
            "通知設定キャンセル";
    public static final String EVENT_NAME_TAP_SETTING_OF_NOTIFICATION_ON_BALLOON =
            "通知設定ボタンタップ";
    public static final String EVENT_NAME_SEE_MORE = "もっと見る";
    public static final String EVENT_NAME_HIDE_HOMES_ON_MAP = "地図上非表示";
    public static final String EVENT_NAME_REDISPLAY_HOMES_ON_MAP =
            "地図上再表示";
    public static final String EVENT_NAME_LOCATION_RAILWAY_SELECT = "路線選択";
    public static final String EVENT_NAME_LOCATION_ALL_STATION_SELECT =
            "すべての駅を選択";
    public static final String EVENT_NAME_LOCATION_CITY_SELECT = "市区町村選択";
    public static final String EVENT_NAME_LOCATION_HISTORY_SELECT = "履歴選択";
    public static final String EVENT_NAME_LOCATION_STATION_SELECT = "駅選択";
    public static final String EVENT_NAME_LOCATION_SEGMENT = "路線・市区町村・履歴選択画面";

    public static final String EVENT_NAME_CONDITION_EDIT = "条件編集";

    public static final String EVENT_NAME_HIDE_ALERT = "アラート非表示";


    public static final String EVENT_NAME_EXPIRED_HOME = "期限切れ該当";

    public static final String EVENT_NAME_SHOW_ALTERNATIVE_HOME = "期限切れ代替物件表示";

    public static final String EVENT_NAME_SHOW_EXPIRED_HOME_SKIP_TO_EXPIRED_HOME =
            "スキップ後期限切れ物件表示";

    public static final String EVENT_NAME_HOME_DETAIL_TEL = "電話問い合わせ";

    public static final String EVENT_NAME_HOME_DETAIL_FORM = "フォーム問い合わせ";

    public static final String EVENT_NAME_INQUIRY_COMPLETED = "問合せ完了";

    public static final String EVENT_NAME_COPY_URL = "URLをコピー";

    public static final String EVENT_NAME_SHOW = "表示";
    public static final String EVENT_NAME_HIDE_HOME = "非表示";
    public static final String EVENT_NAME_REDISPLAY_HOME = "再表示";

    public static final String EVENT_NAME_ADD = "追加";
    /**
     * Same text as EVENT_NAME_ADD, so logs cannot distinguish the two.
     */
    public static final String EVENT_NAME_ADD_NEWLY_ARRIVAL = "追加";
    public static final String EVENT_NAME_DELETE = "削除";
    public static final String EVENT_NAME_REMOVE_NEEWLY_ARRIVAL = "解除";

    public static final String EVENT_NAME_LAUNCH_FROM_NOTIFICATION = "通知から起動";
    public static final String EVENT_NAME_OPEN_PUSH = "リモートプッシュ通知開封";

    /**
     * Columns from here through FIELD_IMAGE_COUNT are filled from HouseData by
     * sendTDWithHomeDetail. The hidden-cell path reuses only rent, room_type, address and access1
     * to access3.
     */
    public static final String FIELD_STATION_ID = "station_id";

    public static final String FIELD_ADDRESS = "address";

    /**
     * Used only as a prefix. The detail path appends a running number to it, which produces the
     * same names as FIELD_ACCESS1 to FIELD_ACCESS3.
     */
    public static final String FIELD_ACCESS = "access";
    public static final String FIELD_ACCESS1 = "access1";
    public static final String FIELD_ACCESS2 = "access2";
    public static final String FIELD_ACCESS3 = "access3";

    public static final String FIELD_PROPERTY_ID = "property_id";
    /**
     * These psid and group_id columns belong to the detail path; sendTDEventNew writes to the
     * separate mh_psid and mh_groupid columns instead.
     */
    public static final String FIELD_PSID = "psid";
    public static final String FIELD_GROUP_ID = "group_id";
    public static final String FIELD_PROVIDER_ID = "provider_id";

    public static final String FIELD_TITLE = "title";
    public static final String FIELD_FEATURE_CAPTION = "feature_caption";
    public static final String FIELD_RENT = "rent";
    public static final String FIELD_PROPERTY_TYPE = "property_type";
    public static final String FIELD_ROOM_TYPE = "room_type";
    public static final String FIELD_EXCLUSIVE_AREA = "exclusive_area";
    public static final String FIELD_BUILT_DATE = "built_date";
    public static final String FIELD_STORIES = "stories";
    public static final String FIELD_MOVE_IN_DATE = "move_in_date";

    public static final String FIELD_PARKING = "parking";
    public static final String FIELD_STRUCTURE = "structure";
    public static final String FIELD_FACILITIES = "facilities";
    public static final String FIELD_OTHER_INFORMATION = "other_information";
    public static final String FIELD_CURRENT_STATUS = "current_status";
    public static final String FIELD_HAS_MAP = "has_map";
    public static final String FIELD_IMAGE_COUNT = "image_count";

    /**
     * Holds 1 or 0 as set by sendTDHiddenHomeInfo.
     */
    public static final String FIELD_HIDDEN_STATUS = "hidden_status";

    public static final String FIELD_SEARCH_TYPE = "search_type";
    public static final String FIELD_MAP_CENTER = "map_center";

    public static final String FIELD_CITY_ID = "city_id"; // CV用

    public static final String FIELD_CV_EVENT_TYPE = "cv_event_type"; // CVイベント

    /**
     * イベントカテゴリ
     */
    public static final String CATEGORY_TUTORIAL = "チュートリアル画面";    //チュートリアル

    public static final String CATEGORY_NOTIFICATION = "通知";    //プッシュ通知設定

    public static final String CATEGORY_SCREEN =
            "スクリーン";//スクリーン操作

    public static final String CATEGORY_CAMPAIGN = "キャンペーン";//キャンペーン

    public static final String CATEGORY_LAUNCH = "起動";

    public static final String CATEGORY_HOMES_VIEW = "物件画面操作";

    public static final String CATEGORY_NEW_HOMES = "新着物件操作";

    public static final String CATEGORY_HOME_DETAIL = "物件詳細";

    public static final String CATEGORY_STREET_VIEW = "ストリートビュー";

    public static final String CATEGORY_SEARCH = "検索";

    public static final String CATEGORY_MAP_HOME_SEARCH = "地図検索";
    public static final String CATEGORY_MAP_HOME_SEARCH_BOTTOM_SHEET =
            "地図検索ボトムシート";

    public static final String CATEGORY_PLACE_OPTIONS = "場所選択";

    public static final String CATEGORY_NEWLY_ARRIVAL = "新着お知らせ";
    public static final String CATEGORY_NEWLY_ARRIVAL_EDIT = "新着お知らせ操作";

    public static final String CATEGORY_SEARCH_OPTIONS = "条件";
    public static final String CATEGORY_ADD_OPTIONS = "追加条件";

    public static final String CATEGORY_CUSTOM_URL_SCHEME =
            "カスタムURLスキーム起動";

    public static final String CATEGORY_PUSH_NOTIFICATION = "プッシュ通知";

    public static final String CATEGORY_DEFERRED_DEEP_LINK =
            "ディファードディープリンク";
    public static final String CATEGORY_HIDE_HOME = "物件非表示";

    public static final String CATEGORY_FAVORITE_QUESTION =
            "お気に入りまとめて質問";

    public static final String CATEGORY_GATHERED_HOME_IMAGES_TUTORIAL =
            "画像まとめチュートリアル";
    public static final String CATEGORY_GATHERED_HOME_IMAGES = "画像まとめ";

    public static final String CATEGORY_FAVORITE = "お気に入り";
    public static final String CATEGORY_FAVORITE_EDIT = "お気に入り操作";
    public static final String CATEGORY_SORT_OPTIONS = "並び替え条件";
    public static final String CATEGORY_INQUIRY_BACK_CHECK = "離脱確認ダイアログ";
    public static final String CATEGORY_RESEARCH = "再検索";
    public static final String CATEGORY_CV0 = "CV0";
    public static final String CATEGORY_EXPIRED = "期限切れ";
    public static final String CATEGORY_MULTIPLE_INQUIRY = "お気に入り一括問い合わせ";
    public static final String CATEGORY_SHARE = "共有";
    public static final String CATEGORY_DIALOG = "ダイアログ";

    public static final String CATEGORY_WORD_SEARCH = "エリアフリーワード検索";
    public static final String CATEGORY_CV1 = "CV1";
    public static final String CATEGORY_CV1_5 = "CV1.5";
    public static final String CATEGORY_CV2 = "CV2";

    public static final String CATEGORY_FAVORITE_MIGRATION =
            "お気に入りマイグレーション";
    public static final String CATEGORY_OTHER = "その他";

    /**
     * Written to search_type by sendTDMapSearch.
     */
    public static final String SEARCH_TYPE_MAP_HOME_SEARCH = "mapHomeSearch";

    public static final String EVENT_NAME_MAP_HOME_SEARCH = "地図検索画面";
    public static final String EVENT_NAME_MAP_HOME_SEARCH_CLOSE_HOMES_CELL =
            "物件カルーセルを閉じる";
    public static final String EVENT_NAME_MAP_HOME_SEARCH_OPEN_HOMES_CELL =
            "物件カルーセルを表示";
    public static final String EVENT_NAME_MAP_HOME_SEARCH_HOME_MARKER =
            "物件マーカー";
    public static final String EVENT_NAME_MAP_HOME_SEARCH_COUNT_MARKER =
            "集合ピンタップ";
    public static final String EVENT_NAME_MAP_HOME_SEARCH_START_INPUT_PLACE =
            "場所指定入力開始";
    public static final String EVENT_NAME_MAP_HOME_CONDITION_SEARCH =
            "条件検索";
    public static final String EVENT_NAME_MAP_HOME_SEARCH_BAR = "検索バー";
    public static final String EVENT_NAME_MAP_HOME_SEARCH_RESET_ALL =
            "すべての条件をリセット";

    public static final String EVENT_VALUE_MAP_HOME_SEARCH_CV = "mapHomeSearch";

    public static final String EVENT_NAME_TAP_MAP_ICON = "地図アイコンタップ";

    public static final String EVENT_NAME_TAP_STREET_VIEW_ICON =
            "ストリートビューアイコンタップ";

    public static final String EVENT_VALUE_FLOATING = "floating";
    public static final String EVENT_VALUE_SEARCH_RESULTS_EMPTY =
            "SearchResultsEmpty";
    public static final String EVENT_VALUE_REGION_OUT_OF_RANGE =
            "RegionOutOfRange";

    public static final String EVENT_NAME_MAP_HOME_SHOW_MESSAGE =
            "メッセージ表示";

    public static final String EVENT_NAME_SHOW_PARTNER_LOGO =
            "パートナーロゴ画面表示";

    public static final String EVENT_NAME_PARTNER_LOGO_TO_NEXT =
            "パートナーロゴ画面 次へ";

    public static final String EVENT_NAME_IMAGE_VIEWER_GATHERED_HOME_IMAGES =
            "画像まとめ用画像ビューアー";

    public static final String EVENT_VALUE_TOP = "top";
    public static final String EVENT_VALUE_BOTTOM = "bottom";

    public static final String EVENT_NAME_CLICK_INFORMATION_BUTTON =
            "インフォメーションマークタップ";

    public static final String EVENT_NAME_SHOW_EXPLANATORY_BALLOON =
            "説明吹き出し表示";

    public static final String EVENT_NAME_CLOSE_BALLOON = "吹き出しを閉じる";

    public static final String EVENT_POST_NOTIFICATION_ALERT =
            "通知許可ダイアログ";

    public static final String EVENT_NAME_HOME_NOTIFICATION_PERMISSION_DIALOG =
            "物件通知許可ダイアログ";

    public static final String EVENT_NAME_SHOW_REQUEST_NOTIFICATION_PERMISSION =
            "通知許可依頼表示";

    public static final String EVENT_VALUE_ALLOW = "許可";

    public static final String EVENT_NAME_CONFIRM_ENTER = "入力確定";

    public static final String EVENT_NAME_CANCEL = "キャンセル";
    public static final String EVENT_VALUE_DENY = "拒否";

    public static final String EVENT_NAME_NOTIFICATION_PERMISSION = "通知許可";

    public static final String EVENT_VALUE_EXPLANATORY_NEWLY_ARRIVAL_PUSH_NOTIFICATION =
            "新着登録説明";

    public static final String EVENT_VALUE_START = "開始";
    public static final String EVENT_VALUE_STEP1 = "STEP1";

    public static final String EVENT_NAME_STOP_NOTIFICATION_ON_BALLOON =
            "該当物件での通知を止める";

    public static final String EVENT_NAME_TRANSITION_WEB = "Web遷移";

    public static final String EVENT_NAME_DELETE_ICON = "削除アイコン";

    public static final String EVENT_NAME_SET_LOCATION = "場所設定";

    public static final String EVENT_NAME_SHOW_TARGET_OF_QUESTION =
            "対象選択画面表示";

    public static final String EVENT_VALUE_HIDE_SIMILAR_HOMES =
            "似ている物件枠非表示";

    public static final String EVENT_VALUE_DISPLAY_SIMILAR_HOMES =
            "似ている物件枠表示";

    public static final String EVENT_NAME_TAP_CLOSE_TARGET_OF_QUESTION =
            "対象選択画面を閉じる";

    public static final String EVENT_NAME_TAP_NEXT_TARGET_OF_QUESTION =
            "対象を選択して次へ進む";

    public static final String EVENT_NAME_CLOSE_EXPIRED_DIALOG_OF_FAVORITE_ATTENTION =
            "ダイアログを閉じる";

    public static final String EVENT_NAME_SHOW_EXPIRED_HOME_DETAIL_SCREEN =
            "期限切れ画面表示";

    public static final String EVENT_NAME_START_FAVORITE_MIGRATION = "マイグレーション前";
    public static final String EVENT_NAME_END_FAVORITE_MIGRATION = "マイグレーション後";
    public static final String EVENT_NAME_FAVORITE_MIGRATION_ERROR = "マイグレーション失敗";
    public static final String EVENT_NAME_FAVORITE_LOCAL_MIGRATION_SUCCESS =
            "ローカルマイグレーション成功";
    public static final String EVENT_NAME_FAVORITE_REMOTE_MIGRATION_SUCCESS =
            "リモートマイグレーション成功";

    public static final String EVENT_NAME_SCREEN_ERROR = "エラー画面";
    public static final String EVENT_NAME_SCREEN_SEARCH_FREEWORD =
            "エリアフリーワード検索画面";

    public static final String EVENT_NAME_AREA_FREEWORD_SEARCH =
            "エリアフリーワード検索";

    public static final String EVENT_NAME_SEARCH_BUTTON_TAP = "検索するボタンをタップ";
    public static final String EVENT_NAME_SEARCH_CONDITION = "条件検索";
    public static final String EVENT_NAME_SEARCH_FROM_HISTORY = "履歴から検索";

    public static final String EVENT_NAME_SHOW_EXPIRED_CELL =
            "期限切れセル表示";

    public static final String EVENT_NAME_MENU_OPERATION = "メニュー操作";

    public static final String EVENT_NAME_TAP_QUESTION_BUTTON = "質問ボタンタップ";

    public static final String EVENT_NAME_SHOW_QUESTION_BUTTON =
            "質問ボタン表示";

    public static final String EVENT_NAME_MULTIPLE_INQUIRY_BUTTON =
            "まとめて問い合わせボタンタップ";

    public static final String EVENT_NAME_CHECK_MULTIPLE_INQUIRY =
            "まとめて問い合わせチェック";

    public static final String EVENT_NAME_FAVORITE_LIST_MULTIPLE_INQUIRY =
            "お気に入り物件まとめて問い合わせ";

    public static final String EVENT_NAME_CANCEL_MULTIPLE_INQUIRY =
            "キャンセルボタンタップ";
    public static final String EVENT_NAME_MULTIPLE_INQUIRY_NEXT_BUTTON =
            "次へボタンタップ";

    public static final String EVENT_NAME_NEW_ARRIVAL_EDIT = "編集";
    public static final String EVENT_NAME_NEW_ARRIVAL_CONDITION_TITLE =
            "検索条件タイトル";

    public static final String EVENT_NAME_SHOW_ALL = "すべて表示";

    public static final String EVENT_VALUE_BUTTON_ON_IMAGE = "画像上ボタン";

    public static final String EVENT_VALUE_NAVIGATION_BAR = "ナビゲーションバー";

    public static final String EVENT_NAME_INQUIRY_BUTTON =
            "お気に入り物件単数問い合わせ";
    public static final String EVENT_VALUE_BOOKMARK_VIEW_DIRECT =
            "bookmark_view_direct";

    public static final String EVENT_VALUE_BOOKMARK_VIEW_MULTIPLE =
            "bookmark_view_multiple";

    public static final String EVENT_VALUE_BOOKMARK_MULTIPLE =
            "BookmarkMultiple";
    public static final String EVENT_VALUE_BOOKMARK_DIRECT = "BookmarkDirect";

    public static final String EVENT_VALUE_DEFERRED_DEEP_LINK_SUCCESS =
            "成功";

    public static final String EVENT_VALUE_DEFERRED_DEEP_LINK_FAIL =
            "失敗";

    public static final String EVENT_NAME_DEFERRED_DEEP_LINK_RECEIVE = "受信";

    public static final String EVENT_NAME_DEFERRED_DEEP_LINK_LOAD_HOME =
            "物件取得";

    public static final String EVENT_NAME_GATHERED_HOME_IMAGES = "画像まとめ画面";

    public static final String EVENT_NAME_GATHERED_HOME_IMAGES_GROUP_BY_DEALER =
            "不動産会社別画像まとめ画面";

    public static final String EVENT_NAME_SWIPE_IMAGE = "画像スワイプ";

    public static final String EVENT_NAME_LONG_TAP = "画像長押し";

    public static final String EVENT_NAME_TAP_IMAGE = "画像タップ";

    public static final String EVENT_NAME_THUMBNAIL_TAP = "サムネイルタップ";

    public static final String EVENT_NAME_NEVER_SHOW_AGAIN = "以降表示しない";

    public static final String EVENT_NAME_SELECT_SHARE_APPLICATION = "共有アプリケーションを選択";

    public static final String EVENT_NAME_NOTIFICATION_CONDITION =
            "起動時通知設定状況";

    public static final String EVENT_NAME_CAMPAIGN_DISPLAY = "バナー表示";
    public static final String EVENT_NAME_CAMPAIGN_TAP = "バナータップ";

    public static final String EVENT_VALUE_ON = "ON";
    public static final String EVENT_VALUE_OFF = "OFF";

    public static final String EVENT_NAME_TAP_SHOW_ALL_IMAGES = "「すべての写真」ボタンタップ";
    public static final String EVENT_NAME_TAP_SHOW_MOVIE_BUTTON = "動画を開くボタンタップ";
    public static final String EVENT_NAME_TAP_CHANGE_RENTAL_RATE = "相場表示変更";
    public static final String EVENT_NAME_TAP_SHOW_CHANGING_RENTAL_RATE_DIALOG =
            "相場表示変更ボタンタップ";

    public static final String EVENT_NAME_DISPLAY_INQUIRY_BACK_CHECK = "表示";
    public static final String EVENT_NAME_TAP_INQUIRY_BACK_CHECK = "ダイアログ選択肢タップ";
    public static final String EVENT_VALUE_SHOW_MORE_BUTTON = "もっと見るボタン";
    public static final String EVENT_VALUE_INQUIRY_BACK_CHECK_ARROW_BUTTON = "矢印ボタン";
    public static final String EVENT_VALUE_INQUIRY_BACK_CHECK_MOVE_PAGE = "このページから移動";
    public static final String EVENT_VALUE_INQUIRY_BACK_CHECK_STAY_PAGE = "このページのまま";
    public static final String EVENT_VALUE_INQUIRY_BACK_CHECK_BACK_KEY = "バックキー";

    public static final String EVENT_NAME_CONFIGURATION_SORT = "並び替え設定";
    public static final String EVENT_NAME_SORT_DISTANCE = "距離";
    public static final String EVENT_NAME_SORT_BUILDING_AGE = "築年数";
    public static final String EVENT_NAME_SORT_OCCUPATION_AREA = "専有面積";
    public static final String EVENT_NAME_SORT_FLOOR_PLAN = "間取り";
    public static final String EVENT_NAME_SORT_RENT_AND_MANAGEMENT_FEE = "管理費込の賃料";
    public static final String EVENT_NAME_SORT_RENT_FEE = "賃料";
    public static final String EVENT_NAME_SORT_CHANGE_PRIORITY = "優先度変更";
    public static final String EVENT_NAME_SORT_RESET = "リセット";
    public static final String EVENT_NAME_SORT_DECISION = "確定";

    public static final String EVENT_VALUE_SORT = "並び替え";

    /**
     * Same text as EVENT_NAME_LOCATION_SEGMENT and SCREEN_SEARCH_AREA; the column it lands in
     * depends on which argument it is passed as.
     */
    public static final String EVENT_VALUE_LOCATION_SEGMENT = "路線・市区町村・履歴選択画面";
    public static final String EVENT_VALUE_STATION_SCREEN = "駅画面";
    public static final String EVENT_NAME_LOCATION_SEGMENT_CHANGE = "セグメント切り替え";
    public static final String EVENT_NAME_HOME_DETAIL_MAP = "物件詳細地図画面";
    public static final String EVENT_NAME_HOME_DETAIL_IMAGE = "物件詳細画像画面";
    public static final String EVENT_NAME_HOME_DETAIL_POSITION = "詳細へ遷移した物件の順位";
    public static final String EVENT_NAME_HOME_DETAIL_MOVE_MAP = "地図ページ遷移";

    public static final String EVENT_NAME_PREFECTURE = "都道府県";

    public static final String SCREEN_HOME_CHILDREN = "子物件一覧画面";

    public static final String SCREEN_MY_SEARCH_CONDITION = "My条件画面";

    public static final String SCREEN_MY_SEARCH_CONDITION_HOMES_LIST =
            "My条件物件一覧画面";
    public static final String SCREEN_SEARCH_HISTORY = "検索履歴画面";

    public static final String SCREEN_SEARCH_OPTIONS = "検索条件画面";

    public static final String SCREEN_NORMAL_STARTUP = "通常起動";

    public static final String SCREEN_SEARCH_PREFECTURE = "都道府県選択画面";
    public static final String SCREEN_SEARCH_CITY = "市区町村選択画面";
    public static final String SCREEN_SEARCH_KODAWARI = "こだわり条件選択画面";
    public static final String SCREEN_SEARCH_STATION = "駅選択画面";
    public static final String SCREEN_SEARCH_FLOOR = "間取り選択画面";
    public static final String SCREEN_SEARCH_FREEWORD =
            "エリアフリーワード検索画面";
    public static final String SCREEN_SORT_HOME_LIST = "並び替え画面";
    public static final String SCREEN_SEARCH_AREA = "路線・市区町村・履歴選択画面";
    public static final String SCREEN_GATHERED_HOME_IMAGES = "画像まとめ画面";

    public static final String SCREEN_GATHERED_HOME_IMAGES_GROUP_BY_DEALER =
            "不動産会社別画像まとめ画面";

    public static final String SCREEN_GATHERED_HOME_IMAGES_TOP =
            "画像まとめ画面トップ";

    /**
     * Table name passed to startSession and endSession for the library's session records.
     */
    private static final String SESSION_TABLE = "def_session_tbl";

    /**
     * TreasureDataUtil.
     */
    private static TreasureDataUtil sTreasureData = null;
    /**
     * Library handle set by initialize. Each sendTD method checks it for null before building a
     * record, while uploadBufferedEvents, getHashCode and the session and UUID getters use it
     * directly and rely on initialize having run.
     */
    private TreasureData mTreasureData = null;

    /**
     * The Context from the first getTreasureData call. Later calls do not replace it, and it
     * serves resource, preference and UUID lookups.
     */
    private Context mContext;

    /**
     * Plain holder for a CV1 event value, reached only through its getter and setter; nothing else
     * in this class reads it.
     */
    private String mCV1EventValueData = "";

    /**
     * TreasureData 履歴保存用.
     */
    private TreasureDataHistoryProvider mTreasureDataHistoryProvider = null;

    /**
     * TD履歴を保存するか
     */
    private static final boolean shouldSaveTDHistory = false;

    /**
     * CV Event ID
     */
    private static final int EVENT_ID_CV_RENT_LOG = 223;

    /**
     * Constructor.
     *
     * @param context
     */
    private TreasureDataUtil(Context context) {
        // The constructor is private, so instances come only from getTreasureData, which always
        // calls initialize right after construction.
        mContext = context;
        mTreasureDataHistoryProvider =
                TreasureDataHistoryProvider.Companion.getInstance();
    }

    /**
     * @param context Context
     * @return
     */
    public synchronized static TreasureDataUtil getTreasureData(
            Context context) {
        // The first call creates the instance and runs initialize; later calls return the same
        // object whatever Context they pass.
        if (sTreasureData == null) {
            sTreasureData = new TreasureDataUtil(context);
            // initialize runs inside the synchronized method, so concurrent first calls cannot
            // initialize the library twice.
            sTreasureData.initialize();
        }
        // The ad-ID lookup repeats on every call while aaid is empty, including calls made before
        // an earlier asynchronous request has answered.
        if ("".equals(aaid)) {
            Adjust.getGoogleAdId(context, new OnDeviceIdsRead() {
                @Override
                public void onGoogleAdIdRead(String googleAdId) {
                    // A null ID leaves aaid empty, so the next getTreasureData call asks again.
                    if (googleAdId == null) return;
                    aaid = googleAdId;
                }
            });
        }
        return sTreasureData;
    }

    /**
     * 新規追加を行う
     *
     * @param value
     */
    public void sendTDEventNew(Long id, String type, String category,
                               String name, String value, String screen, String psid,
                               String groupId, String mhShowContent) {
        // The event is dropped silently if initialize never obtained a handle.
        if (mTreasureData == null) return;
        String timeStamp = getTimeStamp();
        // An empty string replaces a null Adjust ID, so the adjust_id column always receives a
        // string.
        String adjustId = Adjust.getAdid() != null ? Adjust.getAdid() : "";

        //  パラメータ設定
        Map<String, Object> event = new HashMap<>();
        event.put(FIELD_TIMESTAMP, timeStamp);
        // The Long is stored as given, null included. The history copy below converts it with
        // String.valueOf, which yields the text "null" for a null id.
        event.put(FIELD_MH_EVENTID, id);
        event.put(FIELD_MH_EVENT_TYPE, type);
        event.put(FIELD_MH_EVENT_CATEGORY, category);
        event.put(FIELD_MH_EVENT_NAME, name);
        event.put(FIELD_MH_EVENT_VALUE, value);
        event.put(FIELD_MH_EVENT_SCREEN, screen);
        // Null psid, groupId or other string arguments are stored as null map values.
        event.put(FIELD_MH_PSID, psid);
        event.put(FIELD_MH_GROUPID, groupId);
        event.put(FIELD_MH_SHOW_CONTENT, mhShowContent);
        event.put(FIELD_ADJUST_ID, adjustId);
        event.put(FIELD_AAID, aaid);
        if (shouldSaveTDHistory) {
            mTreasureDataHistoryProvider.addTDHistory(TreasureDataValueModel.Companion.newInstance(timeStamp,
                    String.valueOf(id), type, category, name, value, screen, psid, groupId, mhShowContent));
        }

        // When the configured search API URL contains the development API URL from resources, the
        // event is only logged and then discarded; it never reaches TABLE_ANDROID_EVENT_LOG.
        if (WebAPIParams.getApiSearchHomeNayoseUrl().contains(mContext.getString(R.string.nifty_api_url_dev))) {
            Timber.d("----sendTreasureEvent start (debug)----");
            Timber.d(" id = " + id);
            Timber.d(" type = " + type);
            Timber.d(" category = " + category);
            Timber.d(" name = " + name);
            Timber.d(" value = " + value);
            Timber.d(" screen = " + screen);
            Timber.d(" psid = " + psid);
            Timber.d(" groupId = " + groupId);
            Timber.d(" timestamp = " + timeStamp);
            Timber.d(" mhShowContent = " + mhShowContent);
            Timber.d(" adjustId = " + adjustId);
            Timber.d(" aaid = " + aaid);
            Timber.d("----sendTreasureEvent end (debug)----");

            // Returning here skips addEvent; the history copy above would already have been taken
            // if it were enabled.
            return;
        }

        // This only queues the event; uploadBufferedEvents sends queued events.
        mTreasureData.addEvent(TABLE_ANDROID_EVENT_LOG, event);
    }

    /**
     * 検索情報のイベントを新規に発行.
     *
     * @param url
     */
    public void sendTDSearch(String url) {
        if (mTreasureData == null) return;

        Map<String, Object> event = new HashMap<>();

        // A non-empty newly search ID takes precedence over the stored search ID; getNewlySearchID
        // is read twice.
        if (PreferenceUtil.getNewlySearchID(mContext).length() > 0) {
            event.put(FIELD_MH_SEARCH_ID,
                    PreferenceUtil.getNewlySearchID(mContext));
        } else {
            event.put(FIELD_MH_SEARCH_ID, PreferenceUtil.getSearchID(mContext));
        }
        // These are put before the query parameters, so a query key named timestamp or
        // mh_search_id overwrites them.
        event.put(FIELD_TIMESTAMP, getTimeStamp());

        // url must be non-null. Without a question mark no parameters are added, and only the
        // search ID and timestamp are sent.
        if (url.contains("?")) {
            // Limit 2 splits at the first '?' only, so any later '?' stays inside the query
            // string.
            String queryString = url.split("\\?", 2)[1];
            String[] params = queryString.split("\\&", 0);
            for (String str : params) {
                // For example, the query "a=1&b=&c&d=1=2" gives a="1". "b=" splits to ["b"]
                // because split with limit 0 drops trailing empty strings, so b="". c also gets
                // "". d has three parts and gets "" as well. Values are not URL-decoded.
                String[] strSplit = str.split("=", 0);
                String val = "";
                if (strSplit.length == 2) {
                    val = strSplit[1];
                }
                // A repeated key keeps the value from its last occurrence.
                event.put(strSplit[0], val);
            }
        }

        // This method has no development-URL check, so search events are logged and queued in
        // every configuration.
        Timber.d("----sendTreasureSearch start----");
        event.forEach((k, v) -> Timber.d(k + " = " + v));
        Timber.d("----sendTreasureSearch end----");

        mTreasureData.addEvent(TABLE_SEARCH_LOG, event);
    }

    /**
     * 検索情報のイベントを新規に発行.
     *
     * @param mapCenter  地図中心座標
     * @param queryItems クエリID群
     */
    public void sendTDMapSearch(HomeGroupPositionCoordinateModel mapCenter,
                                Map<String, String> queryItems) {
        if (mTreasureData == null) return;

        Map<String, Object> event = new HashMap<>();

        if (PreferenceUtil.getNewlySearchID(mContext).length() > 0) {
            event.put(FIELD_MH_SEARCH_ID,
                    PreferenceUtil.getNewlySearchID(mContext));
        } else {
            event.put(FIELD_MH_SEARCH_ID, PreferenceUtil.getSearchID(mContext));
        }
        event.put(FIELD_TIMESTAMP, getTimeStamp());
        // Marks the row as a map search; sendTDSearch rows have a search_type only if the URL
        // carries that parameter.
        event.put(FIELD_SEARCH_TYPE, SEARCH_TYPE_MAP_HOME_SEARCH);
        // %f prints six decimals, so latitude 35.5 and longitude 139.25 become "[35.500000,
        // 139.250000]". String.format uses the default locale, which decides the decimal
        // separator.
        event.put(FIELD_MAP_CENTER,
                String.format("[%f, %f]",
                        mapCenter.getPositionCoordinate().getLatitude(),
                        mapCenter.getPositionCoordinate().getLongitude()));

        // Query items are added last, so one with the same key replaces the search ID, timestamp,
        // search type or map center set above.
        queryItems.forEach((k, v) -> event.put(k, v));

        // Follows the same development-URL rule as sendTDEventNew: the event is logged and dropped
        // instead of queued.
        if (WebAPIParams.getApiSearchHomeNayoseUrl().contains(mContext.getString(R.string.nifty_api_url_dev))) {
            Timber.d("----sendTreasureSearch start (debug)----");
            event.forEach((k, v) -> Timber.d(k + " = " + v));
            Timber.d("----sendTreasureSearch end (debug)----");
            return;
        }

        mTreasureData.addEvent(TABLE_SEARCH_LOG, event);
    }

    /**
     * addEventメソッドを呼び出しただけではイベントを送信しないので
     * 適時本メソッドを呼び出しイベントを送信する
     */
    public void uploadBufferedEvents() {
        // Uploads whatever addEvent has queued. Both callbacks only log, and nothing here retries
        // a failed upload.
        mTreasureData.uploadEventsWithCallback(new TDCallback() {
            @Override
            public void onSuccess() {
                Timber.d("トレジャーデータのアップロードに成功");
            }

            @Override
            public void onError(String errorCode, Exception e) {
                Timber.d("トレジャーデータのアップロードに失敗");
                Timber.d("TreasureData.uploadEvents:onError errorCode=" + errorCode + ", ex=" + e);
            }
        });
    }

    /**
     * 非表示物件のログ送信.
     *
     * @param forDetail       詳細用か
     * @param hidden          非表示状態か
     * @param homeDetailInfo  情報
     * @param itemInfoContent 情報
     */
    public void sendTDHiddenHomeInfo(boolean forDetail, boolean hidden,
                                     HomeDetailInfo homeDetailInfo,
                                     final HomeInfo itemInfoContent) {
        // Only the argument matching forDetail is read: homeDetailInfo for the detail path,
        // itemInfoContent for the cell path. The other argument may be null, and a null argument
        // on the chosen path makes the send method return without queueing.
        if (forDetail) {
            HashMap<String, Object> event = new HashMap<>();
            // hidden is stored as 1 or 0 rather than as a boolean.
            event.put(FIELD_HIDDEN_STATUS, hidden ? 1 : 0);
            sendTDWithHomeDetail(TABLE_HIDDEN_HOME_LOG, event, homeDetailInfo);
        } else {
            HashMap<String, Object> event = new HashMap<>();
            event.put(FIELD_HIDDEN_STATUS, hidden ? 1 : 0);
            sendTDWithHomeInfoOnHiddenCell(TABLE_HIDDEN_HOME_LOG, event,
                    itemInfoContent);
        }
    }

    /**
     * CV送信処理
     *
     * @param cvEventType
     * @param homeDetailInfo
     */
    public void sendTDCV(String cvEventType, HomeDetailInfo homeDetailInfo,
                         String cityId) {
        // Each call builds a fresh map, so no fields carry over between CV records.
        HashMap<String, Object> event = new HashMap<>();
        // Unlike the search methods, this reads only the stored search ID and ignores the newly
        // search ID.
        event.put(FIELD_MH_SEARCH_ID, PreferenceUtil.getSearchID(mContext));
        event.put(FIELD_MH_EVENTID, EVENT_ID_CV_RENT_LOG);
        event.put(FIELD_CV_EVENT_TYPE, cvEventType);
        event.put(FIELD_CITY_ID, cityId);
        // Returns without sending when homeDetailInfo is null, even though the map above has
        // already been built.
        sendTDWithHomeDetail(TABLE_CV_EVENT_LOG, event, homeDetailInfo);
    }

    /**
     * 物件詳細情報を付与したログ送信.
     *
     * @param tableName      テーブル名
     * @param event          イベントのMAP
     * @param homeDetailInfo 表示物件詳細
     */
    private void sendTDWithHomeDetail(final String tableName,
                                      final HashMap<String, Object> event,
                                      final HomeDetailInfo homeDetailInfo) {
        // Both the library handle and the detail are required; if either is null, the record is
        // dropped.
        if (mTreasureData == null || homeDetailInfo == null) {
            return;
        }
        // タイムスタンプ
        String timeStamp = getTimeStamp();
        // Adjust付与ID
        String adjustIdData =
                Adjust.getAdid() != null ? Adjust.getAdid() : "";
        // プロット地図有無判定
        HouseData houseData = homeDetailInfo.getHouseData();
        // Only the exact text "true" counts as having a plot map; any other value, such as "TRUE"
        // or "1", gives 0.
        int hasPlotFlg =
                houseData.getPropertyPlotFlg().equals("true") ? 1 : 0;
        // 取得パラメータ設定
        event.put(FIELD_PSID, houseData.getPSID());
        event.put(FIELD_PROPERTY_ID, houseData.getPropertyId());
        event.put(FIELD_GROUP_ID, houseData.getGroupID());
        event.put(FIELD_PROVIDER_ID, houseData.getPropertyProvider());
        event.put(FIELD_TITLE, houseData.getPropertyTitle());
        event.put(FIELD_FEATURE_CAPTION, houseData.getPoint());
        event.put(FIELD_RENT, houseData.getRent());
        event.put(FIELD_PROPERTY_TYPE, houseData.getPropertyType());
        event.put(FIELD_ROOM_TYPE, houseData.getHousePlan());
        event.put(FIELD_EXCLUSIVE_AREA, houseData.getExclusiveArea());
        event.put(FIELD_BUILT_DATE, houseData.getBuildingAge());
        event.put(FIELD_STORIES, houseData.getBuildingStorey());
        event.put(FIELD_MOVE_IN_DATE, houseData.getScheduledDate());
        event.put(FIELD_STATION_ID, houseData.getStationId());
        event.put(FIELD_ADDRESS, houseData.getPropertyAddress());
        event.put(FIELD_HAS_MAP, hasPlotFlg);
        event.put(FIELD_STRUCTURE, houseData.getBuildingConstruction());
        event.put(FIELD_PARKING, houseData.getParking());
        event.put(FIELD_FACILITIES, houseData.getFacilities());
        event.put(FIELD_OTHER_INFORMATION, houseData.getAnotherInfo());
        event.put(FIELD_CURRENT_STATUS, houseData.getCurrentStatus());
        // Sends the size of the image list, so an empty list gives 0.
        event.put(FIELD_IMAGE_COUNT, homeDetailInfo.getImageDataList().size());
        // アクセス情報
        int cnt = 0;
        // The pre-increment numbers the keys from 1. Three traffic entries give access1, access2
        // and access3, the same columns the hidden-cell path fills, and a fourth entry adds
        // access4. An empty list adds no access keys.
        for (String access : homeDetailInfo.getTrafficData()) {
            event.put(FIELD_ACCESS + ++cnt, access);
        }
        // The timestamp and IDs are put last, so they override any same-named keys from the caller
        // or the house data.
        event.put(FIELD_TIMESTAMP, timeStamp);
        event.put(FIELD_ADJUST_ID, adjustIdData);
        event.put(FIELD_AAID, aaid);

        Timber.d("----sendTreasureEvent start----");
        event.forEach((k, v) -> Timber.d(k + " = " + v));
        Timber.d("----sendTreasureEvent end----");

        mTreasureData.addEvent(tableName, event);
    }

    /**
     * 物件非表示時のパラメータをイベントに追加
     *
     * @param tableName テーブル名
     * @param event
     * @param itemInfoContent
     */
    public void sendTDWithHomeInfoOnHiddenCell(final String tableName,
                                               final HashMap<String, Object> event,
                                               final HomeInfo itemInfoContent) {
        // Also public; callers pass their own table name and map, and this method fills that map
        // in place before queueing it.
        if (mTreasureData == null || itemInfoContent == null) return;

        // タイムスタンプ
        String timeStamp = getTimeStamp();
        // Adjust付与ID
        String adjustIdData =
                Adjust.getAdid() != null ? Adjust.getAdid() : "";

        // 各種設定
        String rent = itemInfoContent.getRent();// 賃料
        String room_type = itemInfoContent.getLayout1();// 間取り
        String address = itemInfoContent.getAddress();// 住所

        event.put(FIELD_RENT, rent);
        event.put(FIELD_ROOM_TYPE, room_type);
        event.put(FIELD_ADDRESS, address);

        // アクセス情報
        String access1 = itemInfoContent.getAccessInfo1();
        String access2 = itemInfoContent.getAccessInfo2();
        String access3 = itemInfoContent.getAccessInfo3();
        // Exactly three access columns are written, null values included, whereas the detail path
        // writes one column per traffic entry.
        event.put(FIELD_ACCESS1, access1);
        event.put(FIELD_ACCESS2, access2);
        event.put(FIELD_ACCESS3, access3);

        event.put(FIELD_TIMESTAMP, timeStamp);
        event.put(FIELD_ADJUST_ID, adjustIdData);
        event.put(FIELD_AAID, aaid);

        Timber.d("----sendTreasureEvent start----");
        event.forEach((k, v) -> Timber.d(k + " = " + v));
        Timber.d("----sendTreasureEvent end----");

        mTreasureData.addEvent(tableName, event);
    }

    /**
     * タイムスタンプ作成処理
     *
     * @return
     */
    private String getTimeStamp() {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // The pattern yields 14 digits in the device's default time zone on a 24-hour clock, so
        // 3:04:05 PM ends the string with 150405.
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * Hashes url with the device UUID and stores the result as the search ID, returning whatever
     * PreferenceUtil.setSearchID reports. A failed hash stores an empty string.
     */
    public boolean setSearchId(String url) {
        return PreferenceUtil.setSearchID(mContext, getHashCode(url));
    }

    private String getHashCode(String url) {
        //  UUIDを取得しURLと結合してハッシュ生成
        //  TreasureData　sharedInstance初期化済みであること
        String uuid = mTreasureData.getUUID(mContext);
        // Stays empty if hashing throws, and that empty value is what setSearchId then saves.
        String searchId = "";
        try {
            // [1]SHA-1形式でハッシュオブジェクトを生成
            MessageDigest md = MessageDigest.getInstance("SHA-1");

            // [2]URLとUUIDを結合したバイト配列を取得
            byte[] bytes = (url + uuid).getBytes(StandardCharsets.UTF_8);

            // ハッシュ変換
            byte[] hash = md.digest(bytes);
            // 16進数に変換
            StringBuilder md5st = new StringBuilder();
            // Each of the 20 SHA-1 bytes becomes two lowercase hex digits, so a successful result
            // has 40 characters. %02x prints a negative byte as its unsigned value, so -1 becomes
            // "ff".
            for (byte b : hash) {
                md5st.append(String.format("%02x", b));
            }
            searchId = new String(md5st);
        } catch (NoSuchAlgorithmException exception) {
            Timber.d(exception.getMessage());
        } catch (Exception exception) {
            Timber.d(exception.getMessage());
        }
        Timber.d("TreasureDataUtil", searchId);
        return searchId;
    }

    /**
     * TreasureDataの初期化
     */
    private void initialize() {
        // APIキーの設定
        TreasureData.initializeDefaultApiKey(
                mContext.getResources().getString(R.string.treasure_appkey));
        // インスタンスの生成
        TreasureData.initializeSharedInstance(mContext);
        // The API key and shared instance must be set up before this call, because sharedInstance
        // returns the object those two calls configured. The auto-append settings below then apply
        // to every later addEvent.
        mTreasureData = TreasureData.sharedInstance();

        // データベースの設定(デフォルト)
        mTreasureData.setDefaultDatabase(DB_MYHOME_NIFTY_APPS);
        // 「td_uniq_id」というカラムにユニークなIDを自動的に付与
        mTreasureData.enableAutoAppendUniqId();
        // 端末のモデル情報などを自動的に付与する
        mTreasureData.enableAutoAppendModelInformation();
        // クライアントライブラリやアプリの情報を自動的に付与する
        mTreasureData.enableAutoAppendAppInformation();

        // インストールなどのアプリ起動直後のみ呼び出し
        if (mTreasureData.isFirstRun(mContext)) {
            // アップロード処理を実行(トレジャーデータ専用DBへ送信される)
            Map<String, Object> event = new HashMap<>();
            // Queued as a marker row in the search log table.
            event.put("first_run", true);
            // This runs only while the library still reports a first run.
            mTreasureData.addEventWithCallback(TABLE_SEARCH_LOG, event,
                    new TDCallback() {
                        @Override
                        public void onSuccess() {
                            Timber.d("トレジャーデータのトラッキングを開始します");
                            // The first-run flag is cleared only after the marker has been queued,
                            // so a failure leaves it set and a later initialize tries again. The
                            // upload then sends the marker right away.
                            mTreasureData.clearFirstRun(mContext);
                            mTreasureData.uploadEvents();
                        }

                        @Override
                        public void onError(String errorCode, Exception e) {
                            Timber.d("トレジャーデータのトラッキング開始に失敗しました");
                            Timber.d("TreasureData.addEvent:onError errorCode=" + errorCode + ", ex=" + e);
                        }
                    });
        }
    }

    /**
     * UUID取得
     *
     * @return
     */
    public String getTdUUID() {
        // The same UUID that getHashCode mixes into the search ID.
        return mTreasureData.getUUID(mContext);
    }

    /**
     * セッションID取得
     *
     * @return
     */
    public String getTdSessionID() {
        return mTreasureData.getSessionId();
    }

    /**
     * セッション開始
     */
    public void startSession() {
        Timber.d("トレジャーデータのセッション開始");
        // startSession and endSession must name the same table; both use SESSION_TABLE.
        mTreasureData.startSession(SESSION_TABLE);
    }

    /**
     * セッション終了
     */
    public void endSession() {
        Timber.d("トレジャーデータのセッション終了");
        mTreasureData.endSession(SESSION_TABLE);
    }

    public String getCV1EventValueData() {
        return mCV1EventValueData;
    }

    public void setCV1EventValueData(String cv1EventValueData) {
        mCV1EventValueData = cv1EventValueData;
    }

    /**
     * TD履歴するかのフラグ
     *
     * @return
     */
    public static boolean getTDHistorySaveFlag() {
        // Always returns false, because shouldSaveTDHistory is a false constant.
        return shouldSaveTDHistory;
    }
}
