/*
 * Handles each updated-favorites flag for a signed-in account. When the flag is true and the list
 * has not marked its own update, it shows a loading dialog, re-fetches favorites with the current
 * sort and clears the shared flag. Every emission that passes the account check ends with
 * onCompletedDeleteFavorite.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class HasUpdatedFavoriteCollector(private val fragment: FavoriteListFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val userModel = this.fragment.mainActivityViewModel.account.value
        // An empty account id returns at once, so onCompletedDeleteFavorite is skipped as well.
        if (userModel.id.isEmpty()) return

        // Reload only when favorites were changed on another screen
        if (value && !fragment.favoriteListUiStateViewModel.hasUpdatedFavoriteOnFavoriteList.value) {
            Timber.d("\u4ed6\u753b\u9762\u3067\u304a\u6c17\u306b\u5165\u308a\u304c\u66f4\u65b0\u3055\u308c\u305f\u305f\u3081\u3001\u304a\u6c17\u306b\u5165\u308a\u3092\u518d\u53d6\u5f97\u3057\u307e\u3059")

            // Any earlier dialog is dismissed before the fragment's single dialog slot is
            // replaced.
            fragment.dialog?.dismiss()
            fragment.dialog = NetworkAlertMessageDialogFragment
                .createInstance(R.string.dialog_data_getting)
            fragment.dialog?.show(
                fragment.childFragmentManager,
                "FavoriteListFragment_dialog"
            )

            fragment.favoriteListUiStateViewModel.fetchFavoriteHomes(
                userModel,
                fragment.sortFavoriteProvider.sortList
            )
            // The shared flag is cleared only after the fetch has been requested.
            fragment.mainActivityViewModel.clearHasUpdatedFavorite()
        }

        // This runs whether or not a reload happened.
        fragment.favoriteListUiStateViewModel.onCompletedDeleteFavorite()
    }
}
