/*
 * Merges two favorite lists. Entries of the first list whose psid is absent from the second are
 * appended to the second. The merged list is emitted first to the save-query flow and then to the
 * judging flow.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FavoriteListPairCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<Pair<List<FavoriteModel>, List<FavoriteModel>>> {

    // Pairの第1要素のうち、第2要素にPSIDが含まれないものを
    // 差分として見つける。

    override suspend fun emit(
        pair: Pair<List<FavoriteModel>, List<FavoriteModel>>
    ) {
        val (kintoneFavorites, localFavorites) = pair
        // Example: a first list with psids A and B and a second list with B gives diff [A] and
        // forSave [B, A]; repeated psids within the first list are all kept.
        val diff = kintoneFavorites.filter { favorite ->
            favorite.psid !in localFavorites.map { it.psid }
        }
        Timber.d("お気に入り情報取得できなかったPSID: ${diff.map { it.psid }}")

        // 第2要素のリストに差分を加える。
        val forSave = localFavorites + diff
        // 保存用に流す。
        viewModel._localMyFavoriteSaveQuery.emit(forSave)
        // お気に入り有無の判定用にする。
        viewModel._favoriteModelListUsedToJudge.emit(forSave)
    }

}
