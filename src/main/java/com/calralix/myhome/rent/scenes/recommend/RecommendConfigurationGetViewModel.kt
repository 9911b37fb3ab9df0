/*
 * Publishes two pieces of screen state: whether a mail icon should show, read from a boolean app
 * configuration value, and a list of homes in which each parent's leading child follows the user's
 * interests. Each onNeedAppConfiguration call triggers a fresh configuration read. The onUpdate
 * methods feed three lists whose latest values are combined to rebuild homeInfoList. Psids
 * promoted from favorites are remembered across rebuilds until resetLeadingPsids clears them.
 */
package com.calralix.myhome.rent.scenes.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class RecommendConfigurationGetViewModel @Inject constructor(
    private val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase
) : ViewModel() {

    /**
     * No replay, so a trigger reaches only a collector already subscribed.
     */
    private val _appConfigurationGetQuery = MutableSharedFlow<Unit>()

    private val _shouldDisplayMailIcon = MutableStateFlow(false)
    val shouldDisplayMailIcon: StateFlow<Boolean> = _shouldDisplayMailIcon

    private val _homeInfoParentList = MutableStateFlow<List<HomeInfoParent>>(listOf())
    private val _homeInfoList = MutableStateFlow<List<HomeInfo>>(listOf())
    val homeInfoList = _homeInfoList.asStateFlow()

    private val _favoriteList = MutableStateFlow<List<FavoriteModel>>(listOf())
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(listOf())

    /**
     * Survives rebuilds, so a home promoted from a favorite keeps its priority after that favorite
     * is removed.
     */
    private val _leadingPsids = mutableListOf<String>()

    init {
        viewModelScope.launch {
            // transformLatest cancels a configuration read still running when a new trigger
            // arrives.
            _appConfigurationGetQuery.transformLatest {
                emitAll(appConfigurationBooleanValueGetUsecase.execute("should_display_mail_icon"))
            }
                .collect {
                    if (it is Ok) {
                        val booleanValue = it.value
                        _shouldDisplayMailIcon.emit(booleanValue)
                    }

                    // On failure the icon is hidden rather than left at its last value.
                    if (it is Err) {
                        val error = it.error
                        // FIXME: how can I handle this?
                        _shouldDisplayMailIcon.emit(false)
                    }
                }
        }

        initSortChildHome()
    }

    private fun initSortChildHome() {
        viewModelScope.launch {
            // combine waits for a value from every source; all three start as empty lists, so the
            // first rebuild runs at once.
            val sortedAllHomeListFlow = combine(
                _homeInfoParentList,
                _favoriteList,
                _alternativeHomeList,
            ) { first, second, third ->
                Triple(first, second, third)
            }

            sortedAllHomeListFlow.collect {
                val homeInfoParentList = it.first
                // Ascending by registration date, then reversed, puts the newest favorite first.
                val favoriteHomeList = it.second.sortedBy { model -> model.userRegDate }.reversed()
                val favoriteChildHomePsids = favoriteHomeList.map { model -> model.psid }
                val alternativePsids = it.third.map { model ->  model.psid }
                // Priority: newest favorites, then previously chosen leading homes, then alternatives
                val interestedByUserChildHomePsids = favoriteChildHomePsids + _leadingPsids + alternativePsids

                val newResultHomeInfoParentList = homeInfoParentList.map { parent ->
                    val childHomePsids = parent.childHomeInfo.map { it.psid }
                    // Picks the first psid, in priority order, that is a child of this parent,
                    // e.g. favorites [B newer, A older] and children [A, C] give A, since B is not
                    // a child.
                    val newLeadingHomePsid = interestedByUserChildHomePsids.find { childHomePsids.contains(it) }
                    // No change when nothing matches or the match already leads.
                    if (newLeadingHomePsid != null && newLeadingHomePsid != parent.homeInfo.psid) {
                        parent.changeLeadingHome(newLeadingHomePsid)
                        if (favoriteChildHomePsids.contains(newLeadingHomePsid)) {
                            // Inserted at the front, so the latest promotion outranks earlier ones
                            // on later rebuilds.
                            _leadingPsids.add(0, newLeadingHomePsid)
                        }
                    }

                    parent
                }

                _homeInfoList.emit(newResultHomeInfoParentList.map { it.homeInfo })
            }
        }
    }

    fun onNeedAppConfiguration() {
        viewModelScope.launch {
            _appConfigurationGetQuery.emit(Unit)
        }
    }

    /**
     * A StateFlow skips a list equal to its current value, so resending the same list causes no
     * rebuild.
     */
    fun onUpdateHomeInfoParentList(homeInfoParentList: List<HomeInfoParent>) {
        viewModelScope.launch {
            _homeInfoParentList.emit(homeInfoParentList)
        }
    }

    fun onUpdateFavoriteList(favoriteList: List<FavoriteModel>) {
        viewModelScope.launch {
            _favoriteList.emit(favoriteList)
        }
    }

    fun onUpdateAlternativeHomeList(homeInfo: List<HomeInfo>) {
        viewModelScope.launch {
            _alternativeHomeList.emit(homeInfo)
        }
    }

    /**
     * Does not rebuild by itself; takes effect the next time one of the three lists changes.
     */
    fun resetLeadingPsids() {
        _leadingPsids.clear()
    }

}
