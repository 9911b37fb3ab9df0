/*
 * Lists each place the setting balloon can be anchored, including tablet and screen-width
 * variants. Because the interface is sealed, the balloon factory's when can match every case
 * without an else branch.
 */
package com.calralix.myhome.rent.scenes.main.favorite_attention

sealed interface FavoriteAttentionNotificationSettingBalloonPosition {

    object ToolbarFavoriteButton : FavoriteAttentionNotificationSettingBalloonPosition

    object ToolbarFavoriteButtonTablet : FavoriteAttentionNotificationSettingBalloonPosition

    object WebViewToolbarFavoriteButton : FavoriteAttentionNotificationSettingBalloonPosition

    object WebViewToolbarFavoriteButtonWidthPx720 : FavoriteAttentionNotificationSettingBalloonPosition

    object WebViewToolbarFavoriteButtonTablet : FavoriteAttentionNotificationSettingBalloonPosition

    object FavoriteRoundButton : FavoriteAttentionNotificationSettingBalloonPosition

    object FavoriteRoundButtonTablet : FavoriteAttentionNotificationSettingBalloonPosition
}
