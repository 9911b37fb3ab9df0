/*
 * Runs the cloud favorites fetch for one user against a given repository and relays every emitted
 * result to the supplied collector.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import timber.log.Timber

class CloudFavoriteIdsFlatMap {
    suspend fun invoke(
        collector: FlowCollector<Result<List<FavoriteModel>, CloudFavoriteError>>,
        pair: Pair<String, CloudFavoriteRepository>
    ) {
        Timber.d("UserId: ${pair.first}")

        // A fresh interactor is built on each call from the pair's repository, and emitAll
        // suspends until that interactor's flow completes, so invoke returns only after all of its
        // results have been forwarded.
        CloudFavoriteGetInteractor(pair.second).execute(pair.first).also {
            collector.emitAll(it)
        }
    }
}
