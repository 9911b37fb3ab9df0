/*
 * Events the child home list reacts to; Default is the idle value before any event arrives.
 */
package com.calralix.myhome.rent.scenes.child_home_list

sealed interface ChildHomeListUiEvent {
    object Default : ChildHomeListUiEvent

    object ShowChildHomeDetail : ChildHomeListUiEvent

    object ShowFavoriteAttentionNotificationDialog : ChildHomeListUiEvent

    object ShowFavoriteAttentionNotificationSettingDialog : ChildHomeListUiEvent

    object ShowFavoriteAttentionNotificationFinishDialog : ChildHomeListUiEvent
}
