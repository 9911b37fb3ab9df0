/*
 * Runs the saved-condition judgement for a HomeSearchOptions value and passes every result of the
 * judge use case's flow to the supplied collector.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.NewArrivalHomeSearchConditionRegisteredJudgeError
import com.calralix.myhome.rent.model.HomeSearchOptions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 保存済みか否かの判定
 */
internal class RegisteredJudgeFlatMap(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<String, NewArrivalHomeSearchConditionRegisteredJudgeError>>,
        value: HomeSearchOptions
    ) {
        // emitAll keeps collecting until the use case's flow completes. The collector decides how
        // each result is published.
        collector.emitAll(viewModel.newArrivalHomeSearchConditionJudgeUsecase.execute(value))
    }
}
