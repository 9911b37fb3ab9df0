/*
 * Wraps the view model's cloud favorite fetch in a suspend lambda that takes a downstream
 * collector and an account id, the same shape as a transformLatest transform. It fetches that
 * account's favorites and streams the results on.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CloudFavoriteGetFlatMapLatest(private val viewModel: FavoriteViewModel) : suspend (FlowCollector<Result<List<FavoriteModel>, CloudFavoriteError>>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<List<FavoriteModel>, CloudFavoriteError>>, accountId: String) {
        viewModel.apply {
            val flow = cloudFavoriteGetUsecase.execute(accountId)
            // emitAll suspends until the use case's flow completes and forwards each result
            // unchanged.
            collector.emitAll(flow)
        }
    }
}
