/*
 * Builds a skydoves Balloon tooltip inflated from a layout, with its right margin and arrow
 * placement chosen by where the balloon is anchored. The position passed at construction defaults
 * to the toolbar favorite button. create maps that position to a margin and arrow fraction, then
 * feeds both into a Balloon.Builder along with fixed size, corner, arrow and animation settings.
 * The given lifecycle owner is attached to the built balloon.
 */
package com.calralix.myhome.rent.scenes.main.favorite_attention

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.calralix.myhome.rent.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec

class FavoriteAttentionNotificationSettingBalloon(
    private val balloonPosition: FavoriteAttentionNotificationSettingBalloonPosition = FavoriteAttentionNotificationSettingBalloonPosition.ToolbarFavoriteButton,
) : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        // The when has no else branch and covers every object of the sealed interface, so a new
        // position will not compile until it gets a case here; all tablet variants share a margin
        // of 125.
        val settingsValue = when (balloonPosition) {
            FavoriteAttentionNotificationSettingBalloonPosition.ToolbarFavoriteButton ->
                VariableBallonSettingsValue(
                    marginRight = 20,
                    arrowPosition = TOOLBAR_ARROW_POSITION
                )

            FavoriteAttentionNotificationSettingBalloonPosition.ToolbarFavoriteButtonTablet ->
                VariableBallonSettingsValue(
                    marginRight = 125,
                    arrowPosition = TOOLBAR_ARROW_POSITION
                )

            FavoriteAttentionNotificationSettingBalloonPosition.WebViewToolbarFavoriteButton ->
                VariableBallonSettingsValue(
                    marginRight = 67,
                    arrowPosition = TOOLBAR_ARROW_POSITION
                )

            FavoriteAttentionNotificationSettingBalloonPosition.WebViewToolbarFavoriteButtonWidthPx720 ->
                VariableBallonSettingsValue(
                    marginRight = 35,
                    arrowPosition = TOOLBAR_ARROW_POSITION
                )

            FavoriteAttentionNotificationSettingBalloonPosition.WebViewToolbarFavoriteButtonTablet ->
                VariableBallonSettingsValue(
                    marginRight = 125,
                    arrowPosition = TOOLBAR_ARROW_POSITION
                )

            FavoriteAttentionNotificationSettingBalloonPosition.FavoriteRoundButton ->
                VariableBallonSettingsValue(
                    marginRight = 10,
                    arrowPosition = FAVORITE_ROUND_BUTTON_ARROW_POSITION
                )

            FavoriteAttentionNotificationSettingBalloonPosition.FavoriteRoundButtonTablet ->
                VariableBallonSettingsValue(
                    marginRight = 125,
                    arrowPosition = FAVORITE_ROUND_BUTTON_ARROW_POSITION
                )
        }

        // Width and height wrap content, so the layout decides the size; with ALIGN_BALLOON the
        // arrow position is a fraction of the balloon itself, e.g. 0.8 sets the arrow four-fifths
        // of the way from its left edge.
        return Balloon.Builder(context)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setMarginRight(settingsValue.marginRight)
            .setCornerRadius(RADIUS)
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setLayout(R.layout.favorite_attention_notification_setting_ballon)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            .setArrowSize(ARROW_SIZE)
            .setArrowPosition(settingsValue.arrowPosition)
            .setLifecycleOwner(lifecycle)
            .build()
    }

    /**
     * Holds only the two settings that vary by anchor: an integer right margin and the arrow's 0–1
     * fraction along the balloon.
     */
    data class VariableBallonSettingsValue(val marginRight: Int, val arrowPosition: Float)

    companion object {
        private const val ARROW_SIZE = 10
        private const val RADIUS = 8f
        /**
         * Toolbar anchors put the arrow at 0.8 of the width, while round-button anchors push it
         * further right to 0.9.
         */
        private const val TOOLBAR_ARROW_POSITION = 0.8f
        private const val FAVORITE_ROUND_BUTTON_ARROW_POSITION = 0.9f
    }
}
