/*
 * Runs the hidden-home judgement use case for one query and re-emits every result from its flow
 * into the receiving collector. emitAll suspends until that inner flow completes or is cancelled.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeJudgeQuery
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeError
import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result<List<HomeInfo>, HiddenHomeJudgeError>>.hiddenHomeJudgeFlatMapLatest(
    hiddenHomeJudgeQuery: HiddenHomeJudgeQuery,
    viewModel: MainActivitySharedViewModel,
) {
    emitAll(
        viewModel.hiddenHomeJudgeUsecase.execute(
            hiddenHomeJudgeQuery,
        )
    )
}
