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
        // Displayed values come from the holder's uiState, while the constructor's homeInfo,
        // homeDetailInfo and isTablet reach only the callbacks. The loading flag is true only
        // while the favorite event is InProgress.
        HomeDetailPropertyCompose(
            homeInfo = holder.uiState.homeInfo,
            homeDetailInfo = holder.uiState.homeDetailInfo,
            totalUsersRegisteringFavorite = holder.uiState.totalUsersRegisteringFavorite,
            isFavorite = holder.uiState.isFavorite,
            isTablet = holder.uiState.isTablet,
            isLoadingAddFavorite = holder.favoriteButtonEvent == FavoriteOperationUiEvent.InProgress,
            onClick = HomeDetailPropertyComposeOnClick(holder, isTablet, homeInfo, homeDetailInfo, fragment),
            onDetail = HomeDetailPropertyComposeOnDetail(fragment, homeDetailInfo),
            onFavoriteToggle = HomeDetailPropertyComposeFavoriteToggle(holder, homeInfo, fragment),
        )
    }
}
