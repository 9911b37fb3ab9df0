/*
 * Publishes the condition id returned by registering search conditions as an event on
 * _savedSearchConditionsRegister. If registration fails, it publishes an empty string instead.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 検索条件の登録を監視
 */
@Suppress("UNCHECKED_CAST")
internal class SavedSearchRegisterCollector(private val viewModel: SearchResultViewModel): FlowCollector<Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>> {
    override suspend fun emit(value: Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>) {
        when (value) {
            is Ok -> viewModel._savedSearchConditionsRegister.value =
                    LiveDataEvent(value.value.first().conditionId)
            is Err -> {
                // The failure is logged and "" is published, so observers get an event in both
                // cases.
                Timber.e("検索条件の登録に失敗")
                viewModel._savedSearchConditionsRegister.value = LiveDataEvent("")
            }
        }
    }
}
