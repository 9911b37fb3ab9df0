/*
 * Picks which child home leads each parent group, trying favorites newest first, then the view
 * model's leading psids, then free homes, and emits all parents in input order.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector

/** どの建物を代表として表示するかを決めるコレクター */
internal class SortChildHomeCollector(
    private val viewModel: MapHomeSearchViewModel
) : FlowCollector<Triple<List<HomeInfoParent>, List<FavoriteModel>, List<HomeInfo>>> {

    override suspend fun emit(value: Triple<List<HomeInfoParent>, List<FavoriteModel>, List<HomeInfo>>) {
        val homeParentList = value.first
        // Newest registration first; ties end up in reverse input order.
        val favoriteHomes = value.second.sortedBy { it.userRegDate }.reversed()
        val favoritePsids = favoriteHomes.map { it.psid }
        val freeHomePsids = value.third.map { it.psid }
        // A new list, so psids prepended to _leadingPsids below count only from the next emit.
        val representativeHomes = favoritePsids + viewModel._leadingPsids + freeHomePsids

        val list = mutableListOf<HomeInfoParent>()
        homeParentList.forEach { homeParent ->
            val parentHome = homeParent.homeInfo
            // E.g. favorites [A, B], leading [C], free [D], children {C, B}: B wins.
            val representativePsid = representativeHomes.firstOrNull { PSID ->
                homeParent.childHomeInfo.map { homeInfo -> homeInfo.psid }.contains(PSID)
            }

            // Skips parents with no candidate child or whose leader already matches.
            if (representativePsid != null && representativePsid != parentHome.psid) {
                homeParent.changeLeadingHome(representativePsid)

                if (favoritePsids.contains(representativePsid)) {
                    // Prepending puts favorite-chosen leaders ahead of earlier _leadingPsids
                    // entries in later passes.
                    viewModel._leadingPsids.add(0, representativePsid)
                }
            }

            list.add(homeParent)
        }

        viewModel._sortedHomeInfoParentList.emit(list)
    }
}
