/*
 * Shows the stations of one railway line as a Compose list inside the location selection flow and
 * keeps their checked state in a view model shared with the other location screens. onAttach finds
 * the AreaSelectedCallback, onCreate reads the AreaRailway argument and logs a screen event, and
 * onCreateView builds the list from that railway and the shared checked stations. Setting, cancel,
 * back and free-word search taps go to the callback, and most taps also send an analytics event.
 * The calls must run in this order because onCreateView and getTitle read the railway that
 * onCreate sets.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.databinding.FragmentStationListBinding
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.model.AreaRailway
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.search_options.SharedLocationCheckedStateViewModel
import com.calralix.myhome.rent.scenes.search_options.SharedLocationCheckedStateViewModelStoreOwner
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class StationListFragment : Hilt_StationListFragment(),
    SharedLocationCheckedStateViewModelStoreOwner {

    private var _binding: FragmentStationListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Stays null if neither an ancestor fragment nor the host context implements the interface;
     * the setting, cancel and free-word search taps then do nothing.
     */
    internal var areaCallback: AreaSelectedCallback? = null
    /**
     * The arguments must hold an AreaRailway under KEY_RAILWAY, because the non-null assertions in
     * onCreate and onCreateView throw otherwise.
     */
    internal var areaRailway: AreaRailway? = null

    /**
     * Lazy, so requireActivity runs only on first use, after the fragment is attached.
     */
    private val treasure: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireActivity())
    }

    // The store shared between the location selection screens
    override val viewModelStore: ViewModelStore
        get() = super<SharedLocationCheckedStateViewModelStoreOwner>.viewModelStore

    /**
     * Resolved from the shared store, so every screen that uses the same store reads and edits the
     * same checked stations.
     */
    private val sharedLocationCheckedStateViewModel: SharedLocationCheckedStateViewModel by lazy {
        SharedLocationCheckedStateViewModel.get(viewModelStore)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")

        // The loop moves up before it tests, so this fragment itself is never taken, and the
        // nearest matching ancestor wins; if only the grandparent implements the callback, the
        // grandparent is used.
        var parentFragment: Fragment? = this
        while (parentFragment != null) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment is AreaSelectedCallback) {
                areaCallback = parentFragment
                break
            }
        }

        // The host context is used only when no ancestor fragment matched.
        if (areaCallback == null && context is AreaSelectedCallback) {
            areaCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        val bundle = requireArguments()
        // On API 33 and up the typed overload is used. Older versions use the untyped call with a
        // safe cast, so a value of the wrong type becomes null instead of throwing a
        // ClassCastException.
        areaRailway = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(KEY_RAILWAY, AreaRailway::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(KEY_RAILWAY) as? AreaRailway
        }

        // Logs the screen view with the line name as its label. It runs on every onCreate,
        // including after the fragment is recreated.
        treasure.sendTDEventNew(
            85L,
            "screen",
            "スクリーン",
            "駅選択画面",
            areaRailway!!.lineName,
            "駅選択画面",
            null,
            null,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")

        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        _binding = FragmentStationListBinding.inflate(inflater, container, false)
        val root = binding.root

        binding.stationListCompose.apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to
            // window detachment, so the composition is released in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    // Only this line's stations are passed in from the shared map. If stations on
                    // lines A and B are checked, opening line A gets only A's codes.
                    // reflectCheckedStates removes each old station by code and then adds each new
                    // one, so stations on other lines stay untouched.
                    StationList(
                        lineCode = areaRailway!!.lineCode,
                        initialCheckedStationCodes = sharedLocationCheckedStateViewModel
                            .checkedStations.values
                            .filter { station -> station.lineCode == areaRailway!!.lineCode }
                            .map { station -> station.stationCode },
                        reflectCheckedStates = { oldStations, newStations ->
                            oldStations.forEach { station ->
                                sharedLocationCheckedStateViewModel
                                    .removeCheckedStation(station.stationCode)
                            }
                            newStations.forEach { station ->
                                sharedLocationCheckedStateViewModel
                                    .addCheckedStation(station)
                            }
                        },
                        popBack = {
                            areaCallback?.popBack()
                        },
                        onClickSetting = {
                            if (areaCallback != null) {
                                // Passes no selection values; the checked stations are held in the
                                // shared view model updated by reflectCheckedStates. Removals run
                                // before additions, so a station in both lists ends up checked.
                                areaCallback!!.onAreaSelectedComplete(null, null, null)
                                // Sent only after the callback returns, and only when a callback
                                // exists.
                                treasure.sendTDEventNew(
                                    91L,
                                    "action",
                                    "条件",
                                    "場所設定",
                                    "駅画面",
                                    "駅選択画面",
                                    null,
                                    null,
                                    null
                                )
                            }
                        },
                        onClickCancel = {
                            if (areaCallback != null) {
                                areaCallback!!.onAreaCancel()
                                treasure.sendTDEventNew(
                                    89L,
                                    "action",
                                    "場所選択",
                                    "キャンセル",
                                    "駅画面",
                                    "駅選択画面",
                                    null,
                                    null,
                                    null
                                )
                            }
                        },
                        onClickStreetView = { stationName, lat, lng ->
                            treasure.sendTDEventNew(
                                273L,
                                "action",
                                "場所選択",
                                "ストリートビューアイコンタップ",
                                stationName,
                                "駅選択画面",
                                "",
                                "",
                                "",
                            )

                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "${resources.getString(R.string.google_map_url)}?api=1&map_action=pano&viewpoint=$lat%2C$lng"
                                )
                            )
                            intent.setPackage(
                                resources.getString(
                                    R.string.google_map_package_name
                                )
                            )
                            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                                // The panorama URI is the map base URL plus the lat and lng joined
                                // by an encoded comma, and it targets the map package. The
                                // activity starts only if something resolves the intent; otherwise
                                // the tap just logs its event.
                                startActivity(intent)
                            }
                        },
                        onShowChangeRentalRate = {
                            treasure.sendTDEventNew(
                                232L,
                                "action",
                                "場所選択",
                                "相場表示変更ボタンタップ",
                                "",
                                "駅選択画面",
                                "",
                                "",
                                "",
                            )
                        },
                        onChangeRentalRate = {
                            treasure.sendTDEventNew(
                                233L,
                                "action",
                                "場所選択",
                                "相場表示変更",
                                RecommendedRentalRateType.getRentalRateTypeById(it).layout,
                                "駅選択画面",
                                "",
                                "",
                                "",
                            )
                        }
                    )
                }
            }
        }

        return root
    }

    /**
     * Raises the support action bar and wires the free-word search view to the callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        (activity as? AppCompatActivity)?.supportActionBar?.run {
            // Converts 4 dp to pixels with the screen density; at density 2.75 the elevation is 11
            // px.
            val dp = 4
            val px = dp * requireActivity().resources.displayMetrics.density
            elevation = px
        }

        // Assumes the layout contains viewSearchLocation; the assertion throws if it is missing.
        view.findViewById<View>(R.id.viewSearchLocation)!!.setOnClickListener {
            if (areaCallback != null) {
                areaCallback!!.onClickFreewordSearchButton()
                treasure.sendTDEventNew(
                    84L,
                    "action",
                    "場所選択",
                    "エリアフリーワード検索",
                    "開始",
                    "駅選択画面",
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * This and the following lifecycle overrides only log before or after calling super.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume() が呼ばれました")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause() が呼ばれました")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop() が呼ばれました")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; later binding reads throw until onCreateView
        // runs again.
        _binding = null
        Timber.d("onDestroyView() が呼ばれました")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy() が呼ばれました")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
    }

    override fun getTitle(context: Context): CharSequence {
        // Returns an empty title before onCreate sets the railway. Once it is set, a null lineName
        // throws.
        return if (areaRailway != null) areaRailway!!.lineName!! else ""
    }

    companion object {
        /**
         * The argument key that callers must use to pass the AreaRailway.
         */
        const val KEY_RAILWAY = "key_railway"
        const val MAX_SCALE = 4f
    }
}
