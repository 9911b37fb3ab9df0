/*
 * Moves the schema from version 3 to 4. It adds a groupId column to
 * LatestMapCenterPositionCoordinateEntity and creates the FavoriteEntity and HiddenHomeEntity
 * tables.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // A NOT NULL column added to a table that may hold rows needs a default, so existing rows get
    // an empty groupId.
    db.execSQL("ALTER TABLE `LatestMapCenterPositionCoordinateEntity` ADD COLUMN `groupId` TEXT NOT NULL DEFAULT ''");
    db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`psid` TEXT NOT NULL, `groupId` TEXT NOT NULL, PRIMARY KEY(`psid`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `HiddenHomeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT NOT NULL, `psid` TEXT NOT NULL, `hidden_at` TEXT NOT NULL)");
  }
}
