/*
 * Function object that calls onClickHistory once per invocation.
 */
package com.calralix.myhome.rent.scenes.search_options

private class SearchOptionsHistoryAction(
    private val onClickHistory: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickHistory()
    }
}
