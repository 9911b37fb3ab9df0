/*
 * Defines the immutable state of the expired home detail screen and a composable that builds its
 * state holder. The defaults describe an empty, loaded screen with no error, so a new state shows
 * no home until it is updated.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel

data class ExpiredHomeDetailUiState(
    val homeInfoParent: HomeInfoParent? = null,
    val homeInfo: HomeInfo? = null,
    val similarHomeInfos: List<RecommendedHomeModel> = emptyList(),
    val otherUserInterestedHomeInfos: List<RecommendedHomeModel> = emptyList(),
    val favoritePsidList: List<HomeId> = emptyList(),
    val userModel: UserModel = UserModel(""),
    val isTablet: Boolean = false,
    val errorState: ExpiredHomeDetailErrorState = ExpiredHomeDetailErrorState.None,
    val loadingState: ExpiredHomeDetailLoadingState = ExpiredHomeDetailLoadingState.Loaded,
)

@Composable
fun rememberExpiredHomeDetailState(
    expiredViewModel: ExpiredHomeDetailViewModel =  hiltViewModel(),
    favoriteViewModel: FavoriteViewModel =  hiltViewModel()
) : ExpiredHomeDetailStateHolder {

    /**
     * remember takes no keys, so the holder is built once per composition and keeps the first view
     * models, even if later calls pass different ones.
     */
    return remember {
        ExpiredHomeDetailStateHolder(
            expiredHomeDetailViewModel = expiredViewModel,
            favoriteViewModel = favoriteViewModel
        )
    }
}
