/*
 * Wraps the setting dialog content in MyHomeRentTheme, forwarding isShown and fragment and
 * invoking the content composable inside the theme block.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

class HomeDetailNativeFragmentFavoriteSettingDialogTheme(private val isShown: Boolean,
private val fragment: HomeDetailNativeFragment) {
    @Composable
    operator fun invoke() {
        MyHomeRentTheme {
            HomeDetailNativeFragmentFavoriteSettingDialogContent(isShown = isShown,
                fragment = fragment)()
        }
    }
}
