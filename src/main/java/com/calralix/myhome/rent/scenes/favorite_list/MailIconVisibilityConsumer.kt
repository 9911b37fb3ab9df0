/*
 * Feeds the inquiry button view model's mail icon flag into MailIconVisibilityCollector,
 * suspending until the flow ends or the coroutine is cancelled.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class MailIconVisibilityConsumer(private val fragment: FavoriteListFragment) {
    suspend fun consume() {
        fragment.favoriteListInquiryButtonViewModel.shouldDisplayMailIcon
            .collect(MailIconVisibilityCollector(fragment))
    }
}
