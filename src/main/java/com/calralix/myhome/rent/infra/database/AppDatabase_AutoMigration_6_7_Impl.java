/*
 * Upgrades the database schema from version 6 to 7 by widening two tables and then running a
 * post-migration hook. AreaStationEntity first gets four columns through ALTER TABLE. Then
 * AreaTownEntity and AreaStationEntity are each rebuilt by copy-and-swap: create a `_new_` table,
 * copy the kept columns into it, drop the old table and rename the new one. The steps must stay in
 * this order, because each copy reads the old table before that table is dropped.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_6_7_Impl extends Migration {
  /**
   * Spec object whose onPostMigrate hook runs once all the SQL in migrate has finished.
   */
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
    this.callback = new AppDatabase.DeleteColumnOfAreaStationEntityAutoMigration();
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `AreaStationEntity` ADD COLUMN `line_company_name` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `AreaStationEntity` ADD COLUMN `navitime_station_code` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `AreaStationEntity` ADD COLUMN `latitude` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `AreaStationEntity` ADD COLUMN `longitude` REAL NOT NULL DEFAULT 0");
    // The table is rebuilt because SQLite cannot change existing column definitions in place. The
    // copy below leaves out prefecture_code and town_area_name_full, so every carried-over row
    // holds '' in both. Any old column not named in the copy is not carried over.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_AreaTownEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_code` TEXT NOT NULL, `city_name` TEXT NOT NULL, `town_code` TEXT NOT NULL, `town_name` TEXT NOT NULL, `prefecture_code` TEXT NOT NULL DEFAULT '', `city_group_name` TEXT NOT NULL DEFAULT '', `town_area_name_full` TEXT NOT NULL DEFAULT '')");
    db.execSQL("INSERT INTO `_new_AreaTownEntity` (`id`,`city_code`,`city_name`,`town_code`,`town_name`,`city_group_name`) SELECT `id`,`city_code`,`city_name`,`town_code`,`town_name`,`city_group_name` FROM `AreaTownEntity`");
    db.execSQL("DROP TABLE `AreaTownEntity`");
    db.execSQL("ALTER TABLE `_new_AreaTownEntity` RENAME TO `AreaTownEntity`");
    // The INSERT below does not list the four columns added by the ALTER statements above. Every
    // copied row therefore takes '' or 0 for them from this table's defaults.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_AreaStationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `station_code` TEXT NOT NULL, `station_name` TEXT NOT NULL, `station_name_english` TEXT NOT NULL, `line_code` TEXT NOT NULL, `line_name` TEXT NOT NULL, `line_company_name` TEXT NOT NULL DEFAULT '', `navitime_station_code` TEXT NOT NULL DEFAULT '', `related_station` TEXT NOT NULL, `latitude` REAL NOT NULL DEFAULT 0, `longitude` REAL NOT NULL DEFAULT 0)");
    db.execSQL("INSERT INTO `_new_AreaStationEntity` (`id`,`area_code`,`area_name`,`area_name_english`,`pref_code`,`pref_name`,`pref_name_english`,`station_code`,`station_name`,`station_name_english`,`line_code`,`line_name`,`related_station`) SELECT `id`,`area_code`,`area_name`,`area_name_english`,`pref_code`,`pref_name`,`pref_name_english`,`station_code`,`station_name`,`station_name_english`,`line_code`,`line_name`,`related_station` FROM `AreaStationEntity`");
    db.execSQL("DROP TABLE `AreaStationEntity`");
    db.execSQL("ALTER TABLE `_new_AreaStationEntity` RENAME TO `AreaStationEntity`");
    // Called last so that the hook sees the final AreaTownEntity and AreaStationEntity tables.
    callback.onPostMigrate(db);
  }
}
