/*
 * Fetches full home information for a favorites request through the given repository and forwards
 * every resulting value to the collector, following the same pattern as the user-id fetch but
 * taking request parameters.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoListModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FavoriteHomeInfoFlatMap {
    suspend fun invoke(collector: FlowCollector<Result<FavoriteHomeInfoListModel, MyFavoriteHomesGetError>>, pair: Pair<FavoriteHomeInfoRequestParamModel, CloudFavoriteRepository>) {
        // A new interactor is built on each invocation, and emitAll suspends until its flow
        // completes.
        MyFavoriteHomesGetInteractor(pair.second).execute(pair.first).also {
            collector.emitAll(it)
        }
    }
}
