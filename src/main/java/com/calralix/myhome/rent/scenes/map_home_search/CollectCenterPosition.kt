/*
 * Stores the first emitted center position, or null when empty, then recenters the selection.
 */
package com.calralix.myhome.rent.scenes.map_home_search

suspend fun MapHomeSearchFragment.collectCenterPosition() {
    mapHomeSearchViewModel.centerPosition.collect { center ->
        latestMapCenterPosition = center.firstOrNull()
        // Keeps the current map zoom when available.
        googleMap?.let {
            moveSelectLocation(it.cameraPosition.zoom)
        } ?: moveSelectLocation()
    }
}
