/*
 * Wraps each upstream list of feature search options with their queries in a single
 * FeatureSearchConditionEntity and emits it as Ok. Downstream therefore receives one entity per
 * upstream emission, never the raw list, even when that list is empty.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionWithQuery

import kotlinx.coroutines.flow.FlowCollector

class FeatureSearchConditionCollector<T>(
    private val collector: FlowCollector<Result<FeatureSearchConditionEntity, HomeSearchConditionRepositoryError>>
): FlowCollector<T> {
    /**
     * The value must be a List of FeatureSearchOptionWithQuery, because the cast checks only the
     * List type and not its elements.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            Ok(FeatureSearchConditionEntity(value as List<FeatureSearchOptionWithQuery>))
        )
    }
}
