/*
 * Builds a HomeDetailNativeStateHolder and keeps the same one across recompositions. By default
 * the view models come from Hilt for the current ViewModel store owner.
 */
@file:JvmName("HomeDetailNativeStateHolderKt")

package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel

@Composable
fun rememberHomeDetailNativeStateHolder(
    homeDetailNativeViewModel: HomeDetailNativeViewModel = hiltViewModel(),
    favoriteViewModel: FavoriteViewModel = hiltViewModel(),
): HomeDetailNativeStateHolder {
    val context = LocalContext.current
    // remember has no keys, so view models or a context passed on later recompositions are ignored
    // and the first holder is kept.
    return remember {
        HomeDetailNativeStateHolder(
            context,
            homeDetailNativeViewModel,
            favoriteViewModel
        )
    }
}
