/*
 * Suspends while delivering each recommended rental rate type to RentalRateCollector.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun collectRentalRate(fragment: LocationSegmentedFragment) {
	fragment.viewModel.rentalRateType.collect(RentalRateCollector(fragment))
}
