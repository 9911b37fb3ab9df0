/*
 * Suspends collecting favorite operation results, passing each to a
 * WebViewFavoriteOperationResultCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal suspend fun HomeDetailWebViewFragment.collectFavoriteOperationResult() {
    // Collect favorite operation results
    favoriteViewModel.favoriteOperationResult.collect(WebViewFavoriteOperationResultCollector(this))
}
