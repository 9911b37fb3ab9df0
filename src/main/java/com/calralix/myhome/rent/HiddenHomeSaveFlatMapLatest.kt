/*
 * Re-emits into the receiving collector every result of the save use case for one hidden home, and
 * suspends until that flow finishes. A successful result carries only Unit.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveError

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result<Unit, HiddenHomeSaveError>>.hiddenHomeSaveFlatMapLatest(
    hiddenHome: HiddenHomeModel,
    model: MainActivitySharedViewModel
) {
    emitAll(
        model.hiddenHomeSaveUsecase.execute(
            hiddenHome
        )
    )
}
