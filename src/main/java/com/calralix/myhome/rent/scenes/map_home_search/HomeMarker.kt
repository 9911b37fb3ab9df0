package com.calralix.myhome.rent.scenes.map_home_search

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

/**
 * 地図上に表示する物件マーカーのモデルクラス。
 *
 * @property homeGroupPositionCoordinateModel 表示するマーカーの [HomeGroupPositionCoordinateModel]。
 * @property isHidden 物件を非表示にするかを表す。
 * @property title マーカーにタイトルをつける場合に使用。
 * @property snippet マーカーに補足をつける場合に使用。
 */
 data class HomeMarker(
    var homeGroupPositionCoordinateModel: HomeGroupPositionCoordinateModel,
    val isHidden: Boolean,
    private val title: String? = null,
    private val snippet: String? = null
) : ClusterItem {
    /**
     * Computed once at construction, so reassigning homeGroupPositionCoordinateModel does not move
     * the marker. Data class equality includes isHidden, which the renderer uses to match the
     * selected home.
     */
    private val position = LatLng(
        homeGroupPositionCoordinateModel.positionCoordinate.latitude,
        homeGroupPositionCoordinateModel.positionCoordinate.longitude
    )

    override fun getPosition(): LatLng = position

    override fun getTitle(): String? = title

    override fun getSnippet(): String? = snippet

    /** No own z-index: the renderer's default stacking applies. */
    override fun getZIndex(): Float? = null
}
