/*
 * Wraps the OK callback in a lambda that forwards each invocation.
 */
package com.calralix.myhome.rent.scenes.search_options

internal fun networkUnavailableOkAction(
    onClickOk: () -> Unit,
): () -> Unit = {
    onClickOk()
}
