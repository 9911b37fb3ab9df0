/*
 * Forwards each emitted list of alternative homes, unchanged, to the fragment's map search view
 * model for updating.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.model.HomeInfo
import kotlinx.coroutines.flow.FlowCollector

internal class AlternativeHomeListCollector(private val fragment: MapHomeSearchFragment): FlowCollector<List<HomeInfo>> {
    override suspend fun emit(value: List<HomeInfo>) {
        fragment.mapHomeSearchViewModel.onUpdateAlternativeHomeList(value)
    }
}
