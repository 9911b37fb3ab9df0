/*
 * A closed set of error states for the expired home detail screen; None is set again when the
 * error dialog is tapped.
 */
package com.calralix.myhome.rent.scenes.home_detail

sealed class ExpiredHomeDetailErrorState {
    object None : ExpiredHomeDetailErrorState()

    object ConnectionError : ExpiredHomeDetailErrorState()

    object UnexpectedError : ExpiredHomeDetailErrorState()
}
