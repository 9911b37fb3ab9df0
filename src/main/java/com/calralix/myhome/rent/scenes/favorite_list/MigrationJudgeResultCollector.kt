/*
 * Turns each migration judgment into a UI event. NoOperation is ignored, and every other result is
 * wrapped in ShowMigrationConfirmDialog and sent through the list UI state view model.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult

import kotlinx.coroutines.flow.FlowCollector

internal class MigrationJudgeResultCollector(private val fragment: FavoriteListFragment) : FlowCollector<FavoriteMigrationJudgeResult> {
    override suspend fun emit(result: FavoriteMigrationJudgeResult) {
        when (result) {
            is FavoriteMigrationJudgeResult.NoOperation -> {
                // 何もしない
            }
            else -> {
                fragment.favoriteListUiStateViewModel.sendUiEvent(FavoriteListUiEvent.ShowMigrationConfirmDialog(result))
            }
        }
    }
}
