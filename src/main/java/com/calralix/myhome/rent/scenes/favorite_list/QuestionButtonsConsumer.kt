/*
 * Feeds the inquiry button view model's question buttons into QuestionButtonsCollector until the
 * flow ends or the coroutine is cancelled.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class QuestionButtonsConsumer(private val fragment: FavoriteListFragment) {
    suspend fun consume() {
        fragment.favoriteListInquiryButtonViewModel.questionButtons
            .collect(QuestionButtonsCollector(fragment))
    }
}
