/*
 * Hosts the search-options flow in one container view and swaps child screens (search options,
 * prefecture list, location select, segmented location, station list, station map, commute time,
 * history, tutorial) in response to callbacks from those children. Area choices made on the
 * different tabs collect in a shared checked-state view model reached through this fragment's view
 * model store, and on completion they are copied into the shared provider's current search
 * options. Starting area display first asks the migration view model whether migration is needed:
 * an updating dialog shows while it runs, and navigation resumes when it completes. Results from
 * the free-word and location search activities come back through an activity-result launcher. Back
 * keys, the action-bar home button and the title all follow the child back stack.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.callback.FragmentKeyDownCallback
import com.calralix.myhome.rent.callback.HistorySelectedCallback
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.model.AreaPrefecture
import com.calralix.myhome.rent.model.AreaRailway
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.SearchData
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.onboarding_tutorial.OnboardingTutorialFragment
import com.calralix.myhome.rent.scenes.onboarding_tutorial.OnboardingTutorialViewModel
import com.calralix.myhome.rent.scenes.search_history.SearchOptionsHistoryFragment
import com.calralix.myhome.rent.scenes.search_options.location_segmented.LocationSegmentedFragment
import com.calralix.myhome.rent.scenes.search_options.station_list.StationListFragment
import com.calralix.myhome.rent.scenes.search_options.station_map.SearchStationMapFragment
import com.calralix.myhome.rent.scenes.search_options.station_map.SearchStationMapSharedViewModel
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Child screens call back into this fragment through the implemented callback interfaces, and this
 * fragment decides which screen goes into R.id.container next.
 */
@AndroidEntryPoint(BaseFragment::class)
class PhoneAndTabletSearchOptionFragment :
    Hilt_PhoneAndTabletSearchOptionFragment(),
    FragmentKeyDownCallback,
    FragmentManager.OnBackStackChangedListener,
    AreaSelectedCallback,
    HistorySelectedCallback,
    OnboardingTutorialFragment.OnDismissTutorial,
    SharedLocationCheckedStateViewModelStoreOwner {
    /**
     * Set only in onViewCreated, to the restored or newly created root child; onKeyDown asks it
     * first. Later navigation uses local variables and leaves this field unchanged.
     */
    private var fragment: Fragment? = null
    /**
     * Lazy because the provider needs a context, so the first access must come after the fragment
     * is attached.
     */
    private val homeSearchOptionsProvider: HomeSearchOptionsProvider by lazy {
        HomeSearchOptionsProvider.getSharedProvider(context)
    }

    /**
     * Activity-scoped, so it is shared with any other fragment of the same activity that asks for
     * AreaMigrationViewModel.
     */
    private val searchOptionsViewModel by activityViewModels<AreaMigrationViewModel>()
    internal val onboardingTutorialViewModel by viewModels<OnboardingTutorialViewModel>()

    private val searchStationMapSharedViewModel by activityViewModels<SearchStationMapSharedViewModel>()
    /**
     * Lazy and taken from the overridden viewModelStore below, so the checked stations, cities and
     * towns live in the store that SharedLocationCheckedStateViewModelStoreOwner supplies.
     */
    private val sharedLocationCheckedStateViewModel by lazy {
        SharedLocationCheckedStateViewModel.get(viewModelStore)
    }

    /**
     * Routes the store lookup to the interface's default instead of Fragment's own store, so
     * SharedLocationCheckedStateViewModel.get resolves through that owner.
     */
    override val viewModelStore: ViewModelStore
        get() = super<SharedLocationCheckedStateViewModelStoreOwner>.viewModelStore

    /**
     * Built once when the fragment instance is constructed and shown under NO_DISMISS_DIALOG_TAG
     * while migration runs; the onCompleteMigrate observer dismisses it.
     */
    private val updatingDialog = NetworkAlertMessageDialogFragment.createInstance(
        R.string.dialog_data_updating
    )
    /**
     * Shown in onResume when non-null; migration completion clears it.
     */
    private var pendingDialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        // Reset on every creation, before the activity-result launcher can set it again.
        freewordActivityFinished = false
        // Registers before any child transaction runs, so every later back stack change updates
        // the action-bar title.
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView が呼ばれました")
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        // The provider is active only while the view is RESUMED. Home pops one child entry when
        // the stack has any; otherwise it returns false so the activity can handle home itself.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        android.R.id.home -> {
                            if (childFragmentManager.backStackEntryCount > 0) {
                                childFragmentManager.popBackStack()
                                true
                            } else false
                        }

                        else -> false
                    }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // After recreation the child manager restores the root child under FRAGMENT_TAG, so a new
        // SearchOptionsFragment is added only when none is found. Without this check a second root
        // would stack on each configuration change.
        fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment == null) {
            Timber.d("onViewCreated() fragment is null")
            fragment = SearchOptionsFragment()
            // Copies this fragment's menu visibility to the new child so both agree from the
            // start.
            fragment!!.setMenuVisibility(isMenuVisible)
            val transaction = childFragmentManager
                .beginTransaction()
            transaction.add(R.id.container, fragment!!, FRAGMENT_TAG).commit()
        }

        // On restore, any dialog restored under either tag is dismissed with state loss allowed,
        // so no stale updating or progress dialog stays on screen.
        if (savedInstanceState != null) {
            val dialog =
                childFragmentManager.findFragmentByTag(NO_DISMISS_DIALOG_TAG).also {
                    Timber.d("dialog = $it")
                }
            if (dialog is DialogFragment) {
                Timber.d(" alert.dismissAllowingStateLoss() ")
                dialog.dismissAllowingStateLoss()
            }
            val progress = childFragmentManager.findFragmentByTag(DIALOG_TAG)
            if (progress is DialogFragment) {
                Timber.d(" progress.dismissAllowingStateLoss() ")
                progress.dismissAllowingStateLoss()
            }
        }
        // Must run after the view exists, because the observers are bound to viewLifecycleOwner.
        consumeUI()

    }

    /**
     * The root child gets the first chance to handle the key. Otherwise, while the child stack has
     * entries, every key is consumed but only a back key's ACTION_DOWN pops. For example, a back
     * ACTION_UP with one entry returns true and pops nothing. With an empty stack the method
     * returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Timber.d("onKeyDown が呼ばれました")
        if (fragment != null
            && fragment is FragmentKeyDownCallback
            && (fragment as FragmentKeyDownCallback).onKeyDown(keyCode, event)
        ) {
            return true
        } else if (isAdded && childFragmentManager.backStackEntryCount > 0) {
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                childFragmentManager.popBackStack()
            }
            return true
        }
        return false
    }

    public override fun onResume() {
        super.onResume()
        // The tag is the simple name of the companion class, not one of the tag constants.
        if (pendingDialog != null) {
            pendingDialog?.show(
                childFragmentManager,
                Companion::class.java.simpleName
            )
        }
        Timber.d("onResume() が呼ばれました")
        // Tablets only: the activity's nav_fragment view is widened to WINDOW_WIDTH_OF_TABLET dp
        // converted with the system density. For example, density 2.0 gives 800 px. The `!!`
        // throws if the view is absent.
        if (resources.getBoolean(R.bool.is_tablet)) {
            val navFragment = requireActivity().findViewById<View>(R.id.nav_fragment)!!
            val layoutParams = navFragment.layoutParams
            val windowWidthOfTablet =
                (WINDOW_WIDTH_OF_TABLET * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams.width = windowWidthOfTablet
            navFragment.layoutParams = layoutParams
        }
    }

    /**
     * Skips navigation when the activity is gone or finishing. commitAllowingStateLoss lets the
     * transaction run even after state has been saved.
     */
    private fun navigatePrefectureListFragment() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                PrefectureListFragment(),
                FRAGMENT_TAG
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * The boolean picks which segment button, rb_left or rb_center, the segmented screen opens on,
     * passed as its key_default_fragment argument.
     */
    private fun navigateLocationSegmentedFragment(pref: AreaPrefecture, isSegmentLeft: Boolean) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val fragment = LocationSegmentedFragment()
        val bundle = Bundle()
        bundle.putSerializable("key_pref", pref)
        if (isSegmentLeft) {
            bundle.putInt("key_default_fragment", R.id.rb_left)
        } else {
            bundle.putInt("key_default_fragment", R.id.rb_center)
        }
        fragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, FRAGMENT_TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Unlike most navigations here, there is no activity check, and plain commit() throws if
     * called after the host state is saved.
     */
    private fun navigateStationListFragment(info: AreaRailway) {
        val bundle = Bundle()
        bundle.putSerializable("key_railway", info)

        val fragment = StationListFragment()
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                fragment,
                FRAGMENT_TAG
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * The queued pop runs before the replace. The location select screen therefore takes the place
     * of the top back stack entry instead of stacking on it. For example, from the prefecture
     * list, back then returns to the screen that was below the prefecture list.
     */
    private fun navigateLocationSelectFragment(pref: AreaPrefecture) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val fragment = LocationSelectFragment()
        val bundle = Bundle()
        bundle.putSerializable("key_pref", pref)
        fragment.arguments = bundle
        childFragmentManager.popBackStack()
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, FRAGMENT_TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Records pref in areaPrefecture even when nothing is shown. Only number 0 opens the commute
     * time screen; for any other number the method does nothing more.
     */
    private fun navigateSearchCommuteTimeFragment(pref: AreaPrefecture?, number: Int) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        areaPrefecture = pref
        val fragment = SearchCommuteTimeFragment()
        val bundle = Bundle()
        when (number) {
            0 -> {
                bundle.putSerializable("key_pref", pref)
                bundle.putInt("NUMBER", number)
                fragment.arguments = bundle
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment, FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Hands the prefecture to the station map's activity-scoped view model before that screen is
     * created.
     */
    private fun navigateSearchStationMapFragment(prefecture: AreaPrefectureModel) {
        val fragment = SearchStationMapFragment()
        searchStationMapSharedViewModel.onSelectedPrefecture(prefecture)

        // Computed before the removals below. The alert flag is set only when cities, towns or
        // stations were checked and no navitime station was.
        val hasEntries =
            sharedLocationCheckedStateViewModel.checkedStations.isNotEmpty() ||
                    sharedLocationCheckedStateViewModel.checkedCities.isNotEmpty() ||
                    sharedLocationCheckedStateViewModel.checkedTownValues.isNotEmpty()
        val hasNavitimeStations = sharedLocationCheckedStateViewModel.checkedNavitimeStations.isNotEmpty()
        searchStationMapSharedViewModel.shouldShowAlertMessageDialog = hasEntries && !hasNavitimeStations

        // Navitime stations are kept; city, town and station selections are cleared before the map
        // opens.
        sharedLocationCheckedStateViewModel.removeAllCities()
        sharedLocationCheckedStateViewModel.removeAllTowns()
        sharedLocationCheckedStateViewModel.removeAllStations()
        // Copies the map and each value list, so edits the map screen makes through the shared
        // view model do not change the checked-state lists.
        searchStationMapSharedViewModel.navitimeStations =
            sharedLocationCheckedStateViewModel.checkedNavitimeStations.mapValues { it.value.toMutableList() }.toMutableMap()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, FRAGMENT_TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Runs after each child back stack change and sets the title only when hosted by
     * SearchOptionsActivity.
     */
    override fun onBackStackChanged() {
        val activity = (activity as? SearchOptionsActivity)
        @Suppress("DEPRECATION")
        activity?.supportActionBar?.setTitle(getTitle(activity))
    }

    /**
     * Uses the current child's title when it is a BaseFragment; otherwise it falls back to the
     * action_search string.
     */
    override fun getTitle(context: Context): CharSequence {
        val base = childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? BaseFragment
        return base?.getTitle(requireActivity())
            ?: context.resources.getString(R.string.action_search)
    }

    /**
     * Only records the prefecture and asks for a migration check; navigation happens later in the
     * shouldMigrate or onCompleteMigrate observer.
     */
    override fun onStartAreaDisp(info: AreaPrefecture?) {
        // 遷移前の確認
        areaPrefecture = info
        searchOptionsViewModel.judgeNeedMigrate()
    }

    private fun setPendingDialog(dialog: DialogFragment?) {
        pendingDialog = dialog
    }

    /**
     * Resets temporary location state and pushes the prefecture list. With a prefecture, the
     * navigateLocationSelectFragment pop replaces that list entry, so the stack holds one entry,
     * the location select screen.
     */
    private fun navigateStartAreaDisp(info: AreaPrefecture?) {
        homeSearchOptionsProvider.initLocationTemporary()
        navigatePrefectureListFragment()
        info?.let {
            homeSearchOptionsProvider.setPrefTemporary(it)
            navigateLocationSelectFragment(it)
        }
    }

    /**
     * The prefecture goes into the provider's temporary state before the location select screen is
     * shown.
     */
    override fun onPrefSelected(info: AreaPrefecture) {
        homeSearchOptionsProvider.setPrefTemporary(info)
        navigateLocationSelectFragment(info)
    }
    override fun onLocalSelected(info: AreaPrefecture, isSegmentLeft: Boolean) {
        navigateLocationSegmentedFragment(info, isSegmentLeft)
    }

    override fun onSearchCommuteTime(info: AreaPrefecture?) {
        navigateSearchCommuteTimeFragment(info, 0)
    }

    override fun onSearchStationMap(prefecture: AreaPrefectureModel) {
        navigateSearchStationMapFragment(prefecture)
    }

    /**
     * Merges the picks into the provider's current options: temporary location is committed, city,
     * station and station-map entities are cleared, then rebuilt from checked stations, checked
     * cities, city-tab towns, history-tab cities and navitime stations, in that order. Afterwards
     * the shared selections are cleared, the stack unwinds, and the tutorial step may advance.
     */
    override fun onAreaSelectedComplete(
        stations: List<AreaStationModel>?,
        area: String?,
        navitimeStations: List<NavitimeStationModel>?
    ) {
        // The area and navitime stations are recorded before the rebuild reads
        // checkedNavitimeStations at the end.
        sharedLocationCheckedStateViewModel.addNavitimeStations(area, navitimeStations)
        stations?.forEach { sharedLocationCheckedStateViewModel.addCheckedStation(it) }
        //一時領域から反映
        homeSearchOptionsProvider.commitLocationTempory()
        // Clearing first means the entities added below replace earlier city, station and
        // station-map selections instead of merging with them.
        homeSearchOptionsProvider.currentSearchOptions?.removeCityAll()
        homeSearchOptionsProvider.currentSearchOptions?.removeStationAll()
        homeSearchOptionsProvider.currentSearchOptions?.removeAllStationMapEntity()
        sharedLocationCheckedStateViewModel.checkedStations.forEach {
            homeSearchOptionsProvider.currentSearchOptions?.addStationEntity(it.key, it.value.toAreaStation())
        }
        sharedLocationCheckedStateViewModel.checkedCities.forEach {
            // 都市全選択
            homeSearchOptionsProvider.currentSearchOptions?.addCityEntity(it.key, it.value.toAreaCity())
        }

        // 都市タブで選択された都市と地域
        val townsWithCities = sharedLocationCheckedStateViewModel.checkedTowns.values.flatten()
            .groupBy(
                { cityTownPair -> cityTownPair.first },
                { twonCityPair -> twonCityPair.second }
            )

        // The grouping above flattens checkedTowns' value lists of city-town pairs and keys them
        // by city. For example, [[(A,t1),(A,t2)],[(B,t3)]] becomes {A:[t1,t2], B:[t3]}.
        setCitiesCheckedOnCityTab(homeSearchOptionsProvider.currentSearchOptions, townsWithCities)

        // 都市タブの都市と地域
        val checkedCitiesOnCityTab = townsWithCities.map { it.key.cityCode }
        // 履歴タブの都市と地域
        val checkedCitiesOnHistoryTab =
            sharedLocationCheckedStateViewModel.checkedTownValues.map { it.cityCode } +
                    sharedLocationCheckedStateViewModel.checkedCities.map { it.key }

        // Gathers city codes from checked towns and checked cities, drops duplicates, and keeps
        // only codes absent from the city tab grouping; these are the codes passed to
        // setCitiesCheckedOnHistoryTab.
        val checkedCitiesOnHistoryTabDistinct = checkedCitiesOnHistoryTab.toSet()
        val toRemove = checkedCitiesOnHistoryTabDistinct.filter { !checkedCitiesOnCityTab.contains(it) }

        // 履歴タブで選択された都市と地域
        setCitiesCheckedOnHistoryTab(homeSearchOptionsProvider.currentSearchOptions, toRemove)

        // 駅マップ
        homeSearchOptionsProvider.currentSearchOptions?.addStationMapEntity(HashMap(sharedLocationCheckedStateViewModel.checkedNavitimeStations))
        // Must run after the copy above, since it clears the cities, towns and stations that were
        // just read.
        onAreaCancel()
        judgeVisibleSearchOptionsGuideStep2(homeSearchOptionsProvider)
    }

    /**
     * Free-text location results are committed directly, with no checked-state rebuild.
     */
    override fun onLocationSelectedComplete(
        result: List<SearchData>
    ) {
        homeSearchOptionsProvider.commitLocationSearchResult(result)
        onAreaCancel()
        judgeVisibleSearchOptionsGuideStep2(homeSearchOptionsProvider)
    }

    /**
     * Clears both station sets; checked cities and towns stay.
     */
    override fun onClickRemoveAllMarker() {
        sharedLocationCheckedStateViewModel.removeAllStations()
        sharedLocationCheckedStateViewModel.removeAllNavitimeStations()
    }
    /**
     * Replaces the current screen without a back stack entry, so back does not return to the
     * screen it replaced.
     */
    override fun onPrefectureListSelected() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, PrefectureListFragment(), FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    override fun popBack() {
        childFragmentManager.popBackStack()

    }

    override fun commitPrefTemporary() {
        homeSearchOptionsProvider.commitPrefTemporary()
    }

    override fun onRailwaySelected(info: AreaRailway) {
        navigateStationListFragment(info)
    }

    /**
     * Navitime stations are not cleared here. The pop is posted to the main looper so it runs
     * after work already queued. It unwinds the child stack to the root, inclusive of the bottom
     * entry, and needs at least one entry when it runs, since getBackStackEntryAt(0) fails on an
     * empty stack.
     */
    override fun onAreaCancel() {
        sharedLocationCheckedStateViewModel.removeAllCities()
        sharedLocationCheckedStateViewModel.removeAllTowns()
        sharedLocationCheckedStateViewModel.removeAllStations()
        Handler(Looper.getMainLooper()).post {
            childFragmentManager.popBackStack(
                childFragmentManager.getBackStackEntryAt(0).name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Uses plain commit(), which throws if the host state is already saved.
     */
    override fun onStartHistoryDisp() {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container, SearchOptionsHistoryFragment(), FRAGMENT_TAG
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onClickFreewordSearchButton() {
        val intent = Intent(activity, LocationFreewordActivity::class.java)
        freeWordSearchActivityLauncher.launch(intent)
    }

    /**
     * The activity receives the prefecture and number as extras; its result returns through the
     * same launcher as the free-word search.
     */
    override fun onClickLocationFreewordSearchButton(number: Int, pref: AreaPrefecture?) {
        val intent = Intent(activity, LocationSearchActivity::class.java)
        intent.putExtra("key_pref", pref)
        intent.putExtra("NUMBER", number)
        freeWordSearchActivityLauncher.launch(intent)
    }

    /**
     * Set by onStartAreaDisp and navigateSearchCommuteTimeFragment; read when migration finishes
     * and when a search activity returns.
     */
    private var areaPrefecture: AreaPrefecture? = null

    override fun showSearchOptions() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val fragment = SearchOptionsFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * Set when the search activity returns result code 1; onCreate clears it.
     */
    private var freewordActivityFinished = false
    /**
     * Registered in a field initializer, so the registration happens at construction, before the
     * fragment is created, as the result API requires. Code 1 finishes area selection with no new
     * stations, committing temporary location and rebuilding from the current checked state. Codes
     * 101 to 104 pass the code on as the commute-time number. Any other code is ignored.
     */
    private val freeWordSearchActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            1 -> {
                freewordActivityFinished = true
                onAreaSelectedComplete(null, null, null)
            }

            101 -> {
                navigateSearchCommuteTimeFragment(areaPrefecture, result.resultCode)
            }

            102 -> {
                navigateSearchCommuteTimeFragment(areaPrefecture, result.resultCode)
            }

            103 -> {
                navigateSearchCommuteTimeFragment(areaPrefecture, result.resultCode)
            }

            104 -> {
                navigateSearchCommuteTimeFragment(areaPrefecture, result.resultCode)
            }
        }
    }

    /**
     * The migration check answer decides the path: true starts migration and shows the updating
     * dialog, so navigation waits for onCompleteMigrate; false navigates at once using the stored
     * prefecture.
     */
    private fun consumeUI() {
        searchOptionsViewModel.shouldMigrate.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.also {
                if (it) {
                    searchOptionsViewModel.migrate()
                    updatingDialog.show(
                        childFragmentManager,
                        NO_DISMISS_DIALOG_TAG
                    )
                } else {
                    navigateStartAreaDisp(areaPrefecture)
                }
            }
        }

        // Navigation goes ahead on an unhandled event whatever its content is, and any pending
        // dialog is dropped.
        searchOptionsViewModel.onCompleteMigrate.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // Dismisses only if the dialog is attached; a dialog restored after recreation is
            // dismissed in onViewCreated instead.
            if (updatingDialog.isAdded) {
                updatingDialog.dismissAllowingStateLoss()
            }
            setPendingDialog(null)
            navigateStartAreaDisp(areaPrefecture)
        }

        // Collection restarts each time the view reaches STARTED and stops below it. On a true
        // value, the top entry is popped and the tutorial replaces the container without a back
        // stack entry, then the view model is told the tutorial launched.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onboardingTutorialViewModel.isShowTutorial.collect { isLaunch ->
                    Timber.i("onBoardingTutorial: launch?:$isLaunch")
                    if (isLaunch && activity != null && !requireActivity().isFinishing) {
                        val fragment: Fragment = OnboardingTutorialFragment()
                        childFragmentManager.popBackStack()
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container, fragment, FRAGMENT_TAG)
                            .commitAllowingStateLoss()
                        onboardingTutorialViewModel.onLaunchTutorial()
                    }
                }
            }
        }
    }

    /**
     * 検索条件のガイド表示を抑制するかどうかを判断する
     */
    private fun judgeVisibleSearchOptionsGuideStep2(provider: HomeSearchOptionsProvider) {
        // 部屋探しチュートリアル（step=2）の場合に、エリア選択（都・道・府・県選択）以上が終わっていたら
        // ステップを「3」に進める
        val step = PreferenceUtil.getFirstSearchOptionsTutorialState(context)
        // The tutorial preference moves from 2 to 3 only when some location is now set; any other
        // step value is left unchanged.
        if ((step == 2) &&
            !provider.currentSearchOptions.isEmptyLocations
        ) {
            PreferenceUtil.setFirstSearchOptionsTutorialState(
                context,
                3
            )
        }
    }

    /**
     * For each city, if the number of selected towns equals the city's known town count in
     * townsByCityCode, the whole city is added as it stands. Otherwise a copy holding only the
     * towns whose codes appear in checkedTownValues is added. For example, 5 of 5 towns add the
     * full city, while 2 of 5 add a copy with those 2. A city missing from townsByCityCode
     * compares null with a number and takes the partial branch.
     */
    private fun setCitiesCheckedOnCityTab(
        currentSearchOptions: HomeSearchOptions?,
        townsWithCitiesMap: Map<AreaCityModel, List<AreaTownModel>>
    ) {
        // 一つの都市にある地域は全選択か、一つか
        val checkedTowns = sharedLocationCheckedStateViewModel.checkedTownValues
        // Codes from every checked town, across all cities, used to filter each city's town list.
        val checkedTownCodes = checkedTowns.map { it.townCode }
        val townsByCityCodeMap = sharedLocationCheckedStateViewModel.townsByCityCode
        townsWithCitiesMap.forEach { (pair, townsList) ->
            if (townsList.size == townsByCityCodeMap[pair.cityCode]?.size) {
                currentSearchOptions?.addCityEntity(pair.cityCode, pair.toAreaCity())
            } else {
                currentSearchOptions?.addCityEntity(
                    pair.cityCode,
                    pair.copy(towns = townsList.filter { checkedTownCodes.contains(it.townCode) })
                        .toAreaCity()
                )
            }
        }
    }

    /**
     * Adds history-tab cities whose codes are in the given list. A city whose checked town count
     * equals its known total is added with an empty towns list; otherwise it carries its checked
     * towns. For example, 3 of 3 towns give an empty list, and 1 of 3 gives that one town. A city
     * with no checked towns also ends up with an empty list.
     */
    private fun setCitiesCheckedOnHistoryTab(
        currentSearchOptions: HomeSearchOptions?,
        checkedCityCodesOnHistoryTab: List<String>
    ) {
        // Groups checked towns by city code, restricted to the given cities, so each city's count
        // and list come from one lookup.
        val checkedTownValuesOnHistoryTab = sharedLocationCheckedStateViewModel.checkedTownValues
            .filter { checkedCityCodesOnHistoryTab.contains(it.cityCode) }
            .groupBy(
                { it.cityCode },
                { it })

        sharedLocationCheckedStateViewModel.historyCities.values
            .filter { checkedCityCodesOnHistoryTab.contains(it.cityCode) }
            .map { city ->
                val townsOnCity = checkedTownValuesOnHistoryTab[city.cityCode]?.size
                val townsOnCityImmutableAndTownsCountOnCityShouldBeEqualSize =
                    sharedLocationCheckedStateViewModel.townsByCityCode[city.cityCode]?.size == townsOnCity
                val areaTownModels = if (townsOnCityImmutableAndTownsCountOnCityShouldBeEqualSize) {
                    emptyList()
                } else {
                    checkedTownValuesOnHistoryTab[city.cityCode] ?: emptyList()
                }
                city.copy(towns = areaTownModels)
            }.forEach {
                currentSearchOptions?.addCityEntity(it.cityCode, it.toAreaCity())
            }
    }

    /**
     * Tags for finding the container child and the dialogs, plus the tablet panel width.
     */
    companion object {
        private const val DIALOG_TAG = "PhoneSearchOptionFragment_dialog"
        private const val NO_DISMISS_DIALOG_TAG = "PhoneSearchOptionFragment_can_not_dismiss_dialog"
        private const val FRAGMENT_TAG = "Container"
        /**
         * Width in dp; onResume multiplies it by the system display density to get pixels.
         */
        private const val WINDOW_WIDTH_OF_TABLET = 400
    }
}
