/*
 * Immutable city-and-town record, serializable both through kotlinx.serialization and through Java
 * object serialization.
 */
package com.calralix.myhome.rent.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class AreaTownModel (
    val cityCode: String,
    val cityName: String,
    val townCode: String,
    val townName: String,
    val cityGroupName: String
): java.io.Serializable {
    companion object {
        /**
         * Fixed UID lets Java deserialization accept saved instances after compatible edits to
         * this class.
         */
        private const val serialVersionUID = 4021051717753367034L
    }

}
