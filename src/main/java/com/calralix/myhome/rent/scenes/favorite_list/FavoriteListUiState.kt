package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The state is built once and kept across recompositions. A different model passed later is
 * ignored, because remember has no keys.
 */
@Composable
fun rememberFavoriteListState(
    model: FavoriteListUiStateViewModel = hiltViewModel(),
): FavoriteListState {
    return remember {
        FavoriteListState(model)
    }
}
