/*
 * Replaces the railway adapter's list with each emitted railway list and redraws it fully; with no
 * adapter, the emission is only logged.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class RailwayCollector(
	private val fragment: LocationSegmentedFragment,
) : FlowCollector<List<AreaRailwayModel>> {

	override suspend fun emit(value: List<AreaRailwayModel>) {
		Timber.d("沿線の検索に成功")
		// 沿線のリストを更新
		fragment.railwayListDataAdapter?.setAdapterList(value)
		fragment.railwayListDataAdapter?.notifyDataSetChanged()
	}
}
