/*
 * Holds the favorite-list screen's immutable state snapshot and a composable that builds a
 * FavoriteListState around a view model. The derived candidateForInquiry list is recomputed on
 * every read by dropping homes flagged isShownExpiredCell, so it keeps the order of favoriteHomes.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent

/**
 * お気に入り画面のUI状態
 */
data class FavoriteListUiState(
    val favoriteHomes: List<HomeInfoParent> = listOf(),
    // favoriteHomes と同じ並びのお気に入り登録ユーザー数
    val numOfFavorited: List<Int> = listOf(),
    val checkedMultipleInquiryHomes: List<HomeInfo> = listOf(),
    val inquiredHomes: List<InquiriedHomeModel> = listOf(),
    val questions: List<FavoriteInquiryButtonModel> = listOf(),
    val shouldDisplayInquiryMailButton: Boolean = true,
    val refreshing: Boolean = false,
    val currentPage: Int = 0,
    val isExistNextPage: Boolean = false,
    // 初回の取得が完了したか
    val isCompletedInitData: Boolean = false,
) {
    // 掲載中で問い合わせ・質問の対象にできる物件
    val candidateForInquiry: List<HomeInfoParent>
        get() = favoriteHomes.filterNot { it.isShownExpiredCell }
}

@Composable
fun rememberFavoriteListState(
    model: FavoriteListUiStateViewModel = hiltViewModel(),
): FavoriteListState {
    // The keyless remember builds FavoriteListState once per call site and keeps it across
    // recompositions, so a different model passed on a later recomposition is not picked up.
    return remember {
        FavoriteListState(model)
    }
}
