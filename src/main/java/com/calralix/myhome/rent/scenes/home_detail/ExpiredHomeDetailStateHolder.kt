/*
 * Connects the expired home detail screen to two view models: its UI state comes from the detail
 * view model, and favorite taps go to the favorite view model. The screen seeds state with
 * initial, reads uiState while composing, and calls onTappedErrorDialog to clear an error. A
 * tapped recommended home becomes a FavoriteModel and is sent to add or remove based on its
 * current flag.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import timber.log.Timber

class ExpiredHomeDetailStateHolder(
    private val expiredHomeDetailViewModel: ExpiredHomeDetailViewModel,
    private val favoriteViewModel: FavoriteViewModel,
) {
    /**
     * The getter can only be read from a composable; collectAsState subscribes to the view model's
     * StateFlow, so each new value triggers recomposition.
     */
    val uiState: ExpiredHomeDetailUiState
        @Composable
        get() = expiredHomeDetailViewModel.uiState.collectAsState().value

    fun initial(initialUiState: ExpiredHomeDetailUiState) {
        expiredHomeDetailViewModel.updateUiState(initialUiState)
    }

    fun onTappedFavoriteButton(
        recommendedHomeModel: RecommendedHomeModel,
        userId: UserModel,
        isFavorite: Boolean,
    ) {
        val favorite = FavoriteModel.fromRecommendedHome(recommendedHomeModel)
        // isFavorite is the state before the tap, so true removes the favorite and false adds it,
        // which toggles it.
        if (isFavorite) {
            removeFavorite(favorite, userId)
        } else {
            addFavorite(favorite, userId)
        }
    }

    fun onTappedErrorDialog() {
        expiredHomeDetailViewModel.updateErrorState(ExpiredHomeDetailErrorState.None)
    }

    private fun addFavorite(
        favorite: FavoriteModel,
        userId: UserModel,
    ) {
        Timber.d("addFavorite")
        favoriteViewModel.addFavorite(
            account = userId,
            favorite = favorite,
        )
    }

    private fun removeFavorite(
        favorite: FavoriteModel,
        userId: UserModel,
    ) {
        Timber.d("removeFavorite")
        favoriteViewModel.removeFavorite(
            account = userId,
            favorite = favorite,
        )
    }
}
