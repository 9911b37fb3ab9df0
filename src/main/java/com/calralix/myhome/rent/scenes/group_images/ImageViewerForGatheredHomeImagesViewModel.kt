/*
 * Exposes two boolean StateFlows for the gathered home images viewer: whether dealer info fields
 * are shown, and whether a mail icon is shown. The dealer flag starts true and changes only
 * through the setter method. The mail flag starts false and is driven by a configuration use case
 * that init collects in viewModelScope for the ViewModel's lifetime.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ImageViewerForGatheredHomeImagesViewModel @Inject constructor(
    private val appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase
) : ViewModel() {
    /**
     * Starts visible; only toggleVisibilityOfDealerInfoFields changes it.
     */
    private val _visibilityOfDealerInfoFields = MutableStateFlow(true)
    val visibilityOfDealerInfoFields: StateFlow<Boolean> = _visibilityOfDealerInfoFields.asStateFlow()

    /**
     * Starts false, so the icon stays hidden until the configuration result arrives.
     */
    private val _shouldDisplayMailIcon = MutableStateFlow(false)
    val shouldDisplayMailIcon: StateFlow<Boolean> = _shouldDisplayMailIcon.asStateFlow()

    init {
        viewModelScope.launch {

            // Each emitted result overwrites the flag, so a later Ok(true) after an Err shows the
            // icon again.
            appConfigurationBooleanValueGetUsecase.execute("should_display_mail_icon").collect { v ->
                if (v is Ok) {
                    _shouldDisplayMailIcon.emit(v.value)
                }

                // データの取得に失敗した場合、falseをセットする
                if (v is Err) {
                    _shouldDisplayMailIcon.emit(false)
                }
            }

        }
    }

    /**
     * Sets the flag to the given value rather than inverting the current one.
     */
    fun toggleVisibilityOfDealerInfoFields(
        visibility: Boolean
    ) {
        viewModelScope.launch {
            _visibilityOfDealerInfoFields.emit(visibility)
        }
    }
}
