/*
 * A closed set of three load outcomes, which when expressions can match exhaustively.
 */
package com.calralix.myhome.rent.scenes.main

sealed class HiddenHomeLoadState {
    object Success : HiddenHomeLoadState()
    object Failure : HiddenHomeLoadState()
    object None: HiddenHomeLoadState()
}
