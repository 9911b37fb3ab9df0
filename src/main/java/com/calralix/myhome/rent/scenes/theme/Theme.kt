/*
 * Wraps Compose content in MaterialTheme with a fixed light colour scheme built from the constants
 * in Color.kt.
 */
package com.calralix.myhome.rent.scenes.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Only the listed roles are set; the rest keep the lightColorScheme defaults, and no dark scheme
 * is chosen.
 */
private val LightColorScheme = lightColorScheme(
    primary = defaultPrimaryColor,
    onPrimary = white,
    secondary = textAccentColor,
    onSecondary = white,
    background = white,
    onBackground = black,
    surface = white,
    onSurface = black
)

@Composable
fun MyHomeRentTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColorScheme, content = content)
}
