/*
 * Handles each emitted city list by reporting its city codes to the view model, then handing the
 * list to the city adapter if one exists.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CityAreaCollector(
	private val fragment: LocationSegmentedFragment,
) : FlowCollector<List<AreaCityModel>> {

	override suspend fun emit(value: List<AreaCityModel>) {
		Timber.d("市区町村の検索に成功")
		fragment.viewModel.onCompleteCityQuery(value.map { it.cityCode })
		fragment.cityListDataAdapter?.updateCityListData(value)
	}
}
