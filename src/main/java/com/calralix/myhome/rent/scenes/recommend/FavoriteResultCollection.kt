/*
 * Feeds favorite operation results to FavoriteResultCollector, suspending until the flow ends or
 * is cancelled.
 */
package com.calralix.myhome.rent.scenes.recommend

internal suspend fun RecommendHomeListFragment.collectFavoriteOperationResult() {
    favoriteViewModel.favoriteOperationResult
        .collect(
            FavoriteResultCollector(
                this
            )
        )
}
