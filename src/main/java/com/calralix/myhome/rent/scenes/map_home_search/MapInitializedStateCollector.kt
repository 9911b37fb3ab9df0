/*
 * Draws home markers that were held back until the map was ready. When the state is Initialized
 * and positions are pending, it replaces all markers, reclusters them and clears the pending set.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import kotlinx.coroutines.flow.FlowCollector

internal class MapInitializedStateCollector(private val fragment: MapHomeSearchFragment): FlowCollector<MapInitializedState> {
    override suspend fun emit(value: MapInitializedState) {
        if (value == MapInitializedState.Initialized && fragment.homePositionList.isNotEmpty()) {
            fragment.clearAllHomeMarker()
            fragment.homePositionList.forEach { model: HomeGroupPositionCoordinateModel ->
                fragment.addHomeMarker(model)
            }
            fragment.clusterManager?.cluster()
            // Emptying the set means a later Initialized emission finds nothing pending and does
            // not redraw the same markers.
            fragment.homePositionList = setOf()
        }
    }
}
