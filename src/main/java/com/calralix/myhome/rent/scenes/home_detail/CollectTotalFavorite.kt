/*
 * Suspends collecting the favorite-registering user count, passing each to TotalFavoriteCollector.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal suspend fun HomeDetailWebViewFragment.collectTotalFavorite() {
    favoriteViewModel.totalUsersRegisteringFavorite.collect(TotalFavoriteCollector(this))
}
