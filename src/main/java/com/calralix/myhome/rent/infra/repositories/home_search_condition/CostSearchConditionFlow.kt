/*
 * Presents a flow of cost search condition lists, each joined with its rent search option, as a
 * flow of Ok results by routing every upstream emission through CostSearchConditionCollector. Each
 * collect call collects the wrapped flow again, and upstream exceptions are not caught here but
 * propagate to the caller.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionWithRentSearchOption

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CostSearchConditionFlow(
    private val flow: Flow<List<CostSearchConditionWithRentSearchOption>>
): Flow<Result<List<CostSearchConditionWithRentSearchOption>, HomeSearchConditionRepositoryError>> {
    override suspend fun collect(collector: FlowCollector<Result<List<CostSearchConditionWithRentSearchOption>, HomeSearchConditionRepositoryError>>) {
        flow.collect(
            CostSearchConditionCollector(
                collector
            )
        )
    }
}
