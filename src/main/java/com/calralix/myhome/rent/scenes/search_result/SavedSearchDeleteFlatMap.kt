/*
 * Starts deleting the saved search condition named by the given string and passes every result of
 * the delete use case's flow to the collector.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 検索条件の削除
 */
internal class SavedSearchDeleteFlatMap(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, SaveSearchConditionsError>>,
        value: String
    ) {
        // A success carries only Unit, so downstream code can tell only Ok from Err.
        collector.emitAll(viewModel.savedSearchConditionsDeleteUsecase.execute(value))
    }
}
