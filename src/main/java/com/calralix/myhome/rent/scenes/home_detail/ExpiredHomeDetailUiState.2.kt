package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel

@Composable
fun rememberExpiredHomeDetailState(
    expiredViewModel: ExpiredHomeDetailViewModel =  hiltViewModel(),
    favoriteViewModel: FavoriteViewModel =  hiltViewModel()
) : ExpiredHomeDetailStateHolder {

    // No keys, so the holder is built once for this call site; view models passed on later
    // recompositions are ignored.
    return remember {
        ExpiredHomeDetailStateHolder(
            viewModel = expiredViewModel,
            favoriteViewModel = favoriteViewModel
        )
    }
}
