/*
 * Upgrades the schema from version 7 to 8 by creating two rent-statistics tables, one keyed by
 * city_id and one keyed by station_id. Each holds, for single, couple and family, an average, a
 * minimum, a maximum, a count and a validity flag. No existing table or row is touched, so both
 * tables start empty.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_7_8_Impl extends Migration {
  public AppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS makes this statement a no-op if the table is already present. Averages are
    // REAL while minimums and maximums are INTEGER. The *_souba_is_valid flags are INTEGER because
    // SQLite has no boolean type.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MarketPriceCityEntity` (`city_id` TEXT NOT NULL, `pref_id` TEXT NOT NULL, `single_rent_avg` REAL NOT NULL, `single_rent_min` INTEGER NOT NULL, `single_rent_max` INTEGER NOT NULL, `single_count` INTEGER NOT NULL, `single_souba_is_valid` INTEGER NOT NULL, `couple_rent_avg` REAL NOT NULL, `couple_rent_min` INTEGER NOT NULL, `couple_rent_max` INTEGER NOT NULL, `couple_count` INTEGER NOT NULL, `couple_souba_is_valid` INTEGER NOT NULL, `family_rent_avg` REAL NOT NULL, `family_rent_min` INTEGER NOT NULL, `family_rent_max` INTEGER NOT NULL, `family_count` INTEGER NOT NULL, `family_souba_is_valid` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
    // Uses the same column set as the city table, with station_id as the key and line_id in place
    // of pref_id. Since line_id is not part of the key, there is at most one row per station_id.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MarketPriceStationEntity` (`station_id` TEXT NOT NULL, `line_id` TEXT NOT NULL, `single_rent_avg` REAL NOT NULL, `single_rent_min` INTEGER NOT NULL, `single_rent_max` INTEGER NOT NULL, `single_count` INTEGER NOT NULL, `single_souba_is_valid` INTEGER NOT NULL, `couple_rent_avg` REAL NOT NULL, `couple_rent_min` INTEGER NOT NULL, `couple_rent_max` INTEGER NOT NULL, `couple_count` INTEGER NOT NULL, `couple_souba_is_valid` INTEGER NOT NULL, `family_rent_avg` REAL NOT NULL, `family_rent_min` INTEGER NOT NULL, `family_rent_max` INTEGER NOT NULL, `family_count` INTEGER NOT NULL, `family_souba_is_valid` INTEGER NOT NULL, PRIMARY KEY(`station_id`))");
  }
}
