/*
 * Marks whether the map is set up: None before, Initialized after.
 */
package com.calralix.myhome.rent.scenes.map_home_search

sealed class MapInitializedState {
    object None : MapInitializedState()
    object Initialized : MapInitializedState()
}
