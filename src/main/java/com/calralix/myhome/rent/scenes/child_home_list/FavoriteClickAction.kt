/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package com.calralix.myhome.rent.scenes.child_home_list

private class FavoriteClickAction(
    private val onClickChildHomeFavorite: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickChildHomeFavorite()
    }
}
