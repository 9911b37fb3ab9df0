/*
 * Owner of a favorite, mapped to and from its string value.
 */
package com.calralix.myhome.rent.domain.models.favorite

enum class FavoriteHomeInfoOwner(val value: String) {
    Mine("mine"),
    Followees("followees");

    companion object {
        fun fromValue(value: String): FavoriteHomeInfoOwner {
            // Unknown strings fall back to Mine, so parsing never fails.
            return values().find { it.value == value } ?: Mine
        }
    }
}
