/*
 * Passes each child home click from a flow, received as its parent model, to the map search view
 * model's click handler.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector

internal class ChildHomeClickCollector(private val fragment: MapHomeSearchFragment): FlowCollector<HomeInfoParent> {
    override suspend fun emit(value: HomeInfoParent) {
        fragment.mapHomeSearchViewModel.onClickChildHome(value)
    }
}
