/*
 * Callback that sends the Default UI event to the fragment's view model when invoked.
 */
package com.calralix.myhome.rent.scenes.home_detail

class HomeDetailNativeFragmentFavoriteFinishAction(private val fragment: HomeDetailNativeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendUiEvent(HomeDetailNativeUiEvent.Default)
    }
}
