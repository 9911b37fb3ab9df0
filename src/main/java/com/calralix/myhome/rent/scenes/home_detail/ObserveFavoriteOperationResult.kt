/*
 * Suspends while collecting favorite operation results from favoriteViewModel, passing each one to
 * RecommendFavoriteOperationResultCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal suspend fun HomeDetailNativeRecommendFragment.observeFavoriteOperationResult() {
    // 收藏操作结果事件监听
    favoriteViewModel.favoriteOperationResult.collect(
        RecommendFavoriteOperationResultCollector(this)
    )
}
