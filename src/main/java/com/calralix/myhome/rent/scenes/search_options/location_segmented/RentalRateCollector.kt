/*
 * Passes each emitted recommended rental rate type to the fragment so it can set its change-rate
 * button.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import kotlinx.coroutines.flow.FlowCollector

internal class RentalRateCollector(
	private val fragment: LocationSegmentedFragment,
) : FlowCollector<RecommendedRentalRateType> {

	override suspend fun emit(value: RecommendedRentalRateType) {
		fragment.setChangeRentalRateButton(value)
	}
}
