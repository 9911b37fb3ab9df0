/*
 * Logs the outcome of saving the latest map center coordinate. Its type matches the collector that
 * LatestMapCenterSaveFlow takes.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Being an object with no state, one instance can serve every save flow, even concurrent ones.
 */
object CoordinateSaveResultCollector :
    FlowCollector<Result<Unit, LatestMapCenterPositionCoordinateError>> {
    override suspend fun emit(value: Result<Unit, LatestMapCenterPositionCoordinateError>) {
        when (value) {
            is Ok -> {
                Timber.d("スポット条件の保存に成功")
            }
            is Err -> {
                // A failed save is only logged. Nothing is retried or passed on to the view model.
                Timber.e("スポット条件の保存に失敗 :${value.error.message}")
            }
        }
    }
}
