/*
 * Ripple theme with zero alpha for dragged, pressed, focused and hovered states, so any ripple
 * drawn under it is invisible; its color is left unspecified.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ChangeRentalRateButtonRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() : Color = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        draggedAlpha = 0f,
        pressedAlpha = 0f,
        focusedAlpha = 0f,
        hoveredAlpha = 0f
    )
}
