/*
 * Turns each transition value from the flow into a request for the expired-home dialog. Both
 * push-transition cases send a ShowExpiredDialog event through the fragment's UI-state view model.
 * Null and any other value are ignored.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.push.FavoriteListTransitionInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiredHomeInfoCollector(private val fragment: FavoriteListFragment) :
    FlowCollector<FavoriteListTransitionInfo?> {

    override suspend fun emit(value: FavoriteListTransitionInfo?) {
        when (value) {
            is FavoriteListTransitionInfo.PushTransitionWithExpiredHomeInfo -> {
                val event =
                    FavoriteListUiEvent.ShowExpiredDialog(value.homeInfo)
                fragment.favoriteListUiStateViewModel.sendUiEvent(event)
            }

            is FavoriteListTransitionInfo.PushTransitionWithoutExpiredHomeInfo -> {
                // Without expired home info, the same dialog event is still sent, carrying null.
                val event = FavoriteListUiEvent.ShowExpiredDialog(null)
                fragment.favoriteListUiStateViewModel.sendUiEvent(event)
            }

            else -> {

            }
        }
    }
}
