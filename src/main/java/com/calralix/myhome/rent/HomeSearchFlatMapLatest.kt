/*
 * Runs the home search use case for one group and re-emits all of its results into the receiving
 * collector.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.model.HomeInfoParent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result<List<HomeInfoParent>, HomeSearchError>>.homeSearchFlatMapLatest(
    groupId: String,
    model: MainActivitySharedViewModel,
) {
    emitAll(
        model.homeSearchUsecase.execute(
            HomeSearchParameter(
                    queryItems = mapOf("groupID" to groupId)
                )
        )
    )
}
