/*
 * Applies position judgement results to the view model. A successful
 * JudgedPositionCoordinateModels value is emitted into its _judgedPositionCoordinateModels stream.
 * A failure is written to the error log with the error's message and goes no further.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomePositionJudgeError
import com.calralix.myhome.rent.domain.usecases.models.JudgedPositionCoordinateModels
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Keeps no state apart from the view model, so one instance can collect several runs of
 * HomePositionJudgeFlow in turn.
 */
class JudgedPositionResultCollector(
    private val viewModel: MapHomeSearchViewModel,
) : FlowCollector<Result<JudgedPositionCoordinateModels, HomePositionJudgeError>> {

    override suspend fun emit(value: Result<JudgedPositionCoordinateModels,
            HomePositionJudgeError>) {
        when (value) {
            is Ok -> {
                Timber.d("お気に入り物件の有無の判定に成功")
                viewModel._judgedPositionCoordinateModels.emit(value.value)
            }
            is Err -> {
                Timber.e("お気に入り物件の有無の判定に失敗 : ${value.error.message}")
            }
        }
    }
}
