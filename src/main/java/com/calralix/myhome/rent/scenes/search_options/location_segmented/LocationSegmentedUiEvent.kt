/*
 * Defines a neutral Default event and one requesting the rent-rate dialog.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

sealed class LocationSegmentedUiEvent {

    object Default : LocationSegmentedUiEvent()
    object ShowSettingRentalRateDialog : LocationSegmentedUiEvent()
}
