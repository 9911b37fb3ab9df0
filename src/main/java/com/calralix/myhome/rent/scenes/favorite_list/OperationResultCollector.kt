/*
 * Forwards each favorite operation result event unchanged to handleFavoriteOperationResult, so the
 * fragment alone decides how to react to success or failure.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * お気に入りでの操作に関する処理完了/失敗を通知するFlowを監視するクラス
 */
internal class OperationResultCollector(
    private val fragment: FavoriteListFragment
) : FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(event: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(event)
    }
}
