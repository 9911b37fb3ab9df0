/*
 * Implements the app's Room database over 23 SQLite tables, covering search conditions, feature
 * options, stored homes, favorites, hidden homes, area master data and market prices.
 * createOpenHelper wraps a RoomOpenHelper delegate that builds the schema on a new file, drops it
 * for destructive migration, forwards lifecycle events to registered callbacks and checks the
 * tables on disk against the expected layout. getAutoMigrations supplies the upgrade steps that
 * lead to schema version 10. The same table list appears in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding, renaming or changing
 * a table means editing all five in step. Each DAO getter lazily builds one implementation and
 * caches it in a volatile field, guarded by a lock on this database.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calralix.myhome.rent.infra.repositories.area.AreaDao;
import com.calralix.myhome.rent.infra.repositories.area.AreaDao_Impl;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDao;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDao_Impl;
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDao;
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDao_Impl;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.FeatureOptionsDao;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.FeatureOptionsDao_Impl;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDao;
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDao_Impl;
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDao;
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDao_Impl;
import com.calralix.myhome.rent.infra.repositories.market_price.MarketPriceDao;
import com.calralix.myhome.rent.infra.repositories.market_price.MarketPriceDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class for AppDatabase. Its only fields are the seven cached DAOs; the open
 * connection (mDatabase), the callback list (mCallbacks) and the transaction helpers belong to
 * RoomDatabase and are reached through the delegate and super calls below.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until homeSearchConditionDao() first runs. The field is volatile so the getter's unlocked
   * first read sees a fully built DAO once another thread has published it. The six fields below
   * follow the same rule, each paired with its own getter.
   */
  private volatile HomeSearchConditionDao _homeSearchConditionDao;

  private volatile FeatureOptionsDao _featureOptionsDao;

  private volatile InquiryHistoryDao _inquiryHistoryDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile HiddenHomesDao _hiddenHomesDao;

  private volatile AreaDao _areaDao;

  private volatile MarketPriceDao _marketPriceDao;

  /**
   * Builds the SupportSQLiteOpenHelper that serves Room's connections. Nothing is opened here. The
   * RoomOpenHelper callback holds the schema logic, and its hooks run when the helper first opens
   * the file. Depending on the version stored in that file, this creates the schema, upgrades it,
   * or validates it.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(10) declares schema version 10. For a new file RoomOpenHelper calls createAllTables
    // and then onCreate. For an older file it runs migrations, falling back to dropAllTables plus
    // createAllTables if the builder allows destructive migration and no path exists, and
    // afterwards checks the result with onValidateSchema. The two hash strings passed after the
    // delegate are compared with the value kept in room_master_table, so the stored file is
    // matched to this exact schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      // Runs only while the helper creates a file that has no schema yet. IF NOT EXISTS keeps a
      // repeated run from failing on tables that are already present. The column names, types, NOT
      // NULL flags, primary keys and DEFAULT clauses must stay identical to the expectations in
      // onValidateSchema, or a freshly created file would fail its own validation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Three NOT NULL INTEGER columns keyed by a text id, one row per id. No FOREIGN KEY clause
        // points here from RentSearchOptionEntity, so deleting a row leaves any rows that carry
        // the same id in costSearchConditionId untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CostSearchConditionEntity` (`is_include_maintenance_fee` INTEGER NOT NULL, `is_deposit_none` INTEGER NOT NULL, `is_reward_none` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (costSearchConditionId, type): a condition id holds at most one row per
        // type, and a second insert with the same pair conflicts. The id column is not part of the
        // key, so two rows may share an id. costSearchConditionId has no FOREIGN KEY, so SQLite
        // does not check that it matches a CostSearchConditionEntity row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RentSearchOptionEntity` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `query` TEXT NOT NULL, `costSearchConditionId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`costSearchConditionId`, `type`))");
        // One NOT NULL text value per id. Whatever the entity holds for layouts reaches this
        // column as a single string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LayoutSearchConditionEntity` (`layouts` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // occupation_area lacks NOT NULL, so a row can exist with that condition unset (NULL).
        // Validation mirrors this with notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OccupationAreaSearchConditionEntity` (`occupation_area` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same shape as the occupation-area table: building_age may be NULL, and id is the only
        // key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BuildingAgeSearchConditionEntity` (`building_age` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // buildingStructures is camel-cased, unlike the snake_case columns around it. The DDL, the
        // validation map and the entity's column name must all use this exact spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BuildingStructureSearchConditionEntity` (`buildingStructures` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // time_from_station may be NULL, while is_include_bus_boarding_time is a required INTEGER.
        // An insert that omits it fails, because it has no DEFAULT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccessFromStationSearchConditionEntity` (`time_from_station` TEXT, `is_include_bus_boarding_time` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // categories is one NOT NULL text column per option. Query pairs for an option live in
        // FeatureSearchOptionQuery rows under the same id value, but no FOREIGN KEY ties them
        // together, so removing an option here does not remove its pairs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureSearchOptionEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Key (featureSearchOptionId, key): an option can hold several pairs but only one value
        // per key. Writing the same key twice for one option conflicts with the primary key unless
        // the DAO replaces the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureSearchOptionQuery` (`featureSearchOptionId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`featureSearchOptionId`, `key`))");
        // Same columns and key as FeatureSearchOptionEntity, but it is a separate table, so rows
        // written to one never appear in the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureSearchOptionMasterEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Copy of FeatureSearchOptionQuery's layout, including its two-column key, kept apart from
        // the non-master pairs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureSearchOptionQueryMaster` (`featureSearchOptionId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`featureSearchOptionId`, `key`))");
        // groupId has DEFAULT '', so an INSERT that omits it gets an empty string instead of
        // failing NOT NULL. latitude and longitude have no default and must be supplied. groupId
        // is not part of the key, so several rows may share a group.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LatestMapCenterPositionCoordinateEntity` (`groupId` TEXT NOT NULL DEFAULT '', `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // 42 columns keyed by psid, so one row per psid, and saving a home whose psid already
        // exists conflicts unless the DAO replaces it. The sort_* columns other than
        // sort_build_date are INTEGER, so ORDER BY on them compares numbers, whereas the TEXT
        // display columns such as rent compare as strings. access_info2, access_info3 and
        // inquiried_at are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomeInfoEntity` (`client` TEXT NOT NULL, `client_id` TEXT NOT NULL, `client_logo_url` TEXT NOT NULL, `psid` TEXT NOT NULL, `dealer` TEXT NOT NULL, `tablet_url` TEXT NOT NULL, `smartphone_url` TEXT NOT NULL, `access_info1` TEXT NOT NULL, `access_info2` TEXT, `access_info3` TEXT, `railway` TEXT NOT NULL, `station` TEXT NOT NULL, `address` TEXT NOT NULL, `walk` TEXT NOT NULL, `bus` TEXT NOT NULL, `rent` TEXT NOT NULL, `maintenance_fee` TEXT NOT NULL, `deposit` TEXT NOT NULL, `reward` TEXT NOT NULL, `layout1` TEXT NOT NULL, `floor` TEXT NOT NULL, `story` TEXT NOT NULL, `floor_area1` TEXT NOT NULL, `build_data` TEXT NOT NULL, `type` TEXT NOT NULL, `sort_floor_area` INTEGER NOT NULL, `sort_layout1` INTEGER NOT NULL, `sort_bus` INTEGER NOT NULL, `sort_rent` INTEGER NOT NULL, `sort_rent_with_fee` INTEGER NOT NULL, `sort_build_date` TEXT NOT NULL, `exp_date` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `is_newly` INTEGER NOT NULL, `city_id` TEXT NOT NULL DEFAULT '', `station_id` TEXT NOT NULL, `station_ids` TEXT NOT NULL, `housing_image_plan_url` TEXT NOT NULL, `housing_image_interior_url` TEXT NOT NULL DEFAULT '', `big_housing_img_url` TEXT NOT NULL, `is_multiple_inquiry_checked` INTEGER NOT NULL, `inquiried_at` TEXT, PRIMARY KEY(`psid`))");
        // A single-column table keyed by psid, so it works as a set: inserting a psid that is
        // already present conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewFavoriteEntity` (`psid` TEXT NOT NULL, PRIMARY KEY(`psid`))");
        // psid alone is the key, so the same psid cannot be stored under two groupId values at
        // once. userRegDate falls back to a fixed timestamp string and keepPropertyKey to '' when
        // an insert omits them. Both defaults are repeated in the validation expectations.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`psid` TEXT NOT NULL, `groupId` TEXT NOT NULL, `userRegDate` TEXT NOT NULL DEFAULT '2099-08-10T07:30:10+09:00[Asia/Tokyo]', `keepPropertyKey` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`psid`))");
        // id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row. psid and groupId
        // carry no unique constraint, so hiding the same home twice stores two rows unless the DAO
        // checks first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HiddenHomeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT NOT NULL, `psid` TEXT NOT NULL, `hidden_at` TEXT NOT NULL)");
        // Surrogate AUTOINCREMENT id. No uniqueness is declared on line_code or any other code
        // column, so reloading the same data without clearing the table first would duplicate
        // rows. is_shinkansen is a required INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AreaRailwayEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `city_group_code` TEXT NOT NULL, `city_group_name` TEXT NOT NULL, `line_code` TEXT NOT NULL, `line_name` TEXT NOT NULL, `line_name_english` TEXT NOT NULL, `line_type_code` TEXT NOT NULL, `line_type_name` TEXT NOT NULL, `company_code` TEXT NOT NULL, `company_name` TEXT NOT NULL, `is_shinkansen` INTEGER NOT NULL)");
        // line_company_name and navitime_station_code default to '', and latitude and longitude
        // default to 0. A station inserted without coordinates therefore reads back as 0,0, which
        // cannot be told apart from a stored zero.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AreaStationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `station_code` TEXT NOT NULL, `station_name` TEXT NOT NULL, `station_name_english` TEXT NOT NULL, `line_code` TEXT NOT NULL, `line_name` TEXT NOT NULL, `line_company_name` TEXT NOT NULL DEFAULT '', `navitime_station_code` TEXT NOT NULL DEFAULT '', `related_station` TEXT NOT NULL, `latitude` REAL NOT NULL DEFAULT 0, `longitude` REAL NOT NULL DEFAULT 0)");
        // Nine columns that repeat the area and prefecture fields found in the railway and city
        // tables. Each row carries its own copy of these names rather than referring to another
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AreaPrefectureEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `city_group_code` TEXT NOT NULL, `city_group_name` TEXT NOT NULL)");
        // Extends the prefecture columns with city code, name and English name, plus the required
        // INTEGER column desinated. Its spelling must match the entity and the validation map
        // exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AreaCityEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `city_group_code` TEXT NOT NULL, `city_group_name` TEXT NOT NULL, `city_code` TEXT NOT NULL, `city_name` TEXT NOT NULL, `city_name_english` TEXT NOT NULL, `desinated` INTEGER NOT NULL)");
        // Three trailing columns default to ''. An insert that supplies only the city and town
        // fields still satisfies NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AreaTownEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_code` TEXT NOT NULL, `city_name` TEXT NOT NULL, `town_code` TEXT NOT NULL, `town_name` TEXT NOT NULL, `prefecture_code` TEXT NOT NULL DEFAULT '', `city_group_name` TEXT NOT NULL DEFAULT '', `town_area_name_full` TEXT NOT NULL DEFAULT '')");
        // One row per city_id. The single, couple and family groups each store avg as REAL, so
        // fractions survive, while min, max, count and the souba_is_valid flag are INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MarketPriceCityEntity` (`city_id` TEXT NOT NULL, `pref_id` TEXT NOT NULL, `single_rent_avg` REAL NOT NULL, `single_rent_min` INTEGER NOT NULL, `single_rent_max` INTEGER NOT NULL, `single_count` INTEGER NOT NULL, `single_souba_is_valid` INTEGER NOT NULL, `couple_rent_avg` REAL NOT NULL, `couple_rent_min` INTEGER NOT NULL, `couple_rent_max` INTEGER NOT NULL, `couple_count` INTEGER NOT NULL, `couple_souba_is_valid` INTEGER NOT NULL, `family_rent_avg` REAL NOT NULL, `family_rent_min` INTEGER NOT NULL, `family_rent_max` INTEGER NOT NULL, `family_count` INTEGER NOT NULL, `family_souba_is_valid` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
        // Same statistics as the city table, keyed by station_id. Because line_id is not in the
        // key, a station holds a single line_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MarketPriceStationEntity` (`station_id` TEXT NOT NULL, `line_id` TEXT NOT NULL, `single_rent_avg` REAL NOT NULL, `single_rent_min` INTEGER NOT NULL, `single_rent_max` INTEGER NOT NULL, `single_count` INTEGER NOT NULL, `single_souba_is_valid` INTEGER NOT NULL, `couple_rent_avg` REAL NOT NULL, `couple_rent_min` INTEGER NOT NULL, `couple_rent_max` INTEGER NOT NULL, `couple_count` INTEGER NOT NULL, `couple_souba_is_valid` INTEGER NOT NULL, `family_rent_avg` REAL NOT NULL, `family_rent_min` INTEGER NOT NULL, `family_rent_max` INTEGER NOT NULL, `family_count` INTEGER NOT NULL, `family_souba_is_valid` INTEGER NOT NULL, PRIMARY KEY(`station_id`))");
        // Room's bookkeeping table, kept outside the entity list: dropAllTables, clearAllTables
        // and the invalidation tracker leave it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row and overwrites its hash on
        // a repeated run. Later opens compare this stored hash with the identity hash given to
        // RoomOpenHelper. A mismatch stops the open with an exception rather than running against
        // an unexpected schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23be4657faa66e67b566f380446a6f4b')");
      }

      // Used for destructive migration: all 23 entity tables are dropped, and RoomOpenHelper then
      // calls createAllTables to rebuild them empty, so every stored row is lost.
      // room_master_table is not dropped here; createAllTables rewrites its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CostSearchConditionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `RentSearchOptionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LayoutSearchConditionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OccupationAreaSearchConditionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BuildingAgeSearchConditionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BuildingStructureSearchConditionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AccessFromStationSearchConditionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FeatureSearchOptionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FeatureSearchOptionQuery`");
        db.execSQL("DROP TABLE IF EXISTS `FeatureSearchOptionMasterEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FeatureSearchOptionQueryMaster`");
        db.execSQL("DROP TABLE IF EXISTS `LatestMapCenterPositionCoordinateEntity`");
        db.execSQL("DROP TABLE IF EXISTS `HomeInfoEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NewFavoriteEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteEntity`");
        db.execSQL("DROP TABLE IF EXISTS `HiddenHomeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AreaRailwayEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AreaStationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AreaPrefectureEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AreaCityEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AreaTownEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MarketPriceCityEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MarketPriceStationEntity`");
        // mCallbacks may be null, hence the guard. Callbacks are notified only after every drop
        // has run, so an onDestructiveMigration hook sees the emptied schema.
        if (mCallbacks != null) {
          // Indexed loop with the size read once, invoking the callbacks in list order with the
          // same database handle.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file. It only forwards to callbacks, which can
      // seed initial rows; nothing is inserted here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so that code reached from the tracker setup and the callbacks can
        // use the open connection through RoomDatabase.
        mDatabase = db;
        // Sets up the invalidation tracker's state on this connection before the user callbacks
        // run, so writes made inside an onOpen callback are already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before migration steps run, drops the sync triggers Room installs for full-text tables. No
      // table in createAllTables is a full-text table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed once migrations finish; the resulting schema is then checked by
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables on disk against the expected layout, one table at a time in
      // createAllTables order. For each table it builds an expected TableInfo, reads the actual
      // one with TableInfo.read, and returns a failure at the first mismatch, carrying both
      // descriptions. It reports success only when all 23 tables match. RoomOpenHelper turns a
      // failed result into an exception, so a bad migration stops the open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Map capacity 4 equals the column count. In each TableInfo.Column the boolean is notNull,
        // and the int is the column's 1-based position in the primary key, 0 when it is not a key
        // column. The next argument is the expected DEFAULT text, null for none, and
        // CREATED_FROM_ENTITY marks the description as the expected side of the comparison.
        final HashMap<String, TableInfo.Column> _columnsCostSearchConditionEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsCostSearchConditionEntity.put("is_include_maintenance_fee", new TableInfo.Column("is_include_maintenance_fee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostSearchConditionEntity.put("is_deposit_none", new TableInfo.Column("is_deposit_none", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCostSearchConditionEntity.put("is_reward_none", new TableInfo.Column("is_reward_none", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only key column, hence position 1; the three flag columns carry 0.
        _columnsCostSearchConditionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets match the CREATE statement. The comparison covers these
        // sets too, so an index or foreign key added to this table by other means makes validation
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCostSearchConditionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCostSearchConditionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCostSearchConditionEntity = new TableInfo("CostSearchConditionEntity", _columnsCostSearchConditionEntity, _foreignKeysCostSearchConditionEntity, _indicesCostSearchConditionEntity);
        // Reads the live table's metadata. If the table is missing, the result has no columns and
        // the equality check below fails.
        final TableInfo _existingCostSearchConditionEntity = TableInfo.read(db, "CostSearchConditionEntity");
        // Columns are matched by name through the map, so their order does not matter; name, type
        // affinity, notNull, key position and declared default do.
        if (!_infoCostSearchConditionEntity.equals(_existingCostSearchConditionEntity)) {
          // The message names the table and its entity class, then the expected and found
          // descriptions. This is the text seen when an open fails after a migration leaves the
          // table in a different shape.
          return new RoomOpenHelper.ValidationResult(false, "CostSearchConditionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionEntity).\n"
                  + " Expected:\n" + _infoCostSearchConditionEntity + "\n"
                  + " Found:\n" + _existingCostSearchConditionEntity);
        }
        // The key is composite: costSearchConditionId has position 1 and type has position 2,
        // matching PRIMARY KEY(costSearchConditionId, type). Declaring the key as (type,
        // costSearchConditionId) would swap these positions and fail validation even though the
        // columns are the same.
        final HashMap<String, TableInfo.Column> _columnsRentSearchOptionEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsRentSearchOptionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRentSearchOptionEntity.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRentSearchOptionEntity.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRentSearchOptionEntity.put("costSearchConditionId", new TableInfo.Column("costSearchConditionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRentSearchOptionEntity.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRentSearchOptionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRentSearchOptionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRentSearchOptionEntity = new TableInfo("RentSearchOptionEntity", _columnsRentSearchOptionEntity, _foreignKeysRentSearchOptionEntity, _indicesRentSearchOptionEntity);
        final TableInfo _existingRentSearchOptionEntity = TableInfo.read(db, "RentSearchOptionEntity");
        if (!_infoRentSearchOptionEntity.equals(_existingRentSearchOptionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RentSearchOptionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.RentSearchOptionEntity).\n"
                  + " Expected:\n" + _infoRentSearchOptionEntity + "\n"
                  + " Found:\n" + _existingRentSearchOptionEntity);
        }
        // Two columns: layouts is required, and id is the sole key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsLayoutSearchConditionEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsLayoutSearchConditionEntity.put("layouts", new TableInfo.Column("layouts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayoutSearchConditionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayoutSearchConditionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayoutSearchConditionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayoutSearchConditionEntity = new TableInfo("LayoutSearchConditionEntity", _columnsLayoutSearchConditionEntity, _foreignKeysLayoutSearchConditionEntity, _indicesLayoutSearchConditionEntity);
        final TableInfo _existingLayoutSearchConditionEntity = TableInfo.read(db, "LayoutSearchConditionEntity");
        if (!_infoLayoutSearchConditionEntity.equals(_existingLayoutSearchConditionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LayoutSearchConditionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LayoutSearchConditionEntity).\n"
                  + " Expected:\n" + _infoLayoutSearchConditionEntity + "\n"
                  + " Found:\n" + _existingLayoutSearchConditionEntity);
        }
        // occupation_area is expected with notNull false. If a migration created it with NOT NULL,
        // the found side would report true and the open would fail.
        final HashMap<String, TableInfo.Column> _columnsOccupationAreaSearchConditionEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsOccupationAreaSearchConditionEntity.put("occupation_area", new TableInfo.Column("occupation_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccupationAreaSearchConditionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOccupationAreaSearchConditionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOccupationAreaSearchConditionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOccupationAreaSearchConditionEntity = new TableInfo("OccupationAreaSearchConditionEntity", _columnsOccupationAreaSearchConditionEntity, _foreignKeysOccupationAreaSearchConditionEntity, _indicesOccupationAreaSearchConditionEntity);
        final TableInfo _existingOccupationAreaSearchConditionEntity = TableInfo.read(db, "OccupationAreaSearchConditionEntity");
        if (!_infoOccupationAreaSearchConditionEntity.equals(_existingOccupationAreaSearchConditionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OccupationAreaSearchConditionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity).\n"
                  + " Expected:\n" + _infoOccupationAreaSearchConditionEntity + "\n"
                  + " Found:\n" + _existingOccupationAreaSearchConditionEntity);
        }
        // building_age is likewise expected to be nullable, and id is the key.
        final HashMap<String, TableInfo.Column> _columnsBuildingAgeSearchConditionEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsBuildingAgeSearchConditionEntity.put("building_age", new TableInfo.Column("building_age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingAgeSearchConditionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuildingAgeSearchConditionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuildingAgeSearchConditionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuildingAgeSearchConditionEntity = new TableInfo("BuildingAgeSearchConditionEntity", _columnsBuildingAgeSearchConditionEntity, _foreignKeysBuildingAgeSearchConditionEntity, _indicesBuildingAgeSearchConditionEntity);
        final TableInfo _existingBuildingAgeSearchConditionEntity = TableInfo.read(db, "BuildingAgeSearchConditionEntity");
        if (!_infoBuildingAgeSearchConditionEntity.equals(_existingBuildingAgeSearchConditionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BuildingAgeSearchConditionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingAgeSearchConditionEntity).\n"
                  + " Expected:\n" + _infoBuildingAgeSearchConditionEntity + "\n"
                  + " Found:\n" + _existingBuildingAgeSearchConditionEntity);
        }
        // buildingStructures is required TEXT; the map key and the column name must both carry the
        // camel-cased spelling.
        final HashMap<String, TableInfo.Column> _columnsBuildingStructureSearchConditionEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsBuildingStructureSearchConditionEntity.put("buildingStructures", new TableInfo.Column("buildingStructures", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingStructureSearchConditionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuildingStructureSearchConditionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuildingStructureSearchConditionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuildingStructureSearchConditionEntity = new TableInfo("BuildingStructureSearchConditionEntity", _columnsBuildingStructureSearchConditionEntity, _foreignKeysBuildingStructureSearchConditionEntity, _indicesBuildingStructureSearchConditionEntity);
        final TableInfo _existingBuildingStructureSearchConditionEntity = TableInfo.read(db, "BuildingStructureSearchConditionEntity");
        if (!_infoBuildingStructureSearchConditionEntity.equals(_existingBuildingStructureSearchConditionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BuildingStructureSearchConditionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity).\n"
                  + " Expected:\n" + _infoBuildingStructureSearchConditionEntity + "\n"
                  + " Found:\n" + _existingBuildingStructureSearchConditionEntity);
        }
        // Three columns, of which only time_from_station may be NULL; id is the sole key.
        final HashMap<String, TableInfo.Column> _columnsAccessFromStationSearchConditionEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAccessFromStationSearchConditionEntity.put("time_from_station", new TableInfo.Column("time_from_station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessFromStationSearchConditionEntity.put("is_include_bus_boarding_time", new TableInfo.Column("is_include_bus_boarding_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessFromStationSearchConditionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessFromStationSearchConditionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessFromStationSearchConditionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessFromStationSearchConditionEntity = new TableInfo("AccessFromStationSearchConditionEntity", _columnsAccessFromStationSearchConditionEntity, _foreignKeysAccessFromStationSearchConditionEntity, _indicesAccessFromStationSearchConditionEntity);
        final TableInfo _existingAccessFromStationSearchConditionEntity = TableInfo.read(db, "AccessFromStationSearchConditionEntity");
        if (!_infoAccessFromStationSearchConditionEntity.equals(_existingAccessFromStationSearchConditionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccessFromStationSearchConditionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.AccessFromStationSearchConditionEntity).\n"
                  + " Expected:\n" + _infoAccessFromStationSearchConditionEntity + "\n"
                  + " Found:\n" + _existingAccessFromStationSearchConditionEntity);
        }
        // These expectations are identical to FeatureSearchOptionMasterEntity's apart from the
        // table name. A column change made to one table does not carry over to the other.
        final HashMap<String, TableInfo.Column> _columnsFeatureSearchOptionEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatureSearchOptionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionEntity.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureSearchOptionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureSearchOptionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureSearchOptionEntity = new TableInfo("FeatureSearchOptionEntity", _columnsFeatureSearchOptionEntity, _foreignKeysFeatureSearchOptionEntity, _indicesFeatureSearchOptionEntity);
        final TableInfo _existingFeatureSearchOptionEntity = TableInfo.read(db, "FeatureSearchOptionEntity");
        if (!_infoFeatureSearchOptionEntity.equals(_existingFeatureSearchOptionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureSearchOptionEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionEntity).\n"
                  + " Expected:\n" + _infoFeatureSearchOptionEntity + "\n"
                  + " Found:\n" + _existingFeatureSearchOptionEntity);
        }
        // Key positions 1 and 2 encode PRIMARY KEY(featureSearchOptionId, key); value is a
        // required non-key column.
        final HashMap<String, TableInfo.Column> _columnsFeatureSearchOptionQuery = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatureSearchOptionQuery.put("featureSearchOptionId", new TableInfo.Column("featureSearchOptionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionQuery.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionQuery.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureSearchOptionQuery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureSearchOptionQuery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureSearchOptionQuery = new TableInfo("FeatureSearchOptionQuery", _columnsFeatureSearchOptionQuery, _foreignKeysFeatureSearchOptionQuery, _indicesFeatureSearchOptionQuery);
        final TableInfo _existingFeatureSearchOptionQuery = TableInfo.read(db, "FeatureSearchOptionQuery");
        if (!_infoFeatureSearchOptionQuery.equals(_existingFeatureSearchOptionQuery)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureSearchOptionQuery(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQuery).\n"
                  + " Expected:\n" + _infoFeatureSearchOptionQuery + "\n"
                  + " Found:\n" + _existingFeatureSearchOptionQuery);
        }
        // Master copy of the option table, validated independently with id as the key.
        final HashMap<String, TableInfo.Column> _columnsFeatureSearchOptionMasterEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatureSearchOptionMasterEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionMasterEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionMasterEntity.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureSearchOptionMasterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureSearchOptionMasterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureSearchOptionMasterEntity = new TableInfo("FeatureSearchOptionMasterEntity", _columnsFeatureSearchOptionMasterEntity, _foreignKeysFeatureSearchOptionMasterEntity, _indicesFeatureSearchOptionMasterEntity);
        final TableInfo _existingFeatureSearchOptionMasterEntity = TableInfo.read(db, "FeatureSearchOptionMasterEntity");
        if (!_infoFeatureSearchOptionMasterEntity.equals(_existingFeatureSearchOptionMasterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureSearchOptionMasterEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionMasterEntity).\n"
                  + " Expected:\n" + _infoFeatureSearchOptionMasterEntity + "\n"
                  + " Found:\n" + _existingFeatureSearchOptionMasterEntity);
        }
        // Master copy of the query pairs, with the same two-part key order as
        // FeatureSearchOptionQuery.
        final HashMap<String, TableInfo.Column> _columnsFeatureSearchOptionQueryMaster = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatureSearchOptionQueryMaster.put("featureSearchOptionId", new TableInfo.Column("featureSearchOptionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionQueryMaster.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureSearchOptionQueryMaster.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureSearchOptionQueryMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureSearchOptionQueryMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureSearchOptionQueryMaster = new TableInfo("FeatureSearchOptionQueryMaster", _columnsFeatureSearchOptionQueryMaster, _foreignKeysFeatureSearchOptionQueryMaster, _indicesFeatureSearchOptionQueryMaster);
        final TableInfo _existingFeatureSearchOptionQueryMaster = TableInfo.read(db, "FeatureSearchOptionQueryMaster");
        if (!_infoFeatureSearchOptionQueryMaster.equals(_existingFeatureSearchOptionQueryMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureSearchOptionQueryMaster(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQueryMaster).\n"
                  + " Expected:\n" + _infoFeatureSearchOptionQueryMaster + "\n"
                  + " Found:\n" + _existingFeatureSearchOptionQueryMaster);
        }
        // groupId's expected default is the quoted SQL literal, the same text as the DEFAULT
        // clause in createAllTables. Removing the default from either place alone makes the two
        // sides differ and validation fail.
        final HashMap<String, TableInfo.Column> _columnsLatestMapCenterPositionCoordinateEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsLatestMapCenterPositionCoordinateEntity.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestMapCenterPositionCoordinateEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestMapCenterPositionCoordinateEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestMapCenterPositionCoordinateEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLatestMapCenterPositionCoordinateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLatestMapCenterPositionCoordinateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLatestMapCenterPositionCoordinateEntity = new TableInfo("LatestMapCenterPositionCoordinateEntity", _columnsLatestMapCenterPositionCoordinateEntity, _foreignKeysLatestMapCenterPositionCoordinateEntity, _indicesLatestMapCenterPositionCoordinateEntity);
        final TableInfo _existingLatestMapCenterPositionCoordinateEntity = TableInfo.read(db, "LatestMapCenterPositionCoordinateEntity");
        if (!_infoLatestMapCenterPositionCoordinateEntity.equals(_existingLatestMapCenterPositionCoordinateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LatestMapCenterPositionCoordinateEntity(com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity).\n"
                  + " Expected:\n" + _infoLatestMapCenterPositionCoordinateEntity + "\n"
                  + " Found:\n" + _existingLatestMapCenterPositionCoordinateEntity);
        }
        // 42 expected columns with psid as the only key column. city_id and
        // housing_image_interior_url expect the '' default. access_info2, access_info3 and
        // inquiried_at are expected nullable, and every other column is required.
        final HashMap<String, TableInfo.Column> _columnsHomeInfoEntity = new HashMap<String, TableInfo.Column>(42);
        _columnsHomeInfoEntity.put("client", new TableInfo.Column("client", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("client_logo_url", new TableInfo.Column("client_logo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("psid", new TableInfo.Column("psid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("dealer", new TableInfo.Column("dealer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("tablet_url", new TableInfo.Column("tablet_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("smartphone_url", new TableInfo.Column("smartphone_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("access_info1", new TableInfo.Column("access_info1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("access_info2", new TableInfo.Column("access_info2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("access_info3", new TableInfo.Column("access_info3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("railway", new TableInfo.Column("railway", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("station", new TableInfo.Column("station", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("walk", new TableInfo.Column("walk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("bus", new TableInfo.Column("bus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("rent", new TableInfo.Column("rent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("maintenance_fee", new TableInfo.Column("maintenance_fee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("deposit", new TableInfo.Column("deposit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("reward", new TableInfo.Column("reward", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("layout1", new TableInfo.Column("layout1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("floor", new TableInfo.Column("floor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("story", new TableInfo.Column("story", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("floor_area1", new TableInfo.Column("floor_area1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("build_data", new TableInfo.Column("build_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("sort_floor_area", new TableInfo.Column("sort_floor_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("sort_layout1", new TableInfo.Column("sort_layout1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("sort_bus", new TableInfo.Column("sort_bus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("sort_rent", new TableInfo.Column("sort_rent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("sort_rent_with_fee", new TableInfo.Column("sort_rent_with_fee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("sort_build_date", new TableInfo.Column("sort_build_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("exp_date", new TableInfo.Column("exp_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("is_newly", new TableInfo.Column("is_newly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("station_id", new TableInfo.Column("station_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("station_ids", new TableInfo.Column("station_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("housing_image_plan_url", new TableInfo.Column("housing_image_plan_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("housing_image_interior_url", new TableInfo.Column("housing_image_interior_url", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("big_housing_img_url", new TableInfo.Column("big_housing_img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("is_multiple_inquiry_checked", new TableInfo.Column("is_multiple_inquiry_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeInfoEntity.put("inquiried_at", new TableInfo.Column("inquiried_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeInfoEntity = new TableInfo("HomeInfoEntity", _columnsHomeInfoEntity, _foreignKeysHomeInfoEntity, _indicesHomeInfoEntity);
        final TableInfo _existingHomeInfoEntity = TableInfo.read(db, "HomeInfoEntity");
        if (!_infoHomeInfoEntity.equals(_existingHomeInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeInfoEntity(com.calralix.myhome.rent.infra.repositories.inquiry_history.entities.HomeInfoEntity).\n"
                  + " Expected:\n" + _infoHomeInfoEntity + "\n"
                  + " Found:\n" + _existingHomeInfoEntity);
        }
        // Single-column table, so the whole expectation is one key column, psid.
        final HashMap<String, TableInfo.Column> _columnsNewFavoriteEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsNewFavoriteEntity.put("psid", new TableInfo.Column("psid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewFavoriteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewFavoriteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewFavoriteEntity = new TableInfo("NewFavoriteEntity", _columnsNewFavoriteEntity, _foreignKeysNewFavoriteEntity, _indicesNewFavoriteEntity);
        final TableInfo _existingNewFavoriteEntity = TableInfo.read(db, "NewFavoriteEntity");
        if (!_infoNewFavoriteEntity.equals(_existingNewFavoriteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewFavoriteEntity(com.calralix.myhome.rent.infra.repositories.favorite.entities.NewFavoriteEntity).\n"
                  + " Expected:\n" + _infoNewFavoriteEntity + "\n"
                  + " Found:\n" + _existingNewFavoriteEntity);
        }
        // userRegDate and keepPropertyKey carry expected defaults that are compared with the
        // table's declared defaults. Changing the timestamp literal in the CREATE statement
        // without changing it here, or the reverse, makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsFavoriteEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsFavoriteEntity.put("psid", new TableInfo.Column("psid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("userRegDate", new TableInfo.Column("userRegDate", "TEXT", true, 0, "'2099-08-10T07:30:10+09:00[Asia/Tokyo]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEntity.put("keepPropertyKey", new TableInfo.Column("keepPropertyKey", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteEntity = new TableInfo("FavoriteEntity", _columnsFavoriteEntity, _foreignKeysFavoriteEntity, _indicesFavoriteEntity);
        final TableInfo _existingFavoriteEntity = TableInfo.read(db, "FavoriteEntity");
        if (!_infoFavoriteEntity.equals(_existingFavoriteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteEntity(com.calralix.myhome.rent.infra.repositories.favorite.entities.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteEntity + "\n"
                  + " Found:\n" + _existingFavoriteEntity);
        }
        // id is INTEGER at key position 1. TableInfo has no field for AUTOINCREMENT, so its
        // presence or absence does not affect this check.
        final HashMap<String, TableInfo.Column> _columnsHiddenHomeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsHiddenHomeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenHomeEntity.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenHomeEntity.put("psid", new TableInfo.Column("psid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenHomeEntity.put("hidden_at", new TableInfo.Column("hidden_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiddenHomeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiddenHomeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiddenHomeEntity = new TableInfo("HiddenHomeEntity", _columnsHiddenHomeEntity, _foreignKeysHiddenHomeEntity, _indicesHiddenHomeEntity);
        final TableInfo _existingHiddenHomeEntity = TableInfo.read(db, "HiddenHomeEntity");
        if (!_infoHiddenHomeEntity.equals(_existingHiddenHomeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HiddenHomeEntity(com.calralix.myhome.rent.infra.repositories.hidden_homes.entities.HiddenHomeEntity).\n"
                  + " Expected:\n" + _infoHiddenHomeEntity + "\n"
                  + " Found:\n" + _existingHiddenHomeEntity);
        }
        // 17 required columns with id as key. The capacity and the number of put calls both follow
        // the CREATE statement's column count.
        final HashMap<String, TableInfo.Column> _columnsAreaRailwayEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsAreaRailwayEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("area_code", new TableInfo.Column("area_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("area_name_english", new TableInfo.Column("area_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("pref_code", new TableInfo.Column("pref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("pref_name", new TableInfo.Column("pref_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("pref_name_english", new TableInfo.Column("pref_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("city_group_code", new TableInfo.Column("city_group_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("city_group_name", new TableInfo.Column("city_group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("line_code", new TableInfo.Column("line_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("line_name", new TableInfo.Column("line_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("line_name_english", new TableInfo.Column("line_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("line_type_code", new TableInfo.Column("line_type_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("line_type_name", new TableInfo.Column("line_type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("company_code", new TableInfo.Column("company_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaRailwayEntity.put("is_shinkansen", new TableInfo.Column("is_shinkansen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaRailwayEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaRailwayEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaRailwayEntity = new TableInfo("AreaRailwayEntity", _columnsAreaRailwayEntity, _foreignKeysAreaRailwayEntity, _indicesAreaRailwayEntity);
        final TableInfo _existingAreaRailwayEntity = TableInfo.read(db, "AreaRailwayEntity");
        if (!_infoAreaRailwayEntity.equals(_existingAreaRailwayEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AreaRailwayEntity(com.calralix.myhome.rent.infra.repositories.area.entities.AreaRailwayEntity).\n"
                  + " Expected:\n" + _infoAreaRailwayEntity + "\n"
                  + " Found:\n" + _existingAreaRailwayEntity);
        }
        // latitude and longitude expect the REAL default "0", and two text columns expect ''.
        // These four defaults must agree with the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAreaStationEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsAreaStationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("area_code", new TableInfo.Column("area_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("area_name_english", new TableInfo.Column("area_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("pref_code", new TableInfo.Column("pref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("pref_name", new TableInfo.Column("pref_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("pref_name_english", new TableInfo.Column("pref_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("station_code", new TableInfo.Column("station_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("station_name", new TableInfo.Column("station_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("station_name_english", new TableInfo.Column("station_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("line_code", new TableInfo.Column("line_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("line_name", new TableInfo.Column("line_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("line_company_name", new TableInfo.Column("line_company_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("navitime_station_code", new TableInfo.Column("navitime_station_code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("related_station", new TableInfo.Column("related_station", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaStationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaStationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaStationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaStationEntity = new TableInfo("AreaStationEntity", _columnsAreaStationEntity, _foreignKeysAreaStationEntity, _indicesAreaStationEntity);
        final TableInfo _existingAreaStationEntity = TableInfo.read(db, "AreaStationEntity");
        if (!_infoAreaStationEntity.equals(_existingAreaStationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AreaStationEntity(com.calralix.myhome.rent.infra.repositories.area.entities.AreaStationEntity).\n"
                  + " Expected:\n" + _infoAreaStationEntity + "\n"
                  + " Found:\n" + _existingAreaStationEntity);
        }
        // Nine required columns, the prefecture subset of the city table's fields.
        final HashMap<String, TableInfo.Column> _columnsAreaPrefectureEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsAreaPrefectureEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("area_code", new TableInfo.Column("area_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("area_name_english", new TableInfo.Column("area_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("pref_code", new TableInfo.Column("pref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("pref_name", new TableInfo.Column("pref_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("pref_name_english", new TableInfo.Column("pref_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("city_group_code", new TableInfo.Column("city_group_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPrefectureEntity.put("city_group_name", new TableInfo.Column("city_group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaPrefectureEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaPrefectureEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaPrefectureEntity = new TableInfo("AreaPrefectureEntity", _columnsAreaPrefectureEntity, _foreignKeysAreaPrefectureEntity, _indicesAreaPrefectureEntity);
        final TableInfo _existingAreaPrefectureEntity = TableInfo.read(db, "AreaPrefectureEntity");
        if (!_infoAreaPrefectureEntity.equals(_existingAreaPrefectureEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AreaPrefectureEntity(com.calralix.myhome.rent.infra.repositories.area.entities.AreaPrefectureEntity).\n"
                  + " Expected:\n" + _infoAreaPrefectureEntity + "\n"
                  + " Found:\n" + _existingAreaPrefectureEntity);
        }
        // Thirteen required columns, ending with the INTEGER column desinated.
        final HashMap<String, TableInfo.Column> _columnsAreaCityEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsAreaCityEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("area_code", new TableInfo.Column("area_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("area_name_english", new TableInfo.Column("area_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("pref_code", new TableInfo.Column("pref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("pref_name", new TableInfo.Column("pref_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("pref_name_english", new TableInfo.Column("pref_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("city_group_code", new TableInfo.Column("city_group_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("city_group_name", new TableInfo.Column("city_group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("city_code", new TableInfo.Column("city_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("city_name_english", new TableInfo.Column("city_name_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaCityEntity.put("desinated", new TableInfo.Column("desinated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaCityEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaCityEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaCityEntity = new TableInfo("AreaCityEntity", _columnsAreaCityEntity, _foreignKeysAreaCityEntity, _indicesAreaCityEntity);
        final TableInfo _existingAreaCityEntity = TableInfo.read(db, "AreaCityEntity");
        if (!_infoAreaCityEntity.equals(_existingAreaCityEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AreaCityEntity(com.calralix.myhome.rent.infra.repositories.area.entities.AreaCityEntity).\n"
                  + " Expected:\n" + _infoAreaCityEntity + "\n"
                  + " Found:\n" + _existingAreaCityEntity);
        }
        // Eight columns, three of them with the '' default matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAreaTownEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsAreaTownEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTownEntity.put("city_code", new TableInfo.Column("city_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTownEntity.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTownEntity.put("town_code", new TableInfo.Column("town_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTownEntity.put("town_name", new TableInfo.Column("town_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTownEntity.put("prefecture_code", new TableInfo.Column("prefecture_code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTownEntity.put("city_group_name", new TableInfo.Column("city_group_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTownEntity.put("town_area_name_full", new TableInfo.Column("town_area_name_full", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTownEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaTownEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaTownEntity = new TableInfo("AreaTownEntity", _columnsAreaTownEntity, _foreignKeysAreaTownEntity, _indicesAreaTownEntity);
        final TableInfo _existingAreaTownEntity = TableInfo.read(db, "AreaTownEntity");
        if (!_infoAreaTownEntity.equals(_existingAreaTownEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AreaTownEntity(com.calralix.myhome.rent.infra.repositories.area.entities.AreaTownEntity).\n"
                  + " Expected:\n" + _infoAreaTownEntity + "\n"
                  + " Found:\n" + _existingAreaTownEntity);
        }
        // 17 columns keyed by city_id. The three avg columns are REAL, while the min, max, count
        // and flag columns of the single, couple and family groups are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMarketPriceCityEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsMarketPriceCityEntity.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("pref_id", new TableInfo.Column("pref_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("single_rent_avg", new TableInfo.Column("single_rent_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("single_rent_min", new TableInfo.Column("single_rent_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("single_rent_max", new TableInfo.Column("single_rent_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("single_count", new TableInfo.Column("single_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("single_souba_is_valid", new TableInfo.Column("single_souba_is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("couple_rent_avg", new TableInfo.Column("couple_rent_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("couple_rent_min", new TableInfo.Column("couple_rent_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("couple_rent_max", new TableInfo.Column("couple_rent_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("couple_count", new TableInfo.Column("couple_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("couple_souba_is_valid", new TableInfo.Column("couple_souba_is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("family_rent_avg", new TableInfo.Column("family_rent_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("family_rent_min", new TableInfo.Column("family_rent_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("family_rent_max", new TableInfo.Column("family_rent_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("family_count", new TableInfo.Column("family_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceCityEntity.put("family_souba_is_valid", new TableInfo.Column("family_souba_is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketPriceCityEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketPriceCityEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketPriceCityEntity = new TableInfo("MarketPriceCityEntity", _columnsMarketPriceCityEntity, _foreignKeysMarketPriceCityEntity, _indicesMarketPriceCityEntity);
        final TableInfo _existingMarketPriceCityEntity = TableInfo.read(db, "MarketPriceCityEntity");
        if (!_infoMarketPriceCityEntity.equals(_existingMarketPriceCityEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketPriceCityEntity(com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceCityEntity).\n"
                  + " Expected:\n" + _infoMarketPriceCityEntity + "\n"
                  + " Found:\n" + _existingMarketPriceCityEntity);
        }
        // The station version of the same statistics, keyed by station_id with line_id as a
        // required non-key column.
        final HashMap<String, TableInfo.Column> _columnsMarketPriceStationEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsMarketPriceStationEntity.put("station_id", new TableInfo.Column("station_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("line_id", new TableInfo.Column("line_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("single_rent_avg", new TableInfo.Column("single_rent_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("single_rent_min", new TableInfo.Column("single_rent_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("single_rent_max", new TableInfo.Column("single_rent_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("single_count", new TableInfo.Column("single_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("single_souba_is_valid", new TableInfo.Column("single_souba_is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("couple_rent_avg", new TableInfo.Column("couple_rent_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("couple_rent_min", new TableInfo.Column("couple_rent_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("couple_rent_max", new TableInfo.Column("couple_rent_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("couple_count", new TableInfo.Column("couple_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("couple_souba_is_valid", new TableInfo.Column("couple_souba_is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("family_rent_avg", new TableInfo.Column("family_rent_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("family_rent_min", new TableInfo.Column("family_rent_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("family_rent_max", new TableInfo.Column("family_rent_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("family_count", new TableInfo.Column("family_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketPriceStationEntity.put("family_souba_is_valid", new TableInfo.Column("family_souba_is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketPriceStationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketPriceStationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketPriceStationEntity = new TableInfo("MarketPriceStationEntity", _columnsMarketPriceStationEntity, _foreignKeysMarketPriceStationEntity, _indicesMarketPriceStationEntity);
        final TableInfo _existingMarketPriceStationEntity = TableInfo.read(db, "MarketPriceStationEntity");
        if (!_infoMarketPriceStationEntity.equals(_existingMarketPriceStationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketPriceStationEntity(com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceStationEntity).\n"
                  + " Expected:\n" + _infoMarketPriceStationEntity + "\n"
                  + " Found:\n" + _existingMarketPriceStationEntity);
        }
        // Reached only after all 23 tables passed; null means there is no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "23be4657faa66e67b566f380446a6f4b", "80ac13ffaff8285209a5edb114f7fd09");
    // config.name sets the file name. If the builder gave no name, the framework helper works on
    // an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder picks the SQLite implementation behind the helper. Room's
    // default factory wraps the platform SQLiteOpenHelper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes observers can watch. A table missing from this list cannot be
   * observed, so reactive queries over it would not refresh after writes. Both maps are empty
   * because there are no full-text shadow tables and no views.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CostSearchConditionEntity","RentSearchOptionEntity","LayoutSearchConditionEntity","OccupationAreaSearchConditionEntity","BuildingAgeSearchConditionEntity","BuildingStructureSearchConditionEntity","AccessFromStationSearchConditionEntity","FeatureSearchOptionEntity","FeatureSearchOptionQuery","FeatureSearchOptionMasterEntity","FeatureSearchOptionQueryMaster","LatestMapCenterPositionCoordinateEntity","HomeInfoEntity","NewFavoriteEntity","FavoriteEntity","HiddenHomeEntity","AreaRailwayEntity","AreaStationEntity","AreaPrefectureEntity","AreaCityEntity","AreaTownEntity","MarketPriceCityEntity","MarketPriceStationEntity");
  }

  /**
   * Empties all 23 entity tables in one transaction, then compacts the file. The tables and
   * room_master_table remain, so the schema and stored hash survive and the next open needs no
   * migration.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes, checkpoint and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins through RoomDatabase rather than on _db directly, so the invalidation tracker is
      // involved and observers of these tables are notified when the transaction ends.
      super.beginTransaction();
      // No foreign keys exist between these tables, so the order of the DELETE statements does not
      // affect whether any of them succeed.
      _db.execSQL("DELETE FROM `CostSearchConditionEntity`");
      _db.execSQL("DELETE FROM `RentSearchOptionEntity`");
      _db.execSQL("DELETE FROM `LayoutSearchConditionEntity`");
      _db.execSQL("DELETE FROM `OccupationAreaSearchConditionEntity`");
      _db.execSQL("DELETE FROM `BuildingAgeSearchConditionEntity`");
      _db.execSQL("DELETE FROM `BuildingStructureSearchConditionEntity`");
      _db.execSQL("DELETE FROM `AccessFromStationSearchConditionEntity`");
      _db.execSQL("DELETE FROM `FeatureSearchOptionEntity`");
      _db.execSQL("DELETE FROM `FeatureSearchOptionQuery`");
      _db.execSQL("DELETE FROM `FeatureSearchOptionMasterEntity`");
      _db.execSQL("DELETE FROM `FeatureSearchOptionQueryMaster`");
      _db.execSQL("DELETE FROM `LatestMapCenterPositionCoordinateEntity`");
      _db.execSQL("DELETE FROM `HomeInfoEntity`");
      _db.execSQL("DELETE FROM `NewFavoriteEntity`");
      _db.execSQL("DELETE FROM `FavoriteEntity`");
      _db.execSQL("DELETE FROM `HiddenHomeEntity`");
      _db.execSQL("DELETE FROM `AreaRailwayEntity`");
      _db.execSQL("DELETE FROM `AreaStationEntity`");
      _db.execSQL("DELETE FROM `AreaPrefectureEntity`");
      _db.execSQL("DELETE FROM `AreaCityEntity`");
      _db.execSQL("DELETE FROM `AreaTownEntity`");
      _db.execSQL("DELETE FROM `MarketPriceCityEntity`");
      _db.execSQL("DELETE FROM `MarketPriceStationEntity`");
      // Marked successful only after all 23 deletes. If any of them throws, endTransaction rolls
      // them all back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. It runs in finally so the transaction is closed even when a delete
      // throws.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log pages into the main file. The cursor is closed at
      // once because only the side effect is wanted. Being in finally, it also runs after a
      // rolled-back clear.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When the caller still holds an outer
      // transaction, compaction is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs. Room checks these
   * against the converters registered on the builder and reports any that are missing when the
   * database is initialized.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HomeSearchConditionDao.class, HomeSearchConditionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeatureOptionsDao.class, FeatureOptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InquiryHistoryDao.class, InquiryHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HiddenHomesDao.class, HiddenHomesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AreaDao.class, AreaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarketPriceDao.class, MarketPriceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration spec classes are required, so the set is empty and Room needs no spec
   * instances in the map passed to getAutoMigrations.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Supplies one step per version change, 1→2 through 9→10, ending at the version 10 given to the
   * delegate. Room chains the steps, so a file at version 4 runs 4→5 and then the next five in
   * order. A migration added manually on the builder for the same step takes precedence over the
   * automatic one.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_5_6_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_6_7_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_7_8_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_8_9_Impl());
    // This last step links version 9 to 10. Without it, files at version 9 would have no path to
    // the current schema and would fail to open or be wiped, depending on the builder's fallback
    // setting.
    _autoMigrations.add(new AppDatabase_AutoMigration_9_10_Impl());
    return _autoMigrations;
  }

  /**
   * Double-checked locking. The fast path returns the cached DAO without taking a lock. Otherwise
   * the lock on this database lets concurrent first callers share one instance. The six getters
   * below lock the same object, so creating one DAO briefly blocks the creation of another.
   */
  @Override
  public HomeSearchConditionDao homeSearchConditionDao() {
    if (_homeSearchConditionDao != null) {
      return _homeSearchConditionDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO between the
        // unlocked read and entering this block.
        if(_homeSearchConditionDao == null) {
          // Built with this database instance and never reset, so the cached DAO stays bound to
          // this database for its lifetime.
          _homeSearchConditionDao = new HomeSearchConditionDao_Impl(this);
        }
        return _homeSearchConditionDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as homeSearchConditionDao(), caching FeatureOptionsDao_Impl in
   * _featureOptionsDao.
   */
  @Override
  public FeatureOptionsDao featureOptionsDao() {
    if (_featureOptionsDao != null) {
      return _featureOptionsDao;
    } else {
      synchronized(this) {
        if(_featureOptionsDao == null) {
          _featureOptionsDao = new FeatureOptionsDao_Impl(this);
        }
        return _featureOptionsDao;
      }
    }
  }

  /**
   * Lazily creates and caches the inquiry-history DAO, using the same check, lock and re-check
   * order.
   */
  @Override
  public InquiryHistoryDao inquiryHistoryDao() {
    if (_inquiryHistoryDao != null) {
      return _inquiryHistoryDao;
    } else {
      synchronized(this) {
        if(_inquiryHistoryDao == null) {
          _inquiryHistoryDao = new InquiryHistoryDao_Impl(this);
        }
        return _inquiryHistoryDao;
      }
    }
  }

  /**
   * Favorite DAO getter; a caller racing the first creation blocks on the database lock until the
   * instance exists.
   */
  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  /**
   * Hidden-homes DAO getter with the same volatile fast path and locked slow path.
   */
  @Override
  public HiddenHomesDao hiddenHomesDao() {
    if (_hiddenHomesDao != null) {
      return _hiddenHomesDao;
    } else {
      synchronized(this) {
        if(_hiddenHomesDao == null) {
          _hiddenHomesDao = new HiddenHomesDao_Impl(this);
        }
        return _hiddenHomesDao;
      }
    }
  }

  /**
   * Area DAO getter; after the first call it returns the cached instance without locking.
   */
  @Override
  public AreaDao areaDao() {
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }

  /**
   * Market-price DAO getter, the last of the seven cached DAOs, created once under the database
   * lock.
   */
  @Override
  public MarketPriceDao marketPriceDao() {
    if (_marketPriceDao != null) {
      return _marketPriceDao;
    } else {
      synchronized(this) {
        if(_marketPriceDao == null) {
          _marketPriceDao = new MarketPriceDao_Impl(this);
        }
        return _marketPriceDao;
      }
    }
  }
}
