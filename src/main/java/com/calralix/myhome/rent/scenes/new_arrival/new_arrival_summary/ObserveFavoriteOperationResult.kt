/*
 * Suspends while collecting favorite-operation results and hands each to
 * FavoriteOperationResultCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

internal suspend fun NewArrivalHomeSummaryFragment.observeFavoriteOperationResult() {
    favoriteViewModel.favoriteOperationResult.collect(FavoriteOperationResultCollector(this))
}
