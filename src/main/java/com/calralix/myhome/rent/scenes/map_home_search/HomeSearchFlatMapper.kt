/*
 * Expands one search condition into home search results, by running the view model's search use
 * case and relaying each result it yields into the given collector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class HomeSearchFlatMapper(
    private val viewModel: MapHomeSearchViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<List<HomeInfoParent>, HomeSearchError>>,
        value: HomeSearchConditionModel
    ) {
        // Only queryItems is carried from the condition into the search parameter, so no other
        // field of the condition affects the search.
        val search =
            viewModel.homeSearchUsecase.execute(
                HomeSearchParameter(
                    queryItems = value.queryItems
                )
            )
        collector.emitAll(search)
    }
}
