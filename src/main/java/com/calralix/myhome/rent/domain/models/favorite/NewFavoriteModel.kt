/*
 * Identifies a newly favorited home by its psid alone.
 */
package com.calralix.myhome.rent.domain.models.favorite

data class NewFavoriteModel(
    val psid: String,
)
