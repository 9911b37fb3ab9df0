/*
 * Exposes whether the mail icon should be shown, based on a boolean app configuration value. Each
 * call to onNeedAppConfiguration emits a trigger, and the collector started in init turns it into
 * the use case's result flow, writing each result into a state flow that starts at false.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class NewArrivalHomeListConfigurationViewModel @Inject constructor(
    private val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase
) : ViewModel() {

    /**
     * It has no replay, so a trigger emitted while nothing is collecting is dropped rather than
     * queued.
     */
    private val _appConfigurationGetQuery = MutableSharedFlow<Unit>()
    private val _shouldDisplayMailIcon = MutableStateFlow(false)
    val shouldDisplayMailIcon: StateFlow<Boolean>
        get() = _shouldDisplayMailIcon

    init {
        viewModelScope.launch {
            // transformLatest cancels the use case flow of an earlier trigger when a new one
            // arrives, so only the latest request updates the icon.
            _appConfigurationGetQuery.transformLatest {
                emitAll(appConfigurationBooleanValueGetUsecase.execute("should_display_mail_icon"))
            }.collect { result ->
                if (result is Ok)  {
                    _shouldDisplayMailIcon.emit(result.value)
                }

                // Any error hides the icon, the same as the initial value.
                if (result is Err) {
                    val error = result.error
                    // TODO: エラーの分岐

                    _shouldDisplayMailIcon.emit(false)
                }
            }
        }
    }

    fun onNeedAppConfiguration() {
        viewModelScope.launch {
            _appConfigurationGetQuery.emit(Unit)
        }
    }
}
