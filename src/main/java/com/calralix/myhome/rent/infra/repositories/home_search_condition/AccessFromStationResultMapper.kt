/*
 * Wraps every access-from-station condition list the flow emits in Ok, giving it the Result type
 * that handleAccessFromStationError also emits into.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.AccessFromStationSearchConditionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * アクセス方法（駅）のResult型マッピング
 */
fun Flow<List<AccessFromStationSearchConditionEntity>>.mapToAccessFromStationResult():
        Flow<Result<List<AccessFromStationSearchConditionEntity>, HomeSearchConditionRepositoryError>> {
    // An empty list still becomes Ok(emptyList()); map catches nothing, so exceptions thrown
    // upstream pass through to the collector.
    return this.map { Ok(it) }
}
