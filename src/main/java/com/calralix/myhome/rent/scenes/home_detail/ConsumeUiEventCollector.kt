/*
 * Turns each UI event into two dialog setup calls on the fragment, one per favorite-attention
 * dialog, with true only for the dialog whose event type matches.
 */
package com.calralix.myhome.rent.scenes.home_detail

import kotlinx.coroutines.flow.FlowCollector

internal class ConsumeUiEventCollector(
    private val fragment: HomeDetailNativeFragment,
): FlowCollector<HomeDetailNativeUiEvent> {
    override suspend fun emit(value: HomeDetailNativeUiEvent) {
        fragment.setUpFavoriteAttentionNotificationSettingDialog(
            value is HomeDetailNativeUiEvent.ShowFavoriteAttentionNotificationSettingDialog
        )
        fragment.setUpFavoriteAttentionNotificationFinishDialog(
            value is HomeDetailNativeUiEvent.ShowFavoriteAttentionNotificationFinishDialog
        )
    }
}
