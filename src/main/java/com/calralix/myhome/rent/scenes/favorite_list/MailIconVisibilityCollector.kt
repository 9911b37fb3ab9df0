/*
 * Forwards each emitted Boolean to the list UI state view model as the mail icon's visibility, one
 * update per emission.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import kotlinx.coroutines.flow.FlowCollector

internal class MailIconVisibilityCollector(private val fragment: FavoriteListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        fragment.favoriteListUiStateViewModel.updateMailIconVisibility(visible)
    }
}
