/*
 * Creates and fills a local SQLite database, rent.db, that holds prefecture, city, railway line
 * and station master tables. Callers share one helper through getSharedDBHelper. Rows are built
 * from split TSV fields by the createValue methods, chosen by table name in createContentValues.
 * They are written in bulk by insert and cleared by deleteAllRecord. The column names in the
 * nested interfaces match the columns created in onCreate. insert and deleteAllRecord are
 * synchronized on the shared helper, and each one closes the database when it finishes.
 */
package com.calralix.myhome.rent.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/*
 * 駅マスタを取得するHelper
 * 
 * 
 * */
@SuppressWarnings("unused")
public class DBHelper extends SQLiteOpenHelper{
    /** テーブル名 - 都道府県 */
    public static final String TABLE_NAME_PREFECTURE = "table_prefecture";
    /** テーブル名 - 市区町村 */
    public static final String TABLE_NAME_CITY = "table_city";
    /** テーブル名 - 路線 */
    public static final String TABLE_NAME_RAILWAY = "table_railway";
    /** テーブル名 - 駅 */
    public static final String TABLE_NAME_STATION = "table_station";
    /** テーブル名 - 検索履歴 */
    public static final String TABLE_NAME_SEACH_HISTORY = "table_search_history";

    private static final String DB_NAME = "rent.db";
    /**
     * onCreate runs only when rent.db does not exist yet. Raising this number calls onUpgrade
     * instead, which leaves the existing tables as they are.
     */
    private static final int DB_VERSION = 1;
    private static DBHelper sDBHelper;
    private static Object sLock = new Object();
    
    /**
     * Returns the one shared helper, creating it on the first call with that call's context. The
     * lock makes sure concurrent first calls still create only one helper.
     */
    public static DBHelper getSharedDBHelper(Context context) {
    	synchronized (sLock) {
	        if (sDBHelper == null) {
	        	sDBHelper = new DBHelper(context);
	        }
	        return sDBHelper;
    	}
    }
    

    /** 
     * インサート処理
     * @param tableName テーブル
     * @param valueList 挿入するデータ
     * @return 成否
     * */
    public synchronized boolean insert(String tableName, ArrayList<ContentValues> valueList) {
        boolean isSuccess = false;
        // Each call opens the database again, because the previous insert or deleteAllRecord
        // closed it in its finally block.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // All rows are written in one transaction, so they are committed together or rolled
            // back together when an exception is thrown.
            for (ContentValues value : valueList) {
                db.insert(tableName, null, value);
            }
            db.setTransactionSuccessful();
            // The result tells whether the transaction was committed. It does not say each row was
            // accepted: SQLiteDatabase.insert returns -1 for a rejected row instead of throwing.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, and otherwise
            // rolls back. The database is then closed even on failure.
            db.endTransaction();
            db.close();
        }
        return isSuccess;
    }

    /** 
     * すべてのレコードを削除する
     * 
     * @param tableName テーブル名
     * @return deleted rows
     * */
    public synchronized int deleteAllRecord(final String tableName) {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row. The return value is the number of rows removed,
        // for example 0 on an empty table.
        int cnt = db.delete(tableName, null, null);
        db.close();
        return cnt;
    }

    /**
     * 都道府県マスタのインターフェース
     * */
    public interface PrefColumn {
        /** 一意のキー */
        String ID = "_id";
        /** 都市圏コード */
        String AREA_CODE = "areaCode";
        /** 都市圏名 */
        String AREA_NAME = "areaName";
        /** 都市圏名英語 */
        String AREA_NAME_EN = "areaNameEnglish";
        /** 都道府県コード */
        String PREF_CODE = "prefectureCode";
        /** 都道府県名 */
        String PREF_NAME = "prefectureName";
        /** 都道府県名英語 */
        String PREF_NAME_EN = "prefectureNameEnglish";
        /** 政令指定都市分類コード */
        String CITY_GROUP_CODE = "cityGroupCode";
        /** 政令指定都市分類名 */
        String CITY_CROUP_NAME = "cityGroupName";
    }

    /**
     * 市区町村マスタのインターフェース
     * */
    public interface CityColumn {
        /** 一意のキー */
        String ID = "_id";
        /** 都市圏コード */
        String AREA_CODE = "areaCode";
        /** 都市圏名 */
        String AREA_NAME = "areaName";
        /** 都市圏名英語 */
        String AREA_NAME_EN = "areaNameEnglish";
        /** 都道府県コード */
        String PREF_CODE = "prefectureCode";
        /** 都道府県名 */
        String PREF_NAME = "prefectureName";
        /** 都道府県名英語 */
        String PREF_NAME_EN = "prefectureNameEnglish";
        /** 政令指定都市分類コード */
        String CITY_GROUP_CODE = "cityGroupCode";
        /** 政令指定都市分類名 */
        String CITY_CROUP_NAME = "cityGroupName";
        /** 市区町村コード */
        String CITY_CODE = "cityCode";
        /** 市区町村名 */
        String CITY_NAME = "cityName";
        /** 市区町村名英語 */
        String CITY_NAME_EN = "cityNameEnglish";
        /** 政令指定都市フラグ */
        String DESINATED = "desinated";
    }

    /**
     * 鉄道マスタのインターフェース
     * */
    public interface RailWayColumn {
        /** 一意のキー */
        String ID = "_id";
        /** 都市圏コード */
        String AREA_CODE = "areaCode";
        /** 都市圏名 */
        String AREA_NAME = "areaName";
        /** 都市圏名英語 */
        String AREA_NAME_EN = "areaNameEnglish";
        /** 都道府県コード */
        String PREF_CODE = "prefectureCode";
        /** 都道府県名 */
        String PREF_NAME = "prefectureName";
        /** 都道府県名英語 */
        String PREF_NAME_EN = "prefectureNameEnglish";
        /** 政令指定都市分類コード */
        String CITY_GROUP_CODE = "cityGroupCode";
        /** 政令指定都市分類名 */
        String CITY_CROUP_NAME = "cityGroupName";
        /** 路線コード */
        String LINE_CODE = "lineCode";
        /** 路線名 */
        String LINE_NAME = "lineName";
        /** 路線名英語 */
        String LINE_NAME_EN = "lineNameEnglish";
        /** 路線種別コード */
        String LINE_TYPE_CODE = "lineTypeCode";
        /** 路線種別名 */
        String LINE_TYPE_NAME = "lineTypeName";
        /** 会社コード */
        String COMPANY_CODE = "companyCode";
        /** 会社名 */
        String COMPANY_NAME = "companyName";
        /** 新幹線 */
        String SHINKANSEN = "shinkansen";
    }

    /**
     * 駅マスタのインターフェース
     * */
    public interface StationColumn {
        /** 一意のキー */
        String ID = "_id";
        /** 都市圏コード */
        String AREA_CODE = "areaCode";
        /** 都市圏名 */
        String AREA_NAME = "areaName";
        /** 都市圏名英語 */
        String AREA_NAME_EN = "areaNameEnglish";
        /** 都道府県コード */
        String PREF_CODE = "prefectureCode";
        /** 都道府県名 */
        String PREF_NAME = "prefectureName";
        /** 都道府県名英語 */
        String PREF_NAME_EN = "prefectureNameEnglish";
        /** 政令指定都市分類コード */
        String CITY_GROUP_CODE = "cityGroupCode";
        /** 政令指定都市分類名 */
        String CITY_CROUP_NAME = "cityGroupName";
        /** 駅コード */
        String STATION_CODE = "stationCode";
        /** 駅名 */
        String STATION_NAME = "stationName";
        /** 駅名(英語) */
        String STATION_NAME_EN = "stationNameEnglish";
        /** 路線コード */
        String LINE_CODE = "lineCode";
        /** 路線名 */
        String LINE_NAME = "lineName";
        /** 路線名英語 */
        String LINE_NAME_EN = "lineNameEnglish";
        /** 他社駅コード */
        String RELATED_STATION = "relatedStation";
    }

    /**
     * The constructor is private, so every instance comes from getSharedDBHelper.
     */
    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names in these statements must match the constants in the nested column
        // interfaces. Each table also gets an auto-increment _id that none of the createValue
        // methods fill in.
        db.execSQL("CREATE TABLE " + TABLE_NAME_PREFECTURE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "areaCode TEXT, " + "areaName TEXT, "
                + "areaNameEnglish TEXT, " + "prefectureCode TEXT, " + "prefectureName TEXT, "
                + "prefectureNameEnglish TEXT, " + "cityGroupCode TEXT, " + "cityGroupName TEXT  )");

        db.execSQL("CREATE TABLE " + TABLE_NAME_CITY + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "areaCode TEXT, " + "areaName TEXT, " + "areaNameEnglish TEXT, "
                + "prefectureCode TEXT, " + "prefectureName TEXT, " + "prefectureNameEnglish TEXT, " + "cityGroupCode TEXT, "
                + "cityGroupName TEXT, " + "cityCode TEXT, " + "cityName TEXT, " + "cityNameEnglish TEXT, " + "desinated TEXT  )");

        db.execSQL("CREATE TABLE " + TABLE_NAME_RAILWAY + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "areaCode TEXT, " + "areaName TEXT, "
                + "areaNameEnglish TEXT, " + "prefectureCode TEXT, " + "prefectureName TEXT, "
                + "prefectureNameEnglish TEXT, " + "cityGroupCode TEXT, " + "cityGroupName TEXT, " + "lineCode TEXT, "
                + "lineName TEXT, " + "lineNameEnglish TEXT, " + "lineTypeCode TEXT, " + "lineTypeName TEXT, "
                + "companyCode TEXT, " + "companyName TEXT, " + "shinkansen TEXT  )");

        db.execSQL("CREATE TABLE " + TABLE_NAME_STATION + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "areaCode TEXT, " + "areaName TEXT, "
                + "areaNameEnglish TEXT, " + "prefectureCode TEXT, " + "prefectureName TEXT, "
                + "prefectureNameEnglish TEXT, " + "cityGroupCode TEXT, " + "cityGroupName TEXT, " + "stationCode TEXT, "
                + "stationName TEXT, " + "stationNameEnglish TEXT, " + "lineCode TEXT, " + "lineName TEXT, "
                + "lineNameEnglish TEXT, " + "relatedStation TEXT  )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // アップグレードした場合は何もしない
    }

    /**
     * マスタ - 都道府県
     * @param list TSVデータ
     * @return 内容値
     * */
    public static ContentValues createValuePref(String[] list) {
        ContentValues values = new ContentValues();
        int index = 0;
        // Fields are read by position in the order of the table's columns, so list must hold at
        // least 8 entries. A shorter array throws ArrayIndexOutOfBoundsException, and extra
        // entries are ignored.
        values.put(PrefColumn.AREA_CODE, list[index++]);
        values.put(PrefColumn.AREA_NAME, list[index++]);
        values.put(PrefColumn.AREA_NAME_EN, list[index++]);
        values.put(PrefColumn.PREF_CODE, list[index++]);
        values.put(PrefColumn.PREF_NAME, list[index++]);
        values.put(PrefColumn.PREF_NAME_EN, list[index++]);
        values.put(PrefColumn.CITY_GROUP_CODE, list[index++]);
        values.put(PrefColumn.CITY_CROUP_NAME, list[index]);
        return values;
    }



    /**
     * マスタ - 市区町村
     * @param list TSVデータ
     * @return 内容値
     * */
    public static ContentValues createValueCity(String[] list) {
        ContentValues values = new ContentValues();
        int index = 0;
        // Reads 12 positional fields, indexes 0 to 11, with the last one stored as the designated
        // flag. A shorter array throws ArrayIndexOutOfBoundsException.
        values.put(CityColumn.AREA_CODE, list[index++]);
        values.put(CityColumn.AREA_NAME, list[index++]);
        values.put(CityColumn.AREA_NAME_EN, list[index++]);
        values.put(CityColumn.PREF_CODE, list[index++]);
        values.put(CityColumn.PREF_NAME, list[index++]);
        values.put(CityColumn.PREF_NAME_EN, list[index++]);
        values.put(CityColumn.CITY_GROUP_CODE, list[index++]);
        values.put(CityColumn.CITY_CROUP_NAME, list[index++]);
        values.put(CityColumn.CITY_CODE, list[index++]);
        values.put(CityColumn.CITY_NAME, list[index++]);
        values.put(CityColumn.CITY_NAME_EN, list[index++]);
        values.put(CityColumn.DESINATED, list[index]);
        return values;
    }

    /**
     * マスタ - 鉄道
     * @param list TSVデータ
     * @return 内容値
     * */
    public static ContentValues createValueRailWay(String[] list) {
        ContentValues values = new ContentValues();
        int index = 0;
        // Reads 16 positional fields, indexes 0 to 15, ending with company code, company name and
        // the shinkansen field. A shorter array throws ArrayIndexOutOfBoundsException.
        values.put(RailWayColumn.AREA_CODE, list[index++]);
        values.put(RailWayColumn.AREA_NAME, list[index++]);
        values.put(RailWayColumn.AREA_NAME_EN, list[index++]);
        values.put(RailWayColumn.PREF_CODE, list[index++]);
        values.put(RailWayColumn.PREF_NAME, list[index++]);
        values.put(RailWayColumn.PREF_NAME_EN, list[index++]);
        values.put(RailWayColumn.CITY_GROUP_CODE, list[index++]);
        values.put(RailWayColumn.CITY_CROUP_NAME, list[index++]);
        values.put(RailWayColumn.LINE_CODE, list[index++]);
        values.put(RailWayColumn.LINE_NAME, list[index++]);
        values.put(RailWayColumn.LINE_NAME_EN, list[index++]);
        values.put(RailWayColumn.LINE_TYPE_CODE, list[index++]);
        values.put(RailWayColumn.LINE_TYPE_NAME, list[index++]);
        values.put(RailWayColumn.COMPANY_CODE, list[index++]);
        values.put(RailWayColumn.COMPANY_NAME, list[index++]);
        values.put(RailWayColumn.SHINKANSEN, list[index]);
        return values;
    }

    /**
     * マスタ - 駅
     * @param list TSVデータ
     * @param lineList 路線データ
     * @return 内容値
     * */
    public static ContentValues createValueStation(String[] list, String[] lineList) {
        ContentValues values = new ContentValues();
        int index = 0;
        // The first 11 fields, indexes 0 to 10, are required. After them index is 11.
        values.put(StationColumn.AREA_CODE, list[index++]);
        values.put(StationColumn.AREA_NAME, list[index++]);
        values.put(StationColumn.AREA_NAME_EN, list[index++]);
        values.put(StationColumn.PREF_CODE, list[index++]);
        values.put(StationColumn.PREF_NAME, list[index++]);
        values.put(StationColumn.PREF_NAME_EN, list[index++]);
        values.put(StationColumn.CITY_GROUP_CODE, list[index++]);
        values.put(StationColumn.CITY_CROUP_NAME, list[index++]);
        values.put(StationColumn.STATION_CODE, list[index++]);
        values.put(StationColumn.STATION_NAME, list[index++]);
        values.put(StationColumn.STATION_NAME_EN, list[index++]);
        // The 12th field, the related station, is optional: an 11-field row leaves that column
        // unset rather than failing.
        if (list.length >= 12) {
            values.put(StationColumn.RELATED_STATION, list[index]);
        }
        // Line columns come from a separate array in the order code, name, English name. With null
        // they stay unset, so those columns are NULL in the inserted row.
        if (lineList != null) {
            values.put(StationColumn.LINE_CODE, lineList[0]);
            values.put(StationColumn.LINE_NAME, lineList[1]);
            values.put(StationColumn.LINE_NAME_EN, lineList[2]);
        }
        return values;
    }
    
    
   /**
    * Chooses the row builder by table name and returns null for an empty field array or for any
    * other table name, such as the search history table. Station rows are built without line data,
    * so their line columns stay unset.
    */
   public static ContentValues createContentValues(String tableName,String[] tsv) {
    	ContentValues values = null ;
    	if (tsv.length != 0) {
	    	 if (TABLE_NAME_CITY.equals(tableName)) {
                 values = createValueCity(tsv); 
	    	 } else if (TABLE_NAME_RAILWAY.equals(tableName)){
				 values= createValueRailWay(tsv);              				    		 
		     } else if (TABLE_NAME_STATION.equals(tableName)){
		    	 values= createValueStation(tsv, null);             				    		 
		     } else if (TABLE_NAME_PREFECTURE.equals(tableName)){
		    	 values= createValuePref(tsv);
		     } 	    
    	}  
        return values ;
    }
}
