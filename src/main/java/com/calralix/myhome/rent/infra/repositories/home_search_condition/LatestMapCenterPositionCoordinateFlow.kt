/*
 * Presents a stream of coordinate entity lists as a stream of Result-wrapped coordinate models.
 * collect hands the source flow a LatestMapCenterPositionCoordinateCollector built around the
 * caller's collector, so each source emission becomes one Ok emission, in the same order. The
 * source is collected anew on every collect call.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatestMapCenterPositionCoordinateFlow (
    private val unsafeTransform: Flow<List<LatestMapCenterPositionCoordinateEntity>>
) : Flow<Result<List<HomeGroupPositionCoordinateModel>, HomeSearchConditionRepositoryError>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Result<List<HomeGroupPositionCoordinateModel>, HomeSearchConditionRepositoryError>>) {
        // Exceptions thrown by the source are not caught here, so they reach the caller of
        // collect.
        unsafeTransform.collect(LatestMapCenterPositionCoordinateCollector(collector))
    }
}
