/*
 * Wraps the JudgeExpired dialog content in MyHomeRentTheme, forwarding the shown flag, title,
 * message and fragment unchanged.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

internal class JudgeExpiredDialogTheme(
    private val isShown: Boolean,
    private val title: String,
    private val message: String,
    private val fragment: HomeDetailNativeFragment,
) {
    @Composable
    operator fun invoke() {
        MyHomeRentTheme {
            // The content object is created and invoked at once, so each recomposition builds a
            // new one.
            JudgeExpiredDialogContent(isShown, title, message, fragment)()
        }
    }
}
