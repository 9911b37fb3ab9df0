package com.calralix.myhome.rent.scenes.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CloudFavoriteGetFlatMapLatest(private val viewModel: FavoriteViewModel) : suspend (FlowCollector<Any?>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, accountId: String) {
        viewModel.apply {
            val flow = cloudFavoriteGetUsecase.execute(
                param = accountId
            )
            // Forwards every result fetched for this account id downstream.
            collector.emitAll(flow)
        }
    }
}
