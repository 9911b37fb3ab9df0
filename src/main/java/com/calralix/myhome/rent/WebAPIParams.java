/*
 * Collects the endpoint URLs and host names the app uses. For three of the endpoints it picks
 * between production and development hosts based on MyhomeRentApplication.isDevAPI(). Callers read
 * the public constants directly and must go through the getters for the switchable ones.
 */
package com.calralix.myhome.rent;

public class WebAPIParams {

    /**
     * API Url 関連
     */
    private static final String API_SEARCH_HOME = "https://homes.example/apps/json/rent/v3/items.jsp";
    /**
     * Production counterpart of API_SEARCH_HOME_NAYOSE_DEV, and getApiSearchHomeNayoseUrl()
     * chooses between the two.
     */
    private static final String API_SEARCH_HOME_NAYOSE = "https://homes.example/apps/json/rent/v3/groups.jsp";
    /**
     * The development variants are private, so outside code reaches them only through the getters.
     */
    private static final String API_SEARCH_HOME_DEV = "http://dev.homes.example/apps/json/rent/v3/items.jsp";
    private static final String API_SEARCH_HOME_NAYOSE_DEV = "https://dev.homes.example/apps/json/rent/v3/groups.jsp";

    private static final String CONTROL_JSON_URL = "https://homes.example/apps/json/app_control_rent.json";
    private static final String CONTROL_JSON_URL_DEV = "https://dev.homes.example/apps/json/app_control_rent.json";
    /**
     * 駅情報
     */
    public static final String API_STATION = "https://homes.example/data/master/station.txt";
    /**
     * 路線情報
     */
    public static final String API_RAILWAY = "https://homes.example/data/master/railway.txt";
    /**
     * 市区町村情報
     */
    public static final String API_CITY = "https://homes.example/data/master/city.txt";
    /**
     * アワーインフォメーション（おしらせ）
     */
    public static final String API_INFORMATIONS = "https://homes.example/apps/json/get_notice_rent_android.json";
    /**
     * 周辺施設情報
     */
    public static final String API_SPOT_SERVER = "https://homes.example/api/navitime/reachable/?";
    /**
     * ナビタイム検索エリア取得
     */
    public static final String NAVITIME_SPOT_SEARCH_URL = "https://dp.navitime.biz/v1/YOUR_CLIENT_ID/spot/list";

    /**
     * 検索画面の検索説明リンクアドレス
     * */
    public static final String SEARCH_OPTION_USAGE_URL = "https://homes.example/apps/words/";


    /**
     * These hold host names only, without scheme or path, unlike the URL constants above. They
     * have no getter and do not switch with isDevAPI().
     */
    public static final String CHEACK_AUTH_DOMAIN = "check.homes.example";
    public static final String CHECK_PRE_AUTH_DOMAIN = "check.homes.pre-cms.example";

    /**
     * isDevAPI() is checked on every call rather than cached, so a change to it takes effect on
     * the next URL lookup.
     */
    public static String getApiSearchHomeUrl(){
        return MyhomeRentApplication.isDevAPI() ? API_SEARCH_HOME_DEV : API_SEARCH_HOME;
    }

    public static String getApiSearchHomeNayoseUrl() {
        return MyhomeRentApplication.isDevAPI() ? API_SEARCH_HOME_NAYOSE_DEV : API_SEARCH_HOME_NAYOSE;
    }

    public static String getControlJsonUrl(){
        return MyhomeRentApplication.isDevAPI() ? CONTROL_JSON_URL_DEV : CONTROL_JSON_URL;
    }

    /**
     * Like every other public constant here, this value is fixed and ignores the dev switch.
     */
    public static final String API_CV = "https://homes.example/apps/json/rent/cv2urls.json";

    public static final String NAVITIME_STATION_CONVERT =  "https://homes.example/api/navitime/";

}
