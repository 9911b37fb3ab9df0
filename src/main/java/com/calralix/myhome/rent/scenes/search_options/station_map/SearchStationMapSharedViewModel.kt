/*
 * Holds station-map search state: a selected prefecture exposed as a StateFlow, plus a dialog flag
 * and station lists keyed by string that callers read and change directly. Selecting a prefecture
 * emits it from a coroutine in the view model's scope.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchStationMapSharedViewModel @Inject constructor(): ViewModel() {
    var shouldShowAlertMessageDialog: Boolean = false
    var navitimeStations: MutableMap<String, MutableList<NavitimeStationModel>> = mutableMapOf()

    private val _prefecture = MutableStateFlow<AreaPrefectureModel?>(null)

    /**
     * Read-only view of _prefecture; it stays null until the first selection is emitted.
     */
    val prefecture: StateFlow<AreaPrefectureModel?> = _prefecture

    fun onSelectedPrefecture(prefecture: AreaPrefectureModel) {
        viewModelScope.launch {
            // StateFlow ignores a value equal to the current one, so collectors see no repeat
            // selection.
            _prefecture.emit(prefecture)
        }
    }
}
