/*
 * Applies a favorite-migration judge result to the shared view model: each variant except
 * NoOperation records its event screen name, DBtoCloudOnly also marks local success, and
 * AddKeepProperty first runs the DB migration.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState

internal class FavoriteMigrationJudgeResultSetter(private val result: FavoriteMigrationJudgeResult, private val model: MainActivitySharedViewModel) {
    suspend operator fun invoke() {
        when (result) {
            is FavoriteMigrationJudgeResult.NoOperation -> {
                // nothing to do
            }
            is FavoriteMigrationJudgeResult.DBtoCloudOnly -> {
                model._favoriteMigrationState.value = LiveDataEvent(FavoriteMigrationState.LocalSuccess)
                model.favoriteMigrationScreenName = result.eventScreenName
            }
            is FavoriteMigrationJudgeResult.AddKeepProperty -> {
                // Suspends until the migration call returns, so the screen name is set only
                // afterwards.
                model.migrateFavoriteInDB()
                model.favoriteMigrationScreenName = result.eventScreenName
            }
            is FavoriteMigrationJudgeResult.FileToDB -> {
                model.favoriteMigrationScreenName = result.eventScreenName
            }
        }
        // Published after the branch for every variant, NoOperation included, wrapped as a
        // one-shot event.
        model._favoriteMigrationJudgeResult.value = LiveDataEvent(result)
    }
}
