/*
 * UI signals: show the default screen or show the rental-rate dialog.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

sealed class StationListUiEvent {
    object Default : StationListUiEvent()
    object ShowSettingRentalRateDialog : StationListUiEvent()
}
