/*
 * Draws HomeMarker items with one of four icons, chosen by the item's hidden flag and whether it
 * equals the selected home. Groups are drawn as single-colour clusters only when the cluster
 * manager allows it. All icons come from one shared IconGenerator and ImageView. Each lazy icon
 * sets the image and then takes a bitmap snapshot. updateSelectHomeIcon swaps icons on markers
 * already on the map, and onBeforeClusterItemRendered applies the same rule to markers created
 * later, so the selection survives re-rendering.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.calralix.myhome.rent.R

/**
 * [HomeMarker]専用レンダラー。
 * [Marker] の[BitmapDescriptor]を選択状態・非表示状態に応じて変更する。
 * [HomeMarker.isHidden] が true の場合は非表示物件として[hiddenIcon]で表示される。
 * 選択中の物件は[HomeMarker]の等価比較で判定し、強調表示する。
 *
 * @property context [DefaultClusterRenderer.mContext]と同様になります。
 * @property googleMap [DefaultClusterRenderer.mMap]と同様になります。
 * @property clusterManager [DefaultClusterRenderer.mClusterManager]と同様になります。
 */
class HomeMarkerRender(
    private var context: Context,
    private var googleMap: GoogleMap,
    private val clusterManager: MapHomeSearchZoomClusterManager<HomeMarker>
) : DefaultClusterRenderer<HomeMarker>(context, googleMap, clusterManager) {

    companion object {

        private const val CLUSTER_MARKER_COLOR = "#E09A97" // 薄いピンク
        /**
         * With a value of 2, a one-item cluster is always drawn as its own marker.
         */
        private const val MIN_CLUSTER_SIZE = 2 // クラスター化を許可する最小のMarker数。
    }

    /**
     * Compared with ==, and HomeMarker is a data class, so a different instance with equal
     * constructor values counts as selected.
     */
    private var selectHome: HomeMarker? = null

    private val iconGenerator = IconGenerator(context)
    /**
     * One ImageView is reused by every icon below. Because the icons mutate it, each bitmap is
     * captured immediately after its image is set.
     */
    private val itemImageView: ImageView = LayoutInflater.from(context).inflate(
        R.layout.icon_home_marker_segment,
        null,
        false
    ).apply {
        iconGenerator.setContentView(this)
    }.findViewById<ImageView>(R.id.home_marker_icon)!!

    /**
     * Built on first use and then reused for every marker with this state.
     */
    private val defaultIcon : BitmapDescriptor by lazy {
        itemImageView.setImageResource(R.drawable.ic_baseline_home)
        BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    private val selectIcon : BitmapDescriptor by lazy {
        itemImageView.setImageResource(R.drawable.ic_baseline_home_selected)
        BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    private val hiddenIcon : BitmapDescriptor by lazy {
        itemImageView.setImageResource(R.drawable.ic_baseline_hidden_home)
        BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    private val selectHiddenIcon : BitmapDescriptor by lazy {
        itemImageView.setImageResource(R.drawable.ic_baseline_hidden_home_selected)
        BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    /**
     * Example: if hidden home A is selected and B is chosen, A reverts to hiddenIcon and B gets
     * selectIcon. Markers for which getMarker returns null are skipped. selectHome is still
     * updated, so they get the right icon when rendered.
     */
    fun updateSelectHomeIcon(home: HomeMarker?) {

        if (selectHome == home) {
            return // 同じならなにもしない。
        }

        // 前のアイコンを再表示。
        getMarker(selectHome)?.setIcon(
            if (selectHome?.isHidden == true) {
                hiddenIcon
            } else {
                defaultIcon
            }
        )

        // 新しいアイコンを再表示。
        getMarker(home)?.setIcon(
            if (home?.isHidden == true) {
                selectHiddenIcon
            } else {
                selectIcon
            }
        )

        selectHome = home
    }

    override fun onBeforeClusterItemRendered(item: HomeMarker, markerOptions: MarkerOptions) {
        markerOptions.icon(
            when {
                // The combined hidden-and-selected case must come first, or the single-condition
                // branches would match it.
                item.isHidden && selectHome == item -> selectHiddenIcon
                item.isHidden -> hiddenIcon
                selectHome == item -> selectIcon
                else -> defaultIcon
            }
        )
    }

    override fun onBeforeClusterRendered(cluster: Cluster<HomeMarker>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
    }

    override fun shouldRenderAsCluster(cluster: Cluster<HomeMarker>): Boolean {
        // Example: a cluster of 5 is drawn as a cluster only while
        // clusterManager.shouldClusterZoom is true; otherwise its items appear as individual
        // markers.
        return cluster.size >= MIN_CLUSTER_SIZE && clusterManager.shouldClusterZoom
    }

    override fun getColor(clusterSize: Int): Int {
        // The same colour is returned for every cluster size.
        return Color.parseColor(CLUSTER_MARKER_COLOR)
    }
}
