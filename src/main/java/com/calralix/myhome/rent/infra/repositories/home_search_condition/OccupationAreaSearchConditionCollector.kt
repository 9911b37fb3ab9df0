/*
 * Forwards each list of occupation area search condition entities to the downstream result
 * collector unchanged, wrapped in Ok. OccupationAreaSearchConditionFlow creates one for each
 * collection.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity
import kotlinx.coroutines.flow.FlowCollector

class OccupationAreaSearchConditionCollector<T>(
    private val unsafeFlow: FlowCollector<Result<List<OccupationAreaSearchConditionEntity>, HomeSearchConditionRepositoryError>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val entities = value as List<OccupationAreaSearchConditionEntity>
        unsafeFlow.emit(Ok(entities))
    }
}
