/*
 * Runs the app-configuration setup use case once, when the view model is created, and republishes
 * every result it emits as a one-shot LiveDataEvent holding a string: the use case's value on
 * success, or an empty string on failure.
 */
package com.calralix.myhome.rent.scenes.app_configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationSetupUsecase
import com.calralix.myhome.rent.event.LiveDataEvent

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class AppConfigurationViewModel
@Inject constructor(
    private val appConfigurationSetupUsecase: AppConfigurationSetupUsecase
) : ViewModel() {

    private val _appConfigurationSetupState = MutableLiveData<LiveDataEvent<String>>()
    val appConfigurationSetupState: LiveData<LiveDataEvent<String>>
        get() = _appConfigurationSetupState

    init {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the view model is cleared, and
            // the collector runs on the main dispatcher, which makes the direct value assignments
            // below valid.
            appConfigurationSetupUsecase.execute(Unit).collect { result ->
                result.onSuccess {
                    Timber.i("AppConfigurationの初期化に成功しました")
                    _appConfigurationSetupState.value = LiveDataEvent(it)
                }
                result.onFailure {
                    Timber.e("AppConfigurationの初期化に失敗しました")
                    _appConfigurationSetupState.value = LiveDataEvent("")
                }
            }
        }
    }
}
