/*
 * Registers a list of NewlyArrivalOptions as saved search conditions by passing it to the register
 * use case and forwarding the use case's whole result flow to the collector.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 検索条件の登録
 */
internal class SavedSearchRegisterFlatMap(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>>,
        value: List<NewlyArrivalOptions>
    ) {
        // The list is passed on unchanged. emitAll returns only after the use case's flow
        // completes.
        collector.emitAll(viewModel.savedSearchConditionsRegisterUsecase.execute(value))
    }
}
