package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards every result of the home search to this collector. The query map holds a single key,
 * groupID.
 */
private suspend fun FlowCollector<Result<List<RentHomeInfo>?, ServiceFactory.HttpRequestError>>.homeSearchFlatMapLatest(
    groupId: String,
    model: MainActivitySharedViewModel,
) {
    emitAll(
        model.homeSearchUsecase.execute(
            httpRequestParam =
                HomeSearchParameter(
                    queryParamMap = mapOf("groupID" to groupId)
                )
        )
    )
}
