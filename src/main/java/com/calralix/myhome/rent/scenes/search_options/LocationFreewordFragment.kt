/*
 * Holds the query typed into the options-menu SearchView and the chosen domain index, keeps both
 * across recreation, and runs a search through the view model on every text change and every
 * domain change. The view model's result list feeds one LocationFreewordListAdapter shared by all
 * three pager pages, and its loading state drives the spinner and the not-found view. Because
 * viewModelStore is overridden, viewModels() also keeps LocationFreewordViewModel in the shared
 * store. The set menu item hands control to the activity's Callback, and by then the checked
 * locations are already in the shared state.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentLocationFreewordBinding
import com.calralix.myhome.rent.domain.models.area.LoadingLocationFreewordResultState
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultLocation
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultWithRateModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchType
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Free-word search over stations, cities or both. The three domain radio buttons and the three
 * pager pages stay in step: page 0 all, 1 station, 2 city. Checked results go to the shared
 * location state that the area selection commits.
 */
@AndroidEntryPoint(Fragment::class)
class LocationFreewordFragment : Hilt_LocationFreewordFragment(),
    SharedLocationCheckedStateViewModelStoreOwner, LocationFreewordListAdapter.FreewordListListener {

    /**
     * Implemented by the host activity; the set action reaches it through a safe cast, so with a
     * host that lacks it the action does nothing.
     */
    interface Callback {
        fun finishFragment()
    }

    private var _binding: FragmentLocationFreewordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; a read outside that span throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<LocationFreewordViewModel>()

    // The store shared between the location selection screens
    override val viewModelStore: ViewModelStore
        get() = super<SharedLocationCheckedStateViewModelStoreOwner>.viewModelStore

    /**
     * Looked up in the shared store, so the checked stations and cities are the same ones the
     * other location screens see.
     */
    private val sharedLocationCheckedStateViewModel: SharedLocationCheckedStateViewModel by lazy {
        SharedLocationCheckedStateViewModel.get(viewModelStore)
    }

    private val treasure: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }

    /**
     * Made in onCreate rather than with the view, so results survive view recreation; every pager
     * page uses this one instance.
     */
    private lateinit var mListAdapter: LocationFreewordListAdapter
    private var mSearchView: SearchView? = null
    private var mSavedQuery: String = ""
    /**
     * An index from 0 to 2 into domainButtonIds and the pager pages, matching the SEARCH_
     * constants.
     */
    private var mSelectedDomain = SEARCH_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        mListAdapter = LocationFreewordListAdapter(requireContext(), this)
        // A missing STATE_DOMAIN reads as 0, which is SEARCH_ALL.
        if (savedInstanceState != null) {
            mSavedQuery = savedInstanceState.getString(STATE_KEYWORD) ?: ""
            mSelectedDomain = savedInstanceState.getInt(STATE_DOMAIN)
        }
        // Sent on each onCreate, including recreation after a configuration change.
        treasure.sendTDEventNew(null, "screen", "スクリーン", "エリアフリーワード検索画面", null, "エリアフリーワード検索画面", null, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationFreewordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = LocationFreewordPagerAdapter()
        // The restored domain is checked before the listener is attached, so restoring does not
        // start a search.
        binding.radioGroupDomain.check(domainButtonIds[mSelectedDomain])
        binding.viewPager.setCurrentItem(mSelectedDomain, false)
        // An unknown id gives indexOf -1, which is raised to SEARCH_ALL; the saved query is then
        // searched again in the new domain.
        binding.radioGroupDomain.setOnCheckedChangeListener { _, checkedId ->
            mSelectedDomain = domainButtonIds.indexOf(checkedId).coerceAtLeast(SEARCH_ALL)
            binding.viewPager.currentItem = mSelectedDomain
            startSearch(mSavedQuery, mSelectedDomain)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe checks the matching button, which runs the listener above and searches;
                // after a button tap, RadioGroup.check finds the id already checked and does
                // nothing, so the round trip stops.
                binding.radioGroupDomain.check(domainButtonIds[position])
            }
        })

        // Tied to the view lifecycle at RESUMED, so the menu shows only while resumed and is
        // removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.location_freeword, menu)
                menu.findItem(R.id.action_search)?.let { setupSearchView(it) }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Set closes the screen without committing anything here, since each tap has
                // already changed the shared state.
                if (menuItem.itemId == R.id.action_set) {
                    (activity as? Callback)?.finishFragment()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Both collectors run only while the view is at least STARTED and restart when it comes
        // back.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.locationFreeWordResultList.collect { mListAdapter.setResultData(it) }
                }
                launch {
                    viewModel.loadingState.collect { updateListEmptyView(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view and SearchView references are dropped with the view, while mListAdapter is
        // kept.
        mSearchView = null
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_KEYWORD, mSavedQuery)
        outState.putInt(STATE_DOMAIN, mSelectedDomain)
    }

    private fun setupSearchView(item: MenuItem) {
        // If the menu item's action view is not a SearchView, nothing is set up and mSearchView
        // stays as it was.
        val searchView = item.actionView as? SearchView ?: return
        mSearchView = searchView
        // 220dp converted to pixels, e.g. a density of 2.0 gives 440.
        searchView.maxWidth = (220.0f * resources.displayMetrics.density).toInt()
        searchView.queryHint = getString(R.string.freeword_search_hint)
        // Expanded at once rather than shown as an icon.
        searchView.isIconified = false
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The search already runs as the text changes, so submit only hides the keyboard.
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                treasure.sendTDEventNew(null, "action", "エリアフリーワード検索", "入力確定", query, "エリアフリーワード検索画面", null, null, null)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke stores the text and searches in the current domain; returning
                // false leaves the SearchView's own handling in place.
                mSavedQuery = newText
                startSearch(newText, mSelectedDomain)
                return false
            }
        })
        // Puts the saved query back without submitting it, so the text survives recreation.
        searchView.setQuery(mSavedQuery, false)
    }

    /**
     * Maps the domain index to a search type; any value other than SEARCH_STATION or SEARCH_CITY
     * searches both.
     */
    private fun startSearch(query: String, domain: Int) {
        viewModel.searchLocationsByFreeword(
            query,
            when (domain) {
                SEARCH_STATION -> LocationFreewordSearchType.AreaSearchStations
                SEARCH_CITY -> LocationFreewordSearchType.AreaSearchCities
                else -> LocationFreewordSearchType.AreaSearchAll
            }
        )
    }

    /**
     * The spinner shows while a search runs; "not found" only for a finished search with no result.
     */
    private fun updateListEmptyView(state: LoadingLocationFreewordResultState) {
        // Does nothing once the view is gone.
        val b = _binding ?: return
        // INVISIBLE keeps each view's space in the layout, so showing and hiding them does not
        // shift the rest.
        b.loadingView.visibility = if (state is LoadingLocationFreewordResultState.Loading) View.VISIBLE else View.INVISIBLE
        // A blank query, e.g. only spaces, never shows not-found, even when the result is Nothing.
        b.notFoundView.visibility =
            if (state is LoadingLocationFreewordResultState.Nothing && mSavedQuery.isNotBlank()) View.VISIBLE else View.INVISIBLE
        b.viewPager.visibility = if (state is LoadingLocationFreewordResultState.Loading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Each tap toggles the station or city in the shared checked state.
     */
    private fun onItemClick(position: Int) {
        // Items that are not a LocationFreeWordResultWithRateModel are ignored.
        val model = mListAdapter.getItem(position) as? LocationFreeWordResultWithRateModel ?: return
        val shared = sharedLocationCheckedStateViewModel
        when (val location = model.location) {
            is LocationFreeWordResultLocation.AreaStationResult -> {
                val station = location.station
                // Stations are toggled by code alone; unlike cities, they leave no history entry.
                if (shared.isExistStation(station.stationCode)) shared.removeCheckedStation(station.stationCode)
                else shared.addCheckedStation(station)
            }
            is LocationFreeWordResultLocation.AreaCityResult -> {
                val city = location.city
                // Cities also keep history: unchecking removes the history entry, and checking
                // adds one.
                if (shared.isExistCity(city.cityCode)) {
                    shared.removeCheckedCity(city.cityCode)
                    shared.historyCities.remove(city.cityCode)
                } else {
                    shared.addCheckedCity(city)
                    shared.addHistoryCity(city)
                }
            }
        }
        // The whole list is redrawn so that every row asks checkExistCity or checkExistStation for
        // its check mark again.
        mListAdapter.notifyDataSetChanged()
        // Sent with the location name for both checking and unchecking.
        treasure.sendTDEventNew(null, "action", "条件", "場所設定", model.location.locationName, "エリアフリーワード検索画面", null, null, null)
    }

    override fun checkExistCity(cityCode: String): Boolean = sharedLocationCheckedStateViewModel.isExistCity(cityCode)

    override fun checkExistStation(stationCode: String): Boolean =
        sharedLocationCheckedStateViewModel.isExistStation(stationCode)

    /**
     * Three pages, one per domain, each a ListView on the same mListAdapter; nothing is bound per
     * page, so every page shows the current results and the domain only changes what the search
     * returns.
     */
    private inner class LocationFreewordPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = domainButtonIds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val listView = ListView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                adapter = mListAdapter
                // The position is an index into the shared adapter, whichever page was tapped.
                onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> onItemClick(position) }
            }
            return object : RecyclerView.ViewHolder(listView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    companion object {
        private const val STATE_KEYWORD = "STATE_KEYWORD"
        private const val STATE_DOMAIN = "STATE_DOMAIN"
        /**
         * SEARCH_ values double as pager positions and as indexes into domainButtonIds, so the
         * three orders must stay the same.
         */
        private const val SEARCH_ALL = 0
        private const val SEARCH_STATION = 1
        private const val SEARCH_CITY = 2
        private val domainButtonIds = listOf(R.id.radioButtonDomainAll, R.id.radioButtonDomainStation, R.id.radioButtonDomainCity)
    }
}
