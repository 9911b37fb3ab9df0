/*
 * Bridges a FlowCollector<T> to a collector of Result values, so upstream emissions reach it
 * wrapped in Ok and never as Err.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each upstream list on as one Ok; T must be a List of BuildingStructureSearchConditionEntity.
 */
class BuildingStructureSearchConditionCollector<T>(
    private val collector: FlowCollector<Result<List<BuildingStructureSearchConditionEntity>, HomeSearchConditionRepositoryError>>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Erasure lets this cast check only that value is a List. A non-List throws
        // ClassCastException from emit, and a wrong element type fails only when an element is
        // read.
        @Suppress("UNCHECKED_CAST")
        collector.emit(Ok(value as List<BuildingStructureSearchConditionEntity>))
    }
}
