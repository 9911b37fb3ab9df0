/*
 * Suspends while collecting favorite operation results, forwarding each one to a new
 * OperationResultCollector.
 */
package com.calralix.myhome.rent.scenes.favorite_list

/**
 * お気に入りでの操作に関する処理完了/失敗を通知するFlowを監視するクラス
 */
internal class OperationResultCollectionJob(
    private val fragment: FavoriteListFragment
) {
    suspend fun collectOperationResult() {
        fragment.favoriteViewModel.favoriteOperationResult.collect(
            OperationResultCollector(fragment)
        )
    }
}
