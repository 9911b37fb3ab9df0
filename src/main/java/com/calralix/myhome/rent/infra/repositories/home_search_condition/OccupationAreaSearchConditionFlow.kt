/*
 * Presents a stream of occupation area search condition entity lists as a stream of Result values.
 * collect passes the source an OccupationAreaSearchConditionCollector built around the caller's
 * collector, so each source list is re-emitted once as Ok, in its original order. Failures from
 * the source are not caught here.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OccupationAreaSearchConditionFlow (
    private val unsafeTransform: Flow<List<OccupationAreaSearchConditionEntity>>
) : Flow<Result<List<OccupationAreaSearchConditionEntity>, HomeSearchConditionRepositoryError>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Result<List<OccupationAreaSearchConditionEntity>, HomeSearchConditionRepositoryError>>) {
        unsafeTransform.collect(OccupationAreaSearchConditionCollector(collector))
    }
}
