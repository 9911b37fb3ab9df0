package com.calralix.myhome.rent.scenes.child_home_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel

@Composable
fun rememberChildHomeListState(
    model: ChildHomeListViewModel = hiltViewModel(),
    favoriteModel: FavoriteViewModel = hiltViewModel()
): ChildHomeListStateHolder {
    val context = LocalContext.current
    // remember has no keys, so the holder is built once per composition; later model,
    // favoriteModel or context arguments are ignored.
    return remember {
        ChildHomeListStateHolder(
            context,
            model,
            favoriteModel
        )
    }
}
