/*
 * Upgrades the schema from version 9 to 10 by adding a text city_id column to HomeInfoEntity,
 * which holds '' for every existing row.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_9_10_Impl extends Migration {
  public AppDatabase_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `HomeInfoEntity` ADD COLUMN `city_id` TEXT NOT NULL DEFAULT ''");
  }
}
