/*
 * Exposes a flow of feature option lists as a flow of Result-wrapped FeatureSearchConditionEntity
 * values, one per upstream list, using FeatureSearchConditionCollector as the adapter. Exceptions
 * from the wrapped flow pass through untouched; handleFeatureSearchConditionError has the matching
 * collector type for turning them into Err values.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionWithQuery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureSearchConditionFlow(
    private val flow: Flow<List<FeatureSearchOptionWithQuery>>
): Flow<Result<FeatureSearchConditionEntity, HomeSearchConditionRepositoryError>> {
    override suspend fun collect(collector: FlowCollector<Result<FeatureSearchConditionEntity, HomeSearchConditionRepositoryError>>) {
        flow.collect(
            FeatureSearchConditionCollector(
                collector
            )
        )
    }
}
