package com.calralix.myhome.rent.scenes.home_detail

import kotlinx.coroutines.flow.FlowCollector

class TotalFavoriteCollector(private val fragment: HomeDetailWebViewFragment) :
    FlowCollector<Int> {
    /**
     * Each emitted count replaces the favorite number shown by the fragment.
     */
    override suspend fun emit(value: Int) {
        // get back the value of user registering attention
        fragment.setFavoriteNumView(value)
    }
}
