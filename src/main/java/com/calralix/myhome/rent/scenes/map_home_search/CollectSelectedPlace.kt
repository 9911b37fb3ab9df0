/*
 * Reacts to each place the user picks. When the place has coordinates, they become the latest map
 * center, the search's map region condition and the view model's selected position, with an empty
 * group list. The map move at zoom 14 and the home search run even when the place has no
 * coordinates.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import timber.log.Timber

/**
 * The Nothing return type compiles only because collecting this flow never completes normally, so
 * the coroutine ends only when it is cancelled.
 */
internal suspend fun MapHomeSearchFragment.collectSelectedPlace(): Nothing =
    mapHomeSearchViewModel.place.collect { place ->
        // 現在の位置情報を更新
        place.latLng?.let { placeLatLng ->
            val latLng = HomeGroupPositionCoordinateModel(
                groupId = emptyList(),
                positionCoordinate = PositionCoordinateModel(
                    placeLatLng.latitude,
                    placeLatLng.longitude
                )
            )
            latestMapCenterPosition = latLng
            // 検索条件を更新
            homeSearchCondition?.locationCondition =
                LocationConditionModel.MapCoordinateRegion(latLng)

            // ViewModelに選択位置を更新
            mapHomeSearchViewModel.onPlaceSelected(latLng)
        }

        // 位置情報を指定の場所へ移動
        moveSelectLocation(zoomLevel = 14f)
        // 地図検索を実行
        searchHomePosition(false)
        Timber.d("Place: ${place.name}, ${place.id}")
    }
