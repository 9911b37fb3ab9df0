/*
 * Keeps the favorite list in step with homes already inquired about: each emitted list unchecks
 * those homes, then goes to the question-inquiry and inquiry-button view models.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * お気に入り画面の問い合わせ済み家監視
 */
class InquiredHomesCollector(
    private val fragment: FavoriteListFragment
) : FlowCollector<List<InquiriedHomeModel>> {
    override suspend fun emit(list: List<InquiriedHomeModel>) {
        // Keyed by psid for lookup; duplicate psids keep only the last entry, which does not
        // change the containsKey result.
        val homeMap = list.associateBy { inquiriedHomeModel ->
            inquiriedHomeModel.home.psid
        }
        // すでに問い合わせた家でチェック済みの物が存在したか確認し、チェックを外す
        val removedList = (fragment.favoriteListUiStateViewModel.uiState.value as FavoriteListUiState).checkedMultipleInquiryHomes.filterNot{
            homeMap.containsKey(it.psid)
        }
        // The checked list is replaced by the filtered list even when nothing was removed.
        fragment.favoriteListUiStateViewModel.updateCheckedHome(removedList)

        // 問い合わせ済み家リスト更新
        fragment.favoriteQuestionInquiryViewModel.setInquiredHomes(list)
        fragment.favoriteListInquiryButtonViewModel.setInquiredHomes(list)
    }
}
