/*
 * Acts as the dismiss callback for the migration retry dialog. It only hides the dialog and starts
 * no migration.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class MigrationRetryDismissAction(
    private val fragment: FavoriteListFragment,
) : () -> Unit {
    override fun invoke() {
        // ダイアログを閉じるだけ
        fragment.favoriteListUiStateViewModel.sendUiEvent(
            FavoriteListUiEvent.HideMigrationConfirmDialog
        )
    }
}
