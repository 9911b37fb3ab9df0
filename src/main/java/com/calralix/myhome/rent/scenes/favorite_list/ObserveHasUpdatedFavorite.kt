/*
 * Collects the updated-favorites flow into a HasUpdatedFavoriteCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal suspend fun FavoriteListFragment.observeHasUpdatedFavorite() {
    mainActivityViewModel.hasUpdatedFavorite.collect(HasUpdatedFavoriteCollector(this))
}
