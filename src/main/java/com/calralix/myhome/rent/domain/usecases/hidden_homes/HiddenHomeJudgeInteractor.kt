/*
 * Flags each home in a list as hidden or not by matching it against the registered hidden homes,
 * and returns the homes as a one-item flow of Ok. Matching runs when execute is called, not when
 * the flow is collected, and no error is ever emitted.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeJudgeQuery
import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * 物件情報リストに対してGroupId又はPSIDをもとに非表示物件か否かを判定して、非表示物件フラグをセットするインタラクタ
 */
class HiddenHomeJudgeInteractor : HiddenHomeJudgeUsecase() {
    /**
     * 物件情報リストに対してGroupId又はPSIDをもとに非表示物件か否かを判定して、それぞれにフラグをセットする
     * @param input 物件情報リストおよび登録された非表示物件リスト
     * @return 判定結果（物件情報リストのそれぞれに非表示フラグをセットしたもの）
     */
    override suspend fun execute(input: HiddenHomeJudgeQuery): Flow<Result<List<HomeInfo>, HiddenHomeJudgeError>> {
        // A null or empty list is not treated as a failure; it yields Ok with an empty list.
        if (input.homeInfoList.isNullOrEmpty()) {
            Timber.e("物件リストが空です")
            return flow { emit(Ok(emptyList())) }
        }

        val groupIdList = input.hiddenHomeModelList.map { it.groupId }
        val psidList = input.hiddenHomeModelList.map { it.psid }

        val judgedHomeInfoList: MutableList<HomeInfo> = mutableListOf()

        // 物件ごとに非表示フラグをセットする
        for (homeInfo in input.homeInfoList) {
            // Either key is enough: with a registered groupId G1 and psid P9, a home with groupID
            // G2 and psid P9 is hidden.
            if (groupIdList.contains(homeInfo.groupID) || psidList.contains(homeInfo.psid)) {
                // setIsHidden is called on the caller's own HomeInfo objects, and those same
                // objects are returned.
                homeInfo.setIsHidden(true)
                judgedHomeInfoList.add(homeInfo)
                continue
            }

            homeInfo.setIsHidden(false)
            judgedHomeInfoList.add(homeInfo)
        }

        Timber.d("物件情報リストの判定に成功しました")
        return flow {
            emit(
                Ok(judgedHomeInfoList.toList())
            )
        }
    }
}
