/*
 * Builds the property section of the home detail screen from a state holder, with displayed values
 * read from the holder's UI state and the favorite button's progress state taken from its favorite
 * event.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.scenes.main.FavoriteOperationUiEvent

internal class HomeDetailPropertyComposeContent(
    private val isTablet: Boolean,
    private val homeInfo: HomeInfo,
    private val homeDetailInfo: HomeDetailInfo,
    private val fragment: HomeDetailNativeFragment,
) {
    @Composable
    operator fun invoke() {
        val holder = rememberHomeDetailNativeStateHolder()
        val uiState = holder.getUiState()
        // The constructor's isTablet, homeInfo and homeDetailInfo reach the screen only through
        // the initializer and the callbacks; what is shown comes from uiState instead.
        HomeDetailPropertyCompose(
            homeInfo = uiState.homeInfo,
            homeDetailInfo = uiState.homeDetailInfo,
            totalUsersRegisteringFavorite = uiState.totalUsersRegisteringFavorite,
            isFavorite = uiState.isFavorite,
            isTablet = uiState.isTablet,
            isProgressFavorite = holder.getFavoriteButtonEvent() == FavoriteOperationUiEvent.InProgress,
            initializeUiState = HomeDetailNativeFragmentPropertyStateAction(holder, isTablet, homeInfo, homeDetailInfo, fragment),
            onMapClick = HomeDetailNativeFragmentPropertyMapAction(fragment, homeDetailInfo),
            onClickFavoriteButton = HomeDetailPropertyComposeFavoriteToggle(holder, homeInfo, fragment),
        )
    }
}
