/*
 * Suspends, collecting favorite operation results and passing each event to
 * handleFavoriteOperationResult.
 */
package com.calralix.myhome.rent.scenes.group_images

suspend fun GatheredHomeImagesFragment.observeFavoriteOperationResult() {
    favoriteViewModel.favoriteOperationResult.collect { event ->
        handleFavoriteOperationResult(event)
    }
}
