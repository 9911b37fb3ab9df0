package com.calralix.myhome.rent.scenes.home_detail

/**
 * Pushes the current ui state to the holder, which asks for the favorite count of the home.
 */
internal class HomeDetailAction1(
    private val fragment: HomeDetailNativeRecommendFragment,
    private val holder: HomeDetailNativeRecommendStateHolder,
) : () -> Unit {
    override fun invoke() {
        holder.initialHomeDetailNativeUiState(fragment.homeDetailNativeRecommendViewModel.uiState.value)
    }
}
