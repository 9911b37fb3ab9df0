/*
 * Feeds the UI state view model's UI events into UiEventCollector until the flow ends or the
 * coroutine is cancelled.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class UiEventConsumer(private val fragment: FavoriteListFragment) {
    suspend fun consume() {
        fragment.favoriteListUiStateViewModel
            .uiEvent
            .collect(UiEventCollector(fragment))
    }
}
