/*
 * Decides which favorite-storage migration step applies and emits that decision as a single Ok
 * value in a cold flow. The input's file-to-DB flag is checked first, then its last migration
 * version name is parsed and compared against two fixed version thresholds. Each result type
 * carries the input's event screen name through unchanged.
 */
package com.calralix.myhome.rent.domain.usecases.favorite_migration

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.models.version.AppVersion

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * お気に入りの移行内容を判定するUsecase
 */
class FavoriteMigrationJudgeInteractor @Inject constructor(): FavoriteMigrationJudgeUsecase() {

  companion object {
    /**
     * Last versions from VERSION_OF_ADD_KEEP_PROPERTY_KEY inclusive up to
     * VERSION_OF_MIGRATE_TO_CLOUD exclusive need only the DB-to-cloud step.
     */
    private val VERSION_OF_ADD_KEEP_PROPERTY_KEY = AppVersion(4, 22, 0)
    private val VERSION_OF_MIGRATE_TO_CLOUD = AppVersion(5, 0, 0)
  }

  override suspend fun execute(input: FavoriteMigrationQuery): Flow<Result<FavoriteMigrationJudgeResult, FavoriteMigrationJudgeError>> {
    return flow {
      Timber.d("Input param: ${input.currentVersionName}")
      // Because this flag is checked first, FileToDB is chosen whatever the last version says.
      val result = if (input.didMigrateFileToDB) {
        // DBへの移行は済んでいる
        val lastVersion = AppVersion.parseOrNull(input.lastMigrationVersionName)
        // An unparseable version name gives null and is treated like an old version, so it yields
        // AddKeepProperty. A version equal to VERSION_OF_MIGRATE_TO_CLOUD gives NoOperation.
        if (lastVersion != null && lastVersion >= VERSION_OF_ADD_KEEP_PROPERTY_KEY) {
          // キー追加後のバージョンから移行している
          if (lastVersion < VERSION_OF_MIGRATE_TO_CLOUD) {
            // DB -> クラウドの移行のみ必要
            FavoriteMigrationJudgeResult.DBtoCloudOnly(input.eventScreenName)
          } else {
            // 処理なし
            FavoriteMigrationJudgeResult.NoOperation(input.eventScreenName)
          }
        } else {
          // キーの追加が必要
          FavoriteMigrationJudgeResult.AddKeepProperty(input.eventScreenName)
        }
      } else {
        // ファイル -> DBの移行が必要
        FavoriteMigrationJudgeResult.FileToDB(input.eventScreenName)
      }
      // No branch here builds an Err, so each collection sees one Ok and then completes.
      emit(Ok(result))
    }
  }
}
