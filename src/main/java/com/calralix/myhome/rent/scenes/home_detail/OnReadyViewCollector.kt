/*
 * Calls the fragment's onReadyView for each Unit signal from the flow.
 */
package com.calralix.myhome.rent.scenes.home_detail

import kotlinx.coroutines.flow.FlowCollector

internal class OnReadyViewCollector(private val fragment: HomeDetailNativeFragment) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.onReadyView()
    }
}
