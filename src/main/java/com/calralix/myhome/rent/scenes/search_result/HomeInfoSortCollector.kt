/*
 * Picks the leading home of each home group and publishes the result to the view model. Psids are
 * ranked with favorites first (newest first), then psids already recorded in the view model, then
 * the given leading homes. Each group takes the first ranked psid found among its children. A pick
 * taken from favorites is recorded at the front of the view model's list, so it keeps first place
 * in later emissions.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 依收藏時間（新到舊）、已記錄的領頭物件與指定物件的順序，決定每個物件群組的領頭物件
 *
 * @param viewModel SearchResultViewModel
 */
internal class HomeInfoSortCollector<T>(private val viewModel: SearchResultViewModel) : FlowCollector<Triple<List<HomeInfoParent>, List<FavoriteModel>, List<HomeInfo>>> {
    override suspend fun emit(value: Triple<List<HomeInfoParent>, List<FavoriteModel>, List<HomeInfo>>) {
        val (parentHomeList, favoriteList, leadingHomeInfo) = value
        // Sorting ascending and then reversing puts the newest first, so dates 1, 3, 2 give the
        // psids ordered 3, 2, 1.
        val sortedPsids = favoriteList.sortedBy { it.userRegDate }.reversed().map { it.psid }
        // A psid may appear more than once. Only its first position counts.
        val psidList = sortedPsids + viewModel._leadingPsids + leadingHomeInfo.map { it.psid }
        val newParentHomes = parentHomeList.map { parent ->
            val leadingPsid = psidList.firstOrNull { psid -> psid in parent.childHomeInfo.map { home -> home.psid } }
            if (leadingPsid != null && leadingPsid != parent.homeInfo.psid) {
                parent.changeLeadingHome(leadingPsid)
                if (leadingPsid in sortedPsids) viewModel._leadingPsids.add(0, leadingPsid)
            }
            parent
        }
        // The grouped list is emitted before the flat list of leading homes.
        viewModel._sortedHomeInfoParentList.emit(newParentHomes)
        viewModel._homeInfoList.emit(newParentHomes.map { it.homeInfo })
    }
}
