/*
 * Takes the saved map center positions and, when any exist, publishes them to the view model and
 * starts a search-condition query for a region around the first one. An empty list or a failure is
 * only logged and emits nothing.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion.HomeGroupPositionCoordinateRegionModel
import com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion.Span
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class LatestMapCenterPositionCollector(
    private val viewModel: MapHomeSearchViewModel
) :
    FlowCollector<Result<List<HomeGroupPositionCoordinateModel>, LatestMapCenterPositionCoordinateError>> {
    override suspend fun emit(value: Result<List<HomeGroupPositionCoordinateModel>, LatestMapCenterPositionCoordinateError>) {
        if (value is Ok) {
            value.value.run {
                // An empty list means nothing was saved, so neither the center nor a query is
                // emitted.
                if (this.isEmpty()) {
                    Timber.d("スポット条件が保存されていませんでした")
                } else {
                    Timber.d("スポット条件の取得に成功")
                    // The whole list is published as the center, though only its first element
                    // seeds the query below; for [A, B] the region is centered on A.
                    viewModel._centerPosition.emit(value.value)
                    viewModel.homeSearchConditionQuery.emit(
                        HomeGroupPositionCoordinateRegionModel(
                            centerPositionCoordinate = value.value.first(),
                            span = Span(
                                latitudeDelta = 0.02,
                                longitudeDelta = 0.02
                            )
                        )
                    )
                }
            }
        }
        if (value is Err) Timber.e("スポット条件の取得に失敗 :${value.error.message}")
    }

}
