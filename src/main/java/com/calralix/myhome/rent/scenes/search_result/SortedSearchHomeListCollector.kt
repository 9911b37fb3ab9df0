/*
 * Reacts to a new sort result based on where the screen was opened from. From other screens it
 * reruns the search; from a new-arrival source it passes the sorted list to the view model to
 * reorder the new-arrival list.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.model.Sort
import kotlinx.coroutines.flow.FlowCollector

/**
 * 並び替え済みの物件一覧を収集します。
 * @receiver SearchPrimaryDetailFragmentチェーン内のフラグメント。
 */
internal suspend fun SearchPrimaryDetailFragment.collectSortedSearchHomeList() {
    mainActivityViewModel.sortedSearchHomeList.collect(SortedSearchHomeListCollector(this))
}

private class SortedSearchHomeListCollector(
    private val fragment: SearchPrimaryDetailFragment,
) : FlowCollector<List<Sort>> {
    /**
     * Any refererFragment value not listed falls to the else branch and ignores the sort. The
     * sorted list itself is read only by the new-arrival branch.
     */
    override suspend fun emit(sortedSearchHomeList: List<Sort>) {
        // 遷移元に応じて並び替え結果を反映する
        when (fragment.refererFragment) {
            // 新着物件以外からの遷移の場合は検索をやり直す
            SearchPrimaryDetailFragment.RefererFragment.OTHER -> fragment.onStartHomeSearch(null)

            // 新着物件一覧・新着プッシュ通知からの遷移の場合は新着物件一覧を並び替える
            SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION,
            SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_SUMMARY ->
                fragment.mainActivityViewModel.onChangedSortNewArrivalHomeList(
                    sortedSearchHomeList
                )

            else -> {}
        }
    }
}
