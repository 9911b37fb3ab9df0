/*
 * Wraps the cancel callback in a lambda that forwards each invocation.
 */
package com.calralix.myhome.rent.scenes.search_options

internal fun searchOptionsResetCancelAction(
    onClickCancel: () -> Unit,
): () -> Unit = {
    onClickCancel()
}
