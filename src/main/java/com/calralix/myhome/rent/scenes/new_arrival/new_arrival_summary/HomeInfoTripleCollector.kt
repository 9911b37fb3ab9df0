/*
 * Builds the final new-arrival list. Parents keep their order, but each may switch the child it
 * shows first to the best-ranked psid among its children. The ranking is favorites newest first,
 * then the view model's leadingPsids, then the psids of the third list.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector

class HomeInfoTripleCollector(private val viewModel: NewArrivalHomeSummaryViewModel) :
    FlowCollector<Triple<List<HomeInfoParent>, List<FavoriteModel>, List<HomeInfo>>> {
    override suspend fun emit(value: Triple<List<HomeInfoParent>, List<FavoriteModel>, List<HomeInfo>>) {
        // 無条件に引数の１番目を新到着配列にとする
        // そのうえで、先頭にでる条件を整理いていく
        // [お気に入り登録優先 ▷ お気に入りなし →取得順]
        val list = value.first
        // Sorting ascending and then reversing puts the newest registration first, e.g. A dated 2
        // and B dated 1 yield [A, B].
        val regFavoriteList = value.second
            .sortedWith(FavoriteRegDateComparator())
            .reversed()
            .map { it.psid }
        val leadingSearchHomePsid = viewModel.leadingPsids
        val modifiedList = value.third.map { it.psid }
        val psidList = regFavoriteList + leadingSearchHomePsid + modifiedList

        // listの整理
        val modifiedHomeUseCaseModelList = list.map { homeInfoParent ->
            val rightPsid = psidList.firstOrNull {
                homeInfoParent.childHomeInfo.map { homeInfo -> homeInfo.psid }.contains(it)
            }
            rightPsid?.takeIf {
                it != homeInfoParent.homeInfo.psid
            }?.also {
                // 変更物件を先頭に
                homeInfoParent.changeLeadingHome(it)
                // 変更物件がお気に入り登録先頭の場合
                if (regFavoriteList.contains(it)) {
                    // お気に入り配列内のpsid配列も変更する
                    viewModel.leadingPsids.add(0, it)
                }
            }
            homeInfoParent
        }
        // リストを最終的に変換
        val models = modifiedHomeUseCaseModelList.map { it.homeInfo }
        // emit
        viewModel._homeInfoList.emit(models)
    }
}
