/*
 * Passes each emitted alternative home list unchanged to the fragment's
 * recommendConfigurationGetViewModel, keeping no state of its own.
 */
package com.calralix.myhome.rent.scenes.recommend

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

class AlternativeHomeListCollector(private val fragment: RecommendHomeListFragment) : FlowCollector<List<HomeInfo>> {
    override suspend fun emit(value: List<HomeInfo>) {
        fragment.recommendConfigurationGetViewModel.onUpdateAlternativeHomeList(value)
    }
}
