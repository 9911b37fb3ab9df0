/*
 * Wraps the continue callback in a lambda that calls it on invocation.
 */
package com.calralix.myhome.rent.scenes.search_options

internal fun locationResetContinueAction(
    onClickContinue: () -> Unit,
): () -> Unit = {
    onClickContinue()
}
