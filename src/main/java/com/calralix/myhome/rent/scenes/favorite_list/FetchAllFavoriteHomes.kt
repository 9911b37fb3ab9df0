/*
 * Re-fetches favorite homes for the current account and sort list, passing true as the last
 * argument; as a callable, it can be passed around as a function.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class FetchAllFavoriteHomes(private val fragment: FavoriteListFragment) : () -> Unit {

    override fun invoke() {
        fragment.favoriteListUiStateViewModel.fetchFavoriteHomes(
            fragment.mainActivityViewModel.account.value,
            fragment.sortFavoriteProvider.sortList,
            true
        )
    }
}
