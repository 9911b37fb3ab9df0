/*
 * Looks up whether the home in the current recommend UI state is a favorite, stores that flag in
 * the recommend view model, then passes the UI state to the state holder as its initial state. The
 * state must be HomeDetailNativeRecommendUiState and must hold a home, or the cast or !! throws.
 */
package com.calralix.myhome.rent.scenes.home_detail

class FavoriteStateInitializer(
    private val fragment: HomeDetailNativeRecommendFragment,
    private val homeDetailNativeRecommendStateHolder: HomeDetailNativeRecommendStateHolder
) : () -> Unit {
    override fun invoke() {
        val isFavorite = fragment.mainActivityViewModel.isFavoriteHome(
            (fragment.homeDetailNativeRecommendViewModel.uiState.value as HomeDetailNativeRecommendUiState).homeInfo!!.psid
        )
        fragment.homeDetailNativeRecommendViewModel.setFavoriteState(isFavorite)

        // uiState is read again here, after setFavoriteState, instead of reusing the earlier read.
        homeDetailNativeRecommendStateHolder.initialHomeDetailNativeUiState(
            fragment.homeDetailNativeRecommendViewModel.uiState.value as HomeDetailNativeRecommendUiState
        )
    }
}
