/*
 * Suspends while collecting child home clicks from the shared search result view model, handing
 * each one to ChildHomeClickCollector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

internal class ChildHomeClickObserver(private val fragment: MapHomeSearchFragment) {
    suspend fun observe() {
        fragment.homeSearchResultSharedViewModel.onClickChildHome.collect(ChildHomeClickCollector(fragment))
    }
}
