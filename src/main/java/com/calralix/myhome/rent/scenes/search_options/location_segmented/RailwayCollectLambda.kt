/*
 * Suspends while delivering each railway list from the view model to RailwayCollector.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun collectRailway(fragment: LocationSegmentedFragment) {
	fragment.viewModel.areaRailwayList.collect(RailwayCollector(fragment))
}
