/*
 * Implements MarketPriceDao with Room over two tables, MarketPriceCityEntity and
 * MarketPriceStationEntity, whose columns hold a rent average, min, max, count and validity flag
 * for each of single, couple and family. Writes go through insertion adapters that upsert whole
 * lists and through shared statements that empty a table, and each write runs in its own
 * transaction. Reads expand an IN list with one placeholder per requested id and map every cursor
 * row back into an entity. The constructor builds all four statement helpers over the same
 * RoomDatabase, and migrate runs the interface's default body inside one outer transaction.
 */
package com.calralix.myhome.rent.infra.repositories.market_price;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceCityEntity;
import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceStationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketPriceDao_Impl implements MarketPriceDao {
  // Database that every helper below is bound to; all transactions, statements and queries in this
  // class run on it.
  private final RoomDatabase __db;

  // Upserts MarketPriceCityEntity rows; built once in the constructor and reused by every
  // addMarketPriceCities call.
  private final EntityInsertionAdapter<MarketPriceCityEntity> __insertionAdapterOfMarketPriceCityEntity;

  // Upserts MarketPriceStationEntity rows; built once and reused by every addMarketPriceStations
  // call.
  private final EntityInsertionAdapter<MarketPriceStationEntity> __insertionAdapterOfMarketPriceStationEntity;

  // Reusable compiled statement that empties MarketPriceCityEntity; each use must pair acquire
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMarketPriceCity;

  // Reusable compiled statement that empties MarketPriceStationEntity, used with the same acquire
  // and release pairing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMarketPriceStation;

  public MarketPriceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketPriceCityEntity = new EntityInsertionAdapter<MarketPriceCityEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row whose key conflicts with an existing one overwrite it instead of
        // failing, so adding the same city again updates it. The seventeen columns match the
        // seventeen ? markers, which bind() fills by position.
        return "INSERT OR REPLACE INTO `MarketPriceCityEntity` (`city_id`,`pref_id`,`single_rent_avg`,`single_rent_min`,`single_rent_max`,`single_count`,`single_souba_is_valid`,`couple_rent_avg`,`couple_rent_min`,`couple_rent_max`,`couple_count`,`couple_souba_is_valid`,`family_rent_avg`,`family_rent_min`,`family_rent_max`,`family_count`,`family_souba_is_valid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MarketPriceCityEntity value) {
        // The two string fields are checked and bound as SQL NULL explicitly rather than passed to
        // bindString.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getPrefectureId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPrefectureId());
        }
        // Positions 3 to 17 follow the column order of createQuery exactly. Reordering one side
        // without the other would store values in the wrong columns.
        statement.bindDouble(3, value.getSingleRentAverage());
        statement.bindLong(4, value.getSingleRentMin());
        statement.bindLong(5, value.getSingleRentMax());
        statement.bindLong(6, value.getSingleCount());
        // Booleans are stored as 1 or 0: a true single flag becomes 1 in single_souba_is_valid.
        // The readers turn any non-zero value back into true.
        final int _tmp = value.getSingleRentIsValid() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindDouble(8, value.getCoupleRentAverage());
        statement.bindLong(9, value.getCoupleRentMin());
        statement.bindLong(10, value.getCoupleRentMax());
        statement.bindLong(11, value.getCoupleCount());
        final int _tmp_1 = value.getCoupleRentIsValid() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindDouble(13, value.getFamilyRentAverage());
        statement.bindLong(14, value.getFamilyRentMin());
        statement.bindLong(15, value.getFamilyRentMax());
        statement.bindLong(16, value.getFamilyCount());
        final int _tmp_2 = value.getFamilyRentIsValid() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
      }
    };
    // Same layout and binding order as the city adapter, but keyed by station_id, with line_id in
    // place of pref_id as the second column.
    this.__insertionAdapterOfMarketPriceStationEntity = new EntityInsertionAdapter<MarketPriceStationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MarketPriceStationEntity` (`station_id`,`line_id`,`single_rent_avg`,`single_rent_min`,`single_rent_max`,`single_count`,`single_souba_is_valid`,`couple_rent_avg`,`couple_rent_min`,`couple_rent_max`,`couple_count`,`couple_souba_is_valid`,`family_rent_avg`,`family_rent_min`,`family_rent_max`,`family_count`,`family_souba_is_valid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, MarketPriceStationEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // Position 2 carries line_id here, so a null line id is stored as NULL just like a null
        // station id.
        if (value.getLineId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLineId());
        }
        statement.bindDouble(3, value.getSingleRentAverage());
        statement.bindLong(4, value.getSingleRentMin());
        statement.bindLong(5, value.getSingleRentMax());
        statement.bindLong(6, value.getSingleCount());
        final int _tmp = value.getSingleRentIsValid() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindDouble(8, value.getCoupleRentAverage());
        statement.bindLong(9, value.getCoupleRentMin());
        statement.bindLong(10, value.getCoupleRentMax());
        statement.bindLong(11, value.getCoupleCount());
        final int _tmp_1 = value.getCoupleRentIsValid() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindDouble(13, value.getFamilyRentAverage());
        statement.bindLong(14, value.getFamilyRentMin());
        statement.bindLong(15, value.getFamilyRentMax());
        statement.bindLong(16, value.getFamilyCount());
        final int _tmp_2 = value.getFamilyRentIsValid() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
      }
    };
    // Neither delete statement has a WHERE clause, so executing one removes every row of its
    // table.
    this.__preparedStmtOfDeleteMarketPriceCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from MarketPriceCityEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMarketPriceStation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from MarketPriceStationEntity";
        return _query;
      }
    };
  }

  // Upserts the whole list atomically, so either every city in it is written or none is.
  @Override
  public void addMarketPriceCities(final List<MarketPriceCityEntity> cities) {
    // Checks that the call is not made inside a Room suspending transaction before opening a
    // blocking one here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(list) binds and runs the upsert once per element inside this transaction. An
      // exception skips setTransactionSuccessful, so endTransaction rolls back the whole batch,
      // not just the failing row.
      __insertionAdapterOfMarketPriceCityEntity.insert(cities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addMarketPriceStations(final List<MarketPriceStationEntity> stations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as for cities: a failure on any station rolls back every station
      // in the list.
      __insertionAdapterOfMarketPriceStationEntity.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void migrate(final List<MarketPriceCityEntity> cities,
      final List<MarketPriceStationEntity> stations) {
    __db.beginTransaction();
    try {
      // Runs the interface's default migrate body with this DAO as its receiver, so any DAO calls
      // it makes go through this class and join the transaction opened above. Their writes commit
      // together only if the body returns normally.
      MarketPriceDao.DefaultImpls.migrate(MarketPriceDao_Impl.this, cities, stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the city table in a single transaction using the shared compiled statement.
  @Override
  public void deleteMarketPriceCity() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally returns it through
    // release even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarketPriceCity.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, but this method discards the
        // count.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMarketPriceCity.release(_stmt);
    }
  }

  @Override
  public void deleteMarketPriceStation() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release sequence as deleteMarketPriceCity, applied to the
    // station table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarketPriceStation.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMarketPriceStation.release(_stmt);
    }
  }

  @Override
  public List<MarketPriceCityEntity> getMarketPriceCitiesByCityCodes(final List<String> cityCodes) {
    // Builds the SQL at call time because the IN list needs one ? per code. For cityCodes
    // ["A","B","C"] the text becomes SELECT * FROM MarketPriceCityEntity WHERE city_id IN (?,?,?)
    // and _argCount is 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM MarketPriceCityEntity WHERE city_id IN (");
    final int _inputSize = cityCodes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The query has no fixed arguments, so the argument count is just the size of the expanded
    // list; an empty list gives IN () with nothing to bind.
    final int _argCount = 0 + _inputSize;
    final String _sql = _stringBuilder.toString();
    // RoomSQLiteQuery.acquire takes a pooled query object sized for _argCount bindings; the
    // finally block returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument indexes start at 1, so the nth code binds at index n. A null code binds
    // NULL, which an IN comparison never matches.
    int _argIndex = 1;
    for (String _item : cityCodes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result, for example when the table no longer matches these
      // names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfPrefectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_id");
      final int _cursorIndexOfSingleRentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "single_rent_avg");
      final int _cursorIndexOfSingleRentMin = CursorUtil.getColumnIndexOrThrow(_cursor, "single_rent_min");
      final int _cursorIndexOfSingleRentMax = CursorUtil.getColumnIndexOrThrow(_cursor, "single_rent_max");
      final int _cursorIndexOfSingleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "single_count");
      final int _cursorIndexOfSingleRentIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "single_souba_is_valid");
      final int _cursorIndexOfCoupleRentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_rent_avg");
      final int _cursorIndexOfCoupleRentMin = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_rent_min");
      final int _cursorIndexOfCoupleRentMax = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_rent_max");
      final int _cursorIndexOfCoupleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_count");
      final int _cursorIndexOfCoupleRentIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_souba_is_valid");
      final int _cursorIndexOfFamilyRentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "family_rent_avg");
      final int _cursorIndexOfFamilyRentMin = CursorUtil.getColumnIndexOrThrow(_cursor, "family_rent_min");
      final int _cursorIndexOfFamilyRentMax = CursorUtil.getColumnIndexOrThrow(_cursor, "family_rent_max");
      final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "family_count");
      final int _cursorIndexOfFamilyRentIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "family_souba_is_valid");
      // Presizes the list to the row count. When no code matches, the method returns an empty
      // list, never null.
      final List<MarketPriceCityEntity> _result = new ArrayList<MarketPriceCityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        // Only the two string columns are null-checked; the numeric columns are read directly with
        // getDouble and getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPrefectureId;
        if (_cursor.isNull(_cursorIndexOfPrefectureId)) {
          _tmpPrefectureId = null;
        } else {
          _tmpPrefectureId = _cursor.getString(_cursorIndexOfPrefectureId);
        }
        final double _tmpSingleRentAverage;
        _tmpSingleRentAverage = _cursor.getDouble(_cursorIndexOfSingleRentAverage);
        final int _tmpSingleRentMin;
        _tmpSingleRentMin = _cursor.getInt(_cursorIndexOfSingleRentMin);
        final int _tmpSingleRentMax;
        _tmpSingleRentMax = _cursor.getInt(_cursorIndexOfSingleRentMax);
        final int _tmpSingleCount;
        _tmpSingleCount = _cursor.getInt(_cursorIndexOfSingleCount);
        final boolean _tmpSingleRentIsValid;
        final int _tmp;
        // Each flag is read as an int and mapped with != 0, mirroring the 1 or 0 written by bind.
        _tmp = _cursor.getInt(_cursorIndexOfSingleRentIsValid);
        _tmpSingleRentIsValid = _tmp != 0;
        final double _tmpCoupleRentAverage;
        _tmpCoupleRentAverage = _cursor.getDouble(_cursorIndexOfCoupleRentAverage);
        final int _tmpCoupleRentMin;
        _tmpCoupleRentMin = _cursor.getInt(_cursorIndexOfCoupleRentMin);
        final int _tmpCoupleRentMax;
        _tmpCoupleRentMax = _cursor.getInt(_cursorIndexOfCoupleRentMax);
        final int _tmpCoupleCount;
        _tmpCoupleCount = _cursor.getInt(_cursorIndexOfCoupleCount);
        final boolean _tmpCoupleRentIsValid;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCoupleRentIsValid);
        _tmpCoupleRentIsValid = _tmp_1 != 0;
        final double _tmpFamilyRentAverage;
        _tmpFamilyRentAverage = _cursor.getDouble(_cursorIndexOfFamilyRentAverage);
        final int _tmpFamilyRentMin;
        _tmpFamilyRentMin = _cursor.getInt(_cursorIndexOfFamilyRentMin);
        final int _tmpFamilyRentMax;
        _tmpFamilyRentMax = _cursor.getInt(_cursorIndexOfFamilyRentMax);
        final int _tmpFamilyCount;
        _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
        final boolean _tmpFamilyRentIsValid;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFamilyRentIsValid);
        _tmpFamilyRentIsValid = _tmp_2 != 0;
        // No ORDER BY is given, so the result order is not tied to the order of cityCodes. A code
        // with no stored row adds nothing, and a repeated code does not repeat its row.
        _result.add(new MarketPriceCityEntity(_tmpId,_tmpPrefectureId,_tmpSingleRentAverage,_tmpSingleRentMin,_tmpSingleRentMax,_tmpSingleCount,_tmpSingleRentIsValid,_tmpCoupleRentAverage,_tmpCoupleRentMin,_tmpCoupleRentMax,_tmpCoupleCount,_tmpCoupleRentIsValid,_tmpFamilyRentAverage,_tmpFamilyRentMin,_tmpFamilyRentMax,_tmpFamilyCount,_tmpFamilyRentIsValid));
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query on every path, including when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MarketPriceStationEntity> getMarketPriceStationsByStationCodes(
      final List<String> stationCodes) {
    // Same construction as the city lookup: one ? per station code, compared against station_id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM MarketPriceStationEntity WHERE station_id IN (");
    final int _inputSize = stationCodes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : stationCodes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Reads station_id and line_id where the city query reads city_id and pref_id; the other
      // fifteen columns map the same way.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "line_id");
      final int _cursorIndexOfSingleRentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "single_rent_avg");
      final int _cursorIndexOfSingleRentMin = CursorUtil.getColumnIndexOrThrow(_cursor, "single_rent_min");
      final int _cursorIndexOfSingleRentMax = CursorUtil.getColumnIndexOrThrow(_cursor, "single_rent_max");
      final int _cursorIndexOfSingleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "single_count");
      final int _cursorIndexOfSingleRentIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "single_souba_is_valid");
      final int _cursorIndexOfCoupleRentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_rent_avg");
      final int _cursorIndexOfCoupleRentMin = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_rent_min");
      final int _cursorIndexOfCoupleRentMax = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_rent_max");
      final int _cursorIndexOfCoupleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_count");
      final int _cursorIndexOfCoupleRentIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "couple_souba_is_valid");
      final int _cursorIndexOfFamilyRentAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "family_rent_avg");
      final int _cursorIndexOfFamilyRentMin = CursorUtil.getColumnIndexOrThrow(_cursor, "family_rent_min");
      final int _cursorIndexOfFamilyRentMax = CursorUtil.getColumnIndexOrThrow(_cursor, "family_rent_max");
      final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "family_count");
      // Resolved like the other flags, so a missing family_souba_is_valid column fails before any
      // row is read.
      final int _cursorIndexOfFamilyRentIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "family_souba_is_valid");
      final List<MarketPriceStationEntity> _result = new ArrayList<MarketPriceStationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        final double _tmpSingleRentAverage;
        _tmpSingleRentAverage = _cursor.getDouble(_cursorIndexOfSingleRentAverage);
        final int _tmpSingleRentMin;
        _tmpSingleRentMin = _cursor.getInt(_cursorIndexOfSingleRentMin);
        final int _tmpSingleRentMax;
        _tmpSingleRentMax = _cursor.getInt(_cursorIndexOfSingleRentMax);
        final int _tmpSingleCount;
        _tmpSingleCount = _cursor.getInt(_cursorIndexOfSingleCount);
        final boolean _tmpSingleRentIsValid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSingleRentIsValid);
        _tmpSingleRentIsValid = _tmp != 0;
        final double _tmpCoupleRentAverage;
        _tmpCoupleRentAverage = _cursor.getDouble(_cursorIndexOfCoupleRentAverage);
        final int _tmpCoupleRentMin;
        _tmpCoupleRentMin = _cursor.getInt(_cursorIndexOfCoupleRentMin);
        final int _tmpCoupleRentMax;
        _tmpCoupleRentMax = _cursor.getInt(_cursorIndexOfCoupleRentMax);
        final int _tmpCoupleCount;
        _tmpCoupleCount = _cursor.getInt(_cursorIndexOfCoupleCount);
        final boolean _tmpCoupleRentIsValid;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCoupleRentIsValid);
        _tmpCoupleRentIsValid = _tmp_1 != 0;
        final double _tmpFamilyRentAverage;
        _tmpFamilyRentAverage = _cursor.getDouble(_cursorIndexOfFamilyRentAverage);
        final int _tmpFamilyRentMin;
        _tmpFamilyRentMin = _cursor.getInt(_cursorIndexOfFamilyRentMin);
        final int _tmpFamilyRentMax;
        _tmpFamilyRentMax = _cursor.getInt(_cursorIndexOfFamilyRentMax);
        final int _tmpFamilyCount;
        _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
        final boolean _tmpFamilyRentIsValid;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFamilyRentIsValid);
        _tmpFamilyRentIsValid = _tmp_2 != 0;
        // Each stored row can match the IN list at most once, so duplicate station codes never
        // produce duplicate entities.
        _result.add(new MarketPriceStationEntity(_tmpId,_tmpLineId,_tmpSingleRentAverage,_tmpSingleRentMin,_tmpSingleRentMax,_tmpSingleCount,_tmpSingleRentIsValid,_tmpCoupleRentAverage,_tmpCoupleRentMin,_tmpCoupleRentMax,_tmpCoupleCount,_tmpCoupleRentIsValid,_tmpFamilyRentAverage,_tmpFamilyRentMin,_tmpFamilyRentMax,_tmpFamilyCount,_tmpFamilyRentIsValid));
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it to Room's pool, so _statement must not be used after this
      // point.
      _statement.release();
    }
  }

  // Reports that this DAO relies on no type converters, so the returned list is always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
