/*
 * Renders a 52dp-high button for the given recommended rental rate type. A tap first asks the
 * shared StationListState to show the rental-rate setting dialog, then runs the caller's
 * onShowChangeRentalRate callback.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.scenes.search_options.ChangeRentalRateButton

private class ChangeRentalRateItem(
    private val rentalRateType: RecommendedRentalRateType,
    private val stationListState: StationListState,
    private val onShowChangeRentalRate: () -> Unit,
) {
    @Composable
    operator fun invoke(

    ) {
        ChangeRentalRateButton(
            modifier = Modifier
                .height(52.dp),
            rentalRateType = rentalRateType,
        ){
            // The dialog request reaches the shared state before the caller's callback runs.
            stationListState.showSettingRentalRateDialog()

            onShowChangeRentalRate.invoke()
        }
    }
}
