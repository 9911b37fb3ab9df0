/*
 * Upgrades the schema from version 4 to 5 by rebuilding HomeInfoEntity without its housing_img_url
 * column while adding housing_image_interior_url. The table is recreated under a temporary name
 * and the remaining columns are copied over. The old table is then dropped and the new one renamed
 * into place. After that, the AutoMigrationSpec callback runs its post-migration step on the same
 * database.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  /**
   * Spec object whose onPostMigrate is called once the table rebuild has finished.
   */
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
    this.callback = new AppDatabase.DeleteHousingImgUrlAutoMigration();
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Adds the new column to the old table first. The rebuilt table below declares it again with
    // the same empty default.
    db.execSQL("ALTER TABLE `HomeInfoEntity` ADD COLUMN `housing_image_interior_url` TEXT NOT NULL DEFAULT ''");
    // The replacement table lists every old column except housing_img_url, and psid is still the
    // primary key.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_HomeInfoEntity` (`client` TEXT NOT NULL, `client_id` TEXT NOT NULL, `client_logo_url` TEXT NOT NULL, `psid` TEXT NOT NULL, `dealer` TEXT NOT NULL, `tablet_url` TEXT NOT NULL, `smartphone_url` TEXT NOT NULL, `access_info1` TEXT NOT NULL, `access_info2` TEXT, `access_info3` TEXT, `railway` TEXT NOT NULL, `station` TEXT NOT NULL, `address` TEXT NOT NULL, `walk` TEXT NOT NULL, `bus` TEXT NOT NULL, `rent` TEXT NOT NULL, `maintenance_fee` TEXT NOT NULL, `deposit` TEXT NOT NULL, `reward` TEXT NOT NULL, `layout1` TEXT NOT NULL, `floor` TEXT NOT NULL, `story` TEXT NOT NULL, `floor_area1` TEXT NOT NULL, `build_data` TEXT NOT NULL, `type` TEXT NOT NULL, `sort_floor_area` INTEGER NOT NULL, `sort_layout1` INTEGER NOT NULL, `sort_bus` INTEGER NOT NULL, `sort_rent` INTEGER NOT NULL, `sort_rent_with_fee` INTEGER NOT NULL, `sort_build_date` TEXT NOT NULL, `exp_date` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `is_newly` INTEGER NOT NULL, `station_id` TEXT NOT NULL, `station_ids` TEXT NOT NULL, `housing_image_plan_url` TEXT NOT NULL, `housing_image_interior_url` TEXT NOT NULL DEFAULT '', `big_housing_img_url` TEXT NOT NULL, `is_multiple_inquiry_checked` INTEGER NOT NULL, `inquiried_at` TEXT, PRIMARY KEY(`psid`))");
    // Copies columns by name and leaves out housing_img_url, so its values are lost.
    // housing_image_interior_url is not listed, so each copied row takes its '' default.
    db.execSQL("INSERT INTO `_new_HomeInfoEntity` (`client`,`client_id`,`client_logo_url`,`psid`,`dealer`,`tablet_url`,`smartphone_url`,`access_info1`,`access_info2`,`access_info3`,`railway`,`station`,`address`,`walk`,`bus`,`rent`,`maintenance_fee`,`deposit`,`reward`,`layout1`,`floor`,`story`,`floor_area1`,`build_data`,`type`,`sort_floor_area`,`sort_layout1`,`sort_bus`,`sort_rent`,`sort_rent_with_fee`,`sort_build_date`,`exp_date`,`type_id`,`is_newly`,`station_id`,`station_ids`,`housing_image_plan_url`,`big_housing_img_url`,`is_multiple_inquiry_checked`,`inquiried_at`) SELECT `client`,`client_id`,`client_logo_url`,`psid`,`dealer`,`tablet_url`,`smartphone_url`,`access_info1`,`access_info2`,`access_info3`,`railway`,`station`,`address`,`walk`,`bus`,`rent`,`maintenance_fee`,`deposit`,`reward`,`layout1`,`floor`,`story`,`floor_area1`,`build_data`,`type`,`sort_floor_area`,`sort_layout1`,`sort_bus`,`sort_rent`,`sort_rent_with_fee`,`sort_build_date`,`exp_date`,`type_id`,`is_newly`,`station_id`,`station_ids`,`housing_image_plan_url`,`big_housing_img_url`,`is_multiple_inquiry_checked`,`inquiried_at` FROM `HomeInfoEntity`");
    // The drop must follow the copy, and the rename must follow the drop. The new table cannot
    // take the HomeInfoEntity name while the old one still exists.
    db.execSQL("DROP TABLE `HomeInfoEntity`");
    db.execSQL("ALTER TABLE `_new_HomeInfoEntity` RENAME TO `HomeInfoEntity`");
    // Runs only after the renamed table is in place, so the callback sees the final HomeInfoEntity
    // layout.
    callback.onPostMigrate(db);
  }
}
