/*
 * Pushes each market-price city list into the city adapter and then redraws the whole list.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import com.calralix.myhome.rent.domain.models.market_price.MarketPriceCityModel
import kotlinx.coroutines.flow.FlowCollector

internal class MarketPriceCollector(
	private val fragment: LocationSegmentedFragment,
) : FlowCollector<List<MarketPriceCityModel>> {

	override suspend fun emit(value: List<MarketPriceCityModel>) {
		fragment.cityListDataAdapter?.updateMarketPriceCities(value)
		// Both calls are skipped when the adapter is null.
		fragment.cityListDataAdapter?.notifyDataSetChanged()
	}
}
