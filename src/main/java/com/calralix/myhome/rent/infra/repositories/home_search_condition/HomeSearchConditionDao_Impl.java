/*
 * Room data access for the saved search conditions and the feature-option master. The constructor
 * wires one insertion adapter and one reusable DELETE statement per table to the shared database.
 * The save methods bind an entity through its adapter inside a transaction on Room's coroutine
 * executor. Each deleteAll method empties one table on the caller's thread. Each get method
 * returns a Flow that re-runs its SELECT after a write to any table it observes. The cost and
 * feature readers also attach child rows, which two private helpers load by reading the whole
 * child table and grouping it in memory.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel;
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel;
import com.calralix.myhome.rent.infra.database.converters.StringListTypeConverter;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.AccessFromStationSearchConditionEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingAgeSearchConditionEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionWithRentSearchOption;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQuery;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionWithQuery;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LayoutSearchConditionEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.RentSearchOptionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the saved search-condition tables. Inserts and the two whole-condition savers
 * suspend; the getters are Flows that emit again whenever their tables change; the deletes block
 * on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeSearchConditionDao_Impl implements HomeSearchConditionDao {
  // Every statement, transaction and Flow in this class runs against this one database.
  private final RoomDatabase __db;

  // One converter instance turns the List<String> columns for building structures, layouts and
  // feature categories into single text values and back.
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  // Each adapter owns one INSERT statement that is reused across calls. insert acquires it, binds
  // the entity, executes it and releases it.
  private final EntityInsertionAdapter<AccessFromStationSearchConditionEntity> __insertionAdapterOfAccessFromStationSearchConditionEntity;

  private final EntityInsertionAdapter<BuildingAgeSearchConditionEntity> __insertionAdapterOfBuildingAgeSearchConditionEntity;

  private final EntityInsertionAdapter<BuildingStructureSearchConditionEntity> __insertionAdapterOfBuildingStructureSearchConditionEntity;

  private final EntityInsertionAdapter<LayoutSearchConditionEntity> __insertionAdapterOfLayoutSearchConditionEntity;

  private final EntityInsertionAdapter<OccupationAreaSearchConditionEntity> __insertionAdapterOfOccupationAreaSearchConditionEntity;

  private final EntityInsertionAdapter<CostSearchConditionEntity> __insertionAdapterOfCostSearchConditionEntity;

  private final EntityInsertionAdapter<RentSearchOptionEntity> __insertionAdapterOfRentSearchOptionEntity;

  private final EntityInsertionAdapter<LatestMapCenterPositionCoordinateEntity> __insertionAdapterOfLatestMapCenterPositionCoordinateEntity;

  private final EntityInsertionAdapter<FeatureSearchOptionEntity> __insertionAdapterOfFeatureSearchOptionEntity;

  private final EntityInsertionAdapter<FeatureSearchOptionQuery> __insertionAdapterOfFeatureSearchOptionQuery;

  // Each DELETE statement is compiled once and shared. acquire hands out the cached copy when no
  // other caller holds it, and otherwise creates a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAccessFromStationSearchCondition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBuildingAgeSearchCondition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBuildingStructureSearchCondition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLayoutSearchCondition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOccupationAreaSearchCondition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCostSearchCondition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRentSearchOption;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLatestMapCenterPositionCoordinate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFeatureSearchOptionQuery;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFeatureSearchOptionEntity;

  // Creates every adapter and statement here, but a statement's SQL is compiled only when it is
  // first acquired.
  public HomeSearchConditionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies only its SQL and a bind mapping; EntityInsertionAdapter does
    // the rest of the insert.
    this.__insertionAdapterOfAccessFromStationSearchConditionEntity = new EntityInsertionAdapter<AccessFromStationSearchConditionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a clash on a key or unique constraint fail the insert with an exception.
        // The save method then never calls setTransactionSuccessful, so the transaction rolls
        // back.
        return "INSERT OR ABORT INTO `AccessFromStationSearchConditionEntity` (`time_from_station`,`is_include_bus_boarding_time`,`id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccessFromStationSearchConditionEntity entity) {
        // Bind positions start at 1 and follow the column list above: time_from_station, then the
        // bus flag, then id.
        if (entity.getTimeFromStation() == null) {
          statement.bindNull(1);
        } else {
          // Bound as a string, so no numeric check on the time happens at this layer.
          statement.bindString(1, entity.getTimeFromStation());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and readers treat any
        // nonzero value as true.
        final int _tmp_2 = entity.isIncludeBusBoardingTime() ? 1 : 0;
        statement.bindLong(2, _tmp_2);
        // A null id binds SQL NULL rather than being skipped, so position 3 is always filled.
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfBuildingAgeSearchConditionEntity = new EntityInsertionAdapter<BuildingAgeSearchConditionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `BuildingAgeSearchConditionEntity` (`building_age`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BuildingAgeSearchConditionEntity entity) {
        // Building age is bound exactly as the entity holds it, and no range is checked here.
        if (entity.getBuildingAge() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBuildingAge());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfBuildingStructureSearchConditionEntity = new EntityInsertionAdapter<BuildingStructureSearchConditionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `BuildingStructureSearchConditionEntity` (`buildingStructures`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BuildingStructureSearchConditionEntity entity) {
        // The converter flattens the structure list into one text value. If the converter returns
        // null, the column gets NULL.
        final String _tmp_1 = __stringListTypeConverter.fromStringList(entity.getBuildingStructures());
        if (_tmp_1 == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_1);
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfLayoutSearchConditionEntity = new EntityInsertionAdapter<LayoutSearchConditionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `LayoutSearchConditionEntity` (`layouts`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LayoutSearchConditionEntity entity) {
        // Layouts use the same list-to-text conversion as building structures, so both columns
        // read back through toStringList.
        final String _tmp_1 = __stringListTypeConverter.fromStringList(entity.getLayouts());
        if (_tmp_1 == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp_1);
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfOccupationAreaSearchConditionEntity = new EntityInsertionAdapter<OccupationAreaSearchConditionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `OccupationAreaSearchConditionEntity` (`occupation_area`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OccupationAreaSearchConditionEntity entity) {
        if (entity.getOccupationArea() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getOccupationArea());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfCostSearchConditionEntity = new EntityInsertionAdapter<CostSearchConditionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The three flags are bound as 1 or 0 with no null branch, so only the id column can
        // receive NULL.
        return "INSERT OR ABORT INTO `CostSearchConditionEntity` (`is_include_maintenance_fee`,`is_deposit_none`,`is_reward_none`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CostSearchConditionEntity entity) {
        final int _tmp_1 = entity.isIncludeMaintenanceFee() ? 1 : 0;
        statement.bindLong(1, _tmp_1);
        final int _tmp_2 = entity.isDepositNone() ? 1 : 0;
        statement.bindLong(2, _tmp_2);
        final int _tmp_3 = entity.isRewardNone() ? 1 : 0;
        statement.bindLong(3, _tmp_3);
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfRentSearchOptionEntity = new EntityInsertionAdapter<RentSearchOptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the condition tables, id comes first here. costSearchConditionId links each
        // option to the cost row whose id it holds, and the cost reader joins on that link.
        return "INSERT OR ABORT INTO `RentSearchOptionEntity` (`id`,`label`,`query`,`costSearchConditionId`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RentSearchOptionEntity entity) {
        // The binds follow the INSERT's column order, so swapping the first two would store the id
        // under label.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getQuery() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQuery());
        }
        if (entity.getCostSearchConditionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCostSearchConditionId());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
      }
    };
    this.__insertionAdapterOfLatestMapCenterPositionCoordinateEntity = new EntityInsertionAdapter<LatestMapCenterPositionCoordinateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any stored row that clashes on a key or unique constraint before
        // inserting, so saving again overwrites the row instead of failing.
        return "INSERT OR REPLACE INTO `LatestMapCenterPositionCoordinateEntity` (`groupId`,`latitude`,`longitude`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LatestMapCenterPositionCoordinateEntity entity) {
        if (entity.getGroupId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGroupId());
        }
        // Coordinates are primitive doubles, bound with no null branch.
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    };
    this.__insertionAdapterOfFeatureSearchOptionEntity = new EntityInsertionAdapter<FeatureSearchOptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Also OR REPLACE, so the asset master can be written again on every load without clashing
        // with options already stored.
        return "INSERT OR REPLACE INTO `FeatureSearchOptionEntity` (`id`,`name`,`categories`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeatureSearchOptionEntity entity) {
        // The option's id is the value its query rows must carry in featureSearchOptionId for the
        // feature reader to attach them.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Categories go through the same list converter and bind NULL when it returns null.
        final String _tmp_3 = __stringListTypeConverter.fromStringList(entity.getCategories());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfFeatureSearchOptionQuery = new EntityInsertionAdapter<FeatureSearchOptionQuery>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Query rows use REPLACE too. Which columns form the key is declared on the entity, so
        // duplicates are resolved by that key, not by comparing the whole row.
        return "INSERT OR REPLACE INTO `FeatureSearchOptionQuery` (`featureSearchOptionId`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeatureSearchOptionQuery entity) {
        if (entity.getFeatureSearchOptionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeatureSearchOptionId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
      }
    };
    // A DELETE with no WHERE clause empties the whole table.
    this.__preparedStmtOfDeleteAllAccessFromStationSearchCondition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The SQL text never changes, so one compiled statement can be shared between calls.
        final String _query = "DELETE FROM AccessFromStationSearchConditionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBuildingAgeSearchCondition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BuildingAgeSearchConditionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBuildingStructureSearchCondition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BuildingStructureSearchConditionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLayoutSearchCondition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LayoutSearchConditionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOccupationAreaSearchCondition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM OccupationAreaSearchConditionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCostSearchCondition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CostSearchConditionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRentSearchOption = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM RentSearchOptionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLatestMapCenterPositionCoordinate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LatestMapCenterPositionCoordinateEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFeatureSearchOptionQuery = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FeatureSearchOptionQuery";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFeatureSearchOptionEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FeatureSearchOptionEntity";
        return _query;
      }
    };
  }

  @Override
  public Object saveAccessFromStationSearchCondition(final AccessFromStationSearchConditionEntity accessFromStationSearchConditionEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag sends the work to Room's transaction executor, so the caller suspends while
    // the write runs off its thread. Inside withTransaction, the call joins that transaction
    // instead. The explicit transaction below makes the insert commit or roll back as a unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccessFromStationSearchConditionEntity.insert(accessFromStationSearchConditionEntity);
          __db.setTransactionSuccessful();
          // A Kotlin suspend function that returns Unit expects Unit.INSTANCE when it is
          // implemented from Java.
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran. After an exception it
          // rolls back, and the exception reaches the suspended caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveBuildingAgeSearchCondition(final BuildingAgeSearchConditionEntity buildingAgeSearchConditionEntity,
      final Continuation<? super Unit> $completion) {
    // Each save method stands alone, so saving several condition tables one after another makes
    // separate transactions. A failure in between leaves some tables saved and others not.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A duplicate key aborts this insert; the map-position and feature saves replace the
          // existing row instead.
          __insertionAdapterOfBuildingAgeSearchConditionEntity.insert(buildingAgeSearchConditionEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveBuildingStructureSearchCondition(final BuildingStructureSearchConditionEntity buildingStructureSearchConditionEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The structure list is converted during bind, inside this transaction, so a converter
          // exception also rolls the insert back.
          __insertionAdapterOfBuildingStructureSearchConditionEntity.insert(buildingStructureSearchConditionEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLayoutSearchCondition(final LayoutSearchConditionEntity layoutSearchConditionEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLayoutSearchConditionEntity.insert(layoutSearchConditionEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveOccupationAreaSearchCondition(final OccupationAreaSearchConditionEntity occupationAreaSearchConditionEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOccupationAreaSearchConditionEntity.insert(occupationAreaSearchConditionEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveCostSearchCondition(final CostSearchConditionEntity costSearchConditionEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Saves only the cost flags row; rent option rows are saved separately through
          // saveRentSearchOption.
          __insertionAdapterOfCostSearchConditionEntity.insert(costSearchConditionEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveRentSearchOption(final RentSearchOptionEntity rentSearchOptionEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The option's costSearchConditionId is stored as given; this method does not look up
          // the cost row.
          __insertionAdapterOfRentSearchOptionEntity.insert(rentSearchOptionEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLatestMapCenterPositionCoordinateQuery(final LatestMapCenterPositionCoordinateEntity latestMapCenterPositionCoordinateEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because this adapter replaces, saving a map position again with the same key
          // overwrites one row instead of throwing.
          __insertionAdapterOfLatestMapCenterPositionCoordinateEntity.insert(latestMapCenterPositionCoordinateEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveFeatureSearchOptionEntity(final FeatureSearchOptionEntity featureSearchOptionMasterEntity,
      final Continuation<? super Unit> $completion) {
    // If the REPLACE insert throws, the delete and insert roll back together, so the old option
    // row is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeatureSearchOptionEntity.insert(featureSearchOptionMasterEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveFeatureSearchOptionQuery(final FeatureSearchOptionQuery featureSearchOptionQuery,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each query row is a separate call and transaction, so a batch of query rows is atomic
          // only if the caller wraps it in withTransaction.
          __insertionAdapterOfFeatureSearchOptionQuery.insert(featureSearchOptionQuery);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveFeatureSearchCondition(final FeatureSearchConditionModel featureSearchCondition,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default body inside one transaction, so the old options are replaced
    // by the new ones or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HomeSearchConditionDao.DefaultImpls.saveFeatureSearchCondition(HomeSearchConditionDao_Impl.this, featureSearchCondition, __cont), $completion);
  }

  @Override
  public Object saveCostSearchCondition(final CostSearchConditionModel costSearchConditionModel,
      final Continuation<? super Unit> $completion) {
    // Uses the same wrapping as the feature saver. The default body's DAO calls join this
    // transaction, and an exception from the body rolls back all of its writes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HomeSearchConditionDao.DefaultImpls.saveCostSearchCondition(HomeSearchConditionDao_Impl.this, costSearchConditionModel, __cont), $completion);
  }

  @Override
  public void deleteAllAccessFromStationSearchCondition() {
    // Room's guard for blocking calls throws if this thread carries a suspending transaction's
    // context without holding the database transaction itself.
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached statement, or a new one when another caller holds it. The release
    // in the outer finally returns it even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAccessFromStationSearchCondition.acquire();
    try {
      // beginTransaction refuses to run on the main thread unless the database allows main-thread
      // queries, so call the deletes from a background thread.
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so the caller cannot tell an already empty table
        // from one that was cleared.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAccessFromStationSearchCondition.release(_stmt);
    }
  }

  @Override
  public void deleteAllBuildingAgeSearchCondition() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBuildingAgeSearchCondition.acquire();
    try {
      __db.beginTransaction();
      try {
        // A Flow that reads this table re-emits, now with an empty list, once the transaction
        // commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBuildingAgeSearchCondition.release(_stmt);
    }
  }

  @Override
  public void deleteAllBuildingStructureSearchCondition() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBuildingStructureSearchCondition.acquire();
    try {
      __db.beginTransaction();
      try {
        // Only this statement's table is emptied; the layout and other condition tables each have
        // their own delete.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBuildingStructureSearchCondition.release(_stmt);
    }
  }

  @Override
  public void deleteAllLayoutSearchCondition() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction, so the outer finally can release it
    // wherever a failure happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLayoutSearchCondition.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLayoutSearchCondition.release(_stmt);
    }
  }

  @Override
  public void deleteAllOccupationAreaSearchCondition() {
    __db.assertNotSuspendingTransaction();
    // Nothing suspends here; the calling thread blocks until the delete commits.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOccupationAreaSearchCondition.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllOccupationAreaSearchCondition.release(_stmt);
    }
  }

  @Override
  public void deleteAllCostSearchCondition() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCostSearchCondition.acquire();
    try {
      __db.beginTransaction();
      try {
        // Only the cost table is named here; rent option rows are deleted by their own method.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCostSearchCondition.release(_stmt);
    }
  }

  @Override
  public void deleteAllRentSearchOption() {
    __db.assertNotSuspendingTransaction();
    // Emptying rent options leaves the cost rows, and the cost reader then returns each cost row
    // with an empty option list.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRentSearchOption.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRentSearchOption.release(_stmt);
    }
  }

  @Override
  public void deleteAllLatestMapCenterPositionCoordinate() {
    __db.assertNotSuspendingTransaction();
    // After this delete the map-position reader emits an empty list, so readers must handle having
    // no saved position.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLatestMapCenterPositionCoordinate.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLatestMapCenterPositionCoordinate.release(_stmt);
    }
  }

  @Override
  public void deleteAllFeatureSearchOptionQuery() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFeatureSearchOptionQuery.acquire();
    try {
      __db.beginTransaction();
      try {
        // Query rows live in their own table, so emptying both feature tables needs this method
        // and deleteAllFeatureSearchOptionEntity.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFeatureSearchOptionQuery.release(_stmt);
    }
  }

  @Override
  public void deleteAllFeatureSearchOptionEntity() {
    __db.assertNotSuspendingTransaction();
    // After this delete the feature reader emits an empty list even if query rows remain, because
    // it attaches queries only to stored options.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFeatureSearchOptionEntity.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFeatureSearchOptionEntity.release(_stmt);
    }
  }

  @Override
  public Flow<List<AccessFromStationSearchConditionEntity>> getAccessFromStationSearchCondition() {
    // Rows come out by id in descending order. The ids are strings, so if the column compares them
    // as text, id 9 is listed before id 10.
    final String _sql = "SELECT `AccessFromStationSearchConditionEntity`.`time_from_station` AS `time_from_station`, `AccessFromStationSearchConditionEntity`.`is_include_bus_boarding_time` AS `is_include_bus_boarding_time`, `AccessFromStationSearchConditionEntity`.`id` AS `id` FROM AccessFromStationSearchConditionEntity ORDER BY id DESC";
    // The query takes zero bind arguments. It is released in finalize rather than after its first
    // run, because the Flow re-runs it on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means this single-table read runs without a wrapping transaction; the table array
    // names the only table whose writes trigger a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AccessFromStationSearchConditionEntity"}, new Callable<List<AccessFromStationSearchConditionEntity>>() {
      @Override
      @NonNull
      public List<AccessFromStationSearchConditionEntity> call() throws Exception {
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count; an empty table yields an empty list, never
          // null.
          final List<AccessFromStationSearchConditionEntity> _result = new ArrayList<AccessFromStationSearchConditionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpTimeFromStation;
            if (_cursor.isNull(0)) {
              _tmpTimeFromStation = null;
            } else {
              _tmpTimeFromStation = _cursor.getString(0);
            }
            final boolean _tmpIsIncludeBusBoardingTime = _cursor.getInt(1) != 0;
            final String _tmpId;
            if (_cursor.isNull(2)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(2);
            }
            // The constructor takes no id, so the id is set afterwards from the row.
            final AccessFromStationSearchConditionEntity _item = new AccessFromStationSearchConditionEntity(_tmpTimeFromStation,_tmpIsIncludeBusBoardingTime);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage-collected and returns the query to Room's pool.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<BuildingAgeSearchConditionEntity>> getBuildingAgeSearchCondition() {
    // Same shape as the access reader: descending id order, and NULL text columns become null
    // fields.
    final String _sql = "SELECT `BuildingAgeSearchConditionEntity`.`building_age` AS `building_age`, `BuildingAgeSearchConditionEntity`.`id` AS `id` FROM BuildingAgeSearchConditionEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BuildingAgeSearchConditionEntity"}, new Callable<List<BuildingAgeSearchConditionEntity>>() {
      @Override
      @NonNull
      public List<BuildingAgeSearchConditionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BuildingAgeSearchConditionEntity> _result = new ArrayList<BuildingAgeSearchConditionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpBuildingAge;
            if (_cursor.isNull(0)) {
              _tmpBuildingAge = null;
            } else {
              _tmpBuildingAge = _cursor.getString(0);
            }
            final String _tmpId;
            if (_cursor.isNull(1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(1);
            }
            final BuildingAgeSearchConditionEntity _item = new BuildingAgeSearchConditionEntity(_tmpBuildingAge);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<BuildingStructureSearchConditionEntity>> getBuildingStructureSearchCondition() {
    final String _sql = "SELECT `BuildingStructureSearchConditionEntity`.`buildingStructures` AS `buildingStructures`, `BuildingStructureSearchConditionEntity`.`id` AS `id` FROM BuildingStructureSearchConditionEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BuildingStructureSearchConditionEntity"}, new Callable<List<BuildingStructureSearchConditionEntity>>() {
      @Override
      @NonNull
      public List<BuildingStructureSearchConditionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BuildingStructureSearchConditionEntity> _result = new ArrayList<BuildingStructureSearchConditionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpBuildingStructuresText;
            if (_cursor.isNull(0)) {
              _tmpBuildingStructuresText = null;
            } else {
              _tmpBuildingStructuresText = _cursor.getString(0);
            }
            // toStringList rebuilds the list from the stored text. A NULL column passes null into
            // the converter, and its result decides what the entity gets.
            final List<String> _tmpBuildingStructures = __stringListTypeConverter.toStringList(_tmpBuildingStructuresText);
            final String _tmpId;
            if (_cursor.isNull(1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(1);
            }
            final BuildingStructureSearchConditionEntity _item = new BuildingStructureSearchConditionEntity(_tmpBuildingStructures);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<LayoutSearchConditionEntity>> getLayoutSearchCondition() {
    // Layout rows are ordered by id like the other condition readers, so the first element is the
    // row with the greatest id.
    final String _sql = "SELECT `LayoutSearchConditionEntity`.`layouts` AS `layouts`, `LayoutSearchConditionEntity`.`id` AS `id` FROM LayoutSearchConditionEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LayoutSearchConditionEntity"}, new Callable<List<LayoutSearchConditionEntity>>() {
      @Override
      @NonNull
      public List<LayoutSearchConditionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LayoutSearchConditionEntity> _result = new ArrayList<LayoutSearchConditionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpLayoutsText;
            if (_cursor.isNull(0)) {
              _tmpLayoutsText = null;
            } else {
              _tmpLayoutsText = _cursor.getString(0);
            }
            final List<String> _tmpLayouts = __stringListTypeConverter.toStringList(_tmpLayoutsText);
            final String _tmpId;
            if (_cursor.isNull(1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(1);
            }
            final LayoutSearchConditionEntity _item = new LayoutSearchConditionEntity(_tmpLayouts);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<OccupationAreaSearchConditionEntity>> getOccupationAreaSearchCondition() {
    final String _sql = "SELECT `OccupationAreaSearchConditionEntity`.`occupation_area` AS `occupation_area`, `OccupationAreaSearchConditionEntity`.`id` AS `id` FROM OccupationAreaSearchConditionEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each emission is a new list, so lists emitted earlier do not change when the table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"OccupationAreaSearchConditionEntity"}, new Callable<List<OccupationAreaSearchConditionEntity>>() {
      @Override
      @NonNull
      public List<OccupationAreaSearchConditionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<OccupationAreaSearchConditionEntity> _result = new ArrayList<OccupationAreaSearchConditionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpOccupationArea;
            if (_cursor.isNull(0)) {
              _tmpOccupationArea = null;
            } else {
              _tmpOccupationArea = _cursor.getString(0);
            }
            final String _tmpId;
            if (_cursor.isNull(1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(1);
            }
            final OccupationAreaSearchConditionEntity _item = new OccupationAreaSearchConditionEntity(_tmpOccupationArea);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<LatestMapCenterPositionCoordinateEntity>> getLatestMapCenterPositionCoordinate() {
    // Every stored map position is returned, greatest id first; choosing one is up to the caller.
    final String _sql = "SELECT `LatestMapCenterPositionCoordinateEntity`.`groupId` AS `groupId`, `LatestMapCenterPositionCoordinateEntity`.`latitude` AS `latitude`, `LatestMapCenterPositionCoordinateEntity`.`longitude` AS `longitude`, `LatestMapCenterPositionCoordinateEntity`.`id` AS `id` FROM LatestMapCenterPositionCoordinateEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LatestMapCenterPositionCoordinateEntity"}, new Callable<List<LatestMapCenterPositionCoordinateEntity>>() {
      @Override
      @NonNull
      public List<LatestMapCenterPositionCoordinateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LatestMapCenterPositionCoordinateEntity> _result = new ArrayList<LatestMapCenterPositionCoordinateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpGroupId;
            if (_cursor.isNull(0)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(0);
            }
            // Latitude and longitude are read as doubles with no NULL check, matching how they are
            // bound.
            final double _tmpLatitude = _cursor.getDouble(1);
            final double _tmpLongitude = _cursor.getDouble(2);
            final String _tmpId;
            if (_cursor.isNull(3)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(3);
            }
            final LatestMapCenterPositionCoordinateEntity _item = new LatestMapCenterPositionCoordinateEntity(_tmpGroupId,_tmpLatitude,_tmpLongitude);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Each cost row comes with the rent option rows whose costSearchConditionId is its id. Both are
   * read in one transaction.
   */
  @Override
  public Flow<List<CostSearchConditionWithRentSearchOption>> getCostSearchCondition() {
    // Reads parent rows only; the child options come from a second query inside the same
    // transaction.
    final String _sql = "SELECT `CostSearchConditionEntity`.`is_include_maintenance_fee` AS `is_include_maintenance_fee`, `CostSearchConditionEntity`.`is_deposit_none` AS `is_deposit_none`, `CostSearchConditionEntity`.`is_reward_none` AS `is_reward_none`, `CostSearchConditionEntity`.`id` AS `id` FROM CostSearchConditionEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true wraps each run in a transaction. Both tables are observed, so saving a single rent
    // option also re-emits the whole list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"RentSearchOptionEntity", "CostSearchConditionEntity"}, new Callable<List<CostSearchConditionWithRentSearchOption>>() {
      @Override
      @NonNull
      public List<CostSearchConditionWithRentSearchOption> call() throws Exception {
        // The transaction keeps the parent and child reads consistent with each other if a write
        // arrives between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<CostSearchConditionEntity> _parents = new ArrayList<CostSearchConditionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final boolean _tmpIsIncludeMaintenanceFee = _cursor.getInt(0) != 0;
              final boolean _tmpIsDepositNone = _cursor.getInt(1) != 0;
              final boolean _tmpIsRewardNone = _cursor.getInt(2) != 0;
              final String _tmpId;
              if (_cursor.isNull(3)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(3);
              }
              final CostSearchConditionEntity _item = new CostSearchConditionEntity(_tmpIsIncludeMaintenanceFee,_tmpIsDepositNone,_tmpIsRewardNone);
              _item.setId(_tmpId);
              _parents.add(_item);
            }
            // Loads all rent options at once and groups them in memory instead of querying once
            // per parent.
            final HashMap<String, ArrayList<RentSearchOptionEntity>> _children = __fetchRentSearchOptionsByCondition();
            final List<CostSearchConditionWithRentSearchOption> _result = new ArrayList<CostSearchConditionWithRentSearchOption>(_parents.size());
            for (CostSearchConditionEntity _parent : _parents) {
              // Worked case: parents a and b with options x and y pointing at a and z pointing at
              // c give a with [x, y], b with an empty list, and z nowhere.
              final ArrayList<RentSearchOptionEntity> _related = _children.get(_parent.getId());
              // A parent without options gets a new empty list, never null, so consumers can
              // iterate without a check.
              _result.add(new CostSearchConditionWithRentSearchOption(_parent, _related != null ? _related : new ArrayList<RentSearchOptionEntity>()));
            }
            // Marks the read transaction successful so endTransaction commits rather than rolls
            // back; nothing was written either way.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the transaction even if mapping throws, and the exception then reaches the Flow's
          // collector.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Each option comes with its query rows, in ascending id order.
   */
  @Override
  public Flow<List<FeatureSearchOptionWithQuery>> getFeatureSearchOption() {
    final String _sql = "SELECT `FeatureSearchOptionEntity`.`id` AS `id`, `FeatureSearchOptionEntity`.`name` AS `name`, `FeatureSearchOptionEntity`.`categories` AS `categories` FROM FeatureSearchOptionEntity ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Also observes the query table, so saving one query row re-emits every option with its
    // refreshed queries.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"FeatureSearchOptionQuery", "FeatureSearchOptionEntity"}, new Callable<List<FeatureSearchOptionWithQuery>>() {
      @Override
      @NonNull
      public List<FeatureSearchOptionWithQuery> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<FeatureSearchOptionEntity> _parents = new ArrayList<FeatureSearchOptionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpId;
              if (_cursor.isNull(0)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(0);
              }
              final String _tmpName;
              if (_cursor.isNull(1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(1);
              }
              final String _tmpCategoriesText;
              if (_cursor.isNull(2)) {
                _tmpCategoriesText = null;
              } else {
                _tmpCategoriesText = _cursor.getString(2);
              }
              // Categories decode through the same converter used when the option was saved, so
              // the list round-trips only as faithfully as that converter does.
              final List<String> _tmpCategories = __stringListTypeConverter.toStringList(_tmpCategoriesText);
              // Options take their id in the constructor, unlike the condition entities, so no
              // setId follows.
              final FeatureSearchOptionEntity _item = new FeatureSearchOptionEntity(_tmpId,_tmpName,_tmpCategories);
              _parents.add(_item);
            }
            // The query rows are grouped by featureSearchOptionId, and any group whose option id
            // matches no stored option is dropped from the result.
            final HashMap<String, ArrayList<FeatureSearchOptionQuery>> _children = __fetchFeatureSearchOptionQueriesByOption();
            final List<FeatureSearchOptionWithQuery> _result = new ArrayList<FeatureSearchOptionWithQuery>(_parents.size());
            for (FeatureSearchOptionEntity _parent : _parents) {
              // An option with no query rows still appears, with an empty list.
              final ArrayList<FeatureSearchOptionQuery> _related = _children.get(_parent.getId());
              _result.add(new FeatureSearchOptionWithQuery(_parent, _related != null ? _related : new ArrayList<FeatureSearchOptionQuery>()));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * All RentSearchOptionEntity rows grouped by costSearchConditionId; runs inside the caller's transaction.
   */
  private HashMap<String, ArrayList<RentSearchOptionEntity>> __fetchRentSearchOptionsByCondition() {
    // No WHERE clause: every rent option is read, whatever cost condition it points at.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `RentSearchOptionEntity`.`id` AS `id`, `RentSearchOptionEntity`.`label` AS `label`, `RentSearchOptionEntity`.`query` AS `query`, `RentSearchOptionEntity`.`costSearchConditionId` AS `costSearchConditionId`, `RentSearchOptionEntity`.`type` AS `type` FROM RentSearchOptionEntity", 0);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Keyed by cost condition id; each list holds its options in cursor order.
      final HashMap<String, ArrayList<RentSearchOptionEntity>> _map = new HashMap<String, ArrayList<RentSearchOptionEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final String _tmpLabel;
        if (_cursor.isNull(1)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(1);
        }
        final String _tmpQuery;
        if (_cursor.isNull(2)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(2);
        }
        final String _tmpCostSearchConditionId;
        if (_cursor.isNull(3)) {
          _tmpCostSearchConditionId = null;
        } else {
          _tmpCostSearchConditionId = _cursor.getString(3);
        }
        final String _tmpType;
        if (_cursor.isNull(4)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(4);
        }
        final RentSearchOptionEntity _item = new RentSearchOptionEntity(_tmpId,_tmpLabel,_tmpQuery,_tmpCostSearchConditionId,_tmpType);
        // HashMap accepts a null key, so options with a NULL costSearchConditionId are grouped
        // together and attach only to a parent whose id is null.
        ArrayList<RentSearchOptionEntity> _list = _map.get(_item.getCostSearchConditionId());
        if (_list == null) {
          // The first option for a condition id creates its list and later ones append, so each
          // group keeps the cursor's order.
          _list = new ArrayList<RentSearchOptionEntity>();
          _map.put(_item.getCostSearchConditionId(), _list);
        }
        _list.add(_item);
      }
      return _map;
    } finally {
      _cursor.close();
      // Unlike the Flow queries, this statement serves a single call, so it is released as soon as
      // the cursor closes.
      _stmt.release();
    }
  }

  /**
   * All FeatureSearchOptionQuery rows grouped by featureSearchOptionId; runs inside the caller's transaction.
   */
  private HashMap<String, ArrayList<FeatureSearchOptionQuery>> __fetchFeatureSearchOptionQueriesByOption() {
    // Reads the whole query table with no ORDER BY, so the order of queries within one option
    // follows SQLite's scan order.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `FeatureSearchOptionQuery`.`featureSearchOptionId` AS `featureSearchOptionId`, `FeatureSearchOptionQuery`.`key` AS `key`, `FeatureSearchOptionQuery`.`value` AS `value` FROM FeatureSearchOptionQuery", 0);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final HashMap<String, ArrayList<FeatureSearchOptionQuery>> _map = new HashMap<String, ArrayList<FeatureSearchOptionQuery>>();
      while (_cursor.moveToNext()) {
        final String _tmpFeatureSearchOptionId;
        if (_cursor.isNull(0)) {
          _tmpFeatureSearchOptionId = null;
        } else {
          _tmpFeatureSearchOptionId = _cursor.getString(0);
        }
        final String _tmpKey;
        if (_cursor.isNull(1)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(1);
        }
        final String _tmpValue;
        if (_cursor.isNull(2)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(2);
        }
        final FeatureSearchOptionQuery _item = new FeatureSearchOptionQuery(_tmpFeatureSearchOptionId,_tmpKey,_tmpValue);
        // The same null-key rule applies: query rows with a NULL option id attach only to an
        // option whose own id is null.
        ArrayList<FeatureSearchOptionQuery> _list = _map.get(_item.getFeatureSearchOptionId());
        if (_list == null) {
          _list = new ArrayList<FeatureSearchOptionQuery>();
          _map.put(_item.getFeatureSearchOptionId(), _list);
        }
        _list.add(_item);
      }
      return _map;
    } finally {
      _cursor.close();
      // Released here too, since the grouped map no longer needs the statement.
      _stmt.release();
    }
  }

  // Empty because the only converter is created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
