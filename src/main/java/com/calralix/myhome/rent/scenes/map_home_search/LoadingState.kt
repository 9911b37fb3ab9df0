package com.calralix.myhome.rent.scenes.map_home_search

/**
 * Whether a map search request is waiting for its result.
 */
sealed class LoadingState {
    object Loading : LoadingState()
    object Finish : LoadingState()
}
