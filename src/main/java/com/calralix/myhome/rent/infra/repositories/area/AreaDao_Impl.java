/*
 * Maps five kinds of area records (railway lines, stations, prefectures, cities and towns) to and
 * from five SQLite tables through Room's runtime helpers. Writes use insertion adapters and shared
 * delete statements built once in the constructor. Each add and delete runs in its own
 * transaction, while migrate wraps the interface's default body in one outer transaction so the
 * calls it makes join that transaction. Reads bind their arguments into pooled RoomSQLiteQuery
 * objects, turn the cursor rows one by one into entity objects, and release the cursor and query
 * in finally blocks. The prefecture list is the one read exposed as a Flow that reruns whenever
 * the prefecture table changes; every other read is a blocking call on the caller's thread.
 */
package com.calralix.myhome.rent.infra.repositories.area;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.myhome.rent.infra.repositories.area.entities.AreaCityEntity;
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaPrefectureEntity;
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaRailwayEntity;
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaStationEntity;
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaTownEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements AreaDao over one RoomDatabase. Its only state is the database handle plus reusable
 * statement helpers, all final, all set in the constructor and never reassigned afterwards.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDao_Impl implements AreaDao {
  // Database that every statement, transaction and cursor in this class goes through; the adapters
  // and delete statements below are bound to this same instance when they are built.
  private final RoomDatabase __db;

  // Binds one AreaRailwayEntity to a 17-parameter INSERT OR REPLACE. Among the methods here only
  // addRailways uses it.
  private final EntityInsertionAdapter<AreaRailwayEntity> __insertionAdapterOfAreaRailwayEntity;

  // Binds one AreaStationEntity to a 17-parameter INSERT OR REPLACE, used by addStations; same
  // parameter count as the railway adapter but a different column set.
  private final EntityInsertionAdapter<AreaStationEntity> __insertionAdapterOfAreaStationEntity;

  // Binds one AreaPrefectureEntity to a 9-parameter INSERT OR REPLACE, used by addPrefectures.
  private final EntityInsertionAdapter<AreaPrefectureEntity> __insertionAdapterOfAreaPrefectureEntity;

  // Binds one AreaCityEntity to a 13-parameter INSERT OR REPLACE, used by addCities.
  private final EntityInsertionAdapter<AreaCityEntity> __insertionAdapterOfAreaCityEntity;

  // Binds one AreaTownEntity to an 8-parameter INSERT OR REPLACE, used by addTowns.
  private final EntityInsertionAdapter<AreaTownEntity> __insertionAdapterOfAreaTownEntity;

  // Reusable parameterless statement that deletes every railway row; deleteAllRailways acquires it
  // and releases it on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRailways;

  // Reusable statement that empties the station table, acquired and released by deleteAllStations.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStations;

  // Reusable statement that empties the prefecture table; a run of it also triggers a new emission
  // from the getPrefectures Flow, since that Flow watches this table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPrefectures;

  // Reusable statement that empties the city table, acquired and released by deleteAllCities.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCities;

  // Reusable statement that empties the town table, acquired and released by deleteAllTowns.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTowns;

  // Builds all five insertion adapters and five delete statements against the same database. No
  // SQL is compiled here: each helper calls its createQuery only when a statement is first
  // acquired, so the tables need not exist yet when this object is constructed.
  public AreaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 17 in bind must follow the column list returned by createQuery one for one;
    // adding, removing or reordering a column means changing both places together, or values land
    // in the wrong columns.
    this.__insertionAdapterOfAreaRailwayEntity = new EntityInsertionAdapter<AreaRailwayEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AreaRailwayEntity entity) {
        // The id is a primitive int and is bound as is. The SQL wraps this first parameter in
        // nullif, so an entity whose id is 0 is inserted with a NULL id, leaving the key choice to
        // the table instead of storing 0.
        statement.bindLong(1, entity.getId());
        // The adapter reuses one compiled statement for every entity in a list, so a nullable
        // value is bound as NULL explicitly; leaving a position unbound would carry over the
        // previous entity's value. Positions 2 through 16 all follow this pattern.
        if (entity.getAreaCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAreaCode());
        }
        if (entity.getAreaName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAreaName());
        }
        if (entity.getAreaNameEnglish() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAreaNameEnglish());
        }
        if (entity.getPrefectureCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrefectureCode());
        }
        if (entity.getPrefectureName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrefectureName());
        }
        if (entity.getPrefectureNameEnglish() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrefectureNameEnglish());
        }
        if (entity.getCityGroupCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCityGroupCode());
        }
        if (entity.getCityGroupName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCityGroupName());
        }
        // Positions 10 to 16 carry the line, line type and company fields, in the same order as
        // line_code through company_name in the insert SQL.
        if (entity.getLineCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLineCode());
        }
        if (entity.getLineName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLineName());
        }
        if (entity.getLineNameEnglish() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLineNameEnglish());
        }
        if (entity.getLineTypeCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLineTypeCode());
        }
        if (entity.getLineTypeName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLineTypeName());
        }
        if (entity.getCompanyCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCompanyCode());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCompanyName());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
        // getRailwayByPrefectureId reads any nonzero value back as true.
        final int _tmp = entity.isShinkansen() ? 1 : 0;
        statement.bindLong(17, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on the primary key or a unique
        // constraint and then inserts the new one, so adding a record with an id that is already
        // stored overwrites that row instead of failing. Example: an entity with id 5 replaces
        // stored row 5, while an entity with id 0 becomes NULL through nullif and is added as a
        // new row.
        return "INSERT OR REPLACE INTO `AreaRailwayEntity` (`id`,`area_code`,`area_name`,`area_name_english`,`pref_code`,`pref_name`,`pref_name_english`,`city_group_code`,`city_group_name`,`line_code`,`line_name`,`line_name_english`,`line_type_code`,`line_type_name`,`company_code`,`company_name`,`is_shinkansen`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Same 17-position layout rule as the railway adapter. Positions 1 to 7 hold the same area and
    // prefecture fields, positions 8 to 15 hold station and line fields, and 16 and 17 hold the
    // coordinates.
    this.__insertionAdapterOfAreaStationEntity = new EntityInsertionAdapter<AreaStationEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AreaStationEntity entity) {
        statement.bindLong(1, entity.getId());
        // The first seven columns have the same names as in the railway and prefecture tables,
        // which is why all read methods here can look up area and prefecture columns by identical
        // names.
        if (entity.getAreaCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAreaCode());
        }
        if (entity.getAreaName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAreaName());
        }
        if (entity.getAreaNameEnglish() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAreaNameEnglish());
        }
        if (entity.getPrefectureCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrefectureCode());
        }
        if (entity.getPrefectureName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrefectureName());
        }
        if (entity.getPrefectureNameEnglish() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrefectureNameEnglish());
        }
        if (entity.getStationCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStationCode());
        }
        if (entity.getStationName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStationName());
        }
        if (entity.getStationNameEnglish() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStationNameEnglish());
        }
        if (entity.getLineCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLineCode());
        }
        if (entity.getLineName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLineName());
        }
        if (entity.getLineCompanyName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLineCompanyName());
        }
        // Position 14 writes getNavitimeStationsCode into the column navitime_station_code; every
        // station read looks that column up under the same name, so renaming either side alone
        // breaks the round trip.
        if (entity.getNavitimeStationsCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getNavitimeStationsCode());
        }
        if (entity.getRelatedStation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRelatedStation());
        }
        // Latitude and longitude are primitive doubles, so they have no null branch and are bound
        // directly with bindDouble.
        statement.bindDouble(16, entity.getLatitude());
        statement.bindDouble(17, entity.getLongitude());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Seventeen columns and seventeen placeholders. The id is wrapped in nullif here too, as
        // in every adapter of this class.
        return "INSERT OR REPLACE INTO `AreaStationEntity` (`id`,`area_code`,`area_name`,`area_name_english`,`pref_code`,`pref_name`,`pref_name_english`,`station_code`,`station_name`,`station_name_english`,`line_code`,`line_name`,`line_company_name`,`navitime_station_code`,`related_station`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Nine columns: the seven shared area and prefecture fields plus the city group code and name.
    // Apart from id, every value is a nullable String.
    this.__insertionAdapterOfAreaPrefectureEntity = new EntityInsertionAdapter<AreaPrefectureEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AreaPrefectureEntity entity) {
        // Positions 1 to 7 match the railway and station adapters one for one, so a change to a
        // shared column name has to be made in all three.
        statement.bindLong(1, entity.getId());
        if (entity.getAreaCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAreaCode());
        }
        if (entity.getAreaName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAreaName());
        }
        if (entity.getAreaNameEnglish() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAreaNameEnglish());
        }
        if (entity.getPrefectureCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrefectureCode());
        }
        if (entity.getPrefectureName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrefectureName());
        }
        if (entity.getPrefectureNameEnglish() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrefectureNameEnglish());
        }
        if (entity.getCityGroupCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCityGroupCode());
        }
        if (entity.getCityGroupName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCityGroupName());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `AreaPrefectureEntity` (`id`,`area_code`,`area_name`,`area_name_english`,`pref_code`,`pref_name`,`pref_name_english`,`city_group_code`,`city_group_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    // Thirteen columns. The first nine match the prefecture layout, and positions 10 to 13 add the
    // city code, the two city names and the desinated flag.
    this.__insertionAdapterOfAreaCityEntity = new EntityInsertionAdapter<AreaCityEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AreaCityEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAreaCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAreaCode());
        }
        if (entity.getAreaName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAreaName());
        }
        if (entity.getAreaNameEnglish() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAreaNameEnglish());
        }
        if (entity.getPrefectureCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrefectureCode());
        }
        if (entity.getPrefectureName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrefectureName());
        }
        if (entity.getPrefectureNameEnglish() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrefectureNameEnglish());
        }
        if (entity.getCityGroupCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCityGroupCode());
        }
        if (entity.getCityGroupName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCityGroupName());
        }
        // City-specific fields begin here, at position 10, right after the nine fields shared with
        // the prefecture table.
        if (entity.getCityCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCityCode());
        }
        if (entity.getCityName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCityName());
        }
        if (entity.getCityNameEnglish() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCityNameEnglish());
        }
        // The desinated flag is stored as 1 or 0. getCityByPrefectureId and both city freeword
        // searches filter on 0, so a city saved with this flag set to true is left out of them.
        final int _tmp = entity.getDesinated() ? 1 : 0;
        statement.bindLong(13, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The flag column is named desinated here and in every city query below; the insert and
        // the reads must keep the same spelling.
        return "INSERT OR REPLACE INTO `AreaCityEntity` (`id`,`area_code`,`area_name`,`area_name_english`,`pref_code`,`pref_name`,`pref_name_english`,`city_group_code`,`city_group_name`,`city_code`,`city_name`,`city_name_english`,`desinated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Eight columns with a layout of their own. Town rows have no area fields; they begin with the
    // city code and name, and they store the prefecture in a column named prefecture_code instead
    // of pref_code.
    this.__insertionAdapterOfAreaTownEntity = new EntityInsertionAdapter<AreaTownEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AreaTownEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getCityCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCityCode());
        }
        if (entity.getCityName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCityName());
        }
        if (entity.getTownCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTownCode());
        }
        if (entity.getTownName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTownName());
        }
        // Bound to prefecture_code, a column name used only by the town table; getTownsByCityCodes
        // reads it back under that same name.
        if (entity.getPrefectureCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrefectureCode());
        }
        if (entity.getCityGroupName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCityGroupName());
        }
        // The full area name is the last field, at position 8, matching town_area_name_full at the
        // end of the column list.
        if (entity.getTownAreaNameFull() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTownAreaNameFull());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column order city_code, city_name, town_code, town_name, prefecture_code,
        // city_group_name, town_area_name_full is the order bind uses for positions 2 through 8.
        return "INSERT OR REPLACE INTO `AreaTownEntity` (`id`,`city_code`,`city_name`,`town_code`,`town_name`,`prefecture_code`,`city_group_name`,`town_area_name_full`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
    // Deletes every railway row without conditions. Because the statement has no parameters, the
    // compiled form can be reused from one call to the next with no rebinding.
    this.__preparedStmtOfDeleteAllRailways = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from AreaRailwayEntity";
        return _query;
      }
    };
    // Deletes every station row; the same acquire, execute, release cycle is used by all five
    // delete methods.
    this.__preparedStmtOfDeleteAllStations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from AreaStationEntity";
        return _query;
      }
    };
    // Deletes every prefecture row. Running it invalidates the prefecture table, so active
    // getPrefectures collectors receive an empty list.
    this.__preparedStmtOfDeleteAllPrefectures = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from AreaPrefectureEntity";
        return _query;
      }
    };
    // Deletes every city row, whatever its desinated flag.
    this.__preparedStmtOfDeleteAllCities = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from AreaCityEntity";
        return _query;
      }
    };
    // Deletes every town row.
    this.__preparedStmtOfDeleteAllTowns = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from AreaTownEntity";
        return _query;
      }
    };
  }

  // Inserts the whole railway list in one transaction, so either every row is stored or, if any
  // insert throws, none of them are. An empty list still opens and commits a transaction but
  // writes nothing.
  @Override
  public void addRailways(@NonNull final List<AreaRailwayEntity> railways) {
    // Room check that throws if this blocking call is made from a context tied to a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement once, binds and executes it for each entity in list
      // order, then releases it. A later element with the same id as an earlier one replaces it,
      // so the last one wins.
      __insertionAdapterOfAreaRailwayEntity.insert(railways);
      // Marks the transaction for commit. Without this line, endTransaction would roll back every
      // row just inserted.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw. If an exception skipped the success mark, ending the
      // transaction discards the rows already inserted from this list.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch as addRailways, for the station table. A station whose id is already
  // stored replaces the existing row.
  @Override
  public void addStations(@NonNull final List<AreaStationEntity> stations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each station is bound through the 17-position station adapter, coordinates included.
      __insertionAdapterOfAreaStationEntity.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the prefecture list in a single transaction through the prefecture adapter. Committing
  // it makes the getPrefectures Flow run its query again.
  @Override
  public void addPrefectures(@NonNull final List<AreaPrefectureEntity> stations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list passed in goes to the prefecture adapter, so its elements are stored in the
      // prefecture table.
      __insertionAdapterOfAreaPrefectureEntity.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the city list in one transaction. Cities stored with desinated true are kept in the
  // table but are filtered out of three of the city reads.
  @Override
  public void addCities(@NonNull final List<AreaCityEntity> cities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaCityEntity.insert(cities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the town list in one transaction through the town adapter.
  @Override
  public void addTowns(@NonNull final List<AreaTownEntity> towns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaTownEntity.insert(towns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default migrate body with this instance inside one outer transaction.
  // Room transactions nest, so any add or delete calls made by that body on this object join the
  // outer transaction instead of committing on their own; if any of them throws, the success mark
  // is skipped and all their changes roll back together.
  @Override
  public void migrate(@NonNull final List<AreaRailwayEntity> railways,
      @NonNull final List<AreaStationEntity> stations,
      @NonNull final List<AreaPrefectureEntity> prefectures,
      @NonNull final List<AreaCityEntity> cities, @NonNull final List<AreaTownEntity> towns) {
    // Opened before delegating, so the nested calls find a transaction already active and do not
    // commit separately.
    __db.beginTransaction();
    try {
      // AreaDao_Impl.this is passed as the receiver, so the default body calls back into the
      // methods of this class, with their adapters and delete statements, inside the transaction
      // opened above.
      AreaDao.DefaultImpls.migrate(AreaDao_Impl.this, railways, stations, prefectures, cities, towns);
      // Only reached when the delegated body returns normally; this single mark commits everything
      // the body did.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the railway table in its own transaction using the shared statement. The outer finally
  // returns the statement to the helper even when beginTransaction or the delete throws.
  @Override
  public void deleteAllRailways() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when no one else holds it, or compiles a fresh
    // one if it is already in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRailways.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows; the method drops that count. An
        // already empty table just deletes zero rows and still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Must pair with acquire. Skipping it would leave the cached statement marked busy, and
      // every later call would compile a new copy.
      __preparedStmtOfDeleteAllRailways.release(_stmt);
    }
  }

  // Same shape as deleteAllRailways, for the station table: acquire, transaction, delete, commit,
  // release.
  @Override
  public void deleteAllStations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStations.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every station row, whatever its line or prefecture.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllStations.release(_stmt);
    }
  }

  // Empties the prefecture table. After the commit, active getPrefectures collectors rerun their
  // query and receive an empty list.
  @Override
  public void deleteAllPrefectures() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPrefectures.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllPrefectures.release(_stmt);
    }
  }

  // Empties the city table in its own transaction.
  @Override
  public void deleteAllCities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCities.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCities.release(_stmt);
    }
  }

  // Empties the town table in its own transaction.
  @Override
  public void deleteAllTowns() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTowns.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTowns.release(_stmt);
    }
  }

  // Returns one railway row per line_code within the given prefecture, sorted by company_code and
  // then line_code. Because of the group by, when several rows share a line code SQLite takes the
  // non-grouped columns from one row of that group and does not say which. A null prefectureId
  // binds NULL, and pref_code = NULL is never true, so the result is an empty list.
  @Override
  @NonNull
  public List<AreaRailwayEntity> getRailwayByPrefectureId(@Nullable final String prefectureId) {
    // The codes are Strings in the entity, so when they are stored as text they sort character by
    // character. Example: company codes '10' and '9' come back with '10' first, and lines of the
    // same company are then ordered by line_code the same way.
    final String _sql = "\n"
            + "        select * from AreaRailwayEntity where pref_code = ? group by line_code\n"
            + "        order by AreaRailwayEntity.company_code asc ,AreaRailwayEntity.line_code asc\n"
            + "\n"
            + "    ";
    // Borrows a pooled query object sized for one argument. The release in the finally block
    // returns it to the pool, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQL parameter positions start at 1, not 0.
    int _argIndex = 1;
    if (prefectureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefectureId);
    }
    // Same check as the writes: it refuses to run this blocking read from a context tied to a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument returns the cursor as it is instead of copying it first, and the null
    // means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a renamed column fails loudly here instead of reading the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfCityGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_code");
      final int _cursorIndexOfCityGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_name");
      final int _cursorIndexOfLineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_code");
      final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name");
      final int _cursorIndexOfLineNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name_english");
      final int _cursorIndexOfLineTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type_code");
      final int _cursorIndexOfLineTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type_name");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "company_code");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfIsShinkansen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shinkansen");
      // Capacity is set to the row count, so the list never has to grow while it fills. No
      // matching rows gives an empty list, never null.
      final List<AreaRailwayEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        // Read as an int to match the entity's int id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        // Each text column is tested with isNull first, so SQL NULL becomes Java null in the
        // entity. The same test repeats for every nullable column below.
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpCityGroupCode;
        if (_cursor.isNull(_cursorIndexOfCityGroupCode)) {
          _tmpCityGroupCode = null;
        } else {
          _tmpCityGroupCode = _cursor.getString(_cursorIndexOfCityGroupCode);
        }
        final String _tmpCityGroupName;
        if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
          _tmpCityGroupName = null;
        } else {
          _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
        }
        final String _tmpLineCode;
        if (_cursor.isNull(_cursorIndexOfLineCode)) {
          _tmpLineCode = null;
        } else {
          _tmpLineCode = _cursor.getString(_cursorIndexOfLineCode);
        }
        final String _tmpLineName;
        if (_cursor.isNull(_cursorIndexOfLineName)) {
          _tmpLineName = null;
        } else {
          _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
        }
        final String _tmpLineNameEnglish;
        if (_cursor.isNull(_cursorIndexOfLineNameEnglish)) {
          _tmpLineNameEnglish = null;
        } else {
          _tmpLineNameEnglish = _cursor.getString(_cursorIndexOfLineNameEnglish);
        }
        final String _tmpLineTypeCode;
        if (_cursor.isNull(_cursorIndexOfLineTypeCode)) {
          _tmpLineTypeCode = null;
        } else {
          _tmpLineTypeCode = _cursor.getString(_cursorIndexOfLineTypeCode);
        }
        final String _tmpLineTypeName;
        if (_cursor.isNull(_cursorIndexOfLineTypeName)) {
          _tmpLineTypeName = null;
        } else {
          _tmpLineTypeName = _cursor.getString(_cursorIndexOfLineTypeName);
        }
        final String _tmpCompanyCode;
        if (_cursor.isNull(_cursorIndexOfCompanyCode)) {
          _tmpCompanyCode = null;
        } else {
          _tmpCompanyCode = _cursor.getString(_cursorIndexOfCompanyCode);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final boolean _tmpIsShinkansen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShinkansen);
        // Any nonzero stored value counts as true. Example: a row stored with 1 reads back as
        // true, one stored with 0 as false.
        _tmpIsShinkansen = _tmp != 0;
        // Arguments are passed in the entity constructor's parameter order. A reordering of that
        // constructor has to be matched here, or same-typed String fields get silently swapped.
        final AreaRailwayEntity _item = new AreaRailwayEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpCityGroupCode,_tmpCityGroupName,_tmpLineCode,_tmpLineName,_tmpLineNameEnglish,_tmpLineTypeCode,_tmpLineTypeName,_tmpCompanyCode,_tmpCompanyName,_tmpIsShinkansen);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on a normal return and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the stations on one line, ordered by station_code and then pref_code, so rows that
  // share a station code in different prefectures come back next to each other. A null lineCode
  // matches nothing and gives an empty list.
  @Override
  @NonNull
  public List<AreaStationEntity> getStationsByLineCode(@Nullable final String lineCode) {
    final String _sql = "\n"
            + "        select * from AreaStationEntity where line_code = ?\n"
            + "        order by AreaStationEntity.station_code asc ,AreaStationEntity.pref_code asc\n"
            + "    ";
    // One argument, for the line code in the where clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lineCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineCode);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor lives only for this call; every field is copied into entity objects before it is
    // closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
      final int _cursorIndexOfStationNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name_english");
      final int _cursorIndexOfLineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_code");
      final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name");
      final int _cursorIndexOfLineCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_company_name");
      // Looked up under the spelling navitime_station_code used by the station insert; the local
      // variable's spelling does not affect the lookup.
      final int _cursorIndexOfNavitimeStationsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "navitime_station_code");
      final int _cursorIndexOfRelatedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "related_station");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // Sized to the number of stations on the line; zero stations give an empty list.
      final List<AreaStationEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpStationNameEnglish;
        if (_cursor.isNull(_cursorIndexOfStationNameEnglish)) {
          _tmpStationNameEnglish = null;
        } else {
          _tmpStationNameEnglish = _cursor.getString(_cursorIndexOfStationNameEnglish);
        }
        final String _tmpLineCode;
        if (_cursor.isNull(_cursorIndexOfLineCode)) {
          _tmpLineCode = null;
        } else {
          _tmpLineCode = _cursor.getString(_cursorIndexOfLineCode);
        }
        final String _tmpLineName;
        if (_cursor.isNull(_cursorIndexOfLineName)) {
          _tmpLineName = null;
        } else {
          _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
        }
        final String _tmpLineCompanyName;
        if (_cursor.isNull(_cursorIndexOfLineCompanyName)) {
          _tmpLineCompanyName = null;
        } else {
          _tmpLineCompanyName = _cursor.getString(_cursorIndexOfLineCompanyName);
        }
        final String _tmpNavitimeStationsCode;
        if (_cursor.isNull(_cursorIndexOfNavitimeStationsCode)) {
          _tmpNavitimeStationsCode = null;
        } else {
          _tmpNavitimeStationsCode = _cursor.getString(_cursorIndexOfNavitimeStationsCode);
        }
        final String _tmpRelatedStation;
        if (_cursor.isNull(_cursorIndexOfRelatedStation)) {
          _tmpRelatedStation = null;
        } else {
          _tmpRelatedStation = _cursor.getString(_cursorIndexOfRelatedStation);
        }
        // Coordinates are read without a null check, because the entity keeps them as primitive
        // doubles.
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        // Arguments follow the station entity's constructor order, with latitude before longitude
        // at the end.
        final AreaStationEntity _item = new AreaStationEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpStationCode,_tmpStationName,_tmpStationNameEnglish,_tmpLineCode,_tmpLineName,_tmpLineCompanyName,_tmpNavitimeStationsCode,_tmpRelatedStation,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object only after the cursor it produced has been closed.
      _statement.release();
    }
  }

  // Fetches every station whose code is in the given list. The SQL is built anew on each call
  // because the number of placeholders depends on the list size. There is no order by, so rows
  // come back in whatever order SQLite produces.
  @Override
  @NonNull
  public List<AreaStationEntity> getStationsByStationCode(
      @NonNull final List<String> stationCodes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from AreaStationEntity where station_code IN (");
    final int _inputSize = stationCodes.size();
    // appendPlaceholders writes one ? per element, separated by commas. Example: three codes give
    // 'IN (?,?,?)', while an empty list gives 'IN ()', which SQLite accepts and which matches no
    // row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per list element and no others; this count has to equal the number of
    // placeholders written above.
    final int _argCount = 0 + _inputSize;
    // The pooled query object is requested with the exact argument count, so lists of different
    // sizes produce different SQL texts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind positions start at 1 and follow the list's iteration order. A null element binds NULL,
    // which never equals anything in IN, so it matches no row. A duplicated code just binds the
    // same value twice and does not return the station twice.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
      final int _cursorIndexOfStationNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name_english");
      final int _cursorIndexOfLineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_code");
      final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name");
      final int _cursorIndexOfLineCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_company_name");
      final int _cursorIndexOfNavitimeStationsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "navitime_station_code");
      final int _cursorIndexOfRelatedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "related_station");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // A station row is returned once even if its code appears several times in the input list,
      // so this list can be shorter than the input.
      final List<AreaStationEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpStationNameEnglish;
        if (_cursor.isNull(_cursorIndexOfStationNameEnglish)) {
          _tmpStationNameEnglish = null;
        } else {
          _tmpStationNameEnglish = _cursor.getString(_cursorIndexOfStationNameEnglish);
        }
        final String _tmpLineCode;
        if (_cursor.isNull(_cursorIndexOfLineCode)) {
          _tmpLineCode = null;
        } else {
          _tmpLineCode = _cursor.getString(_cursorIndexOfLineCode);
        }
        final String _tmpLineName;
        if (_cursor.isNull(_cursorIndexOfLineName)) {
          _tmpLineName = null;
        } else {
          _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
        }
        final String _tmpLineCompanyName;
        if (_cursor.isNull(_cursorIndexOfLineCompanyName)) {
          _tmpLineCompanyName = null;
        } else {
          _tmpLineCompanyName = _cursor.getString(_cursorIndexOfLineCompanyName);
        }
        final String _tmpNavitimeStationsCode;
        if (_cursor.isNull(_cursorIndexOfNavitimeStationsCode)) {
          _tmpNavitimeStationsCode = null;
        } else {
          _tmpNavitimeStationsCode = _cursor.getString(_cursorIndexOfNavitimeStationsCode);
        }
        final String _tmpRelatedStation;
        if (_cursor.isNull(_cursorIndexOfRelatedStation)) {
          _tmpRelatedStation = null;
        } else {
          _tmpRelatedStation = _cursor.getString(_cursorIndexOfRelatedStation);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        // Same field order as in the other station reads.
        final AreaStationEntity _item = new AreaStationEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpStationCode,_tmpStationName,_tmpStationNameEnglish,_tmpLineCode,_tmpLineName,_tmpLineCompanyName,_tmpNavitimeStationsCode,_tmpRelatedStation,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Exact match on the English station name. The = comparison uses SQLite's default binary
  // collation, so it is case-sensitive; no ordering is applied. A null name returns an empty list.
  @Override
  @NonNull
  public List<AreaStationEntity> getStationsByNameEnglish(
      @Nullable final String stationNameEnglish) {
    final String _sql = "\n"
            + "        select * from AreaStationEntity \n"
            + "        where station_name_english = ?\n"
            + "    ";
    // One argument, the English name to match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stationNameEnglish == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationNameEnglish);
    }
    __db.assertNotSuspendingTransaction();
    // Read without a transaction; the single select sees one consistent state of the table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
      final int _cursorIndexOfStationNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name_english");
      final int _cursorIndexOfLineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_code");
      final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name");
      final int _cursorIndexOfLineCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_company_name");
      final int _cursorIndexOfNavitimeStationsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "navitime_station_code");
      final int _cursorIndexOfRelatedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "related_station");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // Several stations can share an English name, for example on different lines, so a list is
      // returned rather than one item.
      final List<AreaStationEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpStationNameEnglish;
        if (_cursor.isNull(_cursorIndexOfStationNameEnglish)) {
          _tmpStationNameEnglish = null;
        } else {
          _tmpStationNameEnglish = _cursor.getString(_cursorIndexOfStationNameEnglish);
        }
        final String _tmpLineCode;
        if (_cursor.isNull(_cursorIndexOfLineCode)) {
          _tmpLineCode = null;
        } else {
          _tmpLineCode = _cursor.getString(_cursorIndexOfLineCode);
        }
        final String _tmpLineName;
        if (_cursor.isNull(_cursorIndexOfLineName)) {
          _tmpLineName = null;
        } else {
          _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
        }
        final String _tmpLineCompanyName;
        if (_cursor.isNull(_cursorIndexOfLineCompanyName)) {
          _tmpLineCompanyName = null;
        } else {
          _tmpLineCompanyName = _cursor.getString(_cursorIndexOfLineCompanyName);
        }
        final String _tmpNavitimeStationsCode;
        if (_cursor.isNull(_cursorIndexOfNavitimeStationsCode)) {
          _tmpNavitimeStationsCode = null;
        } else {
          _tmpNavitimeStationsCode = _cursor.getString(_cursorIndexOfNavitimeStationsCode);
        }
        final String _tmpRelatedStation;
        if (_cursor.isNull(_cursorIndexOfRelatedStation)) {
          _tmpRelatedStation = null;
        } else {
          _tmpRelatedStation = _cursor.getString(_cursorIndexOfRelatedStation);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final AreaStationEntity _item = new AreaStationEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpStationCode,_tmpStationName,_tmpStationNameEnglish,_tmpLineCode,_tmpLineName,_tmpLineCompanyName,_tmpNavitimeStationsCode,_tmpRelatedStation,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released whether the loop finished or a column read threw.
      _statement.release();
    }
  }

  // Substring search of q1 across station_name, station_name_english and line_name; a row matching
  // any of the three is returned. Each pattern has % wildcards on both sides, so q1 can appear
  // anywhere in the value. SQLite's LIKE ignores case for ASCII letters by default, so q1 'ab'
  // matches 'xAby' as well as 'xaby'.
  @Override
  @NonNull
  public List<AreaStationEntity> getStationsByFreewordWithQuery(@Nullable final String q1) {
    // The || operator joins the wildcards and the bound value into a single pattern. Example: q1
    // 'ab' becomes '%%ab%%' before LIKE compares it with each column.
    final String _sql = "\n"
            + "                select * from AreaStationEntity\n"
            + "                where station_name like ('%%' || ? || '%%') or station_name_english like ('%%' || ? || '%%')\n"
            + "                or line_name like ('%%' || ? || '%%')\n"
            + "            ";
    // Three placeholders, all bound to q1 below; positions 1 to 3 line up with station_name,
    // station_name_english and line_name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // If q1 is null, joining NULL into each pattern yields NULL, so no LIKE test is true and the
    // list comes back empty.
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    // The same value is bound again, because SQL positional parameters cannot be reused by one
    // placeholder.
    _argIndex = 2;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 3;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    __db.assertNotSuspendingTransaction();
    // No order by is given, so matches come back in SQLite's scan order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
      final int _cursorIndexOfStationNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name_english");
      final int _cursorIndexOfLineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_code");
      final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name");
      final int _cursorIndexOfLineCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_company_name");
      final int _cursorIndexOfNavitimeStationsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "navitime_station_code");
      final int _cursorIndexOfRelatedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "related_station");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // A station matching on more than one column still appears once, because the where clause
      // tests each row once.
      final List<AreaStationEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpStationNameEnglish;
        if (_cursor.isNull(_cursorIndexOfStationNameEnglish)) {
          _tmpStationNameEnglish = null;
        } else {
          _tmpStationNameEnglish = _cursor.getString(_cursorIndexOfStationNameEnglish);
        }
        final String _tmpLineCode;
        if (_cursor.isNull(_cursorIndexOfLineCode)) {
          _tmpLineCode = null;
        } else {
          _tmpLineCode = _cursor.getString(_cursorIndexOfLineCode);
        }
        final String _tmpLineName;
        if (_cursor.isNull(_cursorIndexOfLineName)) {
          _tmpLineName = null;
        } else {
          _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
        }
        final String _tmpLineCompanyName;
        if (_cursor.isNull(_cursorIndexOfLineCompanyName)) {
          _tmpLineCompanyName = null;
        } else {
          _tmpLineCompanyName = _cursor.getString(_cursorIndexOfLineCompanyName);
        }
        final String _tmpNavitimeStationsCode;
        if (_cursor.isNull(_cursorIndexOfNavitimeStationsCode)) {
          _tmpNavitimeStationsCode = null;
        } else {
          _tmpNavitimeStationsCode = _cursor.getString(_cursorIndexOfNavitimeStationsCode);
        }
        final String _tmpRelatedStation;
        if (_cursor.isNull(_cursorIndexOfRelatedStation)) {
          _tmpRelatedStation = null;
        } else {
          _tmpRelatedStation = _cursor.getString(_cursorIndexOfRelatedStation);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        // Built in the same field order as in the other station reads.
        final AreaStationEntity _item = new AreaStationEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpStationCode,_tmpStationName,_tmpStationNameEnglish,_tmpLineCode,_tmpLineName,_tmpLineCompanyName,_tmpNavitimeStationsCode,_tmpRelatedStation,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Widens the q1 search with a second term. q1 is tested against station_name,
  // station_name_english and line_name, and q2 against line_name, pref_name and pref_name_english;
  // a row matching any of the six tests is returned. Example: q1 'ab' and q2 'cd' return a station
  // named 'xab' as well as any station whose line or prefecture name contains 'cd'.
  @Override
  @NonNull
  public List<AreaStationEntity> getStationsByFreewordWithQueryAndSubQuery(
      @Nullable final String q1, @Nullable final String q2) {
    // All six tests are joined with or, so a null q2 only disables its own three tests, and the q1
    // tests still apply.
    final String _sql = "\n"
            + "                select * from AreaStationEntity\n"
            + "                where station_name like ('%%' || ? || '%%') or station_name_english like ('%%' || ? || '%%')\n"
            + "                or line_name like ('%%' || ? || '%%')\n"
            + "                or line_name like ('%%' || ? || '%%')\n"
            + "                or pref_name like ('%%' || ? || '%%') or pref_name_english like ('%%' || ? || '%%')\n"
            + "            ";
    // Six placeholders: positions 1 to 3 take q1 and 4 to 6 take q2, in the order of the like
    // tests in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 2;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 3;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    // The q2 group starts here. Position 4 is the second line_name test, so line_name is matched
    // against both terms.
    _argIndex = 4;
    if (q2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q2);
    }
    _argIndex = 5;
    if (q2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q2);
    }
    // Position 6 tests pref_name_english against q2.
    _argIndex = 6;
    if (q2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q2);
    }
    __db.assertNotSuspendingTransaction();
    // One cursor covers all six tests; a station matching several of them is returned once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
      final int _cursorIndexOfStationNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name_english");
      final int _cursorIndexOfLineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "line_code");
      final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_name");
      final int _cursorIndexOfLineCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "line_company_name");
      final int _cursorIndexOfNavitimeStationsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "navitime_station_code");
      final int _cursorIndexOfRelatedStation = CursorUtil.getColumnIndexOrThrow(_cursor, "related_station");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<AreaStationEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpStationCode;
        if (_cursor.isNull(_cursorIndexOfStationCode)) {
          _tmpStationCode = null;
        } else {
          _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpStationNameEnglish;
        if (_cursor.isNull(_cursorIndexOfStationNameEnglish)) {
          _tmpStationNameEnglish = null;
        } else {
          _tmpStationNameEnglish = _cursor.getString(_cursorIndexOfStationNameEnglish);
        }
        final String _tmpLineCode;
        if (_cursor.isNull(_cursorIndexOfLineCode)) {
          _tmpLineCode = null;
        } else {
          _tmpLineCode = _cursor.getString(_cursorIndexOfLineCode);
        }
        final String _tmpLineName;
        if (_cursor.isNull(_cursorIndexOfLineName)) {
          _tmpLineName = null;
        } else {
          _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
        }
        final String _tmpLineCompanyName;
        if (_cursor.isNull(_cursorIndexOfLineCompanyName)) {
          _tmpLineCompanyName = null;
        } else {
          _tmpLineCompanyName = _cursor.getString(_cursorIndexOfLineCompanyName);
        }
        final String _tmpNavitimeStationsCode;
        if (_cursor.isNull(_cursorIndexOfNavitimeStationsCode)) {
          _tmpNavitimeStationsCode = null;
        } else {
          _tmpNavitimeStationsCode = _cursor.getString(_cursorIndexOfNavitimeStationsCode);
        }
        final String _tmpRelatedStation;
        if (_cursor.isNull(_cursorIndexOfRelatedStation)) {
          _tmpRelatedStation = null;
        } else {
          _tmpRelatedStation = _cursor.getString(_cursorIndexOfRelatedStation);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final AreaStationEntity _item = new AreaStationEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpStationCode,_tmpStationName,_tmpStationNameEnglish,_tmpLineCode,_tmpLineName,_tmpLineCompanyName,_tmpNavitimeStationsCode,_tmpRelatedStation,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      // An empty list when neither term matches anything, or when both terms are null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that runs the query when collected and runs it again after each write to the
  // prefecture table, emitting the full list ordered by pref_code every time. Writes to any other
  // table do not trigger a new emission.
  @Override
  @NonNull
  public Flow<List<AreaPrefectureEntity>> getPrefectures() {
    // The columns are listed explicitly with aliases in a fixed order, which is why the cursor
    // positions below are constants instead of name lookups.
    final String _sql = "\n"
            + "        select `AreaPrefectureEntity`.`id` AS `id`, `AreaPrefectureEntity`.`area_code` AS `area_code`, `AreaPrefectureEntity`.`area_name` AS `area_name`, `AreaPrefectureEntity`.`area_name_english` AS `area_name_english`, `AreaPrefectureEntity`.`pref_code` AS `pref_code`, `AreaPrefectureEntity`.`pref_name` AS `pref_name`, `AreaPrefectureEntity`.`pref_name_english` AS `pref_name_english`, `AreaPrefectureEntity`.`city_group_code` AS `city_group_code`, `AreaPrefectureEntity`.`city_group_name` AS `city_group_name` from AreaPrefectureEntity\n"
            + "        order by AreaPrefectureEntity.pref_code asc\n"
            + "    ";
    // No arguments. The query object is created once here and reused by every run of the callable,
    // so it is released only when the callable is finalized, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs each query outside a transaction. The string array names the table whose
    // changes trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AreaPrefectureEntity"}, new Callable<List<AreaPrefectureEntity>>() {
      @Override
      @NonNull
      public List<AreaPrefectureEntity> call() throws Exception {
        // Each emission opens a fresh cursor on the shared query object and closes it before
        // returning the list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Constant positions follow the select list: 0 is id, 4 is pref_code and 8 is
          // city_group_name. Reordering the select list means renumbering these.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfAreaCode = 1;
          final int _cursorIndexOfAreaName = 2;
          final int _cursorIndexOfAreaNameEnglish = 3;
          final int _cursorIndexOfPrefectureCode = 4;
          final int _cursorIndexOfPrefectureName = 5;
          final int _cursorIndexOfPrefectureNameEnglish = 6;
          final int _cursorIndexOfCityGroupCode = 7;
          final int _cursorIndexOfCityGroupName = 8;
          // An empty table emits an empty list rather than nothing, so collectors can tell that no
          // prefectures are stored.
          final List<AreaPrefectureEntity> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAreaCode;
            if (_cursor.isNull(_cursorIndexOfAreaCode)) {
              _tmpAreaCode = null;
            } else {
              _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
            }
            final String _tmpAreaName;
            if (_cursor.isNull(_cursorIndexOfAreaName)) {
              _tmpAreaName = null;
            } else {
              _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
            }
            final String _tmpAreaNameEnglish;
            if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
              _tmpAreaNameEnglish = null;
            } else {
              _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
            }
            final String _tmpPrefectureCode;
            if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
              _tmpPrefectureCode = null;
            } else {
              _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
            }
            final String _tmpPrefectureName;
            if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
              _tmpPrefectureName = null;
            } else {
              _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
            }
            final String _tmpPrefectureNameEnglish;
            if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
              _tmpPrefectureNameEnglish = null;
            } else {
              _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
            }
            final String _tmpCityGroupCode;
            if (_cursor.isNull(_cursorIndexOfCityGroupCode)) {
              _tmpCityGroupCode = null;
            } else {
              _tmpCityGroupCode = _cursor.getString(_cursorIndexOfCityGroupCode);
            }
            final String _tmpCityGroupName;
            if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
              _tmpCityGroupName = null;
            } else {
              _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
            }
            // Built in the prefecture entity's nine-field constructor order.
            final AreaPrefectureEntity _item = new AreaPrefectureEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpCityGroupCode,_tmpCityGroupName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays alive for the next emission.
          _cursor.close();
        }
      }

      // Releases the pooled query object when the garbage collector reclaims the callable, because
      // its lifetime is tied to the Flow rather than to a single read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Exact, case-sensitive match on pref_name_english, returning every matching prefecture row in
  // no set order. A list is returned because nothing here limits the match to one row. A null name
  // finds nothing.
  @Override
  @NonNull
  public List<AreaPrefectureEntity> getPrefecturesByPrefectureNameEnglish(
      @Nullable final String prefectureNameEnglish) {
    final String _sql = "select * from AreaPrefectureEntity where pref_name_english = ?";
    // One argument, the English prefecture name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prefectureNameEnglish == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefectureNameEnglish);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike getPrefectures, this select uses *, so positions are looked up by name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfCityGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_code");
      final int _cursorIndexOfCityGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_name");
      final List<AreaPrefectureEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpCityGroupCode;
        if (_cursor.isNull(_cursorIndexOfCityGroupCode)) {
          _tmpCityGroupCode = null;
        } else {
          _tmpCityGroupCode = _cursor.getString(_cursorIndexOfCityGroupCode);
        }
        final String _tmpCityGroupName;
        if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
          _tmpCityGroupName = null;
        } else {
          _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
        }
        // Same constructor order as in getPrefectures.
        final AreaPrefectureEntity _item = new AreaPrefectureEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpCityGroupCode,_tmpCityGroupName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Cities of one prefecture whose desinated value is 0, ordered by city_code, so every returned
  // entity carries desinated false. A null prefectureId gives an empty list.
  @Override
  @NonNull
  public List<AreaCityEntity> getCityByPrefectureId(@Nullable final String prefectureId) {
    final String _sql = "\n"
            + "        select * from AreaCityEntity where pref_code = ? and desinated = 0\n"
            + "        order by AreaCityEntity.city_code asc\n"
            + "    ";
    // One argument, for pref_code; the desinated test is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prefectureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefectureId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfCityGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_code");
      final int _cursorIndexOfCityGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_name");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name_english");
      final int _cursorIndexOfDesinated = CursorUtil.getColumnIndexOrThrow(_cursor, "desinated");
      // Only non-flagged cities fill this list, so it can be shorter than the prefecture's full
      // city count.
      final List<AreaCityEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpCityGroupCode;
        if (_cursor.isNull(_cursorIndexOfCityGroupCode)) {
          _tmpCityGroupCode = null;
        } else {
          _tmpCityGroupCode = _cursor.getString(_cursorIndexOfCityGroupCode);
        }
        final String _tmpCityGroupName;
        if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
          _tmpCityGroupName = null;
        } else {
          _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
        }
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpCityNameEnglish;
        if (_cursor.isNull(_cursorIndexOfCityNameEnglish)) {
          _tmpCityNameEnglish = null;
        } else {
          _tmpCityNameEnglish = _cursor.getString(_cursorIndexOfCityNameEnglish);
        }
        final boolean _tmpDesinated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDesinated);
        // The where clause already required desinated = 0, so for rows written by the city adapter
        // this comparison yields false on every row.
        _tmpDesinated = _tmp != 0;
        // Thirteen arguments in the city entity's constructor order, ending with the flag.
        final AreaCityEntity _item = new AreaCityEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpCityGroupCode,_tmpCityGroupName,_tmpCityCode,_tmpCityName,_tmpCityNameEnglish,_tmpDesinated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up cities by English prefecture name and English city name together; both must match
  // exactly and case-sensitively. This city read does not filter on desinated, so flagged rows are
  // returned too. A null in either argument gives an empty list.
  @Override
  @NonNull
  public List<AreaCityEntity> getCityByCityNameEnglish(
      @Nullable final String prefectureNameEnglish, @Nullable final String cityNameEnglish) {
    final String _sql = "\n"
            + "        select * from AreaCityEntity \n"
            + "        where pref_name_english = ? and city_name_english = ?\n"
            + "    ";
    // Position 1 is the prefecture name and 2 the city name, in the order of the where clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (prefectureNameEnglish == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefectureNameEnglish);
    }
    _argIndex = 2;
    if (cityNameEnglish == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityNameEnglish);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfCityGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_code");
      final int _cursorIndexOfCityGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_name");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name_english");
      final int _cursorIndexOfDesinated = CursorUtil.getColumnIndexOrThrow(_cursor, "desinated");
      // More than one row can match if the same name pair is stored under different ids, so
      // callers get a list.
      final List<AreaCityEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpCityGroupCode;
        if (_cursor.isNull(_cursorIndexOfCityGroupCode)) {
          _tmpCityGroupCode = null;
        } else {
          _tmpCityGroupCode = _cursor.getString(_cursorIndexOfCityGroupCode);
        }
        final String _tmpCityGroupName;
        if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
          _tmpCityGroupName = null;
        } else {
          _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
        }
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpCityNameEnglish;
        if (_cursor.isNull(_cursorIndexOfCityNameEnglish)) {
          _tmpCityNameEnglish = null;
        } else {
          _tmpCityNameEnglish = _cursor.getString(_cursorIndexOfCityNameEnglish);
        }
        final boolean _tmpDesinated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDesinated);
        // Flagged rows can reach this line in this method, so the value can be true here.
        _tmpDesinated = _tmp != 0;
        final AreaCityEntity _item = new AreaCityEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpCityGroupCode,_tmpCityGroupName,_tmpCityCode,_tmpCityName,_tmpCityNameEnglish,_tmpDesinated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Substring search of q1 across four name columns, keeping only rows whose desinated value reads
  // as 0. The parentheses around the or tests matter: without them and would bind only to the last
  // like test, and flagged cities would slip in through the first three.
  @Override
  @NonNull
  public List<AreaCityEntity> getCitiesByFreewordWithQuery(@Nullable final String q1) {
    // LIKE compares the stored value as text, so a flag stored as 0 matches '0' and one stored as
    // 1 does not. Example: q1 'ab' returns a city named 'xab' with flag 0 but drops the same name
    // stored with flag 1.
    final String _sql = "\n"
            + "                select * from AreaCityEntity\n"
            + "                where (city_name like ('%%' || ? || '%%') or city_name_english like ('%%' || ? || '%%')\n"
            + "                or pref_name like ('%%' || ? || '%%') or pref_name_english like ('%%' || ? || '%%'))\n"
            + "                and desinated like '0'\n"
            + "            ";
    // Four placeholders, all bound to q1, in the order city_name, city_name_english, pref_name,
    // pref_name_english.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null q1 makes all four patterns NULL, so nothing matches and the result is empty.
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 2;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 3;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 4;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    __db.assertNotSuspendingTransaction();
    // No ordering is requested, so matches come back in SQLite's scan order.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfCityGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_code");
      final int _cursorIndexOfCityGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_name");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name_english");
      final int _cursorIndexOfDesinated = CursorUtil.getColumnIndexOrThrow(_cursor, "desinated");
      final List<AreaCityEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpCityGroupCode;
        if (_cursor.isNull(_cursorIndexOfCityGroupCode)) {
          _tmpCityGroupCode = null;
        } else {
          _tmpCityGroupCode = _cursor.getString(_cursorIndexOfCityGroupCode);
        }
        final String _tmpCityGroupName;
        if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
          _tmpCityGroupName = null;
        } else {
          _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
        }
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpCityNameEnglish;
        if (_cursor.isNull(_cursorIndexOfCityNameEnglish)) {
          _tmpCityNameEnglish = null;
        } else {
          _tmpCityNameEnglish = _cursor.getString(_cursorIndexOfCityNameEnglish);
        }
        final boolean _tmpDesinated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDesinated);
        // The filter keeps only rows whose flag reads as 0, so this is false for rows written by
        // the city adapter.
        _tmpDesinated = _tmp != 0;
        final AreaCityEntity _item = new AreaCityEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpCityGroupCode,_tmpCityGroupName,_tmpCityCode,_tmpCityName,_tmpCityNameEnglish,_tmpDesinated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the single-term city search, but the four name columns are also tested against q2; a
  // non-flagged row matching either term in any of those columns is returned. Example: q1 'ab' and
  // q2 'cd' return a non-flagged city whose English name contains 'cd' even if no column contains
  // 'ab'.
  @Override
  @NonNull
  public List<AreaCityEntity> getCitiesByFreewordWithQueryAndSubQuery(@Nullable final String q1,
      @Nullable final String q2) {
    // All eight tests sit inside one pair of parentheses, so the desinated filter applies to
    // matches on either term.
    final String _sql = "\n"
            + "                select * from AreaCityEntity\n"
            + "                where (city_name like ('%%' || ? || '%%') or city_name_english like ('%%' || ? || '%%')\n"
            + "                or pref_name like ('%%' || ? || '%%') or pref_name_english like ('%%' || ? || '%%')\n"
            + "                or city_name like ('%%' || ? || '%%') or city_name_english like ('%%' || ? || '%%')\n"
            + "                or pref_name like ('%%' || ? || '%%') or pref_name_english like ('%%' || ? || '%%'))\n"
            + "                and desinated like '0'\n"
            + "            ";
    // Eight placeholders: 1 to 4 take q1 and 5 to 8 take q2, each group in the order city_name,
    // city_name_english, pref_name, pref_name_english.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 2;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 3;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    _argIndex = 4;
    if (q1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q1);
    }
    // Start of the q2 group. A null q2 turns off only these four tests, so the q1 tests still
    // decide the result.
    _argIndex = 5;
    if (q2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q2);
    }
    _argIndex = 6;
    if (q2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q2);
    }
    _argIndex = 7;
    if (q2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q2);
    }
    _argIndex = 8;
    if (q2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q2);
    }
    __db.assertNotSuspendingTransaction();
    // One cursor for both terms, so a city matching both appears once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name_english");
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_code");
      final int _cursorIndexOfPrefectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfPrefectureNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name_english");
      final int _cursorIndexOfCityGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_code");
      final int _cursorIndexOfCityGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_name");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name_english");
      final int _cursorIndexOfDesinated = CursorUtil.getColumnIndexOrThrow(_cursor, "desinated");
      final List<AreaCityEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpAreaNameEnglish;
        if (_cursor.isNull(_cursorIndexOfAreaNameEnglish)) {
          _tmpAreaNameEnglish = null;
        } else {
          _tmpAreaNameEnglish = _cursor.getString(_cursorIndexOfAreaNameEnglish);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpPrefectureName;
        if (_cursor.isNull(_cursorIndexOfPrefectureName)) {
          _tmpPrefectureName = null;
        } else {
          _tmpPrefectureName = _cursor.getString(_cursorIndexOfPrefectureName);
        }
        final String _tmpPrefectureNameEnglish;
        if (_cursor.isNull(_cursorIndexOfPrefectureNameEnglish)) {
          _tmpPrefectureNameEnglish = null;
        } else {
          _tmpPrefectureNameEnglish = _cursor.getString(_cursorIndexOfPrefectureNameEnglish);
        }
        final String _tmpCityGroupCode;
        if (_cursor.isNull(_cursorIndexOfCityGroupCode)) {
          _tmpCityGroupCode = null;
        } else {
          _tmpCityGroupCode = _cursor.getString(_cursorIndexOfCityGroupCode);
        }
        final String _tmpCityGroupName;
        if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
          _tmpCityGroupName = null;
        } else {
          _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
        }
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpCityNameEnglish;
        if (_cursor.isNull(_cursorIndexOfCityNameEnglish)) {
          _tmpCityNameEnglish = null;
        } else {
          _tmpCityNameEnglish = _cursor.getString(_cursorIndexOfCityNameEnglish);
        }
        final boolean _tmpDesinated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDesinated);
        _tmpDesinated = _tmp != 0;
        final AreaCityEntity _item = new AreaCityEntity(_tmpId,_tmpAreaCode,_tmpAreaName,_tmpAreaNameEnglish,_tmpPrefectureCode,_tmpPrefectureName,_tmpPrefectureNameEnglish,_tmpCityGroupCode,_tmpCityGroupName,_tmpCityCode,_tmpCityName,_tmpCityNameEnglish,_tmpDesinated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Towns belonging to any of the given city codes, ordered by town_code. The IN list is built on
  // each call, as in getStationsByStationCode. An empty list writes no placeholders and returns no
  // rows, and null entries bind NULL and match nothing.
  @Override
  @NonNull
  public List<AreaTownEntity> getTownsByCityCodes(@NonNull final List<String> cityCodes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("");
    _stringBuilder.append("\n");
    // The query text is assembled in pieces because the placeholder count is only known at run
    // time; the newlines and spaces around it do not change its meaning.
    _stringBuilder.append("        select * from AreaTownEntity where city_code IN (");
    final int _inputSize = cityCodes.size();
    // Example: two city codes give 'city_code IN (?,?)' and an argument count of 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // The order by is appended after the closing parenthesis, so the number of placeholders does
    // not shift any other part of the text.
    _stringBuilder.append("        order by AreaTownEntity.town_code asc");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Sized to exactly one argument per city code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Codes are bound in list order starting at position 1; the order of the input list does not
    // affect the row order, which the order by sets.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfTownCode = CursorUtil.getColumnIndexOrThrow(_cursor, "town_code");
      final int _cursorIndexOfTownName = CursorUtil.getColumnIndexOrThrow(_cursor, "town_name");
      // Town rows use the column prefecture_code, not pref_code as in the other tables; the lookup
      // must use that name or it throws.
      final int _cursorIndexOfPrefectureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prefecture_code");
      final int _cursorIndexOfCityGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_group_name");
      final int _cursorIndexOfTownAreaNameFull = CursorUtil.getColumnIndexOrThrow(_cursor, "town_area_name_full");
      // Towns from all the given cities land in a single list, merged by town_code order rather
      // than grouped by city.
      final List<AreaTownEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpTownCode;
        if (_cursor.isNull(_cursorIndexOfTownCode)) {
          _tmpTownCode = null;
        } else {
          _tmpTownCode = _cursor.getString(_cursorIndexOfTownCode);
        }
        final String _tmpTownName;
        if (_cursor.isNull(_cursorIndexOfTownName)) {
          _tmpTownName = null;
        } else {
          _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
        }
        final String _tmpPrefectureCode;
        if (_cursor.isNull(_cursorIndexOfPrefectureCode)) {
          _tmpPrefectureCode = null;
        } else {
          _tmpPrefectureCode = _cursor.getString(_cursorIndexOfPrefectureCode);
        }
        final String _tmpCityGroupName;
        if (_cursor.isNull(_cursorIndexOfCityGroupName)) {
          _tmpCityGroupName = null;
        } else {
          _tmpCityGroupName = _cursor.getString(_cursorIndexOfCityGroupName);
        }
        final String _tmpTownAreaNameFull;
        if (_cursor.isNull(_cursorIndexOfTownAreaNameFull)) {
          _tmpTownAreaNameFull = null;
        } else {
          _tmpTownAreaNameFull = _cursor.getString(_cursorIndexOfTownAreaNameFull);
        }
        // Eight arguments in the town entity's constructor order, which follows the town insert's
        // column order.
        final AreaTownEntity _item = new AreaTownEntity(_tmpId,_tmpCityCode,_tmpCityName,_tmpTownCode,_tmpTownName,_tmpPrefectureCode,_tmpCityGroupName,_tmpTownAreaNameFull);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the type converters this DAO depends on. The list is empty because every column here
  // maps directly to an int, double, boolean or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
