/*
 * Pairs an image URL with the title shown for it.
 */
package com.calralix.myhome.rent.domain.models.home_detail

data class StableImageDataModel(
    val url: String,
    val title: String,
)
