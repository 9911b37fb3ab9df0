/*
 * Shows the route map of the prefecture held in the activity-scoped
 * SearchStationMapSharedViewModel and turns taps into marked points through
 * SearchStationMapViewModel. A search first sends the marked point keys for Navitime stations,
 * then resolves those to area stations. It hands both, with the map area, to the
 * AreaSelectedCallback, and a progress dialog covers the two requests. Markers saved per map area
 * in the shared view model are restored when the view is created, and reset clears them. The map's
 * size and offset are computed from the screen so the prefecture's centre point can be scrolled to
 * mid-screen.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.constant.StationMapConstant
import com.calralix.myhome.rent.databinding.FragmentSearchStationMapBinding
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationGetQueryModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.view.StationMapTileView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shows the route map of the prefecture chosen in [SearchStationMapSharedViewModel]. Tapping the
 * map marks stations; on search the marked stations are resolved to area stations and handed to
 * the area callback.
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchStationMapFragment : Hilt_SearchStationMapFragment(), StationMapTileView.OnTappedListener {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSearchStationMapBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<SearchStationMapViewModel>()
    private val sharedViewModel by activityViewModels<SearchStationMapSharedViewModel>()

    /**
     * The nearest ancestor fragment implementing the callback, else the activity; null after
     * detach.
     */
    private var mAreaCallback: AreaSelectedCallback? = null
    /**
     * Taken only from the activity, and used only on tablets.
     */
    private var mOnLayoutChangeListener: OnLayoutChangeListener? = null
    private var mIsTablet = false
    /**
     * Progress dialog of the running search; null when none is shown, and after recreation.
     */
    private var mDialog: NetworkAlertMessageDialogFragment? = null

    /** Navitime stations returned for the marked points, until their area stations arrive. */
    private var pendingNavitimeStations: List<NavitimeStationModel> = emptyList()

    /**
     * Null until the shared view model holds a prefecture; until then no map is set, taps are
     * ignored and there is no title.
     */
    private val prefecture: AreaPrefectureModel?
        get() = sharedViewModel.prefecture.value

    /**
     * Null when the prefecture's English name has no entry in STATION_MAP.
     */
    private val stationMap: StationMapConstant.StationMap?
        get() = prefecture?.let { StationMapConstant.STATION_MAP[it.prefectureNameEnglish] }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")
        var f: Fragment? = this
        while (f != null) {
            f = f.parentFragment
            if (f is AreaSelectedCallback) {
                mAreaCallback = f
                break
            }
        }
        if (mAreaCallback == null && context is AreaSelectedCallback) {
            mAreaCallback = context
        }
        if (mOnLayoutChangeListener == null && context is OnLayoutChangeListener) {
            mOnLayoutChangeListener = context
        }
        // Read once on attach so that onResume and onStop can branch on it.
        mIsTablet = resources.getBoolean(R.bool.is_tablet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchStationMapBinding.inflate(inflater, container, false)
        // The root draws with a software layer, and the action bar below gets a 4dp elevation, for
        // example 8px at density 2.
        binding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        (activity as? AppCompatActivity)?.supportActionBar?.elevation =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)

        val tileView = binding.stationMap
        tileView.setFragmentManager(requireActivity().supportFragmentManager)
        tileView.setOnTappedListener(this)
        // Without a known map the tile view is left unconfigured.
        stationMap?.let { setStationMap(it) }

        binding.btnSearch.setOnClickListener { onClickSearch() }
        binding.btnReset.setOnClickListener {
            // A reset with no markers does nothing.
            if (tileView.navitimeMapPoint.isNullOrEmpty()) return@setOnClickListener
            // Shown in the child manager because ResetDialogFragment casts its parent fragment to
            // this class.
            ResetDialogFragment().show(childFragmentManager, TAG)
        }
        // A progress dialog left from before a recreation is dismissed.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag(DIALOG_TAG) as? NetworkAlertMessageDialogFragment)
                ?.dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sharedViewModel.shouldShowAlertMessageDialog) {
            // A location chosen elsewhere is overwritten by the route map.
            AlertMessageDialogFragment.showStationMapAttention(requireActivity().supportFragmentManager)
            sharedViewModel.shouldShowAlertMessageDialog = false
        }
        // Restores the markers saved for this prefecture's map area.
        val pref = prefecture
        // Saved stations are keyed by map area. Restoring asks for their railways by Navitime
        // station id and needs both a prefecture and a non-empty saved list.
        val area = stationMap?.stationMapArea
        val saved = area?.let { sharedViewModel.navitimeStations[it] }
        if (pref != null && !saved.isNullOrEmpty()) {
            viewModel.fetchNavitimeRailways(pref.prefectureNameEnglish, saved.map { it.navitimeStationId })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.navitimeMapPoints.collect { binding.stationMap.initStationMapMarker(it) } }
                launch { viewModel.tappedNavitimeMapPoints.collect { binding.stationMap.setTappedMapPoint(it) } }
                launch {
                    // Null means no result yet. The stations are kept in pendingNavitimeStations
                    // before the area lookup starts, because the areaStations collector passes
                    // them on with its result.
                    viewModel.navitimeStations.collect { stations ->
                        if (stations == null) return@collect
                        pendingNavitimeStations = stations
                        viewModel.fetchAreaStations(stations.map { it.stationId })
                    }
                }
                launch {
                    // A failure in either step closes the progress dialog and shows the same
                    // connection error.
                    viewModel.navitimeStationGetError.collect {
                        dismissProgress()
                        AlertMessageDialogFragment.showStationMapConnectingError(parentFragmentManager)
                    }
                }
                launch {
                    viewModel.areaStations.collect { stations ->
                        dismissProgress()
                        // The area stations, the map area and the Navitime stations of the same
                        // search go to the callback together; with no callback only the dialog is
                        // dismissed.
                        mAreaCallback?.onAreaSelectedComplete(stations, stationMap?.stationMapArea, pendingNavitimeStations)
                    }
                }
                launch {
                    viewModel.areaStationsGetError.collect {
                        dismissProgress()
                        AlertMessageDialogFragment.showStationMapConnectingError(parentFragmentManager)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On tablets the map takes the whole screen while it is shown.
        if (mIsTablet) mOnLayoutChangeListener?.onLayoutChange(true)
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume, so the full-screen layout ends once the map stops.
        if (mIsTablet) mOnLayoutChangeListener?.onLayoutChange(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTitle(context: Context): CharSequence? = prefecture?.prefectureName

    /**
     * Map coordinates from the tile view go to the view model with the prefecture's English name,
     * and the result comes back through tappedNavitimeMapPoints.
     */
    override fun onTappedStationMap(x: Int, y: Int) {
        val pref = prefecture ?: return
        viewModel.onTappedNavitimeStation(pref.prefectureNameEnglish, x, y)
    }

    private fun onClickSearch() {
        val mapPoint = binding.stationMap.navitimeMapPoint
        // With nothing marked, only an alert is shown and no request is sent.
        if (mapPoint.isNullOrEmpty()) {
            AlertMessageDialogFragment.showStationMapDefaultAlert(requireActivity().supportFragmentManager)
            return
        }
        // Checked before the progress dialog is created, so no dialog opens while offline.
        if (!NetworkCommon.isConnected(requireContext())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(parentFragmentManager)
            return
        }
        mDialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting).also {
            it.show(childFragmentManager, DIALOG_TAG)
        }
        // Only the keys of the marked points make up the query.
        viewModel.fetchNavitimeStations(NavitimeStationGetQueryModel(mapPoint.keys.toList()))
    }

    /**
     * Does nothing when no dialog is held; a dialog left from before a recreation is closed in
     * onCreateView instead.
     */
    private fun dismissProgress() {
        mDialog?.dismissAllowingStateLoss()
        mDialog = null
    }

    /**
     * Clears the markers and the stations chosen on the map.
     */
    private fun removeAllMarker() {
        binding.stationMap.removeAllMarker()
        // Clears the saved stations of every map area, not only the current one.
        sharedViewModel.navitimeStations.clear()
        mAreaCallback?.onClickRemoveAllMarker()
    }

    /**
     * 路線図を描画.
     */
    private fun setStationMap(stationMap: StationMapConstant.StationMap) {
        // Order: tile source, offset, content size, zoom limits and scale, then centring.
        val tileView = binding.stationMap
        tileView.addDetailLevel(1f, stationMap.stationMapPath)
        val orientationX = getCanvasPointX(stationMap)
        val orientationY = getCanvasPointY(stationMap)
        tileView.setTileOrientation(orientationX, orientationY)
        tileView.setSize(getSizeX(stationMap, orientationX), getSizeY(stationMap, orientationY))
        // Zoom is limited to 1x to 4x and starts at 1x.
        tileView.setScaleLimits(1f, 4f)
        tileView.scale = 1f
        // Centring is queued on the view so it runs after this setup returns, once the size and
        // scale set above apply.
        tileView.post {
            tileView.scrollToAndCenter(stationMap.centerPointX.toDouble(), stationMap.centerPointY.toDouble())
        }
    }

    /**
     * Screen height minus two 56dp bars. Example: 1920px at density 3 loses 336px, leaving 1584.
     */
    private fun usableHeight(): Int =
        resources.displayMetrics.heightPixels - (56 * resources.displayMetrics.density * 2).toInt()

    /**
     * prefCenter is the distance from the centre point to the right edge. A map narrower than the
     * screen is widened to the screen width. Otherwise the width gains room so the centre point
     * can sit mid-screen: the left offset orientationX when the right side is long enough, else
     * extra space on the right. Example: screen 1080, map 2000 wide, centre 300 gives offset 240
     * and width 2240; centre 1800 gives offset 0 and width 2000 + (540 − 200) = 2340.
     */
    private fun getSizeX(station: StationMapConstant.StationMap, orientationX: Int): Int {
        val prefCenter = station.sizeX - station.centerPointX
        val screenX = resources.displayMetrics.widthPixels
        val screenCenterX = screenX / 2
        return when {
            station.sizeX < screenX -> screenX
            screenCenterX < prefCenter -> station.sizeX + orientationX
            else -> station.sizeX + (screenCenterX - prefCenter)
        }
    }

    /**
     * The same rule as getSizeX, applied vertically against usableHeight.
     */
    private fun getSizeY(station: StationMapConstant.StationMap, orientationY: Int): Int {
        val prefCenter = station.sizeY - station.centerPointY
        val screenY = usableHeight()
        val screenCenterY = screenY / 2
        return when {
            station.sizeY < screenY -> screenY
            screenCenterY < prefCenter -> station.sizeY + orientationY
            else -> station.sizeY + (screenCenterY - prefCenter)
        }
    }

    /**
     * Left offset needed so a centre point nearer the left edge than half the screen can still be
     * centred, and 0 otherwise. Example: half screen 540 and centre 300 give 240.
     */
    private fun getCanvasPointX(station: StationMapConstant.StationMap): Int {
        val halfScreenX = resources.displayMetrics.widthPixels / 2
        return if (station.centerPointX < halfScreenX) halfScreenX - station.centerPointX else 0
    }

    /**
     * Vertical counterpart of getCanvasPointX, using half of usableHeight.
     */
    private fun getCanvasPointY(station: StationMapConstant.StationMap): Int {
        val halfScreenY = usableHeight() / 2
        return if (station.centerPointY < halfScreenY) halfScreenY - station.centerPointY else 0
    }

    /**
     * Must be shown from a SearchStationMapFragment's child fragment manager.
     */
    class ResetDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Throws if shown from any other parent. OK clears the markers and cancel only closes
            // the dialog; because parentFragment is read here, a recreated dialog finds the new
            // fragment.
            val fragment = parentFragment as SearchStationMapFragment
            return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.search_station_map_reset_message)
                .setPositiveButton(R.string.dialog_button_ok) { _, _ -> fragment.removeAllMarker() }
                .setNegativeButton(R.string.dialog_cancel) { _, _ -> }
                .create()
        }
    }

    /**
     * Tablet-only notification: true while the route map is resumed, false after it stops.
     */
    interface OnLayoutChangeListener {
        fun onLayoutChange(isSearchStationMap: Boolean)
    }

    /**
     * TAG names the reset dialog; DIALOG_TAG names the progress dialog and lets it be found after
     * recreation.
     */
    companion object {
        private const val TAG = "SearchStationMapFragment"
        private const val DIALOG_TAG = "SearchStationMapFragmentDialog"
    }
}
