package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.domain.models.account.UserModel
import timber.log.Timber

/**
 * Connects the list callbacks to the fragment. The skeleton is never shown here, and the bottom
 * bar appears only on tablets.
 */
@Composable
internal fun FavoriteListContent(
    fragment: FavoriteListFragment,
) {
    // Each next page is fetched with the current account and sort list. The account must be null
    // or a UserModel, or the cast throws.
    FavoriteList(
        showSkeleton = false,
        bottomBarVisible = fragment.isTablet(),
        onVisitAppointmentClicked = {
            fragment.visitAppointment(it)
        },
        onPermalinkListClicked = {
            fragment.permalinkList(it)
        },
        onSearchAppointmentClicked = { homeInfo, position ->
            fragment.searchAppointment(homeInfo, position)
        },
        onSearchAgain = {
            fragment.transitToSearchAgain()
        },
        onRefreshFavoriteInfo = {
            fragment.refreshFavoriteInfo()
        },
        onSwipeRefresh = {
            fragment.swipeRefresh()
        },
        showRemoveDialog = {
            fragment.showRemoveFavoriteDialog(it)
        },
        onFavoriteListSortClicked = {
            fragment.openSortModal()
        },
        onLoadNextPage = {
            Timber.d("お気に入り物件情報の次ページ取得開始")
            fragment.favoriteListUiStateViewModel.fetchNextPageOfFavoriteHomes(
                account = fragment.mainActivityViewModel.account.value as UserModel?,
                sortInfo = fragment.sortFavoriteProvider.sortList,
            )
        }
    )
}
