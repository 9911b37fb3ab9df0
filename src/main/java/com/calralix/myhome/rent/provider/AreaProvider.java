/*
 * Keeps a local SQLite copy of area master data (cities, railway lines, stations, and prefectures
 * derived from the railway rows) and answers list queries, exact-name lookups and scored keyword
 * searches over it. The data is loaded in two steps: getAreaData downloads three text files with
 * Volley and saves them locally, and insertAreaData parses those files (or bundled assets on first
 * start) into the tables and records the load time and version that getUpdateState checks. List
 * queries run on AsyncTasks and hand their results to listener callbacks on the main thread, while
 * lookups and searches run on the caller's thread. One shared instance holds mRequestList, which
 * the download methods, cancel, isRequesting and the Volley listeners all read and change.
 */
package com.calralix.myhome.rent.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaRailway;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.FileAccessUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.VolleyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * エリアデータアクセスクラス
 * 
 */
public class AreaProvider {

    /**
     * Log tag passed to DebugLog by the insert task, the railway query task and the response
     * listener.
     */
    private static final String TAG = AreaProvider.class.getSimpleName();

    /**
     * Application context taken in the constructor, so the shared instance keeps no reference to
     * the caller's Activity; used for preferences, file access and the database.
     */
    private Context mContext;
    /**
     * Shared helper fetched once at construction; the static query methods and the search methods
     * fetch a helper again through DBHelper.getSharedDBHelper rather than reading this field.
     */
    DBHelper mDBHelper;

    /**
     * Written to preferences after a fully successful load and compared in getUpdateState;
     * changing this value makes every device with an older stored version report
     * UPDATE_STATE_INIT, so the data is loaded again.
     */
    private static final String MASTER_FILE_VERSION = "1.1";

    /**
     * Results of getUpdateState: INIT means the tables must be loaded or reloaded, NO_UPDATE means
     * a load with the current MASTER_FILE_VERSION was recorded.
     */
    public static int UPDATE_STATE_INIT = 0;
    public static int UPDATE_STATE_NO_UPDATE = 2;
    /**
     * Monitor for getSharedProvider, so that two threads calling it at once still create only one
     * instance.
     */
    private static Object sLock = new Object();

    /**
     * Created lazily and stays null until the first getSharedProvider call.
     */
    private static AreaProvider sProvider = null;

    /**
     * エリア検索種別定義.
     */
    private static final int AREA_SEARCH_STATIONS = 1; // 路線検索
    /**
     * Bit flags for searchBackend: ALL is 2 | 1 = 3, so a search with ALL passes both (search_type
     * & flag) != 0 tests in Area_search.
     */
    private static final int AREA_SEARCH_CITIES = 2; // エリア検索
    private static final int AREA_SEARCH_ALL = AREA_SEARCH_CITIES | AREA_SEARCH_STATIONS; // すべて検索

    /**
     * Requests of the current download batch. getAreaData fills it, ResponseListenerInner removes
     * each request as its file arrives and fires the caller once the list is empty, the error
     * listener clears it, and isRequesting reads it to decide whether a batch is under way.
     */
    ArrayList<StringRequest> mRequestList = new ArrayList<StringRequest>();
    /**
     * Queue obtained from VolleyUtil that every download request is added to.
     */
    RequestQueue mRequestQueue;

    /**
     * 共有インスタンスを返す
     * 
     * @param context
     * @return
     */
    public static AreaProvider getSharedProvider(Context context) {
        // Creation and return both happen under sLock; later calls return the first instance, and
        // any context passed after the first call is ignored.
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new AreaProvider(context);
            }
            return sProvider;
        }
    }

    /**
     * Only the application context is stored; the request queue is looked up with the context
     * exactly as the caller passed it.
     */
    private AreaProvider(Context context) {
        mContext = context.getApplicationContext();
        mRequestQueue = VolleyUtil.getSharedRequestQueue(context);
        mDBHelper = DBHelper.getSharedDBHelper(mContext);
    }

    /**
     * マスターファイルの最終更新日付を取得
     * 
     * @return v. マスターファイルが未更新の場合{@link UPDATE_STATE_INIT},<br>
     *         マスターファイル更新済みの場合{@link UPDATE_STATE_NO_UPDATE}が返却されます.
     */
    public int getUpdateState() {

        // Two checks in order: a stored last-update time of -1 gives INIT; otherwise the stored
        // master version must equal MASTER_FILE_VERSION exactly. For example, a stored version
        // "1.0" against the constant "1.1" gives INIT even though a load happened before.
        int state = 0;

        long lastUpdate = PreferenceUtil.getAreaDataLastUpdateTime(mContext);
        if (-1 == lastUpdate) {
            state = UPDATE_STATE_INIT;
        } else {
            String masterFileVersion = PreferenceUtil.getMasterFileVersion(mContext);
            if (!masterFileVersion.equals(MASTER_FILE_VERSION)) {
                state = UPDATE_STATE_INIT;
            } else {
                state = UPDATE_STATE_NO_UPDATE;
            }
        }
        return state;
    }

    /**
     * マスターファイルのデータを内部のＤＢに登録する。
     * 
     * @param listner
     * @param initFlg
     */
    public void insertAreaData(final InsertAreaDataListner listner, boolean initFlg) {

        // The load runs in AreaInsertAsync off the main thread. initFlg picks the source: true
        // reads City.txt, Railway.txt and Station.txt from the app assets, and false reads the
        // copies saved by a finished getAreaData. The task does not read the empty string
        // argument.
        AreaInsertAsync asyncTask = new AreaInsertAsync(mContext, listner, initFlg);
        asyncTask.execute("");

    }

    /**
     * エリアデータ(市区町村、沿線、駅)のファイルを取得する。<br>
     * 取得エラーの場合はエラーを通知する
     * 
     * @param listener
     * @return
     */
    public boolean getAreaData(ResponseListener listener) {
        // Returns false and starts nothing while a batch is in progress (see isRequesting).
        // Otherwise it clears the old list, then queues and records one request per master file.
        // Success for the batch is reported only after all three responses have arrived.
        boolean ret = false;

        if (!isRequesting()) {
            mRequestList.clear();
            ret = true;
            // Each URL must equal one of the strings compared in ResponseListenerInner.onResponse,
            // because that comparison picks the local file the response is saved to.
            final String URLList[] = {
                    "http://area-data.example/data/master/city.txt",
                    "http://area-data.example/data/master/railway.txt",
                    "http://area-data.example/data/master/station.txt" };

            for (int ii = 0; ii < URLList.length; ++ii) {

                StringRequest request = new StringRequest(URLList[ii],
                        new ResponseListenerInner(URLList[ii], listener),
                        new ResponseErrorListenerInner(URLList[ii], listener)) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Auth headers from VolleyUtil are sent only when the URL contains the
                        // check host name; any other URL gets Volley's default headers.
                        if (getUrl().indexOf("check.area-data.example") != -1) {
                            return VolleyUtil.createAuthHeaders();
                        } else {
                            return super.getHeaders();
                        }
                    }
                };
                // Timeout and retry behaviour come from VolleyUtil and are the same for all three
                // files.
                request.setRetryPolicy(VolleyUtil.getRetryPolicy());
                mRequestQueue.add(request);
                // Recording the request lets cancel reach it and lets the response listener find
                // and remove it by URL.
                mRequestList.add(request);
            }
        }
        return ret;
    }

    /**
     * データ取得をキャンセル。
     */
    public void cancel() {
        // Cancels every recorded request but leaves them in the list. isRequesting then reports
        // false because a cancelled request is present, which lets the next getAreaData clear the
        // list and start over.
        for (StringRequest req : mRequestList) {
            req.cancel();
        }
    }

    /**
     * データ取得実行中か否かを返す。
     * 
     * @return
     */
    public boolean isRequesting() {
        // True only when the list is non-empty and no recorded request is cancelled. An empty list
        // (nothing started, batch finished, or cleared after an error) gives false, and so does a
        // list with even one cancelled entry.
        boolean ret = false;
        if (mRequestList.size() != 0) {
            ret = true;
            for (StringRequest req : mRequestList) {
                if (req.isCanceled()) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    public void getPrefecture(PrefQueryListener listener) {
        // No selection is set, so every prefecture row is returned, ordered by code, to the
        // listener on the main thread.
        QueryParams param = new QueryParams();
        param.orderBy = "prefectureCode asc ";

        PrefQueryAsync asyncTask = new PrefQueryAsync(mContext, listener);
        asyncTask.execute(param);
    }

    public void getCityByPrefId(String prefecturId, CityQueryListener listener) {
        QueryParams param = new QueryParams();
        // The condition desinated = 0 keeps only rows whose flag is 0; the city search SQL applies
        // the same filter.
        param.selection = "prefectureCode = ? AND desinated = 0";
        param.selectionArgs = new String[] { prefecturId };
        param.orderBy = "cityCode asc ";
        CityQueryAsync asyncTask = new CityQueryAsync(mContext, listener);
        asyncTask.execute(param);
    }

    public void getRailwayByPrefId(String prefecturId, RailwayQueryListener listener) {

        QueryParams param = new QueryParams();
        // Setting distinct and grouping on lineCode gives one row per line for the prefecture even
        // when the table holds a line more than once; rows are sorted by company code, then line
        // code.
        param.distinct = true;
        param.selection = "prefectureCode = ?";
        param.selectionArgs = new String[] { prefecturId };
        param.groupBy = "lineCode";
        param.orderBy = "companyCode asc ,lineCode asc ";

        RailwayQueryAsync asyncTask = new RailwayQueryAsync(mContext, listener);
        asyncTask.execute(param);
    }

    public void getStationByLineCode(String lineCode, StationQueryListener listener) {

        QueryParams param = new QueryParams();
        // Selects every station of the given line, ordered by station code and then prefecture
        // code, and delivers them through StationQueryAsync.
        param.selection = "lineCode = ?";
        param.selectionArgs = new String[] { lineCode };
        param.orderBy = "stationCode asc ,prefectureCode asc ";

        StationQueryAsync asyncTask = new StationQueryAsync(mContext, listener);
        asyncTask.execute(param);
    }

    public List<AreaStation> getStationByStationCodeSync(String... stationCodes) {

        QueryParams param = new QueryParams();

        // Runs on the calling thread. It builds one placeholder per code joined with OR; for
        // example, codes "A" and "B" give "stationCode = ? OR stationCode = ?" with the codes
        // bound in that order, so the placeholder count always equals the array length.
        param.selectionArgs = stationCodes;
        StringBuilder sb = new StringBuilder();
        for (int ii = 0; ii < stationCodes.length; ++ii) {
            if (sb.length() > 0) {
                sb.append(" OR ");
            }
            sb.append("stationCode = ?");
        }
        param.selection = sb.toString();
        List<AreaStation> ret = queryStation(mContext, param.columns, param.selection,
                param.selectionArgs, param.groupBy, param.having, param.orderBy);

        return ret;
    }

    /**
     * 都道府県オブジェクトを取得
     * 
     * @return
     */
    public AreaPrefecture getAreaPrefectureByPrefectureNameEnglish(String areaPrefectureEnglish) {
        // Synchronous lookup of the first prefecture row whose English name equals the argument
        // exactly. It returns null when no row matches or when the query failed, because queryPref
        // then returns an empty list.
        String[] col = null;
        String selection = "prefectureNameEnglish = ?";
        String[] selectionArgs = new String[] { areaPrefectureEnglish };
        String groupBy = null;
        String having = null;
        String orderBy = null;

        ArrayList<AreaPrefecture> entityList = AreaProvider.queryPref(mContext, col, selection,
                selectionArgs, groupBy, having, orderBy);
        AreaPrefecture pref = entityList.size() > 0 ? entityList.get(0) : null;
        return pref;
    }

    /**
     * 市区町村を取得する。
     * 
     * @return
     */
    public AreaCity getAreaCityByCityNameEnglish(String prefectureNameEnglish, String areaCityEnglish) {
        // Both English names must match exactly, and the first row or null is returned. Unlike
        // getCityByPrefId, this lookup applies no desinated filter.
        String[] col = null;
        String selection = "prefectureNameEnglish = ? AND "
                + "cityNameEnglish = ?";
        String[] selectionArgs = new String[] { prefectureNameEnglish, areaCityEnglish };
        String groupBy = null;
        String having = null;
        String orderBy = null;

        ArrayList<AreaCity> entityList = AreaProvider.queryCity(mContext, col, selection,
                selectionArgs, groupBy, having, orderBy);
        if (entityList.size() > 0) {
            return entityList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 路線を取得する。
     * 
     * @return
     */
    public AreaRailway getAreaRailwayByRailwayNameEnglish(String areaRailwayEnglish) {
        // Same first-row-or-null pattern for railway lines, using the distinct query so repeated
        // identical rows collapse.
        boolean distinct = true;
        String[] col = null;
        String selection = "railwayNameEnglish = ?";
        String[] selectionArgs = new String[] { areaRailwayEnglish };
        String groupBy = null;
        String having = null;
        String orderBy = null;

        ArrayList<AreaRailway> entityList = AreaProvider.queryRailway(mContext, distinct, col,
                selection, selectionArgs, groupBy, having, orderBy);
        AreaRailway entity = entityList.size() > 0 ? entityList.get(0) : null;
        return entity;
    }

    /**
     * 駅を取得する。
     * 
     * @return
     */
    public AreaStation getAreaStationByStationNameEnglish(String areaStationEnglish, String lineNameEnglish) {
        // Matches on both the station's and the line's English name, so rows that share a station
        // name on different lines are told apart; returns the first row or null.
        String[] col = null;
        String selection = "stationNameEnglish = ? AND "
                + "lineNameEnglish = ?";
        String[] selectionArgs = new String[] { areaStationEnglish, lineNameEnglish };
        String groupBy = null;
        String having = null;
        String orderBy = null;

        ArrayList<AreaStation> entityList = AreaProvider.queryStation(mContext, col, selection,
                selectionArgs, groupBy, having, orderBy);
        if (entityList.size() > 0) {
            return entityList.get(0);
        } else {
            return null;
        }
    }

    // ** データ問い合わせメソッド
    // /////////////////////////////////////////////////////////////////////////////

    private static ArrayList<AreaPrefecture> queryPref(Context context, String[] columns,
            String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {

        // Pattern shared by the four query helpers: open the readable database, run the query, map
        // each cursor row to a model by column name, and close the cursor in finally. An
        // SQLiteException is printed and swallowed, so callers get the rows read so far, often an
        // empty list, and never null.
        DBHelper dbhelper = DBHelper.getSharedDBHelper(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ArrayList<AreaPrefecture> entityList = new ArrayList<AreaPrefecture>();

        Cursor cr = null;
        try {
            cr = db.query("table_prefecture", columns, selection, selectionArgs, groupBy, having,
                    orderBy);

            // moveToFirst returns false on an empty cursor, so the loop body never runs and the
            // list stays empty. Despite its name, isEof is true while a row is available.
            for (boolean isEof = cr.moveToFirst(); isEof; isEof = cr.moveToNext()) {
                String areaCode = cr.getString(cr.getColumnIndex("areaCode"));
                String areaName = cr.getString(cr.getColumnIndex("areaName"));
                String areaNameEn = cr.getString(cr
                        .getColumnIndex("areaNameEnglish"));
                String prefCode = cr.getString(cr.getColumnIndex("prefectureCode"));
                String prefName = cr.getString(cr.getColumnIndex("prefectureName"));
                String prefNameEn = cr.getString(cr
                        .getColumnIndex("prefectureNameEnglish"));
                String cityGroupCode = cr.getString(cr
                        .getColumnIndex("cityGroupCode"));
                String cityGroupName = cr.getString(cr
                        .getColumnIndex("cityGroupName"));

                // Argument order must follow AreaPrefecture.createInstance's parameters; every
                // column is read as a string.
                AreaPrefecture model = AreaPrefecture.createInstance(areaCode, areaName,
                        areaNameEn, prefCode, prefName, prefNameEn, cityGroupCode, cityGroupName);

                entityList.add(model);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cr != null) {
                try {
                    cr.close();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        }

        return entityList;
    }

    private static ArrayList<AreaCity> queryCity(Context context, String[] columns,
            String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {

        // Same flow as queryPref over table_city, adding city code, city names and the desinated
        // flag.
        DBHelper dbhelper = DBHelper.getSharedDBHelper(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ArrayList<AreaCity> entityList = new ArrayList<AreaCity>();

        Cursor cr = null;
        try {
            cr = db.query("table_city", columns, selection, selectionArgs, groupBy, having,
                    orderBy);

            for (boolean isEof = cr.moveToFirst(); isEof; isEof = cr.moveToNext()) {
                String areaCode = cr.getString(cr.getColumnIndex("areaCode"));
                String areaName = cr.getString(cr.getColumnIndex("areaName"));
                String areaNameEn = cr.getString(cr.getColumnIndex("areaNameEnglish"));
                String prefCode = cr.getString(cr.getColumnIndex("prefectureCode"));
                String prefName = cr.getString(cr.getColumnIndex("prefectureName"));
                String prefNameEn = cr.getString(cr.getColumnIndex("prefectureNameEnglish"));
                String cityGroupCode = cr.getString(cr.getColumnIndex("cityGroupCode"));
                String cityGroupName = cr.getString(cr.getColumnIndex("cityGroupName"));
                String cityCode = cr.getString(cr.getColumnIndex("cityCode"));
                String cityName = cr.getString(cr.getColumnIndex("cityName"));
                String cityNameEnglish = cr.getString(cr.getColumnIndex("cityNameEnglish"));
                String desinatedStr = cr.getString(cr.getColumnIndex("desinated"));
                // The flag is true for "1" or for any text Boolean.valueOf reads as true
                // (case-insensitive "true"); "0", null or any other text gives false.
                boolean desinated = "1".equals(desinatedStr) || Boolean.valueOf(desinatedStr);

                AreaCity model = AreaCity.createInstance(areaCode, areaName, areaNameEn, prefCode,
                        prefName, prefNameEn, cityGroupCode, cityGroupName, cityCode, cityName,
                        cityNameEnglish, desinated);

                entityList.add(model);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cr != null) {
                try {
                    cr.close();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        }

        return entityList;
    }

    private static ArrayList<AreaRailway> queryRailway(Context context, boolean distinct,
            String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy) {

        DBHelper dbhelper = DBHelper.getSharedDBHelper(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ArrayList<AreaRailway> entityList = new ArrayList<AreaRailway>();

        Cursor cr = null;
        try {
            // Uses the query overload that takes a distinct flag, with a null limit, so every
            // matching row is returned.
            cr = db.query(distinct, "table_railway", columns, selection, selectionArgs, groupBy,
                    having, orderBy, null);

            for (boolean isEof = cr.moveToFirst(); isEof; isEof = cr.moveToNext()) {
                String areaCode = cr.getString(cr.getColumnIndex("areaCode"));
                String areaName = cr.getString(cr.getColumnIndex("areaName"));
                String areaNameEn = cr.getString(cr.getColumnIndex("areaNameEnglish"));
                String prefCode = cr.getString(cr.getColumnIndex("prefectureCode"));
                String prefName = cr.getString(cr.getColumnIndex("prefectureName"));
                String prefNameEn = cr
                        .getString(cr.getColumnIndex("prefectureNameEnglish"));
                String cityGroupCode = cr.getString(cr.getColumnIndex("cityGroupCode"));
                String cityGroupName = cr.getString(cr.getColumnIndex("cityGroupName"));
                String lineCode = cr.getString(cr.getColumnIndex("lineCode"));
                String lineName = cr.getString(cr.getColumnIndex("lineName"));
                String lineNameEnglish = cr.getString(cr.getColumnIndex("lineNameEnglish"));
                String companyCode = cr.getString(cr.getColumnIndex("companyCode"));
                String companyName = cr.getString(cr.getColumnIndex("companyName"));
                // Only a case-insensitive "true" gives true here; unlike desinated in queryCity, a
                // value of "1" yields false.
                boolean shinkansen = Boolean.valueOf(cr.getString(cr
                        .getColumnIndex("shinkansen")));

                AreaRailway model = AreaRailway.createInstance(areaCode, areaName, areaNameEn, prefCode, prefName, prefNameEn, cityGroupCode, cityGroupName, lineCode, lineName, lineNameEnglish, companyCode, companyName, shinkansen);

                entityList.add(model);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cr != null) {
                try {
                    cr.close();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        }
        return entityList;

    }

    private static ArrayList<AreaStation> queryStation(Context context, String[] columns,
            String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {

        DBHelper dbhelper = DBHelper.getSharedDBHelper(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ArrayList<AreaStation> entityList = new ArrayList<AreaStation>();

        Cursor cr = null;
        try {
            // Same flow as queryPref over table_station, reading station and line columns besides
            // the shared area and prefecture ones.
            cr = db.query("table_station", columns, selection, selectionArgs, groupBy, having,
                    orderBy);

            for (boolean isEof = cr.moveToFirst(); isEof; isEof = cr.moveToNext()) {
                String areaCode = cr.getString(cr.getColumnIndex("areaCode"));
                String areaName = cr.getString(cr.getColumnIndex("areaName"));
                String areaNameEn = cr.getString(cr.getColumnIndex("areaNameEnglish"));
                String prefCode = cr.getString(cr.getColumnIndex("prefectureCode"));
                String prefName = cr.getString(cr.getColumnIndex("prefectureName"));
                String prefNameEn = cr
                        .getString(cr.getColumnIndex("prefectureNameEnglish"));
                String cityGroupCode = cr.getString(cr.getColumnIndex("cityGroupCode"));
                String cityGroupName = cr.getString(cr.getColumnIndex("cityGroupName"));
                String staionCode = cr.getString(cr.getColumnIndex("stationCode"));
                String stationName = cr.getString(cr.getColumnIndex("stationName"));
                String stationNameEnglish = cr.getString(cr.getColumnIndex("stationNameEnglish"));
                String lineCode = cr.getString(cr.getColumnIndex("lineCode"));
                String lineName = cr.getString(cr.getColumnIndex("lineName"));
                String lineNameEnglish = cr.getString(cr.getColumnIndex("lineNameEnglish"));

                // The last createInstance argument is null for every station built here, as it is
                // in Area_matchesStations.
                AreaStation model = AreaStation.createInstance(areaCode, areaName, areaNameEn, prefCode, prefName, prefNameEn, cityGroupCode, cityGroupName, staionCode, stationName, stationNameEnglish, lineCode, lineName, lineNameEnglish, null);

                entityList.add(model);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cr != null) {
                try {
                    cr.close();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        }
        return entityList;
    }

    // ** SEARCH FUNCTIONS

    /**
     * 駅名を検索します。
     * 
     * @param keywords 駅名に含まれる可能性をチェックするキーワードまたはキーワードリスト
     * @return
     */
    public ArrayList<SearchData> searchStations(String keywords) {
        // Searches table_station only; for the result shape and null handling see searchBackend
        // and Area_search.
        return searchBackend(keywords, AREA_SEARCH_STATIONS);
    }

    /**
     * 市区町村名を検索します。
     * 
     * @param keywords 都道府県名や市区町村名に含まれる可能性をチェックするキーワードまたはキーワードリスト
     * @return
     */
    public ArrayList<SearchData> searchCities(String keywords) {
        // Searches table_city only; rows whose desinated flag is not '0' are never returned.
        return searchBackend(keywords, AREA_SEARCH_CITIES);
    }

    /**
     * 駅名、市区町村名を検索します。
     * 
     * @param keywords 駅名, 都道府県名, 市区町村名, または路線名に含まれる可能性をチェックするキーワードまたはキーワードリスト
     * @return
     */
    public ArrayList<SearchData> searchStationsAndCities(String keywords) {
        // Runs both searches and returns stations and cities together in one list sorted by score.
        return searchBackend(keywords, AREA_SEARCH_ALL);
    }

    /**
     * エリア、駅名を検索します。
     * 
     * @param keywords 駅名, 都道府県名, 市区町村名, または路線名に含まれる可能性をチェックするキーワードまたはキーワードリスト
     * @param search_type 検索タイプ
     * @return
     */
    private ArrayList<SearchData> searchBackend(String keywords, int search_type) {
        // A null keyword string gives an empty list. Anything else goes through Area_search, which
        // returns null for an empty or too-short keyword, so callers must handle both an empty
        // list and null.
        ArrayList<SearchData> result_list;

        if (keywords == null) {
            result_list = new ArrayList<SearchData>();

        } else {
            // キーワードぶんけつ(空白、全角空白で分割する)
            String one_per_space = keywords.replaceAll("　", " ");
            String ltrim = one_per_space.replaceAll("^ +", "");
            String rtrim = ltrim.replaceAll(" +$", "");
            String[] splitString = rtrim.split(" ");
            ArrayList<String> splitList = new ArrayList<String>();
            for (String s : splitString) {
                if (!s.equals("")) {
                    splitList.add(s);
                }
            }

            // Exactly two tokens are treated as a pair and searched in both orders. One token, or
            // three or more, are searched as a single phrase: rtrim, inner spaces included,
            // lowercased, so "a b c" is looked up literally as "a b c".
            if (splitList.size() == 2) {
                // キーワードが2つの場合は、[エリア, 沿線] とみなします。
                String keyword_1 = splitList.get(0).toLowerCase(); // エリア
                String keyword_2 = splitList.get(1).toLowerCase(); // 沿線
                result_list = Area_search(keyword_1, keyword_2, search_type);
            } else {
                // さもなくばスペース区切りのキーワードと見なし処理する
                String keywordNomalized = rtrim.toLowerCase();
                result_list = Area_search(keywordNomalized, null, search_type);
            }
        }

        return result_list;
    }

    /**
     * 駅名、市区町村名検索処理本体.
     * 
     * @param keyword 第一キーワード
     * @param extra_keyword 第二キーワード(路線名など)
     * @param search_type 検索タイプ
     * @return　検索結果
     */
    private ArrayList<SearchData> Area_search(String keyword, String extra_keyword, int search_type) {

        // Returns null for a null or empty keyword and for a purely ASCII-alphanumeric keyword
        // shorter than three characters. So "ab" gives null, while "abc" and a one-character kanji
        // keyword go on. Only the first keyword is checked; extra_keyword may be of any length.
        if (keyword == null || "".equals(keyword) || (keyword.matches("^[A-Za-z0-9]+$") && keyword.length() < 3)) {
            return null;
        }

        ArrayList<SearchData> result = new ArrayList<SearchData>();

        // 駅名を検索
        if ((search_type & AREA_SEARCH_STATIONS) != 0) {
            // With a pair, stations are scored twice, once with each keyword as the primary and
            // the other as the secondary, and the two maps are merged by station code keeping the
            // higher score. "東横 渋谷" can therefore still match station 渋谷 with 東横 scored as the
            // secondary keyword.
            HashMap<String, SearchData> resultStations = Area_matchesStations(keyword, extra_keyword);
            if (extra_keyword != null && extra_keyword.length() > 0) {
                HashMap<String, SearchData> resultStations2 = Area_matchesStations(extra_keyword, keyword);
                Area_CopyHash(resultStations, resultStations2);
            }
            // Stations and cities are kept in separate maps keyed by their own codes, so a station
            // and a city with the same name can both appear in the result.
            result.addAll(resultStations.values());
        }

        if ((search_type & AREA_SEARCH_CITIES) != 0) {
            HashMap<String, SearchData> resultCities = Area_matchesCities(keyword, extra_keyword);
            if (extra_keyword != null && extra_keyword.length() > 0) {
                HashMap<String, SearchData> resultCities2 = Area_matchesCities(extra_keyword, keyword);
                Area_CopyHash(resultCities, resultCities2);
            }
            result.addAll(resultCities.values());
        }

        // Higher rates come first; ties are broken by station or city name compared ignoring case
        // in ascending order, with an empty name for any other type. For example, rates 102, 51,
        // 51 stay in that order, and the two 51 entries are ordered by name.
        Collections.sort(result, new Comparator<SearchData>() {

            @Override
            public int compare(SearchData lhs, SearchData rhs) {
                // Subtracting lhs from rhs orders higher rates before lower ones.
                int score = rhs.getRate() - lhs.getRate();
                if (score == 0) {
                    String x, y;
                    if (lhs.getDataType() == SearchData.TYPE_STATION) {
                        x = lhs.getStationData().getStationName();
                    } else if (lhs.getDataType() == SearchData.TYPE_CITY) {
                        x = lhs.getCityData().getCityName();
                    } else {
                        x = "";
                    }

                    if (rhs.getDataType() == SearchData.TYPE_STATION) {
                        y = rhs.getStationData().getStationName();
                    } else if (rhs.getDataType() == SearchData.TYPE_CITY) {
                        y = rhs.getCityData().getCityName();
                    } else {
                        y = "";
                    }
                    score = x.compareToIgnoreCase(y);
                }
                return score;
            }
        });

        return result;
    }

    /**
     * Merges src into dest key by key. An entry is added when the key is absent, and it replaces
     * dest's entry only when its rate is strictly higher; on equal rates dest keeps its own. A
     * null src leaves dest unchanged.
     */
    private void Area_CopyHash(HashMap<String, SearchData> dest,
            HashMap<String, SearchData> src) {
        if (src == null) {
            return;
        }

        for (java.util.Map.Entry<String, SearchData> data : src.entrySet()) {
            String id = data.getKey();
            SearchData insertData = data.getValue();
            SearchData check = dest.get(id);
            if (check == null
                    || insertData.getRate() > check.getRate()) {
                dest.put(id, insertData);
            }
        }
    }

    /**
     * 駅をキーワードで検索し、スコア付きで返します。
     * 
     * @param keyword1
     * @param keyword2
     * @return
     */
    private HashMap<String, SearchData> Area_matchesStations(String keyword1, String keyword2) {
        // ** prepare SQL
        DBHelper dbhelper = DBHelper.getSharedDBHelper(mContext);
        // SQL narrows the candidates with substring LIKE tests on names, and the loop then scores
        // each candidate and keeps only rates above 10, keyed by station code. Keywords are quoted
        // as SQL literals by DatabaseUtils.sqlEscapeString before String.format splices them in;
        // in the format string %% produces the literal % wildcard.
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        String sql_query;

        if (keyword2 != null) {

            // The LIKE terms use the keyword with one trailing 市, 区, 線 or 県 removed, while the
            // scoring below uses the keyword as given. For example, "東横線" is searched as LIKE
            // '%東横%' but scored with "東横線" as the needle.
            String q1 = DatabaseUtils.sqlEscapeString(Area_cutDomainString(keyword1));
            String q2 = DatabaseUtils.sqlEscapeString(Area_cutDomainString(keyword2));

            // With two keywords, the first is tried against station and line names and the second
            // against line and prefecture names; a single hit is enough to make the row a
            // candidate.
            sql_query = String
                    .format(
                            "SELECT * FROM table_station WHERE [stationName] LIKE ('%%' || %s || '%%') OR [stationNameEnglish] LIKE ('%%' || %s || '%%') OR [lineName] LIKE ('%%' || %s || '%%') OR [lineNameEnglish] LIKE ('%%' || %s || '%%') OR [lineName] LIKE ('%%' || %s || '%%') OR [lineNameEnglish] LIKE ('%%' || %s || '%%') OR [prefectureName] LIKE ('%%' || %s || '%%') OR [prefectureNameEnglish] LIKE ('%%' || %s || '%%');",
                            q1, q1, q1, q1, q2, q2, q2, q2);
        } else {
            String q1 = DatabaseUtils.sqlEscapeString(Area_cutDomainString(keyword1));
            sql_query = String
                    .format(
                            "SELECT * FROM table_station WHERE [stationName] LIKE ('%%' || %s || '%%') OR [stationNameEnglish] LIKE ('%%' || %s || '%%') OR [lineName] LIKE ('%%' || %s || '%%') OR [lineNameEnglish] LIKE ('%%' || %s || '%%');",
                            q1, q1, q1, q1);
        }

        // ** perform SQL
        Cursor c = db.rawQuery(sql_query, null);
        int indexAreaCode = c.getColumnIndex("areaCode");
        int indexAreaName = c.getColumnIndex("areaName");
        int indexAreaNameEnglish = c.getColumnIndex("areaNameEnglish");
        int indexPrefectureCode = c.getColumnIndex("prefectureCode");
        int indexPrefectureName = c.getColumnIndex("prefectureName");
        int indexPrefectureNameEnglish = c.getColumnIndex("prefectureNameEnglish");
        int indexCityGroupCode = c.getColumnIndex("cityGroupCode");
        int indexCityGroupName = c.getColumnIndex("cityGroupName");
        int indexStationCode = c.getColumnIndex("stationCode");
        int indexStationName = c.getColumnIndex("stationName");
        int indexStationNameEnglish = c.getColumnIndex("stationNameEnglish");
        int indexLineCode = c.getColumnIndex("lineCode");
        int indexLineName = c.getColumnIndex("lineName");
        int indexLineNameEnglish = c.getColumnIndex("lineNameEnglish");

        // ** iterate result
        HashMap<String, SearchData> result = new HashMap<String, SearchData>();
       
        // A later row with the same station code replaces the earlier one in the map.
        for (boolean isEof = c.moveToFirst(); isEof; isEof = c.moveToNext()) {

            String stationName = c.getString(indexStationName);
            String stationNameEnglish = c.getString(indexStationNameEnglish);
            String lineName = c.getString(indexLineName);
            String lineNameEnglish = c.getString(indexLineNameEnglish);
            String prefectureName = c.getString(indexPrefectureName);
            String prefectureNameEnglish = c.getString(indexPrefectureNameEnglish);

            // ランキングを評価（高いほどよい
            int rate = Area_matches(stationName, keyword1) + Area_matches(stationNameEnglish, keyword1);

            // ** 第2キーワードのスコア
            if (rate > 0) {
                // The secondary keyword adds only to rows already matched on station name.
                // Line-name matches count in full; if there are none, prefecture matches are added
                // after integer division by 50, so an exact prefecture match worth 102 adds 2 and
                // a partial match below 50 adds 0.
                if (keyword2 != null && !"".equals(keyword2)) {
                    int rate2 = Area_matches(lineName, keyword2) + Area_matches(lineNameEnglish, keyword2);
                    if (rate2 == 0) {
                        rate2 = Area_matches(prefectureName, keyword2) / 50 + Area_matches(prefectureNameEnglish, keyword2) / 50;
                    }
                    rate += rate2;
                }
            }

            // ** 駅名一致しなかった場合は路線名をチェックしてみる
            if (rate == 0) {
                // Fallback for rows whose station names did not match: the row is scored on its
                // line names against the primary keyword, so a line name as keyword lists that
                // line's stations. The secondary keyword adds nothing in this case.
                rate = Area_matches(lineName, keyword1) + Area_matches(lineNameEnglish, keyword1);
            }

            // ** 除外率を下回っていたら除外
            if (rate > 10) {
                // Only rates above 10 are kept. For example, a one-character keyword inside a
                // twenty-character name scores 1 / 20 * 100 = 5 and is dropped, while inside a
                // four-character name it scores 25 and is kept.
                String stationCode = c.getString(indexStationCode);
                AreaStation model = AreaStation.createInstance(c.getString(indexAreaCode),
                                            c.getString(indexAreaName),
                                            c.getString(indexAreaNameEnglish),
                                            c.getString(indexPrefectureCode),
                                            prefectureName,
                                            prefectureNameEnglish,
                                            c.getString(indexCityGroupCode), c.getString(indexCityGroupName),
                                            stationCode, stationName, stationNameEnglish, c.getString(indexLineCode),
                                            lineName, lineNameEnglish, null);

                    // The type is passed explicitly rather than inferred by the two-argument
                    // constructor.
                    SearchData newData = new SearchData(rate, model, SearchData.TYPE_STATION);
                    result.put(stationCode, newData);
            }
        }
        // The cursor is closed only on this normal path, after the whole result has been read.
        c.close();
        return result;
    }

    /**
     * 市区町村をキーワードで検索し、スコア付きで返します。
     * 
     * @param keyword1
     * @param keyword2
     * @return
     */
    private HashMap<String, SearchData> Area_matchesCities(String keyword1, String keyword2) {

        // ** prepare SQL
        DBHelper dbhelper = DBHelper.getSharedDBHelper(mContext);
        // Same two-stage scheme as Area_matchesStations over table_city. The SQL returns only rows
        // whose desinated column is '0', and kept entries are keyed by city code.
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        String sql_query;

        if (keyword2 != null) {

            String q1 = DatabaseUtils.sqlEscapeString(Area_cutDomainString(keyword1));
            String q2 = DatabaseUtils.sqlEscapeString(Area_cutDomainString(keyword2));

            // With two keywords, each is tried against city and prefecture names in both languages
            // inside the parenthesised OR group, and the desinated condition then narrows that
            // group.
            sql_query = String
                    .format(
                            "SELECT * FROM table_city WHERE ( [cityName] LIKE ('%%' || %s || '%%') OR [cityNameEnglish] LIKE ('%%' || %s || '%%') OR [prefectureName] LIKE ('%%' || %s || '%%') OR [prefectureNameEnglish] LIKE ('%%' || %s || '%%') OR [cityName] LIKE ('%%' || %s || '%%') OR [cityNameEnglish] LIKE ('%%' || %s || '%%') OR [prefectureName] LIKE ('%%' || %s || '%%') OR [prefectureNameEnglish] LIKE ('%%' || %s || '%%') ) AND [desinated] LIKE '0';",
                            q1, q1, q1, q1, q2, q2, q2, q2);
        } else {
            String q1 = DatabaseUtils.sqlEscapeString(Area_cutDomainString(keyword1));
            sql_query = String
                    .format(
                            "SELECT * FROM table_city WHERE ( [cityName] LIKE ('%%' || %s || '%%') OR [cityNameEnglish] LIKE ('%%' || %s || '%%') OR [prefectureName] LIKE ('%%' || %s || '%%') OR [prefectureNameEnglish] LIKE ('%%' || %s || '%%') ) AND [desinated] LIKE '0';",
                            q1, q1, q1, q1);
        }

        // ** perform SQL
        Cursor c = db.rawQuery(sql_query, null);
        int indexAreaCode = c.getColumnIndex("areaCode");
        int indexAreaName = c.getColumnIndex("areaName");
        int indexAreaNameEnglish = c.getColumnIndex("areaNameEnglish");
        int indexPrefectureCode = c.getColumnIndex("prefectureCode");
        int indexPrefectureName = c.getColumnIndex("prefectureName");
        int indexPrefectureNameEnglish = c.getColumnIndex("prefectureNameEnglish");
        int indexCityGroupCode = c.getColumnIndex("cityGroupCode");
        int indexCityGroupName = c.getColumnIndex("cityGroupName");
        int indexCityCode = c.getColumnIndex("cityCode");
        int indexCityName = c.getColumnIndex("cityName");
        int indexCityNameEnglish = c.getColumnIndex("cityNameEnglish");
        int indexDesignated = c.getColumnIndex("desinated");

        // ** iterate result

        HashMap<String, SearchData> result = new HashMap<String, SearchData>();
        for (boolean isEof = c.moveToFirst(); isEof; isEof = c.moveToNext()) {

            c.getString(indexDesignated);
            String cityName = c.getString(indexCityName);
            String cityNameEnglish = c.getString(indexCityNameEnglish);
            String prefectureName = c.getString(indexPrefectureName);
            String prefectureNameEnglish = c.getString(indexPrefectureNameEnglish);

            // ** percentageを評価 (0は候補外)
            int rate = Area_matches(cityName, keyword1) + Area_matches(cityNameEnglish, keyword1);
            int rate2 = 0;

            // ** 第2キーワードのスコア
            if (rate > 0) {
                if (keyword2 != null && !"".equals(keyword2)) {
                    // Secondary keyword weights: city-name hits count double, prefecture hits
                    // once. For example, an exact primary city match worth 102 plus an exact
                    // secondary prefecture-name match worth 102 gives 204.
                    rate2 = Area_matches(cityName, keyword2) * 2 + Area_matches(cityNameEnglish, keyword2) * 2 + Area_matches(prefectureName, keyword2) + Area_matches(prefectureNameEnglish, keyword2);
                    rate += rate2;
                }
            }

            // ** 市区町村が一致しなかった場合は都道府県をチェックしてみる
            if (rate == 0) {
                // Fallback when the city names miss: the row is scored on prefecture names alone,
                // so a prefecture keyword returns that prefecture's cities, all with the same
                // rate.
                rate = Area_matches(prefectureName, keyword1) + Area_matches(prefectureNameEnglish, keyword1);
            }

            // ** 除外率を下回っていたら除外
            if (rate > 10) {
                String cityCode = c.getString(indexCityCode);
                // desinated is passed as false because the SQL returns only rows whose flag is
                // '0'.
                AreaCity model = AreaCity.createInstance(c.getString(indexAreaCode),
                        c.getString(indexAreaName), c.getString(indexAreaNameEnglish),
                        c.getString(indexPrefectureCode), prefectureName,
                        prefectureNameEnglish, c.getString(indexCityGroupCode), c.getString(indexCityGroupName),
                        cityCode, cityName, cityNameEnglish, false);
                SearchData newData = new SearchData(rate, model, SearchData.TYPE_CITY);
                result.put(cityCode, newData);
            }
        }
        c.close();
        return result;
    }

    /**
     * 文字列の一致スコアをつける。完全一致は部分一致スコア＋２、前方一致は部分一致スコア＋１、部分一致は部分一致スコア、不一致は０
     * 
     * @param haystack
     * @param needle
     * @return
     */
    private int Area_matches(String haystack, String needle) {

        // A null haystack scores 0. The cases are tested in order (exact, prefix, substring) with
        // case-sensitive String methods, and searchBackend has already lowercased the keyword. For
        // example, needle 渋谷 against 渋谷 gives 2 + 100 = 102, 渋 against 渋谷 is a prefix giving 1 +
        // 50 = 51, and 谷 inside 渋谷 gives 50.
        int score;
        if (haystack != null && haystack.equals(needle)) {
            // 完全一致
            score = 2;
            score += Area_rateMatches(needle, haystack);
        } else if (haystack != null && haystack.startsWith(needle)) {
            // 前方一致
            score = 1;
            score += Area_rateMatches(needle, haystack);
        } else if (haystack != null && haystack.indexOf(needle) >= 0) {
            // 部分一致
            score = Area_rateMatches(needle, haystack);
        } else {
            // 非一致
            score = 0;
        }

        return score;
    }

    /**
     * 部分一致スコアをつける。「東横線」が「東横線」と比較されるとき、rateは100になります。 0 ~ 100の値を返します。
     * 
     * @param needle 後方の・短い方の文字列
     * @param haystack 前方の・長い方の文字列
     * @return 部分一致スコア(0~100)
     */
    private int Area_rateMatches(String needle, String haystack) {

        // Returns 0 for null input or for a needle longer than the haystack. Otherwise the rate is
        // the needle length divided by the length of stationReduced, times 100, truncated by the
        // int cast; for example, a needle of length 2 in a string of length 3 gives 66.
        if (needle == null || haystack == null) {
            return 0;
        }
        if (needle.length() > haystack.length()) {
            return 0;
        }
        String stationReduced = haystack.replace("(市|区|線|県)$", "");
        float rate = (float) needle.length() / stationReduced.length() * 100;
        return (int) rate;
    }

    /**
     * 検索キーワードから場所部分の文字列を取り除きます。
     * 
     * @param original_name
     */
    private static String Area_cutDomainString(String original_name) {

        // Removes one trailing 市, 区, 線 or 県 with a regex anchored at the end. For example, "横浜市"
        // becomes "横浜", and a lone "区" becomes an empty string, so its LIKE term matches every
        // row.
        String stationReduced = original_name.replaceAll("(市|区|線|県)$", "");
        return stationReduced;
    }

    /**
     * 検索結果データクラス
     * 
     */
    public static class SearchData {
        /**
         * Score used by the sort in Area_search, higher first.
         */
        private int mRate;
        /**
         * An AreaCity or AreaStation in the search code; typed access goes through getters that
         * check mDataType.
         */
        private Object mData;
        /**
         * TYPE_STATION, TYPE_CITY, or 0 when the two-argument constructor could not tell the type.
         */
        private int mDataType;

        public final static int TYPE_STATION = 1;
        public final static int TYPE_CITY = 2;

        /**
         * Infers the type from the object's class; null or any other class gives type 0, for which
         * both typed getters return null.
         */
        public SearchData(int rate, Object data) {
            mRate = rate;
            mData = data;
            if (data != null) {
                if (data instanceof AreaCity) {
                    mDataType = TYPE_CITY;
                } else if (data instanceof AreaStation) {
                    mDataType = TYPE_STATION;
                } else {
                    mDataType = 0;
                }
            } else {
                mDataType = 0;
            }
        }

        /**
         * Takes the caller's type as given; a type that does not fit the object makes the matching
         * typed getter's cast throw ClassCastException.
         */
        public SearchData(int rate, Object data, int type) {
            mRate = rate;
            mData = data;
            mDataType = type;
        }

        public int getRate() {
            return mRate;
        }

        /**
         * Returns null unless the type is TYPE_CITY, so callers check getDataType first, as the
         * comparator in Area_search does.
         */
        public AreaCity getCityData() {
            return mDataType == TYPE_CITY ? (AreaCity) mData : null;
        }

        /**
         * Returns null unless the type is TYPE_STATION; the comparator reads the station name
         * through this getter.
         */
        public AreaStation getStationData() {
            return mDataType == TYPE_STATION ? (AreaStation) mData : null;
        }

        public Object getData() {
            return mData;
        }

        public int getDataType() {
            return mDataType;
        }
    }

    /**
     * 駅リスト問い合わせの結果を受け取るリスナーインターフェース。
     * 
     * @see AreaProvider#getStationByLineCode(String, StationQueryListener)
     */
    public static interface StationQueryListener {
        /**
         * 駅リストを受け取ります。
         * 
         * @param stationList 駅リスト
         */
        public void stationQueryCompleate(ArrayList<AreaStation> stationList);
    }

    /**
     * 路線リスト問い合わせの結果を受け取るリスナーインターフェース。
     * 
     * @see AreaProvider#getRailwayByPrefId(String, RailwayQueryListener)
     */
    public static interface RailwayQueryListener {

        /**
         * 路線リストを受け取ります。
         * 
         * @param railwayList 路線リスト
         */
        public void railwayQueryCompleate(ArrayList<AreaRailway> railwayList);
    }

    /**
     * 市町村リスト問い合わせの結果を受け取るリスナー.
     * 
     * @see AreaProvider#getCityByPrefId(String, CityQueryListener)
     */
    public static interface CityQueryListener {

        /**
         * 市町村リストを受け取ります。
         * 
         * @param cityList
         */
        public void cityQueryCompleate(ArrayList<AreaCity> cityList);
    }

    /**
     * Receives the prefecture list from getPrefecture on the main thread; the list is empty rather
     * than null when the query finds nothing or fails.
     */
    public static interface PrefQueryListener {

        /**
         * 都道府県リストを受け取ります。
         * 
         * @param prefList
         */
        public void prefQueryCompleate(ArrayList<AreaPrefecture> prefList);
    }

    /**
     * 駅リスト問い合わせ処理
     * 
     */
    private class StationQueryAsync extends AsyncTask<QueryParams, Integer, Integer> {

        private Context mContext;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs the latter after the
         * former on the main thread, so the list is set by then.
         */
        private ArrayList<AreaStation> mResultList;
        private StationQueryListener mListener;

        public StationQueryAsync(Context context, StationQueryListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        protected Integer doInBackground(QueryParams... params) {
            // Only the first parameter object is read; getStationByLineCode passes exactly one.
            QueryParams param = params[0];

            mResultList = AreaProvider.queryStation(mContext, param.columns, param.selection,
                    param.selectionArgs, param.groupBy, param.having, param.orderBy);

            // The fixed return value is handed to onPostExecute, which ignores it.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // A null listener simply drops the result.
            if (mListener != null) {
                mListener.stationQueryCompleate(mResultList);
            }
        }
    }

    /**
     * 線リスト問い合わせ処理
     * 
     */
    private class RailwayQueryAsync extends AsyncTask<QueryParams, Integer, Integer> {

        private Context mContext;
        private ArrayList<AreaRailway> mResultList;
        private RailwayQueryListener mListener;

        public RailwayQueryAsync(Context context, RailwayQueryListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        protected Integer doInBackground(QueryParams... params) {
            QueryParams param = params[0];

            // Passes param.distinct, which getRailwayByPrefId sets to true.
            mResultList = AreaProvider.queryRailway(mContext, param.distinct, param.columns, param.selection,
                    param.selectionArgs, param.groupBy, param.having, param.orderBy);

            // Logs every returned line between start and end markers on the background thread.
            DebugLog.d(TAG, " RailwayQueryAsync start ");
            for (AreaRailway info : mResultList) {
                DebugLog.d(TAG, info.toString());
            }
            DebugLog.d(TAG, " RailwayQueryAsync end ");

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (mListener != null) {
                // Delivered on the main thread; the list is empty rather than null when nothing
                // matched.
                mListener.railwayQueryCompleate(mResultList);
            }
        }
    }

    /**
     * 市町村リスト問い合わせ処理
     * 
     */
    private class CityQueryAsync extends AsyncTask<QueryParams, Integer, Integer> {

        private Context mContext;
        private ArrayList<AreaCity> mResultList;
        private CityQueryListener mListener;

        public CityQueryAsync(Context context, CityQueryListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        protected Integer doInBackground(QueryParams... params) {
            QueryParams param = params[0];

            // Runs on the background thread with the selection built by getCityByPrefId.
            mResultList = AreaProvider.queryCity(mContext, param.columns, param.selection,
                    param.selectionArgs, param.groupBy, param.having, param.orderBy);

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (mListener != null) {
                mListener.cityQueryCompleate(mResultList);
            }
        }
    }

    /**
     * 都道府県リスト問い合わせ処理
     * 
     */
    private class PrefQueryAsync extends AsyncTask<QueryParams, Integer, Integer> {

        private Context mContext;
        private ArrayList<AreaPrefecture> mResultList;
        private PrefQueryListener mListener;

        public PrefQueryAsync(Context context, PrefQueryListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        protected Integer doInBackground(QueryParams... params) {
            QueryParams param = params[0];

            // Runs on the background thread with the ordering set by getPrefecture and no filter.
            mResultList = AreaProvider.queryPref(mContext, param.columns, param.selection,
                    param.selectionArgs, param.groupBy, param.having, param.orderBy);

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (mListener != null) {
                mListener.prefQueryCompleate(mResultList);
            }
        }
    }

    /**
     * 問い合わせ用
     * 
     */
    private static class QueryParams {
        /**
         * Bundle of SQLiteDatabase.query arguments. Each null means that argument's default (all
         * columns, no filter, no grouping, no ordering), and only the railway query reads
         * distinct.
         */
        boolean distinct = false;
        String[] columns = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
    }

    /**
     * 沿線情報
     * 
     */
    private static class RelatedStation {

        /**
         * All three values are set once in the constructor.
         */
        private String mStationCode;
        private String mStationName;
        private String mRelatedStation;

        public RelatedStation(String stationCode, String stationName, String relatedStation) {
            mStationCode = stationCode;
            mStationName = stationName;
            mRelatedStation = relatedStation;
        }
    }

    /**
     * エリアデータのＤＢ登録処理
     * 
     */
    private class AreaInsertAsync extends AsyncTask<String, Integer, Integer> {

        /**
         * Result codes returned from doInBackground and compared in onPostExecute.
         */
        private static final int ERROR = -1;
        private static final int SUCCESS = 1;
        private Context mContext;
        private InsertAreaDataListner mListener;
        /**
         * Chooses between the bundled asset files and the downloaded files.
         */
        private boolean mIsFirstStart = false;

        public AreaInsertAsync(Context context, InsertAreaDataListner listener, boolean isFirstStart) {
            mContext = context;
            mIsFirstStart = isFirstStart;
            mListener = listener;
        }

        @Override
        protected Integer doInBackground(String... params) {

            // Starts as SUCCESS and becomes ERROR when any table insert fails; the later files are
            // still processed after a failure.
            int state = SUCCESS;
            // The file and table arrays are parallel, and their order matters: the railway rows
            // fill lineMap before the station file is read, and each station looks its line up in
            // that map.
            final String[] strList = { "City.txt", "Railway.txt", "Station.txt" };
            final String[] tableList = { "table_city", "table_railway",
                    "table_station" };
            // Field 4 values already seen among railway rows, so each gives one prefecture row,
            // taken from its first railway row.
            ArrayList<String> overlapPrefList = new ArrayList<String>();
            // Maps a railway row's field 8 to its fields 8 to 10; station rows look it up with the
            // first four characters of their station code.
            HashMap<String, String[]> lineMap = new HashMap<String, String[]>();
            ArrayList<ContentValues> prefValuesList = new ArrayList<ContentValues>();
            DBHelper helper = DBHelper.getSharedDBHelper(mContext);
            for (int ii = 0; ii < strList.length; ii++) {
                DebugLog.d(TAG, "データ登録開始 tableName = " + tableList[ii]);
                String str;
                // Bundled assets are read when mIsFirstStart is set; otherwise the files
                // previously saved by ResponseListenerInner are read.
                if (mIsFirstStart) {
                    str = FileAccessUtil.readTextFileAssets(mContext, strList[ii]);
                } else {
                    str = FileAccessUtil.readTextFile(mContext, strList[ii]);
                }
                // Each line is one record of tab-separated fields. In the station and railway
                // files, a blank line splits to a single field and is skipped by the length checks
                // below.
                String[] tsvList = str.split("\n");

                ArrayList<ContentValues> valuesList = new ArrayList<ContentValues>();

                for (int jj = 0; jj < tsvList.length; ++jj) {

                    String[] tsvItem = tsvList[jj].split("\t");

                    // Station rows need at least nine fields and a station code (field 8) of four
                    // or more characters, because the first four characters key the lineMap lookup
                    // below; any other row is skipped.
                    if ("table_station".equals(tableList[ii])
                            && (tsvItem.length < 9 || tsvItem[8].length() < 4)) {
                        continue;
                    }
                    // Railway rows need eleven fields because fields 0 to 10 are read below.
                    if ("table_railway".equals(tableList[ii]) && tsvItem.length < 11) {
                        continue;
                    }

                    ContentValues values;
                    // stationは変換が必要
                    if ("table_station".equals(tableList[ii])) {
                        String stationCode = tsvItem[8];
                        // A station code whose prefix has no railway entry gets a null lineList,
                        // which is passed on as is.
                        String lineList[] = lineMap.get(stationCode.substring(0, 4));
                        values = DBHelper.createValueStation(tsvItem, lineList);
                    } else {
                        values = DBHelper.createContentValues(tableList[ii], tsvItem);
                    }

                    // Rows for which the DBHelper factories return null are left out of the
                    // insert.
                    if (values != null) {
                        valuesList.add(values);
                    }

                    // 都道府県も作成
                    if ("table_railway".equals(tableList[ii])) {
                        // Prefecture rows are built from the first eight fields of railway rows.
                        if (!overlapPrefList.contains(tsvItem[4])) {
                            overlapPrefList.add(tsvItem[4]);

                            String[] prefTsv = new String[] { tsvItem[0], tsvItem[1], tsvItem[2],
                                    tsvItem[3], tsvItem[4], tsvItem[5], tsvItem[6], tsvItem[7] };

                            prefValuesList.add(DBHelper.createContentValues("table_prefecture",
                                    prefTsv));
                        }
                        // 駅の変換用
                        String[] strLineList = { tsvItem[8], tsvItem[9], tsvItem[10] };
                        // The first railway row with a given field 8 value fills lineMap; later
                        // rows with the same value are ignored.
                        if (!lineMap.containsKey(tsvItem[8])) {
                            lineMap.put(tsvItem[8], strLineList);
                        }

                    }
                }
                // Each table is emptied and then refilled from this file's rows, even when
                // valuesList is empty.
                helper.deleteAllRecord(tableList[ii]);
                boolean ret = helper.insert(tableList[ii], valuesList);
                if (!ret) {
                    state = ERROR;
                }
                DebugLog.d(TAG, "データ登録終了");
            }

            // The prefecture table is replaced only when at least one railway row produced a
            // prefecture, so a railway file without usable rows leaves the old prefecture rows in
            // place.
            if (prefValuesList.size() > 0) {
                DebugLog.d(TAG, "都道府県　データ登録開始 ");
                helper.deleteAllRecord("table_prefecture");
                boolean ret = helper.insert("table_prefecture", prefValuesList);
                if (!ret) {
                    state = ERROR;
                }
                DebugLog.d(TAG, "都道府県 データ登録終了 ");
            }

            // The time and version are saved only on full success, so a failed load records no new
            // time or version for getUpdateState to read.
            if (state == SUCCESS) {
                Date nowDate = new Date();
                // 更新日付保存
                PreferenceUtil.setAreaDataLastUpdateTime(mContext, nowDate.getTime());
                PreferenceUtil.setMasterFileVersion(mContext, MASTER_FILE_VERSION);
            }

            return state;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (mListener != null) {
                // result is unboxed for the comparison; any value other than SUCCESS is reported
                // as an error.
                if (result == SUCCESS) {
                    mListener.insertCompleate();
                } else {
                    mListener.insertError();
                }
            }
        }

    }

    /**
     * エリア情報登録のコールバック登録用インタフェース
     * 
     */
    public interface InsertAreaDataListner {
        /**
         * Called on the main thread after every table was written with no insert failure and the
         * time and version were saved.
         */
        public void insertCompleate();

        /**
         * Called on the main thread when any table insert reported failure; the stored time and
         * version are left as they were.
         */
        public void insertError();
    }

    /**
     * 取得処理担当
     */
    class ResponseListenerInner implements Response.Listener<String> {
        /**
         * URL of the single request this listener serves, used to pick the save file and to find
         * the request in mRequestList.
         */
        private String mRequesURL;
        private ResponseListener mListener;

        public ResponseListenerInner(String requestURL, ResponseListener listener) {
            mRequesURL = requestURL;
            mListener = listener;
        }

        @Override
        public void onResponse(String response) {
            // Logs the delivering thread's name for diagnostics.
            DebugLog.d(TAG, "現在のスレッドは " + Thread.currentThread().getName());
            DebugLog.d(TAG, " オンレスポンススタート");
            // Maps the request URL to the local file that AreaInsertAsync reads when it is not
            // loading from assets.
            if ("http://area-data.example/data/master/city.txt".equals(mRequesURL)) {
                FileAccessUtil.saveTextFile(mContext, response, "City.txt");
            } else if ("http://area-data.example/data/master/railway.txt".equals(mRequesURL)) {
                FileAccessUtil.saveTextFile(mContext, response, "Railway.txt");
            } else if ("http://area-data.example/data/master/station.txt".equals(mRequesURL)) {
                FileAccessUtil.saveTextFile(mContext, response, "Station.txt");
            }

            StringRequest delReq = null;
            // Removes this URL's request from the shared list; the three URLs in a batch differ,
            // so the first match is the right one.
            for (StringRequest req : mRequestList) {
                if (req.getUrl().equals(mRequesURL)) {
                    delReq = req;
                    break;
                }
            }

            if (delReq != null) {
                mRequestList.remove(delReq);
            }

            // The caller's listener fires once, on the response that empties the list, that is
            // after all three files are saved. getAreaData must be given a non-null listener
            // because it is called here without a check.
            if (mRequestList.size() <= 0) {
                mListener.onResponse(AreaProvider.this);
            }

        }
    }

    /**
     * エラー応答リスナー内部クラス.
     */
    class ResponseErrorListenerInner implements Response.ErrorListener {
        private String mRequesURL;
        private ResponseListener mListener;

        public ResponseErrorListenerInner(String requestURL, ResponseListener listener) {
            mRequesURL = requestURL;
            mListener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The first error cancels the whole batch and empties the list, so isRequesting
            // returns false and getAreaData can start again. Volley does not deliver responses for
            // cancelled requests, so the success callback does not fire for this batch.
            cancel();
            mRequestList.clear();
            if (mListener != null) {
                // A null listener is allowed on this path; the error is then dropped after the
                // batch is cancelled.
                mListener.onErrorResponse(AreaProvider.this, error);
            }
        }
    }

    /**
     * 取得結果リスナ - インタフェース.
     */
    public static interface ResponseListener {
        /**
         * 正常に取得した場合に呼び出される.
         * @param provider
         */
        public void onResponse(AreaProvider provider);

        /*
         * エラーと判定された場合に呼び出される.
         * 
         * @param provider
         * 
         * @param error
         */
        public void onErrorResponse(AreaProvider provider, VolleyError error);
    }
}
