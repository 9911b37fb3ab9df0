/*
 * Suspends while delivering each town list from the view model to TownSearchCollector.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun collectTownSearch(fragment: LocationSegmentedFragment) {
	fragment.viewModel.towns.collect(TownSearchCollector(fragment))
}
