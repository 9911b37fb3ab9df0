/*
 * Room schema migration from database version 1 to version 2 that adds the HomeInfoEntity table.
 * It only creates a table and does not copy or change any existing rows.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl() {
    // Room uses these two numbers to pick this migration when an installed database at version 1
    // is opened under schema version 2.
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // psid is the primary key, so no two rows can share a psid. IF NOT EXISTS turns the statement
    // into a no-op if a table with this name is already present. access_info2, access_info3 and
    // inquiried_at are the only nullable columns.
    db.execSQL("CREATE TABLE IF NOT EXISTS `HomeInfoEntity` (`client` TEXT NOT NULL, `client_id` TEXT NOT NULL, `client_logo_url` TEXT NOT NULL, `psid` TEXT NOT NULL, `dealer` TEXT NOT NULL, `tablet_url` TEXT NOT NULL, `smartphone_url` TEXT NOT NULL, `housing_img_url` TEXT NOT NULL, `access_info1` TEXT NOT NULL, `access_info2` TEXT, `access_info3` TEXT, `railway` TEXT NOT NULL, `station` TEXT NOT NULL, `address` TEXT NOT NULL, `walk` TEXT NOT NULL, `bus` TEXT NOT NULL, `rent` TEXT NOT NULL, `maintenance_fee` TEXT NOT NULL, `deposit` TEXT NOT NULL, `reward` TEXT NOT NULL, `layout1` TEXT NOT NULL, `floor` TEXT NOT NULL, `story` TEXT NOT NULL, `floor_area1` TEXT NOT NULL, `build_data` TEXT NOT NULL, `type` TEXT NOT NULL, `sort_floor_area` INTEGER NOT NULL, `sort_layout1` INTEGER NOT NULL, `sort_bus` INTEGER NOT NULL, `sort_rent` INTEGER NOT NULL, `sort_rent_with_fee` INTEGER NOT NULL, `sort_build_date` TEXT NOT NULL, `exp_date` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `is_newly` INTEGER NOT NULL, `station_id` TEXT NOT NULL, `station_ids` TEXT NOT NULL, `housing_image_plan_url` TEXT NOT NULL, `big_housing_img_url` TEXT NOT NULL, `is_multiple_inquiry_checked` INTEGER NOT NULL, `inquiried_at` TEXT, PRIMARY KEY(`psid`))");
  }
}
