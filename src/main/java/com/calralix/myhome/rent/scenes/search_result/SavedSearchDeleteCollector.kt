/*
 * Turns the result of deleting a saved search condition into a Boolean event on
 * _savedSearchConditionsDelete: true when the delete succeeded, false when it failed.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 検索条件の削除を監視
 */
@Suppress("UNCHECKED_CAST")
internal class SavedSearchDeleteCollector(private val viewModel: SearchResultViewModel) : FlowCollector<Result<Unit, SaveSearchConditionsError>> {
    override suspend fun emit(value: Result<Unit, SaveSearchConditionsError>) {
        when (value) {
            is Ok -> viewModel._savedSearchConditionsDelete.value = LiveDataEvent(true)
            is Err -> {
                // A failure is logged and still published as false, so the screen receives an
                // outcome either way.
                Timber.e("検索条件の削除に失敗")
                viewModel._savedSearchConditionsDelete.value = LiveDataEvent(false)
            }
        }
    }
}
