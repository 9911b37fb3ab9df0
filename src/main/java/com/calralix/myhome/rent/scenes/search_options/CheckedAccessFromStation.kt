/*
 * Holds the chosen station-access option label and whether bus boarding time is included; by
 * default bus boarding time is excluded.
 */
package com.calralix.myhome.rent.scenes.search_options

data class CheckedAccessFromStation(
    val option: String = "こだわらない",
    val isIncludeBusBoardingTime: Boolean = false,
)
