/*
 * Moves the schema from version 5 to 6 by creating five area reference tables for railways,
 * stations, prefectures, cities and towns. Each table has an auto-increment integer id as its
 * primary key, and every other column is NOT NULL. Inserts must therefore supply every named
 * column. No existing data is touched.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_5_6_Impl extends Migration {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The area, prefecture and city group columns repeat across the first four tables. Each row
    // stores its place in the area hierarchy directly, since no foreign keys are declared.
    db.execSQL("CREATE TABLE IF NOT EXISTS `AreaRailwayEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `city_group_code` TEXT NOT NULL, `city_group_name` TEXT NOT NULL, `line_code` TEXT NOT NULL, `line_name` TEXT NOT NULL, `line_name_english` TEXT NOT NULL, `line_type_code` TEXT NOT NULL, `line_type_name` TEXT NOT NULL, `company_code` TEXT NOT NULL, `company_name` TEXT NOT NULL, `is_shinkansen` INTEGER NOT NULL)");
    // Station rows also carry line_code, line_name and line_name_english, the same column names
    // used in AreaRailwayEntity.
    db.execSQL("CREATE TABLE IF NOT EXISTS `AreaStationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `city_group_code` TEXT NOT NULL, `city_group_name` TEXT NOT NULL, `station_code` TEXT NOT NULL, `station_name` TEXT NOT NULL, `station_name_english` TEXT NOT NULL, `line_code` TEXT NOT NULL, `line_name` TEXT NOT NULL, `line_name_english` TEXT NOT NULL, `related_station` TEXT NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `AreaPrefectureEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `city_group_code` TEXT NOT NULL, `city_group_name` TEXT NOT NULL)");
    // desinated is stored as INTEGER NOT NULL, in the same way as is_shinkansen in the railway
    // table.
    db.execSQL("CREATE TABLE IF NOT EXISTS `AreaCityEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `area_code` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_name_english` TEXT NOT NULL, `pref_code` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_name_english` TEXT NOT NULL, `city_group_code` TEXT NOT NULL, `city_group_name` TEXT NOT NULL, `city_code` TEXT NOT NULL, `city_name` TEXT NOT NULL, `city_name_english` TEXT NOT NULL, `desinated` INTEGER NOT NULL)");
    // AreaTownEntity keeps a smaller set of columns: city and town code and name plus
    // city_group_name, with no area or prefecture columns.
    db.execSQL("CREATE TABLE IF NOT EXISTS `AreaTownEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_code` TEXT NOT NULL, `city_name` TEXT NOT NULL, `town_code` TEXT NOT NULL, `town_name` TEXT NOT NULL, `city_group_name` TEXT NOT NULL)");
  }
}
