/*
 * Feeds the UI state view model's migration judgments into MigrationJudgeResultCollector until the
 * flow ends or the coroutine is cancelled.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class MigrationJudgeResultConsumer(private val fragment: FavoriteListFragment) {
    suspend fun consume() {
        fragment.favoriteListUiStateViewModel.migrationJudgeResult
            .collect(MigrationJudgeResultCollector(fragment))
    }
}
