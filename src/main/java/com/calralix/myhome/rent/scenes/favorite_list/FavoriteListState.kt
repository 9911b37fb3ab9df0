/*
 * Adapts FavoriteListUiStateViewModel for Compose, exposing its UI state for reading and
 * forwarding updates to it.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.calralix.myhome.rent.model.HomeInfo

/**
 * お気に入り画面のUI状態を扱うstate
 */
class FavoriteListState(
    private val favoriteListViewModel: FavoriteListUiStateViewModel
) {
    val uiState: FavoriteListUiState
        /**
         * Collecting inside the composable getter makes callers recompose when the view model
         * publishes a new state.
         */
        @Composable
        get() = favoriteListViewModel.uiState.collectAsState().value

    fun initial(initialUiState: FavoriteListUiState) =
        favoriteListViewModel.updateUiState(initialUiState)

    /**
     * Replaces the checked homes used for multiple inquiry.
     */
    fun updateCheckedMultipleInquiryHomes(checkedHomes: List<HomeInfo>) =
        favoriteListViewModel.updateCheckedHome(checkedHomes)
}
