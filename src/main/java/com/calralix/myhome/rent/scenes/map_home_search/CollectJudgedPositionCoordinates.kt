/*
 * Redraws home markers for each judged coordinate set, and collectLatest drops unfinished work
 * when a newer set arrives. Before the map and cluster manager exist, the positions are kept in
 * homePositionList and onMapReady is called with None. An empty set turns on the not-found
 * message.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.view.View

import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

suspend fun MapHomeSearchFragment.collectJudgedPositionCoordinates() {
    mapHomeSearchViewModel.judgedPositionCoordinateModels.collectLatest {
        if (googleMap == null || clusterManager == null) {
            Timber.d("Mapが初期化されていません")
            homePositionList = it.homeGroupPositionCoordinateModels
            mapHomeSearchViewModel.onMapReady(MapInitializedState.None)
        } else {
            clearAllHomeMarker()
            it.homeGroupPositionCoordinateModels.forEach(this::addHomeMarker)
            clusterManager?.cluster()
        }

        // 位置ピンが0件の場合、メッセージを表示する
        if (it.homeGroupPositionCoordinateModels.isEmpty()) {
            toggleNotFoundMessage(true)
        }

        // 未掲載物件のアナウンスボタンのVisible制御
        if (it.containsHiddenHome) {
            // Elvis binds tighter than >=, so a missing map counts as zoom 0 and the button hides.
            if (googleMap?.cameraPosition?.zoom ?: 0f >= 14f) {
                binding.informationButton.visibility = View.VISIBLE
            } else {
                binding.informationButton.visibility = View.GONE
            }
        } else {
            binding.informationButton.visibility = View.GONE
        }
    }
}
