/*
 * Three balloon states: hidden, step one shown, or step two shown.
 */
package com.calralix.myhome.rent.scenes.search_options

sealed interface SearchOptionsBalloonDisplayState {
    object None : SearchOptionsBalloonDisplayState
    object ShowStep1 : SearchOptionsBalloonDisplayState
    object ShowStep2 : SearchOptionsBalloonDisplayState
}
