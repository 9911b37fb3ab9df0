/*
 * Handles a favorite-button tap by reading the current home from the view model's UI state and
 * asking the state holder to remove or add it as a favorite.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId

internal class HomeDetailFavoriteToggler(
private val fragment: HomeDetailNativeRecommendFragment,
private val holder: HomeDetailNativeRecommendStateHolder,
) : (Boolean) -> Unit {
/**
 * isFav true removes the home from favorites and false adds it, so callers pass the state before
 * the tap.
 */
override fun invoke(isFav: Boolean) {
// Does nothing while homeInfo is null.
fragment.homeDetailNativeRecommendViewModel.uiState.value.homeInfo?.let { home ->
if (isFav) {
holder.removeFavorite(
home,
HomeId.newInstance(home.psid),
HomeGroupId.new(home.groupID),
fragment.homeDetailNativeRecommendViewModel.uiState.value.userModel,
)
} else {
holder.addFavorite(
home,
HomeId.newInstance(home.psid),
HomeGroupId.new(home.groupID),
fragment.homeDetailNativeRecommendViewModel.uiState.value.userModel,
)
}
}
}
}
