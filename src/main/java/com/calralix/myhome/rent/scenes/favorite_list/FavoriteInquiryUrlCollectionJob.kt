/*
 * Suspends while collecting the inquiry URL flow, handing each emitted URL to a new
 * FavoriteInquiryUrlCollector.
 */
package com.calralix.myhome.rent.scenes.favorite_list

/**
 * お気に入り画面のお問い合わせURL生成Flowフロウを監視するクラス
 */
class FavoriteInquiryUrlCollectionJob(
    private val fragment: FavoriteListFragment
) {
    suspend fun collectInquiryUrl() {
        fragment.favoriteMultipleInquiryViewModel.inquiryUrl.collect(
            FavoriteInquiryUrlCollector(fragment)
        )
    }
}
