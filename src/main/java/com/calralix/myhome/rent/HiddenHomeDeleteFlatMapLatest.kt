/*
 * Runs the view model's hidden home delete use case for a psid and forwards every result its flow
 * emits to the collector it was given.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteError
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteUsecase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class HiddenHomeDeleteFlatMapLatest(private val model: MainActivitySharedViewModel) {
  suspend operator fun invoke(flowCollector: FlowCollector<Result<Unit, HiddenHomeDeleteError>>, psid: String) {
    val useCase: HiddenHomeDeleteUsecase = model.hiddenHomeDeleteUsecase
    val mainFlow = useCase.execute(psid)
    // emitAll suspends until the use case flow completes, so invoke returns only after all results
    // have been forwarded.
    flowCollector.emitAll(mainFlow)
    return
  }
}
