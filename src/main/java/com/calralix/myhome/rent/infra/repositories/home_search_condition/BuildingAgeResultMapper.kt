/*
 * Wraps every building-age condition list the flow emits in Ok, matching the Result type that
 * handleBuildingAgeError emits into.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingAgeSearchConditionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 築年数のResult型マッピング
 */
fun Flow<List<BuildingAgeSearchConditionEntity>>.mapToBuildingAgeResult(): Flow<Result<List<BuildingAgeSearchConditionEntity>, HomeSearchConditionRepositoryError>> {
    // An empty list still becomes Ok(emptyList()); map catches nothing, so exceptions thrown
    // upstream pass through to the collector.
    return this.map { Ok(it) }
}
