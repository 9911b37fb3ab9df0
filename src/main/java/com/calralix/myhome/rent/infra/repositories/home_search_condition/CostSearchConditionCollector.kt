/*
 * Turns each upstream emission into an Ok result for a downstream collector that expects Result
 * values, so successful reads and the Err values from the error handlers share one stream type.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionWithRentSearchOption

import kotlinx.coroutines.flow.FlowCollector

class CostSearchConditionCollector<T>(
    private val collector: FlowCollector<Result<List<CostSearchConditionWithRentSearchOption>, HomeSearchConditionRepositoryError>>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value must be a list of CostSearchConditionWithRentSearchOption; the cast only
        // checks that it is a List, not its element types.
        collector.emit(
            Ok(value as List<CostSearchConditionWithRentSearchOption>)
        )
    }
}
