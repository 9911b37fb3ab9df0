/*
 * Marks each parent home as favorite or hidden by matching its psid against the psids in the
 * query's favorite and hidden lists. The result comes back as a flow that emits one Ok value.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.model.HomeInfoParent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class HomeParentJudgeInteractor @Inject constructor() : HomeParentJudgeUsecase(){

    override suspend fun execute(input: HomeParentJudgeQuery): Flow<Result<List<HomeInfoParent>, HomeParentJudgeError>> {
        val messageErrEmptyList = "物件リストが空です"

        // 物件リストチェック
        if (input.homeInfoParentList.isNullOrEmpty()) {
            Timber.e(messageErrEmptyList)
            return flow { emit(Ok(emptyList())) }
        }

        // お気に入り情報リスト（IDのみ）
        val favoriteIds = input.favoriteModelList
            .map { it.psid }

        // 非表示物件情報リスト（IDのみ）
        val hiddenIds = input.hiddenHomeModelList
            .map { it.psid }

        val judgedList = mutableListOf<HomeInfoParent>()
        // The flags are written into each input element's homeInfo, so the caller's objects change
        // too. judgedList holds those same instances in input order.
        for (homeInfoParent in input.homeInfoParentList) {
            // お気に入り判定
            homeInfoParent.homeInfo.isFavorite = favoriteIds.contains(homeInfoParent.homeInfo.psid)

            // 非表示判定
            homeInfoParent.homeInfo.isHidden = hiddenIds.any { it == homeInfoParent.homeInfo.psid }
            judgedList.add(homeInfoParent)
        }
        Timber.d("親物件情報リストの判定に成功しました")

        // toList hands out a read-only copy, separate from the mutable list built above.
        return flow { emit(Ok(judgedList.toList())) }
    }
}
