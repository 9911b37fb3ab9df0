/*
 * Exposes whether the mail icon should show, read from a boolean app configuration value.
 * onNeedAppConfiguration pushes a request that the collector started in init turns into a use case
 * call.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class MapHomeSearchConfigurationGetViewModel @Inject constructor(
    private val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase
) : ViewModel() {
    /**
     * No replay or buffer, so a request emitted while nothing collects is dropped.
     */
    private val _appConfigurationGetQuery = MutableSharedFlow<Unit>()

    /**
     * internal so ShouldDisplayMailIconCollector can write it; it stays false until a result
     * arrives.
     */
    internal val _shouldDisplayMailIcon = MutableStateFlow(false)
    val shouldDisplayMailIcon: StateFlow<Boolean> = _shouldDisplayMailIcon

    init {
        viewModelScope.launch {
            _appConfigurationGetQuery
                .flatMapLatest {
                    appConfigurationBooleanValueGetUsecase.execute("should_display_mail_icon")
                }.collect (ShouldDisplayMailIconCollector(this@MapHomeSearchConfigurationGetViewModel))
        }
    }

    fun onNeedAppConfiguration() {
        viewModelScope.launch {
            _appConfigurationGetQuery.emit(Unit)
        }
    }
}
