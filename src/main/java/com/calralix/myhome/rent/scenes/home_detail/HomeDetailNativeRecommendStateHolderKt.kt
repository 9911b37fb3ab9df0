/*
 * Builds the state holder once and keeps it with remember, taking both view models from Hilt by
 * default.
 */
@file:JvmName("HomeDetailNativeRecommendStateHolderKt")

package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.calralix.myhome.rent.scenes.main.FavoriteViewModel

@Composable
fun rememberHomeDetailNativeRecommendStateHolder(
    homeDetailNativeRecommendViewModel: HomeDetailNativeRecommendViewModel = hiltViewModel(),
    favoriteViewModel: FavoriteViewModel = hiltViewModel(),
): HomeDetailNativeRecommendStateHolder {
    // remember has no keys, so view model arguments passed on later recompositions do not replace
    // the first holder.
    return remember { HomeDetailNativeRecommendStateHolder(homeDetailNativeRecommendViewModel, favoriteViewModel) }
}
