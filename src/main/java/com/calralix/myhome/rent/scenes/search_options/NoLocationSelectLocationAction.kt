/*
 * Wraps the select-location callback in a lambda that calls it when invoked.
 */
package com.calralix.myhome.rent.scenes.search_options

internal fun noLocationSelectLocationAction(
    onClickSelectLocation: () -> Unit,
): () -> Unit = {
    onClickSelectLocation()
}
