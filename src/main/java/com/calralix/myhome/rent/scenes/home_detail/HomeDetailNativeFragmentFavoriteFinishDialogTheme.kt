/*
 * Wraps the finish dialog content in MyHomeRentTheme, forwarding isShown and fragment and invoking
 * the content composable inside the theme block.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

class HomeDetailNativeFragmentFavoriteFinishDialogTheme(private val isShown: Boolean,
private val fragment: HomeDetailNativeFragment
) {
    @Composable
    operator fun invoke() {
        MyHomeRentTheme {
            HomeDetailNativeFragmentFavoriteFinishDialogContent(isShown = isShown,
                fragment = fragment)()
        }
    }
}
