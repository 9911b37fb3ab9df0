/*
 * Gives typed read and write access to one private SharedPreferences file, with a key constant and
 * usually a default for each stored value. Every public accessor goes through a private helper for
 * its type (String, long, int, float, boolean). Readers return the default when the key is absent
 * or the context is null. Writers commit synchronously and return the commit result, which some
 * public setters drop. A few methods derive what they store from other stored values: the boot
 * counter, the review boot targets and the wrapping notification request code. setDeveloperMode
 * also copies the FCM token to the clipboard.
 */
package com.calralix.myhome.rent.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId;

import timber.log.Timber;

/**
 * Each value lives under its own key string in the same file, so changing a key string makes
 * earlier data unreadable and its reader falls back to the default.
 */
public class PreferenceUtil {

    /**
     * Every helper opens the store by this name with MODE_PRIVATE, so all accessors share one
     * store and a listener registered here sees changes made through any of them.
     */
    private static final String PREF_NAME = "rent_pref";
    // 起動回数
    private static final int DEFAULT_SAVED_BOOT_COUNT = 0;
    /**
     * Because the default is 0, the first incrementBootCount on a fresh install stores and returns
     * 1.
     */
    private static final String PREFERENCE_SAVED_BOOT_COUNT = "key_saved_boot_count";
    // アプリのバージョン名
    private static final String DEFAULT_APP_VERSION_NAME = "";
    /**
     * App version name key, used as it stands; the getter reads it with an empty-string default.
     */
    private static final String KER_APP_VERSION_NAME = "key_app_version_name";
    /**
     * Kept apart from KER_APP_VERSION_NAME; getLastFavoriteMigrationVersion reads it with a
     * literal empty-string default.
     */
    private static final String LAST_FAVORITE_MIGRATION_VERSION_NAME = "key_last_favorite_migration_version_name";
    // DBの最終更新日時
    public static final long DEFAULT_CV_LAST_UPDATE_TIME = -1L;
    private static final String KEY_CV_LAST_UPDATE_TIME = "key_cv_last_update_time";
    public static final long DEFAULT_AREA_LAST_UPDATE_TIME = -1L;
    private static final String KEY_AREA_LAST_UPDATE_TIME = "key_area_last_update_time";
    // 通知リクエストコード（デフォルトコードも定義しておく）
    private static final String PREFERENCE_NOTIFICATION_REQUEST_CODE = "key_notification_request_code";
    /**
     * Starting value that incrementNotifyReqCode adds to when no code has been saved.
     */
    private static final int DEFAULT_NOTIFICATION_REQUEST_CODE = 1;
    // プッシュ通知設定（デフォルトをON(true)としておく）
    private static final String PREFERENCE_NOTIFICATION_SETTING = "key_notification_setting";
    private static final boolean DEFAULT_NOTIFICATION_SETTING = true;
    // 最新のお知らせプッシュ通知受信設定（デフォルトをON(true)としておく）
    public static final boolean DEFAULT_NOTIFICATION_INFORMATION_SETTING = true;
    private static final String PREFERENCE_NOTIFICATION_INFORMATION_SETTING = "key_notification_information_setting";
    // デバイスUUID
    public static final String DEFAULT_DEVICE_UUID = "";
    /**
     * Public, unlike most keys, so code outside this class can refer to it directly.
     */
    public static final String PREFERENCE_DEVICE_UUID = "key_device_uuid";
    // 初回検索の実行状態を保持するためのフラグ (-1: 未検索)
    private static final int DEFAULT_FIRST_SEARCHED_SETTING = -1;
    private static final String PREFERENCE_FIRST_SEARCHED_SETTING = "key_first_searched_setting";
    // 閲覧済みの物件データを非表示にするフラグ
    private static final boolean DEFAULT_HIDE_READ_HOMES = false;
    private static final String PREFERENCE_HIDE_READ_HOMES = "key_hide_read_homes";
    // 画像を最も新しく取得した条件ID（Search Id）
    public static final String DEFAULT_SEARCH_ID = "";
    public static final String PREFERENCE_SEARCH_ID = "key_search_id";
    // 新しく検索した条件ID（Newly Search Id）
    public static final String DEFAULT_NEWLY_SEARCH_ID = "";
    public static final String PREFERENCE_NEWLY_SEARCH_ID = "key_newly_search_id";
    // CVデータURLのデフォルト値
    public static final String DEFAULT_CV_URL = "";
    // マスタデータのバージョンを表す
    private static final String PREFERENCE_MASTER_FILE_VERSION = "key_master_data_version";
    /**
     * The master version is stored as text, and "-1" is the text returned while none has been
     * saved.
     */
    private static final String DEFAULT_MASTER_FILE_VERSION = "-1";
    // List/Moduleの状態
    private static final boolean DEFAULT_LIST_MODULE_STATE = false; // ListState
    private static final String KEY_LIST_MODULE_STATE = "key_list_module_state";
    // インフォメーションアイコンのバッジバージョン
    private static final String KEY_INFORMATION_BADGE_VERSION = "key_information_badge_version";
    // デベロッパモードの状態
    private static final boolean DEFAULT_IS_DEVELOPER = false;
    private static final String KEY_IS_DEVELOPER = "key_is_developer";
    /**
     * Read with a literal false default; it has no named default constant.
     */
    private static final String KEY_IS_IMAGE_VIEWER_STARTED = "key_is_image_viewer_started";
    // オススメ検索のパラメータ
    public static final String DEFAULT_IS_RECOMMEND_SEARCH_PARAMS = "";
    private static final String KEY_IS_RECOMMEND_SEARCH_PARAMS = "key_is_recommend_search_params";
    // お気に入り物件データ互換性対応実装のための処理にてデータ移行したかの判定
    public static final boolean DEFAULT_IS_MIGRATION_FAVORITE_HOMES = false;
    public static final String KEY_IS_MIGRATION_SAVED_FAVORITE_HOMES = "key_is_migration_favorite_homes";
    // 新着物件データ互換性対応実装のための処理にてデータ移行したかの判定
    public static final boolean DEFAULT_IS_MIGRATION_NEW_ARRIVAL_STATE = false;
    public static final String KEY_IS_MIGRATION_NEW_ARRIVAL_STATE = "key_is_migration_new_arrival_state";
    // 地図サーチの最後のズームレベルを保存する用途に使う。
    public static final String KEY_LAST_MAP_SEARCH_ZOOM = "key_last_map_search_zoom";
    // 非表示物件を地図の中に表示の状態を保持するのに利用する。
    public static final Boolean DEFAULT_VISIBILITY_OF_HIDDEN_HOME_IN_MAP = false;
    public static final String KEY_VISIBILITY_OF_HIDDEN_HOME_IN_MAP = "key_visibility_of_hidden_home_in_map";
    // 非表示物件の「地図で見る」の吹き出しを初回だけ表示する。
    private static final String KEY_FIRST_DISPLAY_HIDDEN_BALLOON = "key_first_display_hidden_balloon";
    public static final boolean DEFAULT_IS_DISPLAYED_HIDDEN_BALLOON = true;
    // 非表示の物件一覧から戻ってきたかどうか
    private static final String KEY_CAME_BACK_WITH_HIDING_HOME = "key_came_back_with_hiding_home";
    public static final boolean DEFAULT_CAME_BACK_WITH_HIDING_HOME = false;
    // 条件id
    private static final String KEY_CONDITION_ID = "key_condition_id";
    public static final String DEFAULT_CONDITION_ID = "";
    // 画像未収集物件のチュートリアルを無効にしたUUID
    private static final String KEY_UUID_OF_DISABLE_NEVER_GATHERED_IMAGES_TUTORIAL =
            "key_uuid_of_disable_never_gathered_images_tutorial";
    // 最初の検索条件設定のチュートリアル表示状態
    private static final String KEY_STATE_OF_FIRST_SEARCH_OPTIONS_TUTORIAL =
            "key_state_of_first_search_options_tutorial";
    // オンボーディングチュートリアルの表示済み状態のKey
    private static final String KEY_ONBOARDING_TUTORIAL_DID_DISPLAY = "key_onboarding_tutorial_did_display";
    /**
     * Read with a string resource id as its default, not a named constant.
     */
    private static final String KEY_RENTAL_RATE_ID = "key_rental_rate_id";
    /**
     * Stored as a string and read back with an empty-string default.
     */
    private static final String KEY_MARKET_PRICE_FILE_VERSION = "key_market_price_file_version";
    // ディファードディープリンクで受け取ったグループID
    public static final String KEY_DEFERRED_DEEP_LINK_GROUP_ID = "key_deferred_deep_link_group_id";
    // 同じ建物の部屋をまとめて表示する（旧版の検索結果・物件詳細）
    private static final String KEY_ORGANIZED_STATE = "key_organized_state";
    private static final boolean DEFAULT_ORGANIZED_STATE = true;
    // 深夜のプッシュ通知受信設定
    private static final String KEY_NOTIFICATION_MIDNIGHT_SETTING = "key_notification_midnight_setting";
    private static final boolean DEFAULT_NOTIFICATION_MIDNIGHT_SETTING = false;
    // 問い合わせ後の通知（CV通知）を送ったか、と送る時刻
    private static final String KEY_CV_NOTIFICATION_SEND = "key_cv_notification_send";
    private static final String KEY_CV_SEND_TIME = "key_cv_send_time";
    // 新着お知らせへの同意
    private static final String KEY_AGREE_NEWLY_ARRIVAL = "key_agree_newly_arrival";
    // レビュー依頼を出す起動回数（0: 今後出さない）とその間隔
    private static final String KEY_REVIEW_BOOT_COUNT = "key_review_boot_count";
    /**
     * Serves both as getReviewBootCount's default and as the step the two review setters add to
     * the current boot count.
     */
    private static final int REVIEW_BOOT_INTERVAL = 5;
    // リリースノートを出す起動回数（-1: 出さない）
    private static final String KEY_RELEASE_NOTE_BOOT_COUNT = "key_release_note_boot_count";

    public PreferenceUtil() {
    }

    /**
     * Uses commit(), so the write is synchronous and the return value says whether it reached
     * storage. There is no null check here as there is in the getters, so a null context throws
     * NullPointerException.
     */
    private static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Returns defaultValue without opening storage when context is null, and also when the key is
     * absent. A key stored with another type makes SharedPreferences throw ClassCastException.
     */
    private static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Same synchronous commit pattern as putString, for long values; a null context is not
     * handled.
     */
    private static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Returns defaultValue for a null context or an absent key.
     */
    private static long getLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    /**
     * Returns defaultValue for a null context or an absent key.
     */
    private static int getInt(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Synchronous commit for int values; the result reports whether the write succeeded.
     */
    private static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Returns defaultValue for a null context or an absent key.
     */
    private static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) return defaultValue;
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }


    /**
     * Synchronous commit for float values.
     */
    private static boolean putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * Returns defaultValue for a null context or an absent key.
     */
    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) return defaultValue;
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Synchronous commit for boolean values.
     */
    private static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Uses apply(), so the next read sees the removal at once while the disk write finishes
     * asynchronously, and no success flag is returned. A null context is not handled.
     */
    private static void remove(Context context, String key) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .remove(key)
                .apply();
    }

    /**
     * This is an instance method, so it needs an object. SharedPreferences holds listeners only
     * weakly, so the caller must keep its own reference or callbacks can stop.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener, Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Stores the value unchanged, with no unit conversion, and returns the commit result.
     */
    public static boolean setAreaDataLastUpdateTime(Context context, long value) {
        return putLong(context, KEY_AREA_LAST_UPDATE_TIME, value);
    }

    /**
     * Returns DEFAULT_AREA_LAST_UPDATE_TIME (-1) until a time is set, or when context is null.
     */
    public static long getAreaDataLastUpdateTime(Context context) {
        return getLong(context, KEY_AREA_LAST_UPDATE_TIME, DEFAULT_AREA_LAST_UPDATE_TIME);
    }

    /**
     * Stores the value unchanged and returns the commit result.
     */
    public static boolean setCVDataLastUpdateTime(Context context, long value) {
        return putLong(context, KEY_CV_LAST_UPDATE_TIME, value);
    }

    /**
     * Returns DEFAULT_CV_LAST_UPDATE_TIME (-1) until a time is set.
     */
    public static long getCVDataLastUpdateTime(Context context) {
        return getLong(context, KEY_CV_LAST_UPDATE_TIME, DEFAULT_CV_LAST_UPDATE_TIME);
    }

    public static int getBootCount(Context context) {
        return getInt(context, PREFERENCE_SAVED_BOOT_COUNT, DEFAULT_SAVED_BOOT_COUNT);
    }

    /**
     * Read-modify-write: it reads the count (0 when unset), adds one, commits and returns the new
     * value. For example, a stored 4 becomes 5 and 5 is returned. The commit result is ignored, so
     * the new count is returned even if the write failed.
     */
    public static int incrementBootCount(Context context) {
        int tmp_cnt = getBootCount(context);
        tmp_cnt = tmp_cnt + 1;
        putInt(context, PREFERENCE_SAVED_BOOT_COUNT, tmp_cnt);
        return tmp_cnt;
    }

    public static void setAppVersion(Context context, String versionName) {
        // The commit result is discarded because the method is void.
        putString(context, KER_APP_VERSION_NAME, versionName);
    }

    public static String getAppVersion(Context context) {
        return getString(context, KER_APP_VERSION_NAME, DEFAULT_APP_VERSION_NAME);
    }

    // お気に入り移行を最後に行ったバージョン名の保持
    public static void setLastFavoriteMigrationVersion(Context context, String versionName) {
        putString(context, LAST_FAVORITE_MIGRATION_VERSION_NAME, versionName);
    }

    public static String getLastFavoriteMigrationVersion(Context context) {
        // Returns an empty string while no migration version has been recorded.
        return getString(context, LAST_FAVORITE_MIGRATION_VERSION_NAME, "");
    }

    /**
     * The caller supplies the key, so it shares the namespace of every other key in this file.
     * Reusing a key that holds another type makes later string reads of it throw
     * ClassCastException.
     */
    public static boolean setCVDataURL(Context context, String key, String url) {
        return putString(context, key, url);
    }

    /**
     * Returns DEFAULT_CV_URL (empty) when nothing is stored under the given key.
     */
    public static String getCVDataURL(Context context, String key) {
        return getString(context, key, DEFAULT_CV_URL);
    }

    public static int incrementNotifyReqCode(Context context, int value) {
        // Starts from the stored code, or 1 when unset, and adds value, which may be more than
        // one.
        int reqCode = getNotifyReqCode(context);
        reqCode = reqCode + value;
        // Wraps to 1, not to a remainder, once the sum passes 999999. For example, stored 999998
        // plus 5 gives 1000003, so 1 is stored and returned.
        if (reqCode > 999999) {
            reqCode = 1;
        }
        // The commit result is ignored; the new code is returned either way.
        putInt(context, PREFERENCE_NOTIFICATION_REQUEST_CODE, reqCode);
        return reqCode;
    }

    public static int getNotifyReqCode(Context context) {
        return getInt(context, PREFERENCE_NOTIFICATION_REQUEST_CODE, DEFAULT_NOTIFICATION_REQUEST_CODE);
    }

    public static boolean getNotificationSetting(Context context) {
        // Reads as enabled until set to false.
        return getBoolean(context, PREFERENCE_NOTIFICATION_SETTING, DEFAULT_NOTIFICATION_SETTING);
    }

    public static boolean setNotificationSetting(Context context, boolean value) {
        return putBoolean(context, PREFERENCE_NOTIFICATION_SETTING, value);
    }

    public static boolean getNotificationMidnightSetting(Context context) {
        // Reads as disabled until set to true.
        return getBoolean(context, KEY_NOTIFICATION_MIDNIGHT_SETTING, DEFAULT_NOTIFICATION_MIDNIGHT_SETTING);
    }

    public static boolean setNotificationMidnightSetting(Context context, boolean value) {
        return putBoolean(context, KEY_NOTIFICATION_MIDNIGHT_SETTING, value);
    }

    public static boolean getOrganizedState(Context context) {
        // Reads as true while the key is unset.
        return getBoolean(context, KEY_ORGANIZED_STATE, DEFAULT_ORGANIZED_STATE);
    }

    public static boolean getCVNotificationSend(Context context) {
        // Reads false until setCVNotificationSend(true) is committed.
        return getBoolean(context, KEY_CV_NOTIFICATION_SEND, false);
    }

    public static boolean setCVNotificationSend(Context context, boolean value) {
        return putBoolean(context, KEY_CV_NOTIFICATION_SEND, value);
    }

    public static long getCVSendTime(Context context) {
        // Returns 0L when no send time has been stored.
        return getLong(context, KEY_CV_SEND_TIME, 0L);
    }

    public static boolean setCVSendTime(Context context, long timeInMillis) {
        // Stores timeInMillis unchanged.
        return putLong(context, KEY_CV_SEND_TIME, timeInMillis);
    }

    public static boolean getAgreeNewlyArrival(Context context) {
        // Reads false until agreement has been stored.
        return getBoolean(context, KEY_AGREE_NEWLY_ARRIVAL, false);
    }

    public static boolean setAgreeNewlyArrival(Context context, boolean value) {
        return putBoolean(context, KEY_AGREE_NEWLY_ARRIVAL, value);
    }

    /** The boot count at which the review request shows; first at the fifth boot. */
    public static int getReviewBootCount(Context context) {
        return getInt(context, KEY_REVIEW_BOOT_COUNT, REVIEW_BOOT_INTERVAL);
    }

    public static boolean settReviewBootCount(Context context, int bootCount) {
        // Stores the given target boot count; the method name is used as it stands.
        return putInt(context, KEY_REVIEW_BOOT_COUNT, bootCount);
    }

    /** After the request showed: again REVIEW_BOOT_INTERVAL boots later. */
    public static boolean setNextReviewBootCount(Context context) {
        // Uses the stored boot count without incrementing it. For example, a count of 12 stores
        // 17. Whether incrementBootCount has already run for this launch moves the target by one.
        return settReviewBootCount(context, getBootCount(context) + REVIEW_BOOT_INTERVAL);
    }

    /** "Later": again REVIEW_BOOT_INTERVAL boots after this one. */
    public static boolean setLaterReviewBootCount(Context context) {
        // Computes the same target as setNextReviewBootCount: the current boot count plus
        // REVIEW_BOOT_INTERVAL.
        return settReviewBootCount(context, getBootCount(context) + REVIEW_BOOT_INTERVAL);
    }

    public static boolean setReleaseNoteBootCount(Context context, int bootCount) {
        // Stores the given boot count as is.
        return putInt(context, KEY_RELEASE_NOTE_BOOT_COUNT, bootCount);
    }

    public static boolean setNotificationInformationSetting(Context context, boolean value) {
        return putBoolean(context, PREFERENCE_NOTIFICATION_INFORMATION_SETTING, value);
    }

    public static boolean getNotificationInformationSetting(Context context) {
        // Reads as enabled while the key is unset.
        return getBoolean(context, PREFERENCE_NOTIFICATION_INFORMATION_SETTING, DEFAULT_NOTIFICATION_INFORMATION_SETTING);
    }

    public static boolean setDeviceUUID(Context context, String deviceUUID) {
        return putString(context, PREFERENCE_DEVICE_UUID, deviceUUID);
    }

    public static String getDeviceUUID(Context context) {
        // Returns an empty string while no UUID has been stored.
        return getString(context, PREFERENCE_DEVICE_UUID, DEFAULT_DEVICE_UUID);
    }

    public static boolean setFirstSearched(Context context, int value) {
        return putInt(context, PREFERENCE_FIRST_SEARCHED_SETTING, value);
    }

    public static int getFirstSearched(Context context) {
        // Returns -1 while the key is unset or the context is null.
        return getInt(context, PREFERENCE_FIRST_SEARCHED_SETTING, DEFAULT_FIRST_SEARCHED_SETTING);
    }

    public static boolean getHideReadHomes(Context context) {
        return getBoolean(context, PREFERENCE_HIDE_READ_HOMES, DEFAULT_HIDE_READ_HOMES);
    }

    public static void setHideReadHomes(Context context, boolean value) {
        // The commit result is discarded because the method is void.
        putBoolean(context, PREFERENCE_HIDE_READ_HOMES, value);
    }

    public static boolean setSearchID(Context context, String value) {
        return putString(context, PREFERENCE_SEARCH_ID, value);
    }

    public static String getSearchID(Context context) {
        // Returns an empty string when no search id is stored.
        return getString(context, PREFERENCE_SEARCH_ID, DEFAULT_SEARCH_ID);
    }

    public static boolean setNewlySearchID(Context context, String value) {
        return putString(context, PREFERENCE_NEWLY_SEARCH_ID, value);
    }

    public static String getNewlySearchID(Context context) {
        // Returns an empty string when no newly searched id is stored.
        return getString(context, PREFERENCE_NEWLY_SEARCH_ID, DEFAULT_NEWLY_SEARCH_ID);
    }

    public static void setMasterFileVersion(Context context, String version) {
        putString(context, PREFERENCE_MASTER_FILE_VERSION, version);
    }

    public static String getMasterFileVersion(Context context) {
        // Returns the string "-1" until a version is stored.
        return getString(context, PREFERENCE_MASTER_FILE_VERSION, DEFAULT_MASTER_FILE_VERSION);
    }

    // ListStateの保持
    public static void setModuleState(Context context, boolean motState) {
        putBoolean(context, KEY_LIST_MODULE_STATE, motState);
    }

    // ListStateの取得
    public static boolean getModuleState(Context context) {
        // Returns false while unset.
        return getBoolean(context, KEY_LIST_MODULE_STATE, DEFAULT_LIST_MODULE_STATE);
    }


    // インフォメーションアイコンのバージョン状態を保持
    public static void setInformationBadgeVersion(Context context, int infoVersion) {
        // The commit result is discarded.
        putInt(context, KEY_INFORMATION_BADGE_VERSION, infoVersion);
    }

    public static void setDeveloperMode(Context context, boolean isDeveloper) {
        // The flag is stored first. Then, for either value of isDeveloper, the FCM registration
        // token is requested asynchronously, so the method returns before the token arrives.
        putBoolean(context, KEY_IS_DEVELOPER, isDeveloper);

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure only a warning is logged, and the clipboard and toast steps are
                    // skipped.
                    if (!task.isSuccessful()) {
                        Timber.w("Fetching FCM registration token failed");
                        return;
                    }
                    String token = task.getResult();
                    // The captured context is used later inside the callback, so it must still be
                    // usable when the task completes.
                    ClipboardManager clipboard =
                            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // A plain-text clip labelled clip_data replaces the current primary clip.
                    ClipData clipData = ClipData.newPlainText("clip_data", token);
                    clipboard.setPrimaryClip(clipData);

                    // Shown only after the clip is set, confirming that the token was copied.
                    Toast.makeText(context,
                            "FCMトークンをクリップボードにコピーしました", Toast.LENGTH_SHORT).show();
                });
    }

    public static boolean getDeveloperMode(Context context) {
        // Returns false while unset.
        return getBoolean(context, KEY_IS_DEVELOPER, DEFAULT_IS_DEVELOPER);
    }

    public static void setRecommendSearchParams(Context context, String params) {
        putString(context, KEY_IS_RECOMMEND_SEARCH_PARAMS, params);
    }

    public static String getRecommendSearchParams(Context context) {
        // Returns an empty string when no parameters are stored.
        return getString(context, KEY_IS_RECOMMEND_SEARCH_PARAMS, DEFAULT_IS_RECOMMEND_SEARCH_PARAMS);
    }

    // 新着情報の互換性対応処理のための移行状態の保持
    public static void setMigrationNewArrivalState(Context context, Boolean isMigrationNewArrivalState) {
        // putBoolean takes a primitive, so passing a null Boolean throws NullPointerException when
        // it is unboxed.
        putBoolean(context, KEY_IS_MIGRATION_NEW_ARRIVAL_STATE, isMigrationNewArrivalState);
    }

    public static boolean getMigrationNewArrivalState(Context context) {
        // Returns false until the migration is recorded.
        return getBoolean(context, KEY_IS_MIGRATION_NEW_ARRIVAL_STATE, DEFAULT_IS_MIGRATION_NEW_ARRIVAL_STATE);
    }


    // 地図サーチにおけるユーザーの地図検索の最後のズームレベルを保存するために使う。
    public static void setLastMapSearchZoom(Context context, float zoomLevel) {
        putFloat(context, KEY_LAST_MAP_SEARCH_ZOOM, zoomLevel);
    }

    // 地図サーチにおけるユーザーの地図検索の最後のズームレベルを取得するために使う。
    public static float getLastMapSearchZoom(Context context, float defaultZoomLevel) {
        // There is no stored default constant; the caller's defaultZoomLevel is returned when
        // nothing is saved or context is null.
        return getFloat(context, KEY_LAST_MAP_SEARCH_ZOOM, defaultZoomLevel);
    }

    public static void setMigrationFavoriteHomes(Context context, boolean state) {
        putBoolean(context, KEY_IS_MIGRATION_SAVED_FAVORITE_HOMES, state);
    }

    public static boolean getMigrationFavoriteHomes(Context context) {
        // Returns false until the migration is recorded.
        return getBoolean(context, KEY_IS_MIGRATION_SAVED_FAVORITE_HOMES, DEFAULT_IS_MIGRATION_FAVORITE_HOMES);
    }

    // 非表示物件を地図内に表示するかを永続化で保持する
    public static void setVisibilityOfHiddenHomeInMap(Context context, boolean situation) {
        putBoolean(context, KEY_VISIBILITY_OF_HIDDEN_HOME_IN_MAP, situation);
    }

    // 非表示物件を地図内に表示するかを永続化から取得する
    public static boolean getVisibilityOfHiddenHomeInMap(Context context) {
        // Returns false while unset.
        return getBoolean(context,
                KEY_VISIBILITY_OF_HIDDEN_HOME_IN_MAP,
                DEFAULT_VISIBILITY_OF_HIDDEN_HOME_IN_MAP);
    }

    // 非表示物件の「地図で見る」の吹き出しの表示状態を変更する。
    public static void setDisplayedHiddenBalloonState(Context context, Boolean showState) {
        // A null Boolean throws NullPointerException when it is unboxed for putBoolean.
        putBoolean(context, KEY_FIRST_DISPLAY_HIDDEN_BALLOON, showState);
    }

    // 非表示物件の「地図で見る」の吹き出しの表示状態を取得する。
    public static boolean getFirstDisplayHiddenBalloon(Context context) {
        // The literal true matches DEFAULT_IS_DISPLAYED_HIDDEN_BALLOON, so an unset key reads true
        // until false is written through setDisplayedHiddenBalloonState.
        return getBoolean(context, KEY_FIRST_DISPLAY_HIDDEN_BALLOON, true);
    }

    public static void setCameBackWithHidingHome(Context context, Boolean cameBackWithHidingHome) {
        // A null Boolean throws NullPointerException when it is unboxed.
        putBoolean(context, KEY_CAME_BACK_WITH_HIDING_HOME, cameBackWithHidingHome);
    }

    public static boolean getCameBackWithHidingHome(Context context) {
        // Returns false while unset.
        return getBoolean(context, KEY_CAME_BACK_WITH_HIDING_HOME, DEFAULT_CAME_BACK_WITH_HIDING_HOME);
    }

    public static void setConditionId(Context context, String conditionId) {
        putString(context, KEY_CONDITION_ID, conditionId);
    }

    public static String getConditionId(Context context) {
        // Returns an empty string when no condition id is stored.
        return getString(context, KEY_CONDITION_ID, DEFAULT_CONDITION_ID);
    }

    public static void setIsImageViewerStarted(Context context, boolean isImageViewerStarted) {
        putBoolean(context, KEY_IS_IMAGE_VIEWER_STARTED, isImageViewerStarted);
    }

    public static boolean getIsImageViewerStarted(Context context) {
        // Returns false while unset.
        return getBoolean(context, KEY_IS_IMAGE_VIEWER_STARTED, false);
    }


    public static String getUuidOfDisableNeverGatheredImagesTutorial(Context context) {
        // Returns an empty string while no UUID has been recorded.
        return getString(context, KEY_UUID_OF_DISABLE_NEVER_GATHERED_IMAGES_TUTORIAL, "");
    }

    public static void setUuidOfDisableNeverGatheredImagesTutorial(Context context, String uuid) {
        putString(context, KEY_UUID_OF_DISABLE_NEVER_GATHERED_IMAGES_TUTORIAL, uuid);
    }


    public static void setFirstSearchOptionsTutorialState(Context context, int state) {
        putInt(context, KEY_STATE_OF_FIRST_SEARCH_OPTIONS_TUTORIAL, state);
    }

    public static int getFirstSearchOptionsTutorialState(Context context) {
        // Returns 0 while unset.
        return getInt(context, KEY_STATE_OF_FIRST_SEARCH_OPTIONS_TUTORIAL, 0);
    }


    public static void setOnboardingTutorialDidDisplay(Context context, boolean state) {
        putBoolean(context, KEY_ONBOARDING_TUTORIAL_DID_DISPLAY, state);
    }

    public static boolean getOnboardingTutorialDidDisplay(Context context) {
        // Returns false until display is recorded.
        return getBoolean(context, KEY_ONBOARDING_TUTORIAL_DID_DISPLAY, false);
    }


    // 賃料の利用レートを変更する。
    public static void setRentalRateId(Context context, int id) {
        // Stores the id as given, with no check.
        putInt(context, KEY_RENTAL_RATE_ID, id);
    }

    // 文字列リソースのリソースIDを格納している。
    public static int getRentalRateId(Context context) {
        // An unset key or null context returns R.string.rental_rate_for_living_alone.
        return getInt(context, KEY_RENTAL_RATE_ID, R.string.rental_rate_for_living_alone);
    }

    public static void setMarketPriceFileVersion(Context context, String fileVersion) {
        putString(context, KEY_MARKET_PRICE_FILE_VERSION, fileVersion);
    }

    public static String getMarketPriceFileVersion(Context context)
    {
        // Returns an empty string while no version is stored.
        return getString(context, KEY_MARKET_PRICE_FILE_VERSION, "");
    }

    public void setDeferredDeepLinkGroupId(Context context, HomeGroupId homeGroupId) {
        // Stores homeGroupId.getValue(). A null homeGroupId throws NullPointerException before
        // anything is written.
        putString(context, KEY_DEFERRED_DEEP_LINK_GROUP_ID, homeGroupId.getValue());
    }

    public String getDeferredDeepLinkGroupId(Context context) {
        // An empty string means no group id is stored.
        return getString(context, KEY_DEFERRED_DEEP_LINK_GROUP_ID, "");
    }

    public void removeDeferredDeepLinkGroupId(Context context) {
        // Because removal uses apply(), a get right after this already returns the empty default.
        remove(context, KEY_DEFERRED_DEEP_LINK_GROUP_ID);
    }
}
