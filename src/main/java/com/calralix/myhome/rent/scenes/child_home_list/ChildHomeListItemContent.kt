/*
 * Adds one row per child home to a lazy list. Each row's deposit, reward and dealer become display
 * strings, and the row is marked as a favorite when its psid is among the registered HomeId
 * values.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo

private fun LazyListScope.ChildHomeListItemContent(
    items: List<HomeInfo>,
    isRegisteredFavoritePsidList: List<HomeId>,
    onTappedChildHomeCell: (HomeInfo, Int) -> Unit,
    onTappedChildHomeFavorite: (HomeInfo, UserModel, Boolean) -> Unit,
    childHomeListState: ChildHomeListState
) {
    // Passing a null key lets the list key rows by position.
    itemsIndexed(items, null) { index, item ->
        var kanriHi = "-"
        // A non-empty deposit gets a trailing " 円" unless it already contains 円 or 月. For example,
        // "50000" becomes "50000 円", "1ヶ月" stays as it is, and a null or empty value shows "-".
        if (item.deposit.isNullOrEmpty().not()) {
            kanriHi = if (item.deposit.contains("円").not()) {
                if (item.deposit.contains("月").not()) {
                    "${item.deposit} 円"
                } else item.deposit
            } else item.deposit
        }
        var reiKin = "-"
        // The reward follows the same rule as the deposit.
        if (item.reward.isNullOrEmpty().not()) {
            reiKin = if (item.reward.contains("円").not()) {
                if (item.reward.contains("月").not()) {
                    "${item.reward} 円"
                } else item.reward
            } else item.reward
        }
        var sumitsuSha = "-"
        // The dealer is shown unchanged, or as "-" when it is null or empty.
        if (item.dealer.isNullOrEmpty().not()) {
            sumitsuSha = item.dealer
        }
        Box(
            modifier = Modifier.background(Color.LightGray)
        ) {
            // An item without a logo URL gets an empty one, so no logo is shown.
            OtherChildHomeCell(
                kanriHi,
                reiKin,
                item.clientLogoURL ?: "",
                sumitsuSha,
                onTappedChildHomeCell,
                {
                    // The third argument is the row's current favorite flag, computed the same way
                    // as the cell's last argument.
                    onTappedChildHomeFavorite(
                        item,
                        childHomeListState.userModel,
                        isRegisteredFavoritePsidList.map { it.value }
                            .contains(item.psid)
                    )
                },
                item,
                index,
                isRegisteredFavoritePsidList.map { it.value }.contains(item.psid)
            )
        }
    }
}
