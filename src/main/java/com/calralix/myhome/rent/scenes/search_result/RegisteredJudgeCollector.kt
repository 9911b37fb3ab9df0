/*
 * Reports whether the current search condition is already saved. The string from the judge use
 * case is published as an event on _isRegisteredSearchCondition.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.NewArrivalHomeSearchConditionRegisteredJudgeError
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 保存済みか否かの判定を監視
 */
@Suppress("UNCHECKED_CAST")
internal class RegisteredJudgeCollector(private val viewModel: SearchResultViewModel): FlowCollector<Result<String, NewArrivalHomeSearchConditionRegisteredJudgeError>> {
    /**
     * Each emission replaces the previous LiveData value, so observers see only the latest
     * judgement.
     */
    override suspend fun emit(value: Result<String, NewArrivalHomeSearchConditionRegisteredJudgeError>) {
        when (value) {
            is Ok -> viewModel._isRegisteredSearchCondition.value =
                    LiveDataEvent(value.value)
            is Err -> {
                // The failure is logged and an empty string is still published, so every
                // judgement, successful or not, produces an event.
                Timber.e("検索条件の登録済み判定に失敗")
                viewModel._isRegisteredSearchCondition.value = LiveDataEvent("")
            }
        }
    }
}
