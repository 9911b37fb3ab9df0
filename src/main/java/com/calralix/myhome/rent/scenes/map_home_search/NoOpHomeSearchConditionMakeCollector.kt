/*
 * Discards every search-condition result, success or failure, without logging or touching any
 * state. Collecting into it still runs the upstream flow, and only its items are dropped.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeCoordinatesSearchConditionMakeError
import kotlinx.coroutines.flow.FlowCollector

object NoOpHomeSearchConditionMakeCollector :
    FlowCollector<Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>> {
    override suspend fun emit(value: Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>) {

    }

}
