/*
 * Serializable box at x, y with size w and h that reports whether a tap falls strictly inside it,
 * so taps on its edges don't count.
 */
package com.calralix.myhome.rent.infra.repositories.navitime.entities

import kotlinx.serialization.Serializable

@Serializable
data class NavitimeStationMapTabBoxEntity(
    val x: Int,
    val y: Int,
    val w: Int,
    val h: Int,
) {
    fun isTap(tapX: Int, tapY: Int): Boolean {
        if (x < tapX && y < tapY && tapX < (x + w) && tapY < (y + h)) {
            return true
        }
        return false
    }
}
