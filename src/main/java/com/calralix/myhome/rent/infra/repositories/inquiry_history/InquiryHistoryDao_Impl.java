/*
 * Stores and loads HomeInfoEntity rows in the HomeInfoEntity table of a Room database. Writes go
 * through one insertion adapter that binds an entity's 42 properties to the numbered placeholders
 * of an INSERT OR ABORT statement. Both read paths run the same SELECT, whose column order matches
 * fixed cursor indexes 0 to 41 and the argument order of the HomeInfoEntity constructor. The three
 * date-time columns pass through one shared ZonedDateTimeConvertor as strings in both directions,
 * and the two boolean columns are stored as 1 or 0. Suspending writes go through CoroutinesRoom or
 * RoomDatabaseKt.withTransaction, the blocking delete and read check they are not in a suspending
 * transaction, and getHomeInfoListFlow re-runs its query when Room reports the table changed.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.myhome.rent.infra.database.converters.ZonedDateTimeConvertor;
import com.calralix.myhome.rent.infra.repositories.inquiry_history.entities.HomeInfoEntity;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds no rows itself: every method works on the RoomDatabase passed to the constructor, and the
 * insertion adapter, shared delete statement and converter fields are created once per instance
 * and reused across calls.
 */
@SuppressWarnings("unchecked")
public final class InquiryHistoryDao_Impl implements InquiryHistoryDao {
  /**
   * Database used for every query, transaction and statement in this class; the adapter and shared
   * statement are bound to this same instance in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert. Because the SQL says OR ABORT, a row that breaks a
   * table constraint makes the insert throw rather than replacing or skipping the row.
   */
  private final EntityInsertionAdapter<HomeInfoEntity> __insertionAdapterOfHomeInfoEntity;

  /**
   * Single converter instance shared by the binder and both readers, so the string written for a
   * date-time column is parsed back by the same object; its string form must round-trip or stored
   * dates will not load as written.
   */
  private final ZonedDateTimeConvertor __zonedDateTimeConvertor = new ZonedDateTimeConvertor();

  /**
   * Reusable DELETE statement; each use must pair acquire with release, as deleteAllHomeInfo does
   * in its outer finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHomeInfo;

  /**
   * Builds the insert adapter and the delete statement against the given database; nothing touches
   * the database until one of the DAO methods runs.
   */
  public InquiryHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeInfoEntity = new EntityInsertionAdapter<HomeInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the placeholder numbering used by bind: client is placeholder 1
        // and inquiried_at is placeholder 42, so a column added or moved here needs the same
        // change to every index in bind and to both readers.
        return "INSERT OR ABORT INTO `HomeInfoEntity` (`client`,`client_id`,`client_logo_url`,`psid`,`dealer`,`tablet_url`,`smartphone_url`,`access_info1`,`access_info2`,`access_info3`,`railway`,`station`,`address`,`walk`,`bus`,`rent`,`maintenance_fee`,`deposit`,`reward`,`layout1`,`floor`,`story`,`floor_area1`,`build_data`,`type`,`sort_floor_area`,`sort_layout1`,`sort_bus`,`sort_rent`,`sort_rent_with_fee`,`sort_build_date`,`exp_date`,`type_id`,`is_newly`,`city_id`,`station_id`,`station_ids`,`housing_image_plan_url`,`housing_image_interior_url`,`big_housing_img_url`,`is_multiple_inquiry_checked`,`inquiried_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HomeInfoEntity value) {
        if (value.getClient() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClient());
        }
        if (value.getClientID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientID());
        }
        if (value.getClientLogoURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientLogoURL());
        }
        if (value.getPsid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPsid());
        }
        if (value.getDealer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDealer());
        }
        if (value.getTabletURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTabletURL());
        }
        if (value.getSmartphoneURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSmartphoneURL());
        }
        if (value.getAccessInfo1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAccessInfo1());
        }
        if (value.getAccessInfo2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccessInfo2());
        }
        if (value.getAccessInfo3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccessInfo3());
        }
        if (value.getRailway() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRailway());
        }
        if (value.getStation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStation());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        if (value.getWalk() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWalk());
        }
        if (value.getBus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBus());
        }
        if (value.getRent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRent());
        }
        if (value.getMaintenanceFee() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMaintenanceFee());
        }
        if (value.getDeposit() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeposit());
        }
        if (value.getReward() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReward());
        }
        if (value.getLayout1() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLayout1());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFloor());
        }
        if (value.getStory() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStory());
        }
        if (value.getFloorArea1() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFloorArea1());
        }
        // Placeholder 24 is the build_data column; the readers fill the same property from cursor
        // index 23, one lower because cursor indexes start at 0 while placeholders start at 1.
        if (value.getBuildDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBuildDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getType());
        }
        // The five sort properties are bound with bindLong and no null check, so this adapter
        // never writes NULL into these columns.
        stmt.bindLong(26, value.getSortFloorArea());
        stmt.bindLong(27, value.getSortLayout1());
        stmt.bindLong(28, value.getSortBus());
        stmt.bindLong(29, value.getSortRent());
        stmt.bindLong(30, value.getSortRentWithFee());
        final String _tmp;
        // Date-time properties are turned into strings by the shared converter before binding; if
        // the converter returns null, the column gets SQL NULL instead of text.
        _tmp = __zonedDateTimeConvertor.offsetDateTimeToString(value.getSortBuildDate());
        if (_tmp == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp);
        }
        final String _tmp_1;
        // The expiry time takes the same converter path into placeholder 32.
        _tmp_1 = __zonedDateTimeConvertor.offsetDateTimeToString(value.getExpDate());
        if (_tmp_1 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_1);
        }
        // Placeholder 33, type_id, is written as an integer with no null check, like the sort
        // columns.
        stmt.bindLong(33, value.getTypeID());
        final int _tmp_2;
        // Booleans are stored as integers: true becomes 1 and false becomes 0, which the readers
        // turn back with a non-zero test.
        _tmp_2 = value.isNewly() ? 1 : 0;
        stmt.bindLong(34, _tmp_2);
        if (value.getCityID() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCityID());
        }
        if (value.getStationID() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getStationID());
        }
        if (value.getStationIDs() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getStationIDs());
        }
        if (value.getHousingImagePlanURL() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getHousingImagePlanURL());
        }
        if (value.getHousingImageInteriorURL() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getHousingImageInteriorURL());
        }
        if (value.getBigHousingImgURL() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBigHousingImgURL());
        }
        final int _tmp_3;
        _tmp_3 = value.isMultipleInquiryChecked() ? 1 : 0;
        // Same 1 or 0 encoding as is_newly, for placeholder 41.
        stmt.bindLong(41, _tmp_3);
        final String _tmp_4;
        // The last placeholder, 42, holds the inquiry time in the converter's string form; a null
        // result again binds SQL NULL.
        _tmp_4 = __zonedDateTimeConvertor.offsetDateTimeToString(value.getInquiriedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_4);
        }
      }
    };
    // Holds a DELETE with no WHERE clause, so each run removes every row of the table.
    this.__preparedStmtOfDeleteAllHomeInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HomeInfoEntity";
        return _query;
      }
    };
  }

  /**
   * Suspending bulk insert. CoroutinesRoom.execute is told the work is transactional, so it runs
   * the callable on Room's transaction dispatcher unless the database is already in a transaction,
   * and the coroutine resumes with Unit once the transaction has ended. An empty list inserts
   * nothing and commits an empty transaction.
   */
  @Override
  public Object saveNewHomeInfoList(final List<HomeInfoEntity> homeInfoList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order begin, insert, mark successful, end makes the list all-or-nothing: if the
        // third entity hits an OR ABORT constraint failure, setTransactionSuccessful is skipped
        // and endTransaction rolls back the first two entities as well.
        __db.beginTransaction();
        try {
          // Binds and executes the compiled statement once per entity in list order, all inside
          // the transaction opened above.
          __insertionAdapterOfHomeInfoEntity.insert(homeInfoList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs in finally on both success and failure; it commits only when
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending save whose body comes from the interface's default implementation, called with this
   * instance as the DAO, so any DAO calls that body makes land on the methods of this class.
   * withTransaction suspends instead of blocking while it waits for the transaction.
   */
  @Override
  public Object saveHomeInfoList(final List<HomeInfoEntity> homeInfoList,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a Room transaction
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> InquiryHistoryDao.DefaultImpls.saveHomeInfoList(InquiryHistoryDao_Impl.this, homeInfoList, __cont),
        continuation);
  }

  @Override
  public void deleteAllHomeInfo() {
    __db.assertNotSuspendingTransaction();
    // Acquire and the outer finally's release bracket the whole transaction, so the shared
    // statement is returned even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHomeInfo.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count returned here is discarded; on an empty table nothing is deleted
        // and the transaction still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllHomeInfo.release(_stmt);
    }
  }

  /**
   * Blocking read of the whole table into a new list, one HomeInfoEntity per row. The query has no
   * ORDER BY, so row order is whatever SQLite returns, and an empty table yields an empty list.
   */
  @Override
  public List<HomeInfoEntity> getHomeInfoList() {
    // Each column is selected with an explicit alias in a fixed order; that order, not the
    // aliases, is what the cursor indexes below depend on.
    final String _sql = "select `HomeInfoEntity`.`client` AS `client`, `HomeInfoEntity`.`client_id` AS `client_id`, `HomeInfoEntity`.`client_logo_url` AS `client_logo_url`, `HomeInfoEntity`.`psid` AS `psid`, `HomeInfoEntity`.`dealer` AS `dealer`, `HomeInfoEntity`.`tablet_url` AS `tablet_url`, `HomeInfoEntity`.`smartphone_url` AS `smartphone_url`, `HomeInfoEntity`.`access_info1` AS `access_info1`, `HomeInfoEntity`.`access_info2` AS `access_info2`, `HomeInfoEntity`.`access_info3` AS `access_info3`, `HomeInfoEntity`.`railway` AS `railway`, `HomeInfoEntity`.`station` AS `station`, `HomeInfoEntity`.`address` AS `address`, `HomeInfoEntity`.`walk` AS `walk`, `HomeInfoEntity`.`bus` AS `bus`, `HomeInfoEntity`.`rent` AS `rent`, `HomeInfoEntity`.`maintenance_fee` AS `maintenance_fee`, `HomeInfoEntity`.`deposit` AS `deposit`, `HomeInfoEntity`.`reward` AS `reward`, `HomeInfoEntity`.`layout1` AS `layout1`, `HomeInfoEntity`.`floor` AS `floor`, `HomeInfoEntity`.`story` AS `story`, `HomeInfoEntity`.`floor_area1` AS `floor_area1`, `HomeInfoEntity`.`build_data` AS `build_data`, `HomeInfoEntity`.`type` AS `type`, `HomeInfoEntity`.`sort_floor_area` AS `sort_floor_area`, `HomeInfoEntity`.`sort_layout1` AS `sort_layout1`, `HomeInfoEntity`.`sort_bus` AS `sort_bus`, `HomeInfoEntity`.`sort_rent` AS `sort_rent`, `HomeInfoEntity`.`sort_rent_with_fee` AS `sort_rent_with_fee`, `HomeInfoEntity`.`sort_build_date` AS `sort_build_date`, `HomeInfoEntity`.`exp_date` AS `exp_date`, `HomeInfoEntity`.`type_id` AS `type_id`, `HomeInfoEntity`.`is_newly` AS `is_newly`, `HomeInfoEntity`.`city_id` AS `city_id`, `HomeInfoEntity`.`station_id` AS `station_id`, `HomeInfoEntity`.`station_ids` AS `station_ids`, `HomeInfoEntity`.`housing_image_plan_url` AS `housing_image_plan_url`, `HomeInfoEntity`.`housing_image_interior_url` AS `housing_image_interior_url`, `HomeInfoEntity`.`big_housing_img_url` AS `big_housing_img_url`, `HomeInfoEntity`.`is_multiple_inquiry_checked` AS `is_multiple_inquiry_checked`, `HomeInfoEntity`.`inquiried_at` AS `inquiried_at` from HomeInfoEntity";
    // The query takes 0 bind arguments; the statement object comes from Room's pool and goes back
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opened without a cancellation signal, so once started the read cannot be cancelled through
    // this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are constants, not getColumnIndex lookups: client is column 0 and inquiried_at is
      // 41 because that is their place in the SELECT above, so editing the column list means
      // renumbering these.
      final int _cursorIndexOfClient = 0;
      final int _cursorIndexOfClientID = 1;
      final int _cursorIndexOfClientLogoURL = 2;
      final int _cursorIndexOfPsid = 3;
      final int _cursorIndexOfDealer = 4;
      final int _cursorIndexOfTabletURL = 5;
      final int _cursorIndexOfSmartphoneURL = 6;
      final int _cursorIndexOfAccessInfo1 = 7;
      final int _cursorIndexOfAccessInfo2 = 8;
      final int _cursorIndexOfAccessInfo3 = 9;
      final int _cursorIndexOfRailway = 10;
      final int _cursorIndexOfStation = 11;
      final int _cursorIndexOfAddress = 12;
      final int _cursorIndexOfWalk = 13;
      final int _cursorIndexOfBus = 14;
      final int _cursorIndexOfRent = 15;
      final int _cursorIndexOfMaintenanceFee = 16;
      final int _cursorIndexOfDeposit = 17;
      final int _cursorIndexOfReward = 18;
      final int _cursorIndexOfLayout1 = 19;
      final int _cursorIndexOfFloor = 20;
      final int _cursorIndexOfStory = 21;
      final int _cursorIndexOfFloorArea1 = 22;
      final int _cursorIndexOfBuildDate = 23;
      final int _cursorIndexOfType = 24;
      final int _cursorIndexOfSortFloorArea = 25;
      final int _cursorIndexOfSortLayout1 = 26;
      final int _cursorIndexOfSortBus = 27;
      final int _cursorIndexOfSortRent = 28;
      final int _cursorIndexOfSortRentWithFee = 29;
      final int _cursorIndexOfSortBuildDate = 30;
      final int _cursorIndexOfExpDate = 31;
      final int _cursorIndexOfTypeID = 32;
      final int _cursorIndexOfIsNewly = 33;
      final int _cursorIndexOfCityID = 34;
      final int _cursorIndexOfStationID = 35;
      final int _cursorIndexOfStationIDs = 36;
      final int _cursorIndexOfHousingImagePlanURL = 37;
      final int _cursorIndexOfHousingImageInteriorURL = 38;
      final int _cursorIndexOfBigHousingImgURL = 39;
      final int _cursorIndexOfIsMultipleInquiryChecked = 40;
      final int _cursorIndexOfInquiriedAt = 41;
      // Sized to the row count up front; for 0 rows the loop body never runs and the empty list is
      // returned.
      final List<HomeInfoEntity> _result = new ArrayList<HomeInfoEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // mapped once.
      while(_cursor.moveToNext()) {
        final HomeInfoEntity _item;
        final String _tmpClient;
        // Every string column is checked with isNull first, so a SQL NULL becomes a null property
        // instead of depending on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfClient)) {
          _tmpClient = null;
        } else {
          _tmpClient = _cursor.getString(_cursorIndexOfClient);
        }
        final String _tmpClientID;
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
        }
        final String _tmpClientLogoURL;
        if (_cursor.isNull(_cursorIndexOfClientLogoURL)) {
          _tmpClientLogoURL = null;
        } else {
          _tmpClientLogoURL = _cursor.getString(_cursorIndexOfClientLogoURL);
        }
        final String _tmpPsid;
        if (_cursor.isNull(_cursorIndexOfPsid)) {
          _tmpPsid = null;
        } else {
          _tmpPsid = _cursor.getString(_cursorIndexOfPsid);
        }
        final String _tmpDealer;
        if (_cursor.isNull(_cursorIndexOfDealer)) {
          _tmpDealer = null;
        } else {
          _tmpDealer = _cursor.getString(_cursorIndexOfDealer);
        }
        final String _tmpTabletURL;
        if (_cursor.isNull(_cursorIndexOfTabletURL)) {
          _tmpTabletURL = null;
        } else {
          _tmpTabletURL = _cursor.getString(_cursorIndexOfTabletURL);
        }
        final String _tmpSmartphoneURL;
        if (_cursor.isNull(_cursorIndexOfSmartphoneURL)) {
          _tmpSmartphoneURL = null;
        } else {
          _tmpSmartphoneURL = _cursor.getString(_cursorIndexOfSmartphoneURL);
        }
        final String _tmpAccessInfo1;
        if (_cursor.isNull(_cursorIndexOfAccessInfo1)) {
          _tmpAccessInfo1 = null;
        } else {
          _tmpAccessInfo1 = _cursor.getString(_cursorIndexOfAccessInfo1);
        }
        final String _tmpAccessInfo2;
        if (_cursor.isNull(_cursorIndexOfAccessInfo2)) {
          _tmpAccessInfo2 = null;
        } else {
          _tmpAccessInfo2 = _cursor.getString(_cursorIndexOfAccessInfo2);
        }
        final String _tmpAccessInfo3;
        if (_cursor.isNull(_cursorIndexOfAccessInfo3)) {
          _tmpAccessInfo3 = null;
        } else {
          _tmpAccessInfo3 = _cursor.getString(_cursorIndexOfAccessInfo3);
        }
        final String _tmpRailway;
        if (_cursor.isNull(_cursorIndexOfRailway)) {
          _tmpRailway = null;
        } else {
          _tmpRailway = _cursor.getString(_cursorIndexOfRailway);
        }
        final String _tmpStation;
        if (_cursor.isNull(_cursorIndexOfStation)) {
          _tmpStation = null;
        } else {
          _tmpStation = _cursor.getString(_cursorIndexOfStation);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpWalk;
        if (_cursor.isNull(_cursorIndexOfWalk)) {
          _tmpWalk = null;
        } else {
          _tmpWalk = _cursor.getString(_cursorIndexOfWalk);
        }
        final String _tmpBus;
        if (_cursor.isNull(_cursorIndexOfBus)) {
          _tmpBus = null;
        } else {
          _tmpBus = _cursor.getString(_cursorIndexOfBus);
        }
        final String _tmpRent;
        if (_cursor.isNull(_cursorIndexOfRent)) {
          _tmpRent = null;
        } else {
          _tmpRent = _cursor.getString(_cursorIndexOfRent);
        }
        final String _tmpMaintenanceFee;
        if (_cursor.isNull(_cursorIndexOfMaintenanceFee)) {
          _tmpMaintenanceFee = null;
        } else {
          _tmpMaintenanceFee = _cursor.getString(_cursorIndexOfMaintenanceFee);
        }
        final String _tmpDeposit;
        if (_cursor.isNull(_cursorIndexOfDeposit)) {
          _tmpDeposit = null;
        } else {
          _tmpDeposit = _cursor.getString(_cursorIndexOfDeposit);
        }
        final String _tmpReward;
        if (_cursor.isNull(_cursorIndexOfReward)) {
          _tmpReward = null;
        } else {
          _tmpReward = _cursor.getString(_cursorIndexOfReward);
        }
        final String _tmpLayout1;
        if (_cursor.isNull(_cursorIndexOfLayout1)) {
          _tmpLayout1 = null;
        } else {
          _tmpLayout1 = _cursor.getString(_cursorIndexOfLayout1);
        }
        final String _tmpFloor;
        if (_cursor.isNull(_cursorIndexOfFloor)) {
          _tmpFloor = null;
        } else {
          _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        }
        final String _tmpStory;
        if (_cursor.isNull(_cursorIndexOfStory)) {
          _tmpStory = null;
        } else {
          _tmpStory = _cursor.getString(_cursorIndexOfStory);
        }
        final String _tmpFloorArea1;
        if (_cursor.isNull(_cursorIndexOfFloorArea1)) {
          _tmpFloorArea1 = null;
        } else {
          _tmpFloorArea1 = _cursor.getString(_cursorIndexOfFloorArea1);
        }
        final String _tmpBuildDate;
        if (_cursor.isNull(_cursorIndexOfBuildDate)) {
          _tmpBuildDate = null;
        } else {
          _tmpBuildDate = _cursor.getString(_cursorIndexOfBuildDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // Sort columns are read with getInt and no null check, matching the binder, which never
        // writes NULL to them.
        final int _tmpSortFloorArea;
        _tmpSortFloorArea = _cursor.getInt(_cursorIndexOfSortFloorArea);
        final int _tmpSortLayout1;
        _tmpSortLayout1 = _cursor.getInt(_cursorIndexOfSortLayout1);
        final int _tmpSortBus;
        _tmpSortBus = _cursor.getInt(_cursorIndexOfSortBus);
        final int _tmpSortRent;
        _tmpSortRent = _cursor.getInt(_cursorIndexOfSortRent);
        final int _tmpSortRentWithFee;
        _tmpSortRentWithFee = _cursor.getInt(_cursorIndexOfSortRentWithFee);
        final ZonedDateTime _tmpSortBuildDate;
        // The stored date-time text, or null when the column is NULL, is handed to the converter,
        // which decides what a null string becomes; exp_date and inquiried_at follow the same
        // three steps.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSortBuildDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSortBuildDate);
        }
        // Whatever the converter returns, null included, goes straight into the entity with no
        // further check.
        _tmpSortBuildDate = __zonedDateTimeConvertor.fromString(_tmp);
        final ZonedDateTime _tmpExpDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExpDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfExpDate);
        }
        _tmpExpDate = __zonedDateTimeConvertor.fromString(_tmp_1);
        final int _tmpTypeID;
        // type_id comes back through getInt, the counterpart of its bindLong write.
        _tmpTypeID = _cursor.getInt(_cursorIndexOfTypeID);
        final boolean _tmpIsNewly;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewly);
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false, the inverse
        // of the binder's encoding.
        _tmpIsNewly = _tmp_2 != 0;
        final String _tmpCityID;
        if (_cursor.isNull(_cursorIndexOfCityID)) {
          _tmpCityID = null;
        } else {
          _tmpCityID = _cursor.getString(_cursorIndexOfCityID);
        }
        final String _tmpStationID;
        if (_cursor.isNull(_cursorIndexOfStationID)) {
          _tmpStationID = null;
        } else {
          _tmpStationID = _cursor.getString(_cursorIndexOfStationID);
        }
        final String _tmpStationIDs;
        if (_cursor.isNull(_cursorIndexOfStationIDs)) {
          _tmpStationIDs = null;
        } else {
          _tmpStationIDs = _cursor.getString(_cursorIndexOfStationIDs);
        }
        final String _tmpHousingImagePlanURL;
        if (_cursor.isNull(_cursorIndexOfHousingImagePlanURL)) {
          _tmpHousingImagePlanURL = null;
        } else {
          _tmpHousingImagePlanURL = _cursor.getString(_cursorIndexOfHousingImagePlanURL);
        }
        final String _tmpHousingImageInteriorURL;
        if (_cursor.isNull(_cursorIndexOfHousingImageInteriorURL)) {
          _tmpHousingImageInteriorURL = null;
        } else {
          _tmpHousingImageInteriorURL = _cursor.getString(_cursorIndexOfHousingImageInteriorURL);
        }
        final String _tmpBigHousingImgURL;
        if (_cursor.isNull(_cursorIndexOfBigHousingImgURL)) {
          _tmpBigHousingImgURL = null;
        } else {
          _tmpBigHousingImgURL = _cursor.getString(_cursorIndexOfBigHousingImgURL);
        }
        final boolean _tmpIsMultipleInquiryChecked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMultipleInquiryChecked);
        _tmpIsMultipleInquiryChecked = _tmp_3 != 0;
        final ZonedDateTime _tmpInquiriedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInquiriedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfInquiriedAt);
        }
        _tmpInquiriedAt = __zonedDateTimeConvertor.fromString(_tmp_4);
        // Arguments follow the SELECT column order, from client first to inquiriedAt last;
        // swapping two adjacent String arguments would still compile and put data in the wrong
        // property.
        _item = new HomeInfoEntity(_tmpClient,_tmpClientID,_tmpClientLogoURL,_tmpPsid,_tmpDealer,_tmpTabletURL,_tmpSmartphoneURL,_tmpAccessInfo1,_tmpAccessInfo2,_tmpAccessInfo3,_tmpRailway,_tmpStation,_tmpAddress,_tmpWalk,_tmpBus,_tmpRent,_tmpMaintenanceFee,_tmpDeposit,_tmpReward,_tmpLayout1,_tmpFloor,_tmpStory,_tmpFloorArea1,_tmpBuildDate,_tmpType,_tmpSortFloorArea,_tmpSortLayout1,_tmpSortBus,_tmpSortRent,_tmpSortRentWithFee,_tmpSortBuildDate,_tmpExpDate,_tmpTypeID,_tmpIsNewly,_tmpCityID,_tmpStationID,_tmpStationIDs,_tmpHousingImagePlanURL,_tmpHousingImageInteriorURL,_tmpBigHousingImgURL,_tmpIsMultipleInquiryChecked,_tmpInquiriedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even if
      // mapping a row throws.
      _cursor.close();
      // Returns the statement to Room's pool; it must not be used after this point.
      _statement.release();
    }
  }

  /**
   * Observable version of the read: Room runs the callable when the flow is collected and again
   * each time the HomeInfoEntity table is invalidated, emitting a fresh list each time. The false
   * argument means the query is not wrapped in a transaction.
   */
  @Override
  public Flow<List<HomeInfoEntity>> getHomeInfoListFlow() {
    final String _sql = "select `HomeInfoEntity`.`client` AS `client`, `HomeInfoEntity`.`client_id` AS `client_id`, `HomeInfoEntity`.`client_logo_url` AS `client_logo_url`, `HomeInfoEntity`.`psid` AS `psid`, `HomeInfoEntity`.`dealer` AS `dealer`, `HomeInfoEntity`.`tablet_url` AS `tablet_url`, `HomeInfoEntity`.`smartphone_url` AS `smartphone_url`, `HomeInfoEntity`.`access_info1` AS `access_info1`, `HomeInfoEntity`.`access_info2` AS `access_info2`, `HomeInfoEntity`.`access_info3` AS `access_info3`, `HomeInfoEntity`.`railway` AS `railway`, `HomeInfoEntity`.`station` AS `station`, `HomeInfoEntity`.`address` AS `address`, `HomeInfoEntity`.`walk` AS `walk`, `HomeInfoEntity`.`bus` AS `bus`, `HomeInfoEntity`.`rent` AS `rent`, `HomeInfoEntity`.`maintenance_fee` AS `maintenance_fee`, `HomeInfoEntity`.`deposit` AS `deposit`, `HomeInfoEntity`.`reward` AS `reward`, `HomeInfoEntity`.`layout1` AS `layout1`, `HomeInfoEntity`.`floor` AS `floor`, `HomeInfoEntity`.`story` AS `story`, `HomeInfoEntity`.`floor_area1` AS `floor_area1`, `HomeInfoEntity`.`build_data` AS `build_data`, `HomeInfoEntity`.`type` AS `type`, `HomeInfoEntity`.`sort_floor_area` AS `sort_floor_area`, `HomeInfoEntity`.`sort_layout1` AS `sort_layout1`, `HomeInfoEntity`.`sort_bus` AS `sort_bus`, `HomeInfoEntity`.`sort_rent` AS `sort_rent`, `HomeInfoEntity`.`sort_rent_with_fee` AS `sort_rent_with_fee`, `HomeInfoEntity`.`sort_build_date` AS `sort_build_date`, `HomeInfoEntity`.`exp_date` AS `exp_date`, `HomeInfoEntity`.`type_id` AS `type_id`, `HomeInfoEntity`.`is_newly` AS `is_newly`, `HomeInfoEntity`.`city_id` AS `city_id`, `HomeInfoEntity`.`station_id` AS `station_id`, `HomeInfoEntity`.`station_ids` AS `station_ids`, `HomeInfoEntity`.`housing_image_plan_url` AS `housing_image_plan_url`, `HomeInfoEntity`.`housing_image_interior_url` AS `housing_image_interior_url`, `HomeInfoEntity`.`big_housing_img_url` AS `big_housing_img_url`, `HomeInfoEntity`.`is_multiple_inquiry_checked` AS `is_multiple_inquiry_checked`, `HomeInfoEntity`.`inquiried_at` AS `inquiried_at` from HomeInfoEntity";
    // Unlike the blocking read, the statement is acquired once here and kept for every re-run of
    // the query, so it is not released per emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array ties re-runs to writes: inserts through saveNewHomeInfoList or the
    // delete in deleteAllHomeInfo invalidate HomeInfoEntity and lead to a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"HomeInfoEntity"}, new Callable<List<HomeInfoEntity>>() {
      @Override
      public List<HomeInfoEntity> call() throws Exception {
        // Room runs this callable itself on its own query context, so this reader makes no
        // assertNotSuspendingTransaction call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same fixed indexes as getHomeInfoList; the two readers and the shared SELECT text must
          // be kept in step.
          final int _cursorIndexOfClient = 0;
          final int _cursorIndexOfClientID = 1;
          final int _cursorIndexOfClientLogoURL = 2;
          final int _cursorIndexOfPsid = 3;
          final int _cursorIndexOfDealer = 4;
          final int _cursorIndexOfTabletURL = 5;
          final int _cursorIndexOfSmartphoneURL = 6;
          final int _cursorIndexOfAccessInfo1 = 7;
          final int _cursorIndexOfAccessInfo2 = 8;
          final int _cursorIndexOfAccessInfo3 = 9;
          final int _cursorIndexOfRailway = 10;
          final int _cursorIndexOfStation = 11;
          final int _cursorIndexOfAddress = 12;
          final int _cursorIndexOfWalk = 13;
          final int _cursorIndexOfBus = 14;
          final int _cursorIndexOfRent = 15;
          final int _cursorIndexOfMaintenanceFee = 16;
          final int _cursorIndexOfDeposit = 17;
          final int _cursorIndexOfReward = 18;
          final int _cursorIndexOfLayout1 = 19;
          final int _cursorIndexOfFloor = 20;
          final int _cursorIndexOfStory = 21;
          final int _cursorIndexOfFloorArea1 = 22;
          final int _cursorIndexOfBuildDate = 23;
          final int _cursorIndexOfType = 24;
          final int _cursorIndexOfSortFloorArea = 25;
          final int _cursorIndexOfSortLayout1 = 26;
          final int _cursorIndexOfSortBus = 27;
          final int _cursorIndexOfSortRent = 28;
          final int _cursorIndexOfSortRentWithFee = 29;
          final int _cursorIndexOfSortBuildDate = 30;
          final int _cursorIndexOfExpDate = 31;
          final int _cursorIndexOfTypeID = 32;
          final int _cursorIndexOfIsNewly = 33;
          final int _cursorIndexOfCityID = 34;
          final int _cursorIndexOfStationID = 35;
          final int _cursorIndexOfStationIDs = 36;
          final int _cursorIndexOfHousingImagePlanURL = 37;
          final int _cursorIndexOfHousingImageInteriorURL = 38;
          final int _cursorIndexOfBigHousingImgURL = 39;
          final int _cursorIndexOfIsMultipleInquiryChecked = 40;
          final int _cursorIndexOfInquiriedAt = 41;
          // Each emission builds a new list sized to the current row count; lists already emitted
          // are not touched by later runs.
          final List<HomeInfoEntity> _result = new ArrayList<HomeInfoEntity>(_cursor.getCount());
          // Same per-row mapping as the blocking reader, repeated inside the callable so each
          // re-run reads the rows as they are now.
          while(_cursor.moveToNext()) {
            final HomeInfoEntity _item;
            final String _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _tmpClient = null;
            } else {
              _tmpClient = _cursor.getString(_cursorIndexOfClient);
            }
            final String _tmpClientID;
            if (_cursor.isNull(_cursorIndexOfClientID)) {
              _tmpClientID = null;
            } else {
              _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            }
            final String _tmpClientLogoURL;
            if (_cursor.isNull(_cursorIndexOfClientLogoURL)) {
              _tmpClientLogoURL = null;
            } else {
              _tmpClientLogoURL = _cursor.getString(_cursorIndexOfClientLogoURL);
            }
            final String _tmpPsid;
            if (_cursor.isNull(_cursorIndexOfPsid)) {
              _tmpPsid = null;
            } else {
              _tmpPsid = _cursor.getString(_cursorIndexOfPsid);
            }
            final String _tmpDealer;
            if (_cursor.isNull(_cursorIndexOfDealer)) {
              _tmpDealer = null;
            } else {
              _tmpDealer = _cursor.getString(_cursorIndexOfDealer);
            }
            final String _tmpTabletURL;
            if (_cursor.isNull(_cursorIndexOfTabletURL)) {
              _tmpTabletURL = null;
            } else {
              _tmpTabletURL = _cursor.getString(_cursorIndexOfTabletURL);
            }
            final String _tmpSmartphoneURL;
            if (_cursor.isNull(_cursorIndexOfSmartphoneURL)) {
              _tmpSmartphoneURL = null;
            } else {
              _tmpSmartphoneURL = _cursor.getString(_cursorIndexOfSmartphoneURL);
            }
            final String _tmpAccessInfo1;
            if (_cursor.isNull(_cursorIndexOfAccessInfo1)) {
              _tmpAccessInfo1 = null;
            } else {
              _tmpAccessInfo1 = _cursor.getString(_cursorIndexOfAccessInfo1);
            }
            final String _tmpAccessInfo2;
            if (_cursor.isNull(_cursorIndexOfAccessInfo2)) {
              _tmpAccessInfo2 = null;
            } else {
              _tmpAccessInfo2 = _cursor.getString(_cursorIndexOfAccessInfo2);
            }
            final String _tmpAccessInfo3;
            if (_cursor.isNull(_cursorIndexOfAccessInfo3)) {
              _tmpAccessInfo3 = null;
            } else {
              _tmpAccessInfo3 = _cursor.getString(_cursorIndexOfAccessInfo3);
            }
            final String _tmpRailway;
            if (_cursor.isNull(_cursorIndexOfRailway)) {
              _tmpRailway = null;
            } else {
              _tmpRailway = _cursor.getString(_cursorIndexOfRailway);
            }
            final String _tmpStation;
            if (_cursor.isNull(_cursorIndexOfStation)) {
              _tmpStation = null;
            } else {
              _tmpStation = _cursor.getString(_cursorIndexOfStation);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpWalk;
            if (_cursor.isNull(_cursorIndexOfWalk)) {
              _tmpWalk = null;
            } else {
              _tmpWalk = _cursor.getString(_cursorIndexOfWalk);
            }
            final String _tmpBus;
            if (_cursor.isNull(_cursorIndexOfBus)) {
              _tmpBus = null;
            } else {
              _tmpBus = _cursor.getString(_cursorIndexOfBus);
            }
            final String _tmpRent;
            if (_cursor.isNull(_cursorIndexOfRent)) {
              _tmpRent = null;
            } else {
              _tmpRent = _cursor.getString(_cursorIndexOfRent);
            }
            final String _tmpMaintenanceFee;
            if (_cursor.isNull(_cursorIndexOfMaintenanceFee)) {
              _tmpMaintenanceFee = null;
            } else {
              _tmpMaintenanceFee = _cursor.getString(_cursorIndexOfMaintenanceFee);
            }
            final String _tmpDeposit;
            if (_cursor.isNull(_cursorIndexOfDeposit)) {
              _tmpDeposit = null;
            } else {
              _tmpDeposit = _cursor.getString(_cursorIndexOfDeposit);
            }
            final String _tmpReward;
            if (_cursor.isNull(_cursorIndexOfReward)) {
              _tmpReward = null;
            } else {
              _tmpReward = _cursor.getString(_cursorIndexOfReward);
            }
            final String _tmpLayout1;
            if (_cursor.isNull(_cursorIndexOfLayout1)) {
              _tmpLayout1 = null;
            } else {
              _tmpLayout1 = _cursor.getString(_cursorIndexOfLayout1);
            }
            final String _tmpFloor;
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _tmpFloor = null;
            } else {
              _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
            }
            final String _tmpStory;
            if (_cursor.isNull(_cursorIndexOfStory)) {
              _tmpStory = null;
            } else {
              _tmpStory = _cursor.getString(_cursorIndexOfStory);
            }
            final String _tmpFloorArea1;
            if (_cursor.isNull(_cursorIndexOfFloorArea1)) {
              _tmpFloorArea1 = null;
            } else {
              _tmpFloorArea1 = _cursor.getString(_cursorIndexOfFloorArea1);
            }
            final String _tmpBuildDate;
            if (_cursor.isNull(_cursorIndexOfBuildDate)) {
              _tmpBuildDate = null;
            } else {
              _tmpBuildDate = _cursor.getString(_cursorIndexOfBuildDate);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // Integer sort columns are again read without null checks, as in the blocking reader.
            final int _tmpSortFloorArea;
            _tmpSortFloorArea = _cursor.getInt(_cursorIndexOfSortFloorArea);
            final int _tmpSortLayout1;
            _tmpSortLayout1 = _cursor.getInt(_cursorIndexOfSortLayout1);
            final int _tmpSortBus;
            _tmpSortBus = _cursor.getInt(_cursorIndexOfSortBus);
            final int _tmpSortRent;
            _tmpSortRent = _cursor.getInt(_cursorIndexOfSortRent);
            final int _tmpSortRentWithFee;
            _tmpSortRentWithFee = _cursor.getInt(_cursorIndexOfSortRentWithFee);
            final ZonedDateTime _tmpSortBuildDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSortBuildDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSortBuildDate);
            }
            // Date-time columns go through the shared converter here too, so the flow and the
            // blocking reader parse stored text the same way.
            _tmpSortBuildDate = __zonedDateTimeConvertor.fromString(_tmp);
            final ZonedDateTime _tmpExpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpDate);
            }
            _tmpExpDate = __zonedDateTimeConvertor.fromString(_tmp_1);
            final int _tmpTypeID;
            _tmpTypeID = _cursor.getInt(_cursorIndexOfTypeID);
            final boolean _tmpIsNewly;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewly);
            // Non-zero means true, mirroring the 1 or 0 written by bind.
            _tmpIsNewly = _tmp_2 != 0;
            final String _tmpCityID;
            if (_cursor.isNull(_cursorIndexOfCityID)) {
              _tmpCityID = null;
            } else {
              _tmpCityID = _cursor.getString(_cursorIndexOfCityID);
            }
            final String _tmpStationID;
            if (_cursor.isNull(_cursorIndexOfStationID)) {
              _tmpStationID = null;
            } else {
              _tmpStationID = _cursor.getString(_cursorIndexOfStationID);
            }
            final String _tmpStationIDs;
            if (_cursor.isNull(_cursorIndexOfStationIDs)) {
              _tmpStationIDs = null;
            } else {
              _tmpStationIDs = _cursor.getString(_cursorIndexOfStationIDs);
            }
            final String _tmpHousingImagePlanURL;
            if (_cursor.isNull(_cursorIndexOfHousingImagePlanURL)) {
              _tmpHousingImagePlanURL = null;
            } else {
              _tmpHousingImagePlanURL = _cursor.getString(_cursorIndexOfHousingImagePlanURL);
            }
            final String _tmpHousingImageInteriorURL;
            if (_cursor.isNull(_cursorIndexOfHousingImageInteriorURL)) {
              _tmpHousingImageInteriorURL = null;
            } else {
              _tmpHousingImageInteriorURL = _cursor.getString(_cursorIndexOfHousingImageInteriorURL);
            }
            final String _tmpBigHousingImgURL;
            if (_cursor.isNull(_cursorIndexOfBigHousingImgURL)) {
              _tmpBigHousingImgURL = null;
            } else {
              _tmpBigHousingImgURL = _cursor.getString(_cursorIndexOfBigHousingImgURL);
            }
            final boolean _tmpIsMultipleInquiryChecked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMultipleInquiryChecked);
            _tmpIsMultipleInquiryChecked = _tmp_3 != 0;
            final ZonedDateTime _tmpInquiriedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInquiriedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfInquiriedAt);
            }
            _tmpInquiriedAt = __zonedDateTimeConvertor.fromString(_tmp_4);
            // Constructor argument order mirrors the SELECT and must stay identical to the
            // blocking reader's call.
            _item = new HomeInfoEntity(_tmpClient,_tmpClientID,_tmpClientLogoURL,_tmpPsid,_tmpDealer,_tmpTabletURL,_tmpSmartphoneURL,_tmpAccessInfo1,_tmpAccessInfo2,_tmpAccessInfo3,_tmpRailway,_tmpStation,_tmpAddress,_tmpWalk,_tmpBus,_tmpRent,_tmpMaintenanceFee,_tmpDeposit,_tmpReward,_tmpLayout1,_tmpFloor,_tmpStory,_tmpFloorArea1,_tmpBuildDate,_tmpType,_tmpSortFloorArea,_tmpSortLayout1,_tmpSortBus,_tmpSortRent,_tmpSortRentWithFee,_tmpSortBuildDate,_tmpExpDate,_tmpTypeID,_tmpIsNewly,_tmpCityID,_tmpStationID,_tmpStationIDs,_tmpHousingImagePlanURL,_tmpHousingImageInteriorURL,_tmpBigHousingImgURL,_tmpIsMultipleInquiryChecked,_tmpInquiriedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays acquired for the next re-query.
          _cursor.close();
        }
      }

      // The pooled statement is released when the garbage collector finalizes this callable, which
      // happens only after the flow and its callable are unreachable, at a time the code does not
      // control.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: this DAO needs no converter instances supplied from outside, since the
   * one converter it uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
