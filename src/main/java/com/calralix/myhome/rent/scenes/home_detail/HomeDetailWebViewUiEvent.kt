/*
 * Closed set of singleton UI events: a default plus requests to show two favorite notification
 * dialogs.
 */
package com.calralix.myhome.rent.scenes.home_detail

sealed interface HomeDetailWebViewUiEvent {
    object Default : HomeDetailWebViewUiEvent
    object ShowFavoriteAttentionNotificationSettingDialog : HomeDetailWebViewUiEvent
    object ShowFavoriteAttentionNotificationFinishDialog : HomeDetailWebViewUiEvent
}
