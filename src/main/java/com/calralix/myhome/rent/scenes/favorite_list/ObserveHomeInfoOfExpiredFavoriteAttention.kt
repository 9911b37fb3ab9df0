/*
 * Collects the expired-favorite home info flow into an ExpiredHomeInfoCollector for this fragment,
 * suspending while collection runs.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal suspend fun FavoriteListFragment.observeHomeInfoOfExpiredFavoriteAttention() {
    mainActivityViewModel.homeInfoOfExpiredFavoriteAttention.collect(
        ExpiredHomeInfoCollector(
            this
        )
    )
}
