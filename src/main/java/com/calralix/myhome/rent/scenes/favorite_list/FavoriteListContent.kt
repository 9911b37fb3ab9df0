/*
 * Builds the favorite list from the UI-state view model and passes each user action to a callback
 * object that holds the fragment. Refresh reloads all favorites through FetchAllFavoriteHomes.
 * Load-more reads the account value and sort list when it is called, not when the list is
 * composed, so each page uses the values current at that moment.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import timber.log.Timber

/**
 * Connects the list callbacks to the fragment.
 */
@Composable
internal fun FavoriteListContent(
    fragment: FavoriteListFragment,
) {
    // collectAsState recomposes this content on each uiState emission. Only
    // shouldDisplayInquiryMailButton is read here, while the list's own state comes from
    // rememberFavoriteListState bound to the same view model.
    val uiState = fragment.favoriteListUiStateViewModel.uiState.collectAsState().value
    // Each next page is fetched with the current account and sort list.
    FavoriteList(
        shouldDisplayInquiryMailButton = uiState.shouldDisplayInquiryMailButton,
        isTablet = fragment.isTablet,
        onClickHomeInfoCell = OnClickHomeInfoCell(fragment),
        onClickFavorite = OnClickFavoriteButton(fragment),
        onCheckedMultipleInquiry = OnCheckedHome(fragment),
        onClickSingleInquiry = OnClickSingleInquiryButton(fragment),
        onClickDelete = OnClickDeleteCell(fragment),
        onClickNavigateChildHomes = OnClickShowChildHomes(fragment),
        onClickQuestion = OnClickQuestion(fragment),
        onRefresh = FetchAllFavoriteHomes(fragment),
        onLoadMore = {
            Timber.d("お気に入り物件情報の次ページ取得開始")
            fragment.favoriteListUiStateViewModel.fetchNextPageOfFavoriteHomes(
                account = fragment.mainActivityViewModel.account.value,
                sortInfo = fragment.sortFavoriteProvider.sortList,
            )
        },
        state = rememberFavoriteListState(fragment.favoriteListUiStateViewModel),
    )
}
