/*
 * Adapts a flow of building structure search condition lists into a flow of Result values carrying
 * HomeSearchConditionRepositoryError, which repository callers consume. Nothing runs upstream
 * until collect is called, and each call to collect collects the wrapped flow again through a new
 * BuildingStructureSearchConditionCollector.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuildingStructureSearchConditionFlow(
    private val flow: Flow<List<BuildingStructureSearchConditionEntity>>
): Flow<Result<List<BuildingStructureSearchConditionEntity>, HomeSearchConditionRepositoryError>> {
    override suspend fun collect(collector: FlowCollector<Result<List<BuildingStructureSearchConditionEntity>, HomeSearchConditionRepositoryError>>) {
        flow.collect(
            BuildingStructureSearchConditionCollector(
                collector
            )
        )
    }
}
