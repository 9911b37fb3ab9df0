/*
 * Suspends while collecting group image clicks from the shared search result view model, handing
 * each one to GroupImagesClickCollector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

internal class GroupImagesClickObserver(private val fragment: MapHomeSearchFragment) {
    suspend fun observe() {
        fragment.homeSearchResultSharedViewModel.onClickGroupImages.collect(
            GroupImagesClickCollector(fragment)
        )
    }
}
