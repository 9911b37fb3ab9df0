/*
 * Acts as the confirm callback for the migration retry dialog. It hides the dialog with a UI
 * event, then migrates favorites again using the judgement result captured when the action was
 * created.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult

internal class MigrationRetryConfirmAction(
    private val fragment: FavoriteListFragment,
    private val result: FavoriteMigrationJudgeResult,
) : () -> Unit {
    override fun invoke() {
        // ダイアログ非表示
        fragment.favoriteListUiStateViewModel.sendUiEvent(
            FavoriteListUiEvent.HideMigrationConfirmDialog
        )
        fragment.migrateFavorites(
            result = result,
        )
    }
}
