/*
 * Shared ViewModel that holds the current list of search-result homes and relays click events on
 * those homes to collectors. Each public method launches a coroutine in viewModelScope that emits
 * to a private mutable flow and exposes it read-only.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MapHomeSearchResultSharedViewModel : ViewModel() {
    /**
     * Starts empty. StateFlow skips an emission equal to the current value, so re-sending an equal
     * list does not notify collectors.
     */
    private val _homes = MutableStateFlow<List<HomeInfoParent>>(emptyList())
    val homes: StateFlow<List<HomeInfoParent>> = _homes

    /**
     * Created with no replay or buffer, so a click emitted while nothing collects is dropped and
     * late subscribers never see it.
     */
    private val _onClickHome = MutableSharedFlow<HomeInfoParent>()
    val onClickHome: SharedFlow<HomeInfoParent> = _onClickHome

    private val _onClickChildHome = MutableSharedFlow<HomeInfoParent>()
    val onClickChildHome: SharedFlow<HomeInfoParent> = _onClickChildHome

    private val _onClickGroupImages = MutableSharedFlow<HomeInfoParent>()
    val onClickGroupImages: SharedFlow<HomeInfoParent> = _onClickGroupImages

    fun updateHomes(homes: List<HomeInfoParent>) {
        viewModelScope.launch { _homes.emit(homes) }
    }

    fun clearAll() {
        // Clearing is an ordinary update with an empty list.
        updateHomes(emptyList())
    }

    fun onClickHome(home: HomeInfoParent) {
        viewModelScope.launch { _onClickHome.emit(home) }
    }

    fun onClickChild(home: HomeInfoParent) {
        viewModelScope.launch { _onClickChildHome.emit(home) }
    }

    fun onClickGroupImages(home: HomeInfoParent) {
        viewModelScope.launch { _onClickGroupImages.emit(home) }
    }
}
