/*
 * Fixed set of screen events: Default plus two favorite-attention notification dialog requests, so
 * a when over them can be exhaustive.
 */
package com.calralix.myhome.rent.scenes.home_detail

/** 画面に対するユーザの意図を表す */
sealed interface HomeDetailNativeUiEvent {

    object Default: HomeDetailNativeUiEvent

    object ShowFavoriteAttentionNotificationSettingDialog : HomeDetailNativeUiEvent

    object ShowFavoriteAttentionNotificationFinishDialog : HomeDetailNativeUiEvent

}
