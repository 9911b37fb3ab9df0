/*
 * Suspends while collecting the multiple-inquiry suggest state, passing each state to a new
 * SuggestStateCollector.
 */
package com.calralix.myhome.rent.scenes.favorite_list

/**
 * お気に入り画面の複数お問い合わせ遷移制御を監視するクラス
 */
class SuggestStateCollectionJob(
    private val fragment: FavoriteListFragment
) {
    suspend fun collectSuggestState() {
        fragment.favoriteMultipleInquiryViewModel.suggestState.collect(
            SuggestStateCollector(fragment)
        )
    }
}
