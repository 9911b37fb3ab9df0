/*
 * Upgrades the schema from version 8 to 9 by adding two NOT NULL text columns to FavoriteEntity.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_8_9_Impl extends Migration {
  public AppDatabase_AutoMigration_8_9_Impl() {
    super(8, 9);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // NOT NULL requires a default, so every existing favorite gets this same fixed text as its
    // userRegDate.
    db.execSQL("ALTER TABLE `FavoriteEntity` ADD COLUMN `userRegDate` TEXT NOT NULL DEFAULT '2099-08-10T07:30:10+09:00[Asia/Tokyo]'");
    db.execSQL("ALTER TABLE `FavoriteEntity` ADD COLUMN `keepPropertyKey` TEXT NOT NULL DEFAULT ''");
  }
}
