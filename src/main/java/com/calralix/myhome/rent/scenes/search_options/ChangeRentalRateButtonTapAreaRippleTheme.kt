/*
 * Ripple theme that always uses the library's default light-theme ripple color and alpha for black
 * content, whatever the app's real theme; ChangeRentalRateButton provides it around its inner
 * content.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ChangeRentalRateButtonTapAreaRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() : Color = RippleTheme.defaultRippleColor(Color.Black, lightTheme = true)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(Color.Black, lightTheme = true)
}
