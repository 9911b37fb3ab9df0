/*
 * Suspends while delivering each market-price city list from the view model to
 * MarketPriceCollector.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun collectMarketPrice(fragment: LocationSegmentedFragment) {
	fragment.viewModel.marketPriceCities.collect(MarketPriceCollector(fragment))
}
