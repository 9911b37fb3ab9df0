/*
 * Cluster manager that, after each camera stop, records whether the zoom level is below 20 and
 * exposes it as shouldClusterZoom.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/** カメラ停止時のズームレベルが20未満の場合のみクラスタのズームを許可する */
class MapHomeSearchZoomClusterManager<T : ClusterItem>(
    context: Context,
    private val map: GoogleMap,
) : ClusterManager<T>(context, map) {

    private var _shouldClusterZoom: Boolean = true
    val shouldClusterZoom: Boolean
        get() = _shouldClusterZoom

    override fun onCameraIdle() {
        super.onCameraIdle()
        // Read after super has reclustered; zoom 19.5 gives true, 20.0 gives false, and it stays
        // true until the first idle.
        _shouldClusterZoom = map.cameraPosition.zoom < 20
    }
}
