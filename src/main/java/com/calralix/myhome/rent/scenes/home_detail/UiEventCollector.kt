/*
 * Maps each UI event to flags for the two favorite attention dialogs.
 */
package com.calralix.myhome.rent.scenes.home_detail

import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(private val fragment: HomeDetailWebViewFragment) :
    FlowCollector<HomeDetailWebViewUiEvent> {
    override suspend fun emit(value: HomeDetailWebViewUiEvent) {
        // Both setters run on each event, so any other event, such as Default, passes false to
        // both.
        fragment.setUpFavoriteAttentionNotificationSettingDialog(value is HomeDetailWebViewUiEvent.ShowFavoriteAttentionNotificationSettingDialog)
        fragment.setUpFavoriteAttentionNotificationFinishDialog(value is HomeDetailWebViewUiEvent.ShowFavoriteAttentionNotificationFinishDialog)
    }
}
