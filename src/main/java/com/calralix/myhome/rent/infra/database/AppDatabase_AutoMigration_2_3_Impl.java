/*
 * Migration from schema version 2 to 3 that adds the NewFavoriteEntity table. Its single psid
 * column is the primary key, so each psid can appear at most once.
 */
package com.calralix.myhome.rent.infra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `NewFavoriteEntity` (`psid` TEXT NOT NULL, PRIMARY KEY(`psid`))");
  }
}
