/*
 * Adapts a downstream collector of repository results so it accepts raw lists of map-center
 * coordinate entities. It converts each element with translate() and forwards the converted list
 * wrapped in Ok. LatestMapCenterPositionCoordinateFlow creates one around each caller's collector.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity
import kotlinx.coroutines.flow.FlowCollector

class LatestMapCenterPositionCoordinateCollector<T>(
    private val unsafeFlow: FlowCollector<Result<List<HomeGroupPositionCoordinateModel>, HomeSearchConditionRepositoryError>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val entities = value as List<LatestMapCenterPositionCoordinateEntity>
        val result = entities.map { it.translate() }
        unsafeFlow.emit(Ok(result))
    }
}
