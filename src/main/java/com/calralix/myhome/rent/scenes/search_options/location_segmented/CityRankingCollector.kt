/*
 * Passes each emitted city ranking list to the city adapter, and drops the update while the
 * fragment has no adapter.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel
import kotlinx.coroutines.flow.FlowCollector

internal class CityRankingCollector(
	private val fragment: LocationSegmentedFragment,
) : FlowCollector<List<AreaCityRankingModel>> {

	override suspend fun emit(value: List<AreaCityRankingModel>) {
		fragment.cityListDataAdapter?.updateCitiesRanking(value)
	}
}
