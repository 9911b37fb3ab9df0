/*
 * Collects favoriteViewModel's favoriteOperationResult, and the labeled this passes the fragment,
 * not the view model, to the collector.
 */
package com.calralix.myhome.rent.scenes.search_result

internal suspend fun SearchResultFragment.observeFavoriteOperationResult() {
    with(favoriteViewModel) {
        favoriteOperationResult.collect(FavoriteOperationResultCollector(this@observeFavoriteOperationResult))
    }
}
