/*
 * Wraps the step-2 balloon dismiss callback and calls it on each invoke.
 */
package com.calralix.myhome.rent.scenes.search_options

private class SearchOptionsDismissStep2BalloonAction(
    private val onDismissStep2Balloon: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissStep2Balloon()
    }
}
