/*
 * Suspends while collecting the inquired-homes flow, passing each list to a new
 * InquiredHomesCollector.
 */
package com.calralix.myhome.rent.scenes.favorite_list

/**
 * お気に入り画面の問い合わせ済み家監視
 */
class InquiredHomesCollectionJob(
    private val fragment: FavoriteListFragment
) {
    suspend fun collectInquiredHomes() {
        fragment.favoriteListUiStateViewModel.inquiredHomes.collect(
            InquiredHomesCollector(fragment)
        )
    }
}
