/*
 * Three outcomes for the notification setting: nothing yet, success or failure.
 */
package com.calralix.myhome.rent.scenes.main.favorite_attention

sealed class FavoriteAttentionNotificationSettingState {
    object None : FavoriteAttentionNotificationSettingState()
    object Success : FavoriteAttentionNotificationSettingState()
    object Failure : FavoriteAttentionNotificationSettingState()
}
