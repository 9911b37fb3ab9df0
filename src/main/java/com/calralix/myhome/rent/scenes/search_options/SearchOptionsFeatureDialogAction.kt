/*
 * Emits the event that opens the feature search condition dialog each time it is invoked.
 */
package com.calralix.myhome.rent.scenes.search_options

private class SearchOptionsFeatureDialogAction(
    private val sendUiEvent: (SearchOptionsUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        sendUiEvent(SearchOptionsUiEvent.ShowFeatureSearchConditionDialog)
    }
}
