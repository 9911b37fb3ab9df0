/*
 * Emits the event that opens the layout search condition dialog each time it is invoked.
 */
package com.calralix.myhome.rent.scenes.search_options

private class SearchOptionsLayoutDialogAction(
    private val sendUiEvent: (SearchOptionsUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        sendUiEvent(SearchOptionsUiEvent.ShowLayoutSearchConditionDialog)
    }
}
