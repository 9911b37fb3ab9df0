package com.calralix.myhome.rent.domain.models.group_images

import androidx.compose.runtime.compositionLocalOf

/**
 * Tracking values of the gathered-images screens: the home and building they were opened for and
 * the screen that opened them.
 */
data class SharedGatheredHomeImagesTrackingModel(
    val parentPsid: String,
    val groupId: String,
    val sourceScreenName: String,
)

val LocalSharedGatheredHomeImagesTrackingModel = compositionLocalOf<SharedGatheredHomeImagesTrackingModel?> { null }
