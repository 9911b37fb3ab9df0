/*
 * Accepts the flag and does nothing; it serves as the favorite-button callback.
 */
package com.calralix.myhome.rent.scenes.group_images

internal object EmptyTutorialLambda : (Boolean) -> Unit {
    override fun invoke(onlyShowOnce: Boolean) {
        // empty
    }
}
