/*
 * Collects the activity view model's login results into a collector that cancels this coroutine's
 * job after handling the first result.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectLoginResult(fragment: FavoriteListFragment) {
    val flow = fragment.mainActivityViewModel.loginResult
    flow.collect(
        collector = FavoriteMigrationCollector(
            scope = this,
            fragment = fragment,
        )
    )
}
