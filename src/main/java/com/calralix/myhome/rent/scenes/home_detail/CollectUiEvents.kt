/*
 * Suspends collecting web view UI events, routing each through UiEventCollector.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal suspend fun HomeDetailWebViewFragment.collectUiEvents() {
    webViewViewModel.uiEvent.collect(UiEventCollector(this))
}
