package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent

/**
 * Every field has a default, so an empty instance means no home, no lists, no error, Loaded and
 * not a tablet. userModel is never null.
 */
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
