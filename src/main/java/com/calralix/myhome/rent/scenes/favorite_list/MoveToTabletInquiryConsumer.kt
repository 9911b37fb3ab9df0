/*
 * Feeds the question inquiry view model's tablet inquiry requests into
 * MoveToTabletInquiryCollector until the flow ends or the coroutine is cancelled.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class MoveToTabletInquiryConsumer(private val fragment: FavoriteListFragment) {
    suspend fun consume() {
        fragment.favoriteQuestionInquiryViewModel.moveToTabletInquiry
            .collect(MoveToTabletInquiryCollector(fragment))
    }
}
