/*
 * Suspends while delivering each area-city list from the view model to CityAreaCollector.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun collectCityArea(fragment: LocationSegmentedFragment) {
	fragment.viewModel.areaCityList.collect(CityAreaCollector(fragment))
}
