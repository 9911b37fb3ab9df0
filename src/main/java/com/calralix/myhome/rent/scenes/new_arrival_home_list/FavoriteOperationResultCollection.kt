/*
 * Collects favorite operation results for as long as run's coroutine lives and routes each one to
 * FavoriteOperationResultCollector.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

internal class FavoriteOperationResultCollection(
    private val fragment: NewArrivalHomeListFragment
) {

    suspend fun run() {
        fragment.favoriteViewModel.favoriteOperationResult
            .collect(FavoriteOperationResultCollector(fragment))
    }
}
