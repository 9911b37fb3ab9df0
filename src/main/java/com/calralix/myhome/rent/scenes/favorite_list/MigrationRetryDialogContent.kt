/*
 * Renders the favorite-migration retry confirmation dialog in Compose, wrapped in MyHomeRentTheme.
 * The title, description and OK label come from the ComposeView's resources. OK runs
 * MigrationRetryConfirmAction with the fragment and judge result, and cancel runs
 * MigrationRetryDismissAction with the fragment.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.scenes.components.SimpleConfirmDialog
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

class MigrationRetryDialogContent(
    private val isShown: Boolean,
    private val view: ComposeView,
    private val fragment: FavoriteListFragment,
    private val result: FavoriteMigrationJudgeResult
) {
    @Composable
    fun Content() {
        MyHomeRentTheme {
            // Visibility is fixed by the isShown value given at construction, so showing or hiding
            // the dialog needs a new instance rather than a state change here.
            SimpleConfirmDialog(
                isShown = isShown,
                title = view.resources.getString(R.string.favorite_migration_dialog_title),
                description = view.resources.getString(R.string.favorite_migration_dialog_description),
                okText = view.resources.getString(R.string.favorite_migration_dialog_ok_button),
                onClickOk = MigrationRetryConfirmAction(fragment, result),
                onClickCancel = MigrationRetryDismissAction(fragment),
                isTablet = fragment.isTablet
            )
        }
    }
}
