/*
 * Suspends while collecting favorite operation results, routing each event to the fragment through
 * FavoriteResultCollector.
 */
package com.calralix.myhome.rent.scenes.group_images

internal suspend fun ImageViewerForGatheredHomeImagesFragment.collectFavoriteOperationResult() {
    favoriteViewModel.favoriteOperationResult.collect(FavoriteResultCollector(this))
}
