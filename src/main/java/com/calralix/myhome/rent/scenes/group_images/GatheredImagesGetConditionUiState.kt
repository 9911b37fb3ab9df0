/*
 * Sealed set of UI states: None, Success, or an Error or NotFoundError holding the Throwable.
 */
package com.calralix.myhome.rent.scenes.group_images

sealed class GatheredImagesGetConditionUiState{

    object None : GatheredImagesGetConditionUiState()

    data class Error(val throwable: Throwable): GatheredImagesGetConditionUiState()

    /**
     * Distinct from Error, so exhaustive when branches can treat not-found failures separately.
     */
    data class NotFoundError(val throwable: Throwable): GatheredImagesGetConditionUiState()

    object Success : GatheredImagesGetConditionUiState()
}
