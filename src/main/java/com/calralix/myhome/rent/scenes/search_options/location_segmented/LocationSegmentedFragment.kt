/*
 * Drives the location picker for one prefecture. A segment control and a ViewPager2 switch between
 * three pages: railway lines, cities with their towns, and past searches. The prefecture and the
 * default segment come from the arguments, and onCreate asks LocationSegmentedViewModel for lines,
 * cities and ranking, whose flows the view collects while started. Checked cities, towns and
 * stations live in SharedLocationCheckedStateViewModel, taken from this fragment's overridden
 * viewModelStore, and the adapters read that state back through the listener callbacks implemented
 * here. Railway taps, the setting and cancel buttons and the free-word box report to the
 * AreaSelectedCallback found in onAttach.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.callback.ExpandableListener
import com.calralix.myhome.rent.databinding.FragmentLocationListBinding
import com.calralix.myhome.rent.databinding.ItemRailwayCityListBinding
import com.calralix.myhome.rent.databinding.ItemRailwayTownListBinding
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.model.AreaPrefecture
import com.calralix.myhome.rent.model.AreaRailway
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.search_options.ChangeRentalRateButton
import com.calralix.myhome.rent.scenes.search_options.SharedLocationCheckedStateViewModel
import com.calralix.myhome.rent.scenes.search_options.SharedLocationCheckedStateViewModelStoreOwner
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 路線・市区町村・履歴選択画面
 */
@AndroidEntryPoint(BaseFragment::class)
class LocationSegmentedFragment : Hilt_LocationSegmentedFragment(),
    SharedLocationCheckedStateViewModelStoreOwner, ExpandableListener,
    CityListDataAdapter.CityListListener, LocationHistoryListDataAdapter.LocationHistoryListListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if read outside that
     * window, so code that can run after the view is gone reads _binding instead.
     */
    private var _binding: FragmentLocationListBinding? = null
    private val binding get() = _binding!!

    /**
     * The nearest ancestor fragment implementing the callback, else the host activity; null
     * between onDetach and the next onAttach, so every use goes through a safe call.
     */
    private var mAreaCallback: AreaSelectedCallback? = null
    /**
     * Prefecture from the arguments; its code scopes every lookup and the history filter, and its
     * name is the title.
     */
    private var mPref: AreaPrefecture? = null
    /**
     * Fetched anew on each read, and requireContext() makes it usable only while attached.
     */
    private val mHistoryProvider: HomeSearchOptionsProvider
        get() = HomeSearchOptionsProvider.getSharedProvider(requireContext())

    // The store shared between the location selection screens
    override val viewModelStore: ViewModelStore
        get() = super<SharedLocationCheckedStateViewModelStoreOwner>.viewModelStore

    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProducer(ViewModelOwnerProducer(this)))
    internal val viewModel: LocationSegmentedViewModel by createViewModelLazy(
        LocationSegmentedViewModel::class,
        ViewModelStoreProducer(ownerDelegate),
        ViewModelExtrasProducer(null, ownerDelegate),
        ViewModelFactoryProducer(this, ownerDelegate),
    )

    /**
     * Taken from the shared viewModelStore, so the checked state is the same object the other
     * location selection screens read and write, and it lives as long as that store.
     */
    internal val sharedLocationCheckedStateViewModel: SharedLocationCheckedStateViewModel by lazy {
        SharedLocationCheckedStateViewModel.get(viewModelStore)
    }

    /**
     * Resolved from the activity on first use, so it must first be read after attach.
     */
    internal val treasure: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }

    /**
     * Created empty in onCreate and kept across view recreation; the pager pages attach them when
     * inflated, and cityListDataAdapter gets this fragment as both its expandable and city
     * listener.
     */
    internal var railwayListDataAdapter: RailwayListDataAdapter? = null
    internal var cityListDataAdapter: CityListDataAdapter? = null
    private var mHistoryAdapter: LocationHistoryListDataAdapter? = null
    /**
     * Expandable list of the city page, set when that page is created and cleared in
     * onDestroyView; expand and collapse requests are dropped while it is null.
     */
    private var cityListView: ExpandableListView? = null

    /**
     * The segment shown: rb_left railway, rb_center city, rb_right history.
     */
    private var mCurrentSegmentId = R.id.rb_left

    /**
     * Starts at the parent, not this fragment, and stops at the first AreaSelectedCallback; with
     * none in the chain the activity is used if it implements the callback. Example: activity,
     * then fragment A (callback), then B, then this fragment gives A.
     */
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
    }

    override fun onDetach() {
        super.onDetach()
        mAreaCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        // KEY_PREF must hold an AreaPrefecture; a missing or other value makes the cast below
        // throw, so the fragment cannot start without it.
        val args = requireArguments()
        @Suppress("DEPRECATION")
        mPref = args.getSerializable(KEY_PREF) as AreaPrefecture
        // Only rb_center is honoured; any other value opens the railway page, including rb_right
        // or a missing key read as 0.
        mCurrentSegmentId = if (args.getInt(KEY_DEFAULT_FRAGMENT) == R.id.rb_center) R.id.rb_center else R.id.rb_left
        // The adapters start empty; the view model requests below fill the flows that the view
        // collects.
        railwayListDataAdapter = RailwayListDataAdapter(requireContext(), emptyList())
        cityListDataAdapter = CityListDataAdapter(emptyList(), emptyList(), emptyList(), this, this)
        mHistoryAdapter = LocationHistoryListDataAdapter(requireContext(), ArrayList(), this)
        val prefCode = mPref!!.prefectureCode
        // The rental rate type stored in preferences is pushed before the city list is requested,
        // because the view model's market price lookup pairs the two.
        viewModel.changeRentalRentType(
            RecommendedRentalRateType.getRentalRateTypeById(PreferenceUtil.getRentalRateId(requireContext()))
        )
        viewModel.getRailwayList(prefCode)
        viewModel.getCityList(prefCode)
        viewModel.getCitiesRanking(prefCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The segment control replaces the action bar shadow.
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 0f

        // The segment and the page are set before either listener is registered, so restoring the
        // initial segment sends no analytics event and loads no history.
        binding.viewPager.adapter = LocationSegmentPagerAdapter()
        binding.group.check(mCurrentSegmentId)
        binding.viewPager.setCurrentItem(segmentIds.indexOf(mCurrentSegmentId), false)
        // findViewById returns null for -1, the id clearCheck reports, and the isChecked test
        // skips calls for a button that is not checked; in both cases the state is left untouched.
        binding.group.setOnCheckedChangeListener { group, checkedId ->
            if (group.findViewById<RadioButton>(checkedId)?.isChecked != true) return@setOnCheckedChangeListener
            mCurrentSegmentId = checkedId
            // History is rebuilt only when its segment is picked, so entries saved in the meantime
            // appear on the next switch.
            if (checkedId == R.id.rb_right) getHistoryData()
            binding.viewPager.currentItem = segmentIds.indexOf(checkedId)
            treasure.sendTDEventNew(null, "action", "場所選択", "セグメント切り替え", null, "路線・市区町村・履歴選択画面", null, null, null)
        }
        // Swipes sync the radio group; that check fires the listener above, which sets the same
        // page again and logs the switch.
        binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.group.check(segmentIds[position])
            }
        })
        binding.btnSetting.setOnClickListener {
            // With no callback attached the tap does nothing, not even send the analytics event.
            mAreaCallback?.let {
                // The checked locations are held in the shared view model.
                it.onAreaSelectedComplete(null, null, null)
                treasure.sendTDEventNew(null, "action", "条件", "場所設定", "路線・市区町村・履歴画面", "路線・市区町村・履歴選択画面", null, null, null)
            }
        }
        binding.btnCancel.setOnClickListener {
            mAreaCallback?.let {
                it.onAreaCancel()
                treasure.sendTDEventNew(null, "action", "場所選択", "キャンセル", "路線・市区町村・履歴画面", "路線・市区町村・履歴選択画面", null, null, null)
            }
        }

        // The collectors start when the view reaches STARTED and are cancelled when it stops, then
        // launched again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectRailway(this@LocationSegmentedFragment) }
                launch { collectCityArea(this@LocationSegmentedFragment) }
                launch { collectTownSearch(this@LocationSegmentedFragment) }
                launch { collectMarketPrice(this@LocationSegmentedFragment) }
                launch { collectRentalRate(this@LocationSegmentedFragment) }
                launch { viewModel.citiesRanking.collect(CityRankingCollector(this@LocationSegmentedFragment)) }
                launch {
                    // Any event other than ShowSettingRentalRateDialog, including the initial
                    // Default, hides the dialog.
                    viewModel.uiEvent.collect {
                        setSelectRentalRateDialog(it is LocationSegmentedUiEvent.ShowSettingRentalRateDialog)
                    }
                }
            }
        }
    }

    /**
     * Logged on every resume with the label of the segment then shown; the railway label covers
     * rb_left and any other id.
     */
    override fun onResume() {
        super.onResume()
        val labelName = when (mCurrentSegmentId) {
            R.id.rb_center -> getString(R.string.location_search_cities)
            R.id.rb_right -> getString(R.string.location_search_histories)
            else -> getString(R.string.location_search_stations)
        }
        treasure.sendTDEventNew(null, "screen", "スクリーン", "路線・市区町村・履歴画面", labelName, "路線・市区町村・履歴選択画面", null, null, null)
    }

    /**
     * cityListView points into the pager's views and is dropped with them, while the adapters and
     * mCurrentSegmentId outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cityListView = null
        _binding = null
    }

    override fun getTitle(context: Context): CharSequence? = mPref?.prefectureName

    /**
     * The button that opens the rental rate dialog shows the current rate type.
     */
    internal fun setChangeRentalRateButton(type: RecommendedRentalRateType) {
        // Reads _binding, so a call after onDestroyView is a no-op. A tap only emits
        // ShowSettingRentalRateDialog, and the uiEvent collector in onViewCreated then shows the
        // dialog.
        _binding?.changeRentalRateButtonCompose?.setContent {
            MyHomeRentTheme {
                ChangeRentalRateButton(
                    modifier = Modifier,
                    rentalRateType = type,
                    showRentalRateDialog = {
                        viewModel.sendUiEvent(LocationSegmentedUiEvent.ShowSettingRentalRateDialog)
                        treasure.sendTDEventNew(232L, "action", "場所選択", "相場表示変更ボタンタップ", "", "市区町村選択画面", "", "", "")
                    },
                )
            }
        }
    }

    /**
     * On each event the dialog content is replaced with a host built for the new isShown value and
     * every rate type id; without a view it returns silently.
     */
    private fun setSelectRentalRateDialog(isShown: Boolean) {
        val view: ComposeView = _binding?.selectRentalRateDialogCompose ?: return
        val host = RentalRateDialogHost(isShown, RecommendedRentalRateType.ids, view, this)
        view.setContent { host.invoke(currentComposer, 0) }
    }

    /**
     * Walks every saved search in provider order. For each one it keeps this prefecture's
     * stations, then its cities, skipping codes already taken, so the first occurrence wins.
     * Example: entries [s1, s2] and [s2, s3, c1] give s1, s2, s3, c1. The whole list is rebuilt on
     * every call; without a prefecture nothing changes.
     */
    private fun getHistoryData() {
        val prefCode = mPref?.prefectureCode ?: return
        val stationCodes = mutableListOf<String>()
        val cityCodes = mutableListOf<String>()
        val bindList = ArrayList<LocationHistoryListDataAdapter.LocationHistoryBindData>()
        val provider = mHistoryProvider
        for (i in 0 until provider.listSize) {
            val options = provider.getItem(i)
            // History entries that hold station-map entities are left out.
            if (!options.allStationMapEntity.isNullOrEmpty()) continue
            options.stationAllEntity.filter { it.prefectureCode == prefCode && !stationCodes.contains(it.stationCode) }.forEach {
                bindList.add(LocationHistoryListDataAdapter.LocationHistoryBindData(it))
                stationCodes.add(it.stationCode)
            }
            options.cityAllEntity.filter { it.prefectureCode == prefCode && !cityCodes.contains(it.cityCode) }.forEach {
                bindList.add(LocationHistoryListDataAdapter.LocationHistoryBindData(it))
                cityCodes.add(it.cityCode)
            }
        }
        mHistoryAdapter?.setAdapterList(bindList)
        mHistoryAdapter?.notifyDataSetChanged()
    }

    /**
     * A railway tap selects at once without touching the checked state, handing the line to the
     * callback as an AreaRailway; rows that are not RailwayBindData are ignored.
     */
    private fun onItemClickRailway(position: Int) {
        val info = railwayListDataAdapter?.getItem(position) as? RailwayListDataAdapter.RailwayBindData ?: return
        val data = info.data
        mAreaCallback?.onRailwaySelected(
            AreaRailway.createInstance(
                data.areaCode, data.areaName, data.areaNameEnglish,
                data.prefectureCode, data.prefectureName, data.prefectureNameEnglish,
                data.cityGroupCode, data.cityGroupName,
                data.lineCode, data.lineName, data.lineNameEnglish,
                data.companyCode, data.companyName, data.isShinkansen
            )
        )
        treasure.sendTDEventNew(null, "action", "場所選択", "路線選択", data.lineName, "路線・市区町村・履歴選択画面", null, null, null)
    }

    /**
     * Toggles the tapped entry in the shared checked state: cities also enter or leave
     * historyCities, while stations only change the checked set. Redrawing the adapter lets its
     * check marks, read through the checkExist callbacks, follow the change.
     */
    private fun onItemClickHistory(position: Int) {
        val data = mHistoryAdapter?.getItem(position) as? LocationHistoryListDataAdapter.LocationHistoryBindData ?: return
        val shared = sharedLocationCheckedStateViewModel
        if (data.isCity) {
            val city = AreaCityModel.fromAreaCity(areaCity = data.city)
            if (shared.isExistCity(city.cityCode)) {
                shared.removeCheckedCity(city.cityCode)
                shared.historyCities.remove(city.cityCode)
            } else {
                shared.addCheckedCity(city)
                shared.addHistoryCity(city)
            }
        } else {
            val station = AreaStationModel.fromAreaStation(areaStation = data.station)
            if (shared.isExistStation(station.stationCode)) {
                shared.removeCheckedStation(station.stationCode)
            } else {
                shared.addCheckedStation(station)
            }
        }
        mHistoryAdapter?.notifyDataSetChanged()
    }

    private fun onClickHeaderView() {
        mAreaCallback?.let {
            it.onClickFreewordSearchButton()
            treasure.sendTDEventNew(null, "action", "場所選択", "エリアフリーワード検索", "開始", "路線・市区町村・履歴選択画面", null, null, null)
        }
    }

    //region CityListDataAdapter.CityListListener
    override fun onClickMapIcon(uri: Uri, cityName: String) {
        // The map link opens only when some activity resolves ACTION_VIEW for it; otherwise the
        // tap is ignored.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Tri-state: the city itself being checked gives CHECKED, even if towns are also stored;
     * otherwise any checked town of the city gives INDETERMINATE, and none gives UNCHECKED.
     */
    override fun getCheckedCityStateCallback(cityCode: String): CityListDataAdapter.StateCheckBox {
        val shared = sharedLocationCheckedStateViewModel
        return when {
            shared.isExistCity(cityCode) -> CityListDataAdapter.StateCheckBox.CHECKED
            shared.checkExistTownByCityCode(cityCode) -> CityListDataAdapter.StateCheckBox.INDETERMINATE
            else -> CityListDataAdapter.StateCheckBox.UNCHECKED
        }
    }

    override fun isTownCheckedCallback(townCode: String): Boolean =
        sharedLocationCheckedStateViewModel.isExistTownValue(townCode)
    //endregion

    //region ExpandableListener
    override fun expandGroupEvent(groupPosition: Int, isExpanded: Boolean) {
        // isExpanded is the state before the tap, so the group flips: an expanded group collapses
        // and a collapsed one expands.
        val listView = cityListView ?: return
        if (isExpanded) listView.collapseGroup(groupPosition) else listView.expandGroup(groupPosition)
    }

    /**
     * Checking a city first clears its town entries, then adds the city and every town's values,
     * so a fully checked city holds both levels; unchecking removes the city and all its towns.
     * The event label uses the state before the tap, for example "uncheck_" plus the name when the
     * city was checked.
     */
    override fun checkGroupEvent(view: View, groupPosition: Int, groupId: Long) {
        val adapter = cityListDataAdapter ?: return
        val city = adapter.getGroup(groupPosition) as AreaCityModel
        val shared = sharedLocationCheckedStateViewModel
        val checked = shared.isExistCity(city.cityCode)
        if (checked) {
            shared.removeCheckedCity(city.cityCode)
            shared.removeAllTownsByCityCode(city.cityCode)
        } else {
            shared.removeAllTownsByCityCode(city.cityCode)
            shared.addCheckedCity(city)
            adapter.getChildes(groupPosition).forEach { shared.addCheckedTownValues(it) }
        }
        treasure.sendTDEventNew(null, "action", "場所選択", "市区町村選択", (if (checked) "uncheck_" else "check_") + city.cityName, "路線・市区町村・履歴選択画面", null, null, null)
    }

    /**
     * Checking the last unchecked town turns the selection into a whole-city one, the same state
     * checkGroupEvent builds. Example: towns t1, t2 and t3 with t1 and t2 checked; checking t3
     * clears the town entries, then adds the city and the values of all three towns.
     */
    override fun checkChildEvent(view: View, groupPosition: Int, childPosition: Int, childId: Long) {
        val adapter = cityListDataAdapter ?: return
        val city = adapter.getGroup(groupPosition) as AreaCityModel
        val towns = adapter.getChildes(groupPosition)
        val town = towns[childPosition]
        val shared = sharedLocationCheckedStateViewModel
        if (shared.isExistTownValue(town.townCode)) {
            // Unchecking a town unchecks its city; the other checked towns stay.
            shared.removeCheckedTownValues(town)
            // The towns still checked are added again as town-level checks under this city.
            towns.filter { shared.isExistTownValue(it.townCode) }.forEach { shared.addCheckedTown(city, it) }
        } else {
            shared.addCheckedTown(city, town)
            if (towns.all { shared.isExistTownValue(it.townCode) }) {
                shared.removeAllTownsByCityCode(city.cityCode)
                shared.addCheckedCity(city)
                towns.forEach { shared.addCheckedTownValues(it) }
            }
        }
    }
    //endregion

    //region LocationHistoryListDataAdapter.LocationHistoryListListener
    override fun checkExistCityCallback(cityCode: String): Boolean =
        sharedLocationCheckedStateViewModel.isExistCity(cityCode)

    override fun checkExistTownCallback(townCode: String, cityCode: String): Boolean =
        sharedLocationCheckedStateViewModel.isExistTownValue(townCode)

    override fun checkExistStationCallback(stationCode: String): Boolean =
        sharedLocationCheckedStateViewModel.isExistStation(stationCode)
    //endregion

    /**
     * Three fixed pages: railway, city and history, in the order of the segment buttons.
     */
    private inner class LocationSegmentPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The page count and order follow segmentIds, so index 0 is railway, 1 is city and 2 is
        // history.
        override fun getItemCount(): Int = segmentIds.size

        // Each position is its own view type, so the pager never hands one page's holder to
        // another position.
        override fun getItemViewType(position: Int): Int = position

        // Pages are wired once here and onBindViewHolder does nothing; a recreated city page
        // replaces cityListView.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val page: View = if (viewType == CITY) {
                ItemRailwayTownListBinding.inflate(inflater, parent, false).also {
                    cityListView = it.railwayTownList
                    it.railwayTownList.setAdapter(cityListDataAdapter)
                }.root
            } else {
                ItemRailwayCityListBinding.inflate(inflater, parent, false).also {
                    it.locationSearchBox.viewSearchLocation.setOnClickListener { onClickHeaderView() }
                    // Railway and history share one layout and its search box; only the adapter
                    // and the click handler differ.
                    if (viewType == RAILWAY) {
                        it.railwayCityList.adapter = railwayListDataAdapter
                        it.railwayCityList.onItemClickListener =
                            AdapterView.OnItemClickListener { _, _, position, _ -> onItemClickRailway(position) }
                    } else {
                        it.railwayCityList.adapter = mHistoryAdapter
                        it.railwayCityList.onItemClickListener =
                            AdapterView.OnItemClickListener { _, _, position, _ -> onItemClickHistory(position) }
                    }
                }.root
            }
            // ViewPager2 pages must fill the pager.
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    companion object {
        const val KEY_PREF = "key_pref"
        const val KEY_DEFAULT_FRAGMENT = "key_default_fragment"
        /**
         * View types that equal positions in segmentIds.
         */
        private const val RAILWAY = 0
        private const val CITY = 1
        /**
         * The order must match the pager pages: indexOf maps a radio id to a page, and the page
         * callback maps a page back to its id.
         */
        private val segmentIds = listOf(R.id.rb_left, R.id.rb_center, R.id.rb_right)
    }
}
