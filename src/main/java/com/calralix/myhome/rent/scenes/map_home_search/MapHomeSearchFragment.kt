/*
 * Runs a map-based home search screen. It builds its view models by hand, hosts a Google Map whose
 * markers go through a cluster manager, and turns view-model flow states into searches, markers,
 * messages and result bottom sheets. Camera moves are debounced through `handler` and
 * `saveCenterPositionRunnable`, which record the zoom and pass the new centre to
 * `mapHomeSearchViewModel.onPlaceSelected`. `searchHomePosition` checks the zoom against
 * `START_SEARCH_ZOOM_LEVEL` and `lastZoomLevel` before it asks the view model to search, and the
 * results come back through the `homeSearch` and `findHomeGroups` collectors in `consumeUi`. The
 * members it shares are `homeSearchCondition`, `latestMapCenterPosition`, `lastZoomLevel` and
 * `homePositionList`. `googleMap` and `clusterManager` stay null until `onMapReady` runs, so every
 * map call checks them first.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeOrganizedCallback
import com.calralix.myhome.rent.callback.TabSelectedCallback
import com.calralix.myhome.rent.databinding.FragmentMapHomeSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveInteractor
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomeCoordinatesSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomePositionJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionMakeInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateGetInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateSaveInteractor
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor
import com.calralix.myhome.rent.domain.usecases.places.AutoCompletePredictionsFindInteractor
import com.calralix.myhome.rent.domain.usecases.places.PlaceFetchInteractor
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStore
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDaoModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDaoModule
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDataStore
import com.calralix.myhome.rent.infra.repositories.places.PlacesDataStore
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListPrimaryDetailFragment
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.group_images.GatheredHomeImagesSharedViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import com.calralix.myhome.rent.scenes.main.ShowInquiryCallback
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import com.calralix.myhome.rent.scenes.map_home_search.places_auto_complete.PlacesAutoCompleteAdapter
import com.calralix.myhome.rent.scenes.map_home_search.search_result.MapHomeSearchResultFragment
import com.calralix.myhome.rent.scenes.map_home_search.search_result.MapHomeSearchResultSharedViewModel
import com.calralix.myhome.rent.scenes.search_result.HomeInquiryViewModel
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.safety_dialog.SafetyDialog
import com.calralix.myhome.rent.view.SimpleDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

import timber.log.Timber

/**
 * Fragment for the map search tab. It handles the Google Map callback, tab selection, the
 * hidden-home dialog and inquiry requests. Its view models come from three places: hand-built
 * factories, activity-scoped delegates, and one delegate scoped to this fragment.
 */
@ExperimentalSerializationApi
@AndroidEntryPoint(BaseFragment::class)
class MapHomeSearchFragment : Hilt_MapHomeSearchFragment(), OnMapReadyCallback, TabSelectedCallback,
    OnClickHiddenHomeCellListener,
    ChangeVisibilityOfHiddenHomeDialogFragment.OnDismissDialog, ShowInquiryCallback {

    /**
     * Built on first access, which needs an attached fragment because `requireContext()` runs
     * inside. The provider is keyed on the activity, so every fragment of that activity that asks
     * for `MapHomeSearchViewModel` gets the same instance. The factory is used only if no instance
     * exists yet. The data stores below are still built on each fragment's first access, even when
     * the provider returns an existing instance.
     */
    internal val mapHomeSearchViewModel: MapHomeSearchViewModel by lazy {
        // Holds both the search API and the group API, and the coordinate search and the keyword
        // search below both go through it.
        val homeDataStore = HomeDataStore(
            HomeSearchApiModule.provideHomeSearchAPI(context = requireContext()),
            HomeGroupAPIModule.provideHomeGroupAPI(context = requireContext()),
            requireContext()
        )
        // Backs all three condition interactors: condition making, saving the latest map centre
        // and reading the latest map centre.
        val homeSearchConditionDataStore = HomeSearchConditionDataStore(
            HomeSearchConditionDaoModule.provideHomeSearchConditionDao(
                AppDatabaseModule.provideAppDatabase(context = requireContext())
            )
        )
        val hiddenHomesDataStore = HiddenHomesDataStore(
            HiddenHomesModule.provideHiddenHomesDao(AppDatabaseModule.provideAppDatabase(context = requireContext()))
        )
        // `Places.createClient` works only after `Places.initialize`, which `onCreate` calls, so
        // this delegate must not be read before `onCreate`.
        val placesDataStore = PlacesDataStore(
            Places.createClient(requireContext())
        )

        // Arguments are passed by name, so their order does not matter here, unlike the positional
        // factory call in `mainActivityViewModel`.
        ViewModelProvider(
            requireActivity(),
            MapHomeSearchViewModel.Factory(
                homeSearchUsecase = HomeSearchInteractor(homeDataStore),
                homeCoordinatesSearchUsecase = HomeCoordinatesSearchInteractor(homeDataStore),
                homeSearchConditionMakeUsecase = HomeSearchConditionMakeInteractor(homeSearchConditionDataStore),
                latestMapCenterPositionCoordinateSaveUsecase = LatestMapCenterPositionCoordinateSaveInteractor(homeSearchConditionDataStore),
                latestMapCenterPositionCoordinateGetUsecase = LatestMapCenterPositionCoordinateGetInteractor(homeSearchConditionDataStore),
                autoCompletePredictionsFindUsecase = AutoCompletePredictionsFindInteractor(placesDataStore),
                placeFetchUsecase = PlaceFetchInteractor(placesDataStore),
                cachedMyFavoriteRepository = FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
                homeParentJudgeUsecase = HomeParentJudgeInteractor(),
                hiddenHomeLoadUsecase = HiddenHomeLoadInteractor(hiddenHomesDataStore),
                homePositionJudgeUsecase = HomePositionJudgeInteractor(),
            )
        )[MapHomeSearchViewModel::class.java]
    }
    /**
     * Also activity-scoped and lazy. In this class it is only read in `onAnimationEndRedisplay`,
     * so the data stores below are not built until that callback first fires.
     */
    private val mainActivityViewModel: MainActivitySharedViewModel by lazy {
        val context = requireContext()
        val hiddenHomesDataStore = HiddenHomesDataStore(
            HiddenHomesModule.provideHiddenHomesDao(
                AppDatabaseModule.provideAppDatabase(context = context)
            )
        )
        val favoriteDataStore = FavoriteDataStore(
            dao = FavoriteDaoModule.provideFavoriteDao(
                AppDatabaseModule.provideAppDatabase(context = context)
            )
        )
        val homeDataStore = HomeDataStore(
            HomeSearchApiModule.provideHomeSearchAPI(context = context),
            HomeGroupAPIModule.provideHomeGroupAPI(context = context),
            requireContext()
        )
        // A single credentials provider is shared by the cloud favourite store and the account
        // store built below.
        val cognitoCachingCredentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(
                context = context
            )
        val cloudFavoriteDataStore = CloudFavoriteDataStore(
            context = context,
            client = UserapiClientModule.provideUserapiClient(
                credentialsProvider = cognitoCachingCredentialsProvider
            ),
            totalUsersRegisteringFavoriteAPI = FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(
                context = context
            )
        )
        val accountDataStore = AccountDataStore(
            applicationContext = context,
            credentialsProvider = cognitoCachingCredentialsProvider
        )
        // One `PreferenceUtil` instance goes to all three deferred deep link interactors and to
        // the factory itself.
        val preferenceUtil = PreferenceUtil()

        // The factory arguments are positional, so their order must match the `Factory`
        // constructor parameter order exactly.
        ViewModelProvider(
            requireActivity(),
            MainActivitySharedViewModel.Factory(
                AccountGetInteractor(accountDataStore),
                HomeLoadInteractor(homeRepository = homeDataStore),
                NewFavoriteGetInteractor(favoriteRepository = favoriteDataStore),
                HomeSearchInteractor(homeDataStore),
                HiddenHomeSaveInteractor(repository = hiddenHomesDataStore),
                HiddenHomeLoadInteractor(hiddenHomesRepository = hiddenHomesDataStore),
                HiddenHomeJudgeInteractor(),
                HiddenHomeDeleteInteractor(hiddenHomesRepository = hiddenHomesDataStore),
                CloudFavoriteGetInteractor(repository = cloudFavoriteDataStore),
                MyFavoriteHomesGetInteractor(cloudFavoriteRepository = cloudFavoriteDataStore),
                FavoriteHomeJudgeInteractor(),
                FavoriteAddInteractor(favoriteRepository = favoriteDataStore),
                ConversionHomesLoadInteractor(homeRepository = homeDataStore),
                FavoriteGetNonFlowInteractor(favoriteRepository = favoriteDataStore),
                FavoriteMigrationJudgeInteractor(),
                FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
                FavoriteAttentionNotifiableSetInteractor(
                    repository = cloudFavoriteDataStore
                ),
                ParentHomeGetInteractor(homeRepository = homeDataStore),
                DeferredDeepLinkGroupIdObserveInteractor(
                    context,
                    preferenceUtil
                ),
                DeferredDeepLinkGroupIdSaveInteractor(
                    context,
                    preferenceUtil
                ),
                DeferredDeepLinkGroupIdDeleteInteractor(
                    context,
                    preferenceUtil
                ),
                preferenceUtil
            )
        )[MainActivitySharedViewModel::class.java]
    }

    /**
     * The `activityViewModels` delegates return the instances stored on the activity, so state
     * written here is seen by sibling fragments such as the interactive search pages.
     */
    internal val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel by activityViewModels()
    internal val homeSearchResultSharedViewModel: MapHomeSearchResultSharedViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone, unlike the activity-scoped delegates around it.
     */
    internal val homeInquiryViewModel: HomeInquiryViewModel by viewModels()
    internal val gatheredHomeImagesSharedViewModel: GatheredHomeImagesSharedViewModel by activityViewModels()
    internal val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`. Code that can run outside that window,
     * like the debounce runnable, checks this field rather than `binding`.
     */
    private var _binding: FragmentMapHomeSearchBinding? = null
    /**
     * Throws a `NullPointerException` if read before `onCreateView` or after `onDestroyView`.
     */
    internal val binding get() = _binding!!

    /**
     * Lazy because `requireActivity()` only works once the fragment is attached.
     */
    val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireActivity())
    }
    /**
     * Each prediction the user picks is passed straight to
     * `mapHomeSearchViewModel.onSelectPrediction`, which also forces the view model lazy if
     * nothing has read it yet.
     */
    internal val placesAutoCompleteAdapter: PlacesAutoCompleteAdapter by lazy {
        PlacesAutoCompleteAdapter(context = requireContext()) { prediction ->
            mapHomeSearchViewModel.onSelectPrediction(prediction)
        }
    }

    /**
     * Assigned in `onMapReady` and set back to null in `onDestroyView`. Until then,
     * `searchHomePosition` and `moveSelectLocation` do nothing to the camera.
     */
    internal var googleMap: GoogleMap? = null
    /**
     * Created in `onMapReady`. Markers added through `addHomeMarker` stay undrawn until
     * `cluster()` is called on it.
     */
    internal var clusterManager: MapHomeSearchZoomClusterManager<HomeMarker>? = null

    /**
     * Every assignment re-applies the latest map centre. When `latestMapCenterPosition` is set,
     * the assigned object's `locationCondition` is replaced in place by a `MapCoordinateRegion`
     * around that centre. So a condition loaded with a point location comes out as a region around
     * the current centre. Callers assign copies, so the value held by a shared view model is not
     * mutated.
     */
    internal var homeSearchCondition: HomeSearchConditionModel? = null
        set(value) {
            field = value
            val latestPosition = latestMapCenterPosition
            if (latestPosition != null) {
                field?.locationCondition = LocationConditionModel.MapCoordinateRegion(latestPosition)
            }
        }
    internal var isTablet = false
    /**
     * Written by `searchHomePosition` with the camera target and read as the fallback-aware centre
     * by `moveSelectLocation`, the reset dialog and the condition setter.
     */
    internal var latestMapCenterPosition: HomeGroupPositionCoordinateModel? = null 
    /**
     * Kept so `showParentHome` and the back button can remove the child list fragment that
     * `showOrganizedHomes` placed.
     */
    private var organizedFragment: ChildHomeListPrimaryDetailFragment? = null
    private var showHomeCallback: ShowHomeCallback? = null
    internal var showHomeOrganizedCallback: ShowHomeOrganizedCallback? = null
    /**
     * The last parent-list size as text. The back button reuses it to restore the result title
     * after the organized list closes.
     */
    private var numSearchHomes: String = "0"
    /**
     * Starts at `DEFAULT_ZOOM_LEVEL` (5), below the search threshold of 14, so the first search at
     * zoom 14 or more counts as entering the searchable range.
     */
    private var lastZoomLevel = DEFAULT_ZOOM_LEVEL
    /**
     * The last search result. The hidden-home toggle rebuilds markers from it without searching
     * again.
     */
    internal var homePositionList: Set<HomeGroupPositionCoordinateModel> = setOf()
    /**
     * Bound to the main looper, so the runnable runs on the UI thread where the map and the views
     * can be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Debounce target. Each camera move cancels any pending run and posts this again 300 ms later.
     * During a drag it therefore runs once, 300 ms after the last move event.
     */
    private val saveCenterPositionRunnable = Runnable {
        Timber.d("saveCenterPositionRunnable")
        // Only posted by the camera-move listener that `onMapReady` installs, and `onDestroyView`
        // removes pending callbacks on the same main thread, so `googleMap` is set whenever this
        // runs.
        val currentCameraPosition = googleMap!!.cameraPosition
        val currentCameraCenterPosition = HomeGroupPositionCoordinateModel(
            groupId = emptyList(),
            positionCoordinate = PositionCoordinateModel(
                currentCameraPosition.target.latitude,
                currentCameraPosition.target.longitude
            )
        )

        // The view may already be gone when the delayed run fires, so `binding` is touched only
        // after this check.
        if (_binding != null) {
            binding.autoCompleteTextView.clearFocus()
        }
        // Shown below the threshold and hidden at or above it. For example, a zoom of 13.5 shows
        // the message and 14.0 hides it.
        togglePleaseZoomMessage(currentCameraPosition.zoom < START_SEARCH_ZOOM_LEVEL)
        PreferenceUtil.setLastMapSearchZoom(requireContext(), currentCameraPosition.zoom)
        // Only on a downward crossing is `lastZoomLevel` lowered. For example, with a last zoom of
        // 15 and a new zoom of 12, it becomes 12, so a later return to 14 is seen by
        // `searchHomePosition` as entering the searchable range.
        if (currentCameraPosition.zoom < START_SEARCH_ZOOM_LEVEL &&
            lastZoomLevel >= START_SEARCH_ZOOM_LEVEL
        ) {
            lastZoomLevel = currentCameraPosition.zoom
        }

        // Below the threshold, no markers are shown. `cluster()` has to run after `clearItems()`
        // so the already-drawn markers are removed from the map.
        if (currentCameraPosition.zoom < START_SEARCH_ZOOM_LEVEL) {
            clearAllHomeMarker()
            clusterManager?.cluster() 
        }
        // 経緯度が一致しない場合は最新経緯度を保存
        if (currentCameraCenterPosition != latestMapCenterPosition) {
            // Passes the debounced camera centre to the view model. No search starts here
            // directly.
            mapHomeSearchViewModel.onPlaceSelected(currentCameraCenterPosition)
        }
    }

    /**
     * A null context yields an empty title, and the badge collector in `consumeUi` builds the tab
     * label from this value.
     */
    override fun getTitle(context: Context?): CharSequence {
        return context?.resources?.getString(R.string.tab_map_home_search) ?: ""
    }

    /**
     * `isTablet` comes from a resource qualifier, and several layout and result paths branch on
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        isTablet = resources.getBoolean(R.bool.is_tablet)

        // googlePlaceAPIの初期化
        Places.initialize(
            requireActivity().applicationContext,
            requireContext().getString(R.string.google_places_api_key)
        )
        // The Places initialisation above has to run before any `Places.createClient` call,
        // including the one inside the `mapHomeSearchViewModel` delegate.
        Places.createClient(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentMapHomeSearchBinding.inflate(inflater, container, false)

        // The Material bottom sheet honours `STATE_HALF_EXPANDED` and `halfExpandedRatio` only
        // when `isFitToContents` is false, and `showParentHome` and `showOrganizedHomes` depend on
        // that state.
        BottomSheetBehavior.from(binding.bottomSheetLayout).apply {
            isFitToContents = false
        }                  
        BottomSheetBehavior.from(binding.searchResultBottomSheetLayout).apply {
            isFitToContents = false
        }

        // The tab labels come from the adapter's page titles. The badge collector later overwrites
        // the title of tab 0.
        val adapter = MapHomeInteractiveSearchPagerAdapter(requireContext(), this)

        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()

        // Only the close-button listener of the result sheet is installed here.
        initResultRecyclerView()
        
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        // Clears the activity menu while this view is at least resumed. The provider is removed
        // automatically when the view lifecycle ends.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menu.clear()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // Runs before the map loads because it needs only `binding`. The map-dependent setup waits
        // for `onMapReady`.
        initView()
        // google map fragmentを読み込み
        val googleMapFragment = childFragmentManager.findFragmentByTag("Map") as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also { newFragment ->
                // A SupportMapFragment is added only when the child manager does not hold one yet.
                childFragmentManager.beginTransaction().add(
                    R.id.map_container,
                    newFragment,
                    "Map"
                ).commit()
            }
        // `onMapReady` runs later and asynchronously, so the collectors started just below can
        // fire before the map exists. That is why `searchHomePosition` checks for nulls.
        googleMapFragment.getMapAsync(this)
        // Starts all view-model collectors bound to the view lifecycle.
        consumeUi()
    }

    /**
     * Walks up the parent fragments and stops at the first one that implements either callback. If
     * that parent implements only `ShowHomeOrganizedCallback`, `showHomeCallback` stays null and
     * falls back to the activity below.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")

        var parentFragment: Fragment? = this
        while (parentFragment != null) {
            parentFragment = parentFragment.parentFragment
            var allInterfacesImplemented = false

            if (parentFragment != null && parentFragment is ShowHomeCallback) {
                showHomeCallback = parentFragment
                allInterfacesImplemented = true
            }
            if (parentFragment != null && parentFragment is ShowHomeOrganizedCallback) {
                showHomeOrganizedCallback = parentFragment
                allInterfacesImplemented = true
            }

            if (allInterfacesImplemented) {
                break
            }
        }

        // The activity is used only when no parent fragment supplied `ShowHomeCallback`.
        if (showHomeCallback == null && activity is ShowHomeCallback) {
            showHomeCallback = activity as ShowHomeCallback
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")
        // Sends the screen event on every resume, not only when a tab is picked.
        onTabSelected()

        setMenuVisibility(true)
        // Rereads the hidden-home preference each time the screen resumes, so a change made
        // elsewhere is reflected in the marker filter.
        mapHomeSearchViewModel.toggleVisibilityOfHiddenHomeIcon(
            if (PreferenceUtil.getVisibilityOfHiddenHomeInMap(requireContext())) InformationButtonState.On else InformationButtonState.Off
        )
        gatheredHomeImagesSharedViewModel.detailPsid = null
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop が呼ばれました")
    }

    /**
     * The camera listener is removed and queued runnables are dropped before `_binding` is
     * cleared, so no debounced run reaches the views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")
        googleMap?.setOnCameraMoveListener(null)
        googleMap = null
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Sets up zoom limits of 5 to 20, clustering, the cluster and marker tap handlers, the initial
     * camera position and the debounced camera listener.
     */
    override fun onMapReady(_googleMap: GoogleMap) {
        googleMap = _googleMap

        _googleMap.setMinZoomPreference(DEFAULT_ZOOM_LEVEL)
        _googleMap.setMaxZoomPreference(MAX_ZOOM_LEVEL)

        clusterManager = MapHomeSearchZoomClusterManager(requireContext(), _googleMap)
        // The cluster manager is both the camera-idle and the marker-click listener. That way it
        // reclusters after each camera stop and receives marker taps.
        _googleMap.setOnCameraIdleListener(clusterManager)
        _googleMap.setOnMarkerClickListener(clusterManager)

        clusterManager?.let {
            // The renderer holds a reference to this cluster manager. The click handler below
            // casts to `HomeMarkerRender` to highlight the tapped marker.
            it.renderer = HomeMarkerRender(
                context = requireContext(),
                googleMap = _googleMap,
                clusterManager = clusterManager!!
            )
        }

        // Centres on the cluster and then zooms in one step. Returning true stops the map's
        // default marker handling.
        clusterManager?.setOnClusterClickListener {
            _googleMap.moveCamera(CameraUpdateFactory.newLatLng(it.position))
            _googleMap.moveCamera(CameraUpdateFactory.zoomIn())

            // tdにイベント送信
            treasureData.sendTDEventNew(
                182L,
                "action",
                "\u5730\u56f3\u691c\u7d22",
                "\u96c6\u5408\u30d4\u30f3\u30bf\u30c3\u30d7",
                it.size.toString(),
                SCREEN_NAME,
                null,
                null,
                null
            )
            true
        }

        // Highlights the tapped marker, then searches with a copy of the condition narrowed to
        // that marker's coordinate. The copy keeps `homeSearchCondition` itself a region
        // condition. If no condition is set yet, only the icon changes.
        clusterManager?.setOnClusterItemClickListener {
            clusterManager!!.renderer.let { render ->
                (render as HomeMarkerRender).updateSelectHomeIcon(it)
            }

            homeSearchCondition?.let { condition ->
                if (it != null) {
                    val model: HomeSearchConditionModel = condition.copy()

                    // ここでマーカーが指している位置に drop する
                    model.locationCondition =
                        LocationConditionModel.PointOfCoordinate(
                            it.homeGroupPositionCoordinateModel
                        )

                    // The alternative-home list and the leading psids are cleared before the new
                    // point search starts.
                    homeDetailExpiredJudgeViewModel.resetAlternativeHomeList()
                    mapHomeSearchViewModel.resetLeadingPsids()
                    mapHomeSearchViewModel.onClusterClick(model)
                }
            }
            true
        }

        // Starts at the last saved zoom, or at `DEFAULT_ZOOM_LEVEL` (5) when none is saved.
        // Because that zoom is usually not 14, `moveSelectLocation` saves it again.
        moveSelectLocation(PreferenceUtil.getLastMapSearchZoom(requireContext(), DEFAULT_ZOOM_LEVEL))
        // Tells the view model that the map is ready. From here on, searches triggered by
        // collectors can pass the null checks in `searchHomePosition`.
        mapHomeSearchViewModel.onMapReady(MapInitializedState.Initialized)

        // Each move restarts the 300 ms wait, so only the position after the camera settles is
        // processed.
        _googleMap.setOnCameraMoveListener {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(saveCenterPositionRunnable, MOVE_CAMERA_DELAY_MILLS)
        }
        // A tap on the map removes focus from the place search box.
        _googleMap.setOnMapClickListener {
            binding.autoCompleteTextView.clearFocus()
        }
    }

    /**
     * On tablets, narrows the condition sheet and adds an end margin, then lays out the result
     * sheet. It then sets up the reset dialog, the search bar, the hidden-home button and the
     * prediction adapter.
     */
    private fun initView() {
        val context = requireContext()

        if (isTablet) {
            binding.searchConditionCoordinatorLayout.layoutParams.width = context.resources
                .getDimensionPixelSize(R.dimen.map_home_search_tablet_bottom_sheet_width)
            (binding.searchConditionCoordinatorLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = context.resources
                    .getDimensionPixelSize(R.dimen.map_home_search_tablet_bottom_sheet_margin_end)
            }
            setUpResultBottomSheet()
        }

        binding.resetSearchCondition.setOnClickListener {
            // The dialog result comes back through the request key. If the bundle lacks the button
            // type, 0 is used, which is not `BUTTON_POSITIVE` (-1), so it is treated as a cancel.
            SafetyDialog.show(
                this,
                CONFIRM_RESET_DIALOG_REQUEST_CODE,
                SimpleDialogFragment.newInstance(
                    title = getString(R.string.map_home_search_confirm_reset_dialog_title),
                    message = getString(R.string.map_home_search_confirm_reset_dialog_message),
                    okText = getString(R.string.map_home_search_confirm_reset_dialog_ok),
                    cancelText = getString(R.string.map_home_search_confirm_reset_dialog_cancel),
                    isCancelable = true
                )
            ) { requestKey, bundle ->
                when (requestKey) {
                    "SafetyDialog.REQUEST_CODE" -> {
                        onClickResetCondition(bundle.getInt("SimpleDialogFragment.KEY_BUTTON_TYPE", 0))
                    }
                }
            }
        }

        setUpSearchBar()

        // アプリで非表示ボタンのクリックイベント
        binding.informationButton.setOnClickListener {
            treasureData.sendTDEventNew(
                240L,
                "action",
                "\u7269\u4ef6\u975e\u8868\u793a",
                "\u30a4\u30f3\u30d5\u30a9\u30e1\u30fc\u30b7\u30e7\u30f3\u30de\u30fc\u30af\u30bf\u30c3\u30d7",
                null,
                SCREEN_NAME,
                null,
                null,
                ""
            )
            // Shown in the child fragment manager, so the dialog is bound to this fragment's
            // lifecycle.
            ChangeVisibilityOfHiddenHomeDialogFragment.showDialog(childFragmentManager)
        }

        // The adapter fills the dropdown from the predictions collected in `consumeUi`.
        binding.autoCompleteTextView.setAdapter(placesAutoCompleteAdapter)
        binding.autoCompleteTextView.setDropDownBackgroundResource(R.drawable.map_home_search_prediction_dropdown)
    }

    /**
     * Only the positive button resets. Any other value, including the 0 default, just logs.
     */
    private fun onClickResetCondition(which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                Timber.d("すべての条件リセットタップ")

                val defaultMapCenterPosition =
                    HomeGroupPositionCoordinateModel(
                        groupId = emptyList(),
                        positionCoordinate = PositionCoordinateModel(
                            DEFAULT_LATITUDE,
                            DEFAULT_LONGITUDE
                        )
                    )
                // Resetting keeps the map where it is. The new condition is a region around the
                // latest centre, or around the default coordinates if no centre has been recorded
                // yet.
                val mapCenterPosition = latestMapCenterPosition ?: defaultMapCenterPosition
                // 一度すべて初期化
                interactiveSearchSharedViewModel.initHomeSearchCondition(
                    HomeSearchConditionModel(LocationConditionModel.MapCoordinateRegion(mapCenterPosition)),
                    true,
                    true
                )
                // UI反映の為init処理実行
                interactiveSearchSharedViewModel.setIsResetAll(isResetAll = true)

                // td イベント地図検索画面-条件をリセット
                treasureData.sendTDEventNew(
                    193L,
                    "action",
                    "\u5730\u56f3\u691c\u7d22\u30dc\u30c8\u30e0\u30b7\u30fc\u30c8",
                    "\u3059\u3079\u3066\u306e\u6761\u4ef6\u3092\u30ea\u30bb\u30c3\u30c8",
                    null,
                    SCREEN_NAME,
                    null,
                    null,
                    null
                )
            }
            else -> {
                Timber.d("すべての条件リセットをキャンセル")
            }
        }
    }

    /**
     * Tablet-only layout. It sizes the result sheet, hides it, pins it to the bottom-end of the
     * container, and narrows the search bar and the message view.
     */
    private fun setUpResultBottomSheet() {
        val context = requireContext()
        val searchResultCoordinatorLayout = binding.searchResultBottomSheet

        // Width and margin are set before the `ConstraintSet` clones the layout. The clone copies
        // these values, so `applyTo` writes them back instead of losing them.
        searchResultCoordinatorLayout.layoutParams.width = context.resources
            .getDimensionPixelSize(R.dimen.map_home_search_tablet_bottom_sheet_width)
        (searchResultCoordinatorLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = context.resources
                .getDimensionPixelSize(R.dimen.map_home_search_tablet_bottom_sheet_margin_end)
        }
        // Stays hidden until `showParentHome` or `showOrganizedHomes` makes it visible.
        searchResultCoordinatorLayout.visibility = View.GONE

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.connect(
            searchResultCoordinatorLayout.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            searchResultCoordinatorLayout.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.container)

        // The search bar and the message view share the tablet width so the message lines up under
        // the bar.
        binding.autoCompleteLayout.layoutParams.width = context.resources
            .getDimensionPixelSize(R.dimen.map_home_search_tablet_search_bar_width)
        binding.messageView.layoutParams.width = context.resources
            .getDimensionPixelSize(R.dimen.map_home_search_tablet_search_bar_width)
    }

    private fun setUpSearchBar() {
        // Only `afterTextChanged` acts. Queries under two characters are ignored, so "a" sends
        // nothing and "ab" sends a request. Each further keystroke sends another request, with no
        // debounce here.
        binding.autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val query = editable.toString()
                if (query.length >= 2) {
                    mapHomeSearchViewModel.onInputPlaceText(query)
                }
            }
        })

        // The analytics event fires only when focus is gained, not when it is lost.
        binding.autoCompleteTextView.setOnFocusChangeListener {
            _, hasFocus ->
            if (hasFocus) {
                // td イベント地図検索画面-場所指定入力開始
                treasureData.sendTDEventNew(
                    180L,
                    "action",
                    "\u5730\u56f3\u691c\u7d22",
                    "\u5834\u6240\u6307\u5b9a\u5165\u529b\u958b\u59cb",
                    null,
                    SCREEN_NAME,
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun consumeUi() {
        // ローディング表示
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapHomeSearchViewModel.loadState.collect {
                    when (it) {
                        is LoadingState.Loading -> {
                            Timber.d("ローディング状態")
                            // Shows the dialog under the tag "PROGRESS". The `Finish` branch below
                            // finds and dismisses it in the activity's fragment manager.
                            showProgressDialog()
                        }

                        is LoadingState.Finish -> {
                            Timber.d("ローディング状態終了")
                            // The lookup uses the same tag and the same activity fragment manager
                            // that `showProgressDialog` uses. A null activity means nothing is
                            // dismissed.
                            activity?.supportFragmentManager?.let { fm ->
                                val fragment = fm.findFragmentByTag("PROGRESS")
                                if (fragment is DialogFragment) {
                                    fragment.dismiss()
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapHomeSearchViewModel.homeSearch.collect {
                    when (it) {
                        is HomeSearchUIState.Finish -> {
                            Timber.d("求人情報検索完了: ${it.homes.size}件取得")
                            // Replaces the cached result set that the hidden-home toggle redraws
                            // from. An empty result shows the not-found message and clears the
                            // result list, while a non-empty one hides the message view.
                            homePositionList = it.homes.toSet()
                            toggleNotFoundMessage(it.homes.isEmpty())
                            if (it.homes.isEmpty()) {
                                homeSearchResultSharedViewModel.clearAll()
                            }
                        }

                        is HomeSearchUIState.Default -> {
                            // The default state wipes both the map markers and the shared result
                            // list.
                            clearAllHomeMarker()
                            homeSearchResultSharedViewModel.clearAll()
                        }

                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapHomeSearchViewModel.historyConditionLoad.collect {
                    when (it) {
                        is HistoryHomeSearchUIState.Finish -> {
                            Timber.d("保存されていた求人情報検索条件読み込み完了")
                            // The copy goes through the setter, which may move the location to the
                            // latest centre. The shared view model then gets the same object, and
                            // the search runs, which is skipped with a warning if the map is not
                            // ready yet.
                            homeSearchCondition = it.homeSearchCondition.copy()
                            interactiveSearchSharedViewModel.initHomeSearchCondition(
                                homeSearchCondition!!,
                                true,
                                true
                            )
                            searchHomePosition()
                        }

                        is HistoryHomeSearchUIState.Default -> {
                            Timber.d("保存されていた求人情報検索条件読み込み初期化")
                            // Fallback condition around the default coordinates. If a centre is
                            // already known, the setter replaces this region with one around that
                            // centre.
                            homeSearchCondition = HomeSearchConditionModel(
                                LocationConditionModel.MapCoordinateRegion(
                                    HomeGroupPositionCoordinateModel(
                                        groupId = emptyList(),
                                        positionCoordinate = PositionCoordinateModel(
                                            DEFAULT_LATITUDE,
                                            DEFAULT_LONGITUDE
                                        )
                                    )
                                )
                            )
                            homeSearchCondition?.let { homeSearchCondition ->
                                interactiveSearchSharedViewModel.initHomeSearchCondition(
                                    homeSearchCondition,
                                    true,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }

        // GoogleMap上に表示
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Markers are added one at a time as positions arrive but stay undrawn. They
                // appear together when `Finish` calls `cluster()`.
                mapHomeSearchViewModel.findHomeGroups(batchSize = 10).collect {
                    when (it) {
                        is HomePositionFindUIState.FindingAction -> {
                            Timber.d("求人情報表示中:${it.homePosition}")
                            addHomeMarker(it.homePosition)
                        }

                        is HomePositionFindUIState.Finish -> {
                            Timber.d("すべての求人情報表示完了: ${it.homes.size}件")
                            clusterManager?.cluster()
                        }

                        is HomePositionFindUIState.Default -> {}
                    }
                }
            }
        }

        // 物件一覧表示
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // `showParentHome` ignores empty lists, and it also ignores lists that arrive
                // while the result sheet state is not `ParentHomes`.
                mapHomeSearchViewModel.judgedHomeInfoList.collect { homeInfoList ->
                    Timber.d("物件一覧選択:${homeInfoList.size}件")
                    showParentHome(homeInfoList)
                }
            }
        }

        // 物件グループ(チェーン物件)クリック時
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A group without child homes is ignored. Tablets show the group inline, phones
                // delegate to the callback, and nothing happens if that callback is null.
                homeSearchResultSharedViewModel.onClickChildHome.collect { homeInfo ->
                    if (homeInfo.childHomeInfo.isEmpty()) return@collect
                    // Reached only for groups that have child homes.
                    Timber.d("物件グーループ選択:${homeInfo.psid}")
                    if (isTablet) {
                        showOrganizedHomes(homeInfo)
                    } else {
                        showHomeOrganizedCallback?.onShowHomeOrganized(homeInfo, SCREEN_NAME)
                    }
                }
            }
        }

        // 検索条件バッジ数変更時
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A badge count of 0 leaves the plain title. A count of 3 gives the title followed
                // by " (3)". The reset button's visibility follows the same emission.
                interactiveSearchSharedViewModel.badgeConditions.collect {
                    if (it.tabBadgeNumber == 0) {
                        setTabTitle(getTitle(context).toString(), 0)
                    } else {
                        setTabTitle(
                            title = String.format("%s (%d)", getTitle(context), it.tabBadgeNumber),
                            position = 0
                        )
                    }

                    binding.resetSearchCondition.visibility = if (it.resetButtonVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        // 物件区画選択時
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapHomeSearchViewModel.homeGroupHomeQuery.collect {
                    when (it) {
                        is HomeGroupHomeQueryUIState.Finish -> {
                            // An empty list leaves the current results in place.
                            if (it.homeInfoList.isEmpty()) return@collect
                            Timber.d("物件グーループ(区画選択)  ${it.homeInfoList.count()}件")
                            homeSearchResultSharedViewModel.updateHomes(it.homeInfoList)
                        }

                        else -> {}
                    }
                }
            }
        }

        // 地名から条件変更
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                interactiveSearchSharedViewModel.homeSearchCondition.collect {
                    // Null emissions are skipped. A copy is assigned so the setter's in-place
                    // location change never touches the shared view model's value.
                    if (it == null) return@collect
                    homeSearchCondition = it.copy()
                }
            }
        }

        // おすすめの地名オートコンプリート
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapHomeSearchViewModel.placeAutoCompletes.collect {
                    when (it) {
                        is PlaceAutoCompleteUIState.Finish -> {
                            placesAutoCompleteAdapter.setPredictions(it.predictions)
                        }

                        is PlaceAutoCompleteUIState.Default -> {
                            placesAutoCompleteAdapter.setPredictions(arrayListOf())
                        }

                        is PlaceAutoCompleteUIState.Loading -> {}
                    }
                }
            }
        }

        // おすすめの地名オートコンプリートクリック
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are filtered out, so only a real selection fetches the place.
                mapHomeSearchViewModel.selectedPredictions.filterNotNull().collect {
                    // 経緯度検索実行
                    mapHomeSearchViewModel.onPlacePredictionSelected(it.placeId)
                    // 候補クリアー
                    placesAutoCompleteAdapter.setPredictions(arrayListOf())
                    // `setText` fires the search bar's `TextWatcher`, so the primary text is sent
                    // as a new prediction query if it has two or more characters.
                    binding.autoCompleteTextView.setText(it.getPrimaryText(null).toString())
                }
            }
        }

        // 選択された経緯度取得
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectSelectedPlace() // never returns: it takes over from the collector below, which searched around the old centre
                mapHomeSearchViewModel.selectedPlace.filterNotNull().collect {
                    latestMapCenterPosition = it
                    moveSelectLocation()
                    searchHomePosition()
                }
            }
        }

        // 非表示物件の表示状態を反映
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Both branches rebuild every marker from `homePositionList`, with no new search.
                // `On` shows hidden homes too, and `Off` leaves out markers whose `isHidden` is
                // true.
                mapHomeSearchViewModel.visibilityOfHiddenHomeRealTime.collect { state ->
                    when (state) {
                        InformationButtonState.On -> {
                            (binding.informationButton.getChildAt(0) as ImageView).setImageResource(R.drawable.ic_action_visibility_hidden)
                            // すべての物件を表示してから非表示の物件マーカーを更新
                            clearAllHomeMarker()
                            homePositionList.forEach {
                                addHomeMarker(it)
                            }
                            clusterManager?.cluster()
                        }
                        InformationButtonState.Off -> {
                            (binding.informationButton.getChildAt(0) as ImageView).setImageResource(R.drawable.ic_action_visibility)
                            // 非表示の物件を除いてマーカーを更新
                            clearAllHomeMarker()
                            homePositionList.forEach {
                                if (!it.isHidden) addHomeMarker(it)
                            }
                            clusterManager?.cluster()
                        }
                    }
                }
            }
        }

        // 選択肢タップ時にインタラクティブ検索表示
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is used directly as the pager page index.
                interactiveSearchSharedViewModel.showConditionView.collect {
                    binding.viewPager.currentItem = it
                }
            }
        }

        // 保存済みの中心位置、結果シートの状態と操作、代替物件、地図初期化
        viewLifecycleOwner.lifecycleScope.launch {
            // These child coroutines share one `repeatOnLifecycle` block, so they are all
            // cancelled together on stop and started again on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectCenterPosition() }
                launch { collectHomeSearchCondition() }
                launch { collectResultBottomSheetState() }
                launch { collectOnClickHome() }
                launch { collectAlternativeHomeList() }
                launch { GroupImagesClickObserver(this@MapHomeSearchFragment).observe() }
                launch { InquiryUrlObserver(this@MapHomeSearchFragment).observe() }
                launch { BottomSheetHeightObserver(this@MapHomeSearchFragment).observe() }
                launch { MapInitializedStateObserver(this@MapHomeSearchFragment).observe() }
            }
        }
    }

    /**
     * Nothing happens if there is no tab at that position.
     */
    fun setTabTitle(title: String, position: Int) {
        binding.tabLayout.getTabAt(position)?.text = title
    }

    /**
     * Closing the result sheet brings the condition sheet back and resets the alternative list and
     * leading psids before the view model is told the sheet closed.
     */
    private fun initResultRecyclerView() {
        binding.searchResultCloseButton.setOnClickListener(View.OnClickListener {
            binding.searchResultBottomSheet.visibility = View.GONE
            binding.navMapOrganizedFragment.visibility = View.GONE
            binding.searchConditionCoordinatorLayout.visibility = View.VISIBLE
            homeDetailExpiredJudgeViewModel.resetAlternativeHomeList()
            mapHomeSearchViewModel.resetLeadingPsids()

            // 地図結果を閉じる
            mapHomeSearchViewModel.onCloseSearchResult()

            // td イベント 地図検索画面 - 物件カルーセルを閉じる
            TreasureDataUtil.getTreasureData(activity).sendTDEventNew(
                185L,
                "action",
                "\u5730\u56f3\u691c\u7d22",
                "\u7269\u4ef6\u30ab\u30eb\u30fc\u30bb\u30eb\u3092\u9589\u3058\u308b",
                null,
                SCREEN_NAME,
                null,
                null,
                null
            )
        })
    }

    /**
     * 選択位置へカメラを移動
     * @param zoomLevel 地図のZoomレベル
     */
    internal fun moveSelectLocation(zoomLevel: Float = START_SEARCH_ZOOM_LEVEL) {
        // Falls back to the default coordinates when no centre is known. Without a map, the camera
        // does not move, but the zoom may still be saved below.
        Timber.d("カメラを移動 $latestMapCenterPosition, zoom=${zoomLevel}")

        val latitude = latestMapCenterPosition?.positionCoordinate?.latitude ?: DEFAULT_LATITUDE
        val longitude = latestMapCenterPosition?.positionCoordinate?.longitude ?: DEFAULT_LONGITUDE

        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitude,
                    longitude,
                ),
                zoomLevel
            )
        )

        // 途中の位置でズーム降ろした場合、ズームレベルを保存
        if (zoomLevel != START_SEARCH_ZOOM_LEVEL) {
            // A zoom of 14 is never saved here. A restored zoom of 16 is saved, and so is the
            // default 5 when no zoom was saved before.
            PreferenceUtil.setLastMapSearchZoom(requireContext(), zoomLevel)
        }
    }

    /**
     * 位置検索条件
     */
    internal fun searchHomePosition(isSamePosition: Boolean = false) {
        // Searches the current condition when the camera is at or above zoom 14. It also handles
        // the case where the zoom has just crossed up into that range.
        if (googleMap == null || clusterManager == null) {
            Timber.w("位置情報検索が実施できませんでした。 googleMap or clusterManage is null!")
            return
        }
        val currentCameraPosition = googleMap!!.cameraPosition
        val currentSearchCondition = homeSearchCondition
        val centerMapPosition = latestMapCenterPosition

        // Both the condition and a known centre are needed. Until the saved condition loads, or
        // until a centre is recorded, no search runs.
        if (currentSearchCondition == null || centerMapPosition == null) {
            Timber.w("位置情報検索が実施できませんでした。 homeSearchCondition == null or latestMapCenterPosition is null!")
            return
        }

        // True only on an upward crossing. For example, with a last zoom of 12 and a current zoom
        // of 15, it is true, and `lastZoomLevel` becomes 15 so the next call is not a crossing.
        val isEnterSearchableZoomLevel = currentCameraPosition.zoom >= START_SEARCH_ZOOM_LEVEL &&
            lastZoomLevel < START_SEARCH_ZOOM_LEVEL
        if (isEnterSearchableZoomLevel) {
            lastZoomLevel = currentCameraPosition.zoom
        }
        // 前回の位置情報から再度同じ位置だったら検索しない
        if (isEnterSearchableZoomLevel == false && isSamePosition) {
            Timber.d("前回検索位置近くのため検索を実施しません。")
            return
        } else if (isEnterSearchableZoomLevel == false && !(currentCameraPosition.zoom >= START_SEARCH_ZOOM_LEVEL)) {
            Timber.d("マップが拡大されていないため、位置情報検索が実施しませんでした")
            togglePleaseZoomMessage(true)
            return
        } else {
            // At or above the threshold, the search runs even if the zoom level did not change.
            lastZoomLevel = currentCameraPosition.zoom
            Timber.d("位置情報検索を実施します")

            // The recorded centre is replaced after `currentSearchCondition` was captured, so this
            // search does not use it. Only the next assignment to `homeSearchCondition` picks it
            // up through the setter.
            latestMapCenterPosition = HomeGroupPositionCoordinateModel(
                groupId = emptyList(),
                positionCoordinate = PositionCoordinateModel(
                    currentCameraPosition.target.latitude,
                    currentCameraPosition.target.longitude
                )
            )
            mapHomeSearchViewModel.searchHomePosition(currentSearchCondition)
            togglePleaseZoomMessage(false)

            // The search analytics events are sent only when the shared view model reports a
            // changed condition.
            if(interactiveSearchSharedViewModel.changedCondition.value) {
                // td イベント 地図検索 - 位置検索
                treasureData.sendTDEventNew(
                    192L,
                    "action",
                    "\u691c\u7d22",
                    "\u6761\u4ef6\u691c\u7d22",
                    null,
                    SCREEN_NAME,
                    null,
                    null,
                    null
                )
                // `latestMapCenterPosition` was assigned just above, so the `!!` sees a value.
                treasureData.sendTDMapSearch(latestMapCenterPosition!!, currentSearchCondition.queryItems)
                interactiveSearchSharedViewModel.sentTDEventOfSearch()
            }
        }
    }

    /**
     * Shares `message` and `messageView` with `toggleNotFoundMessage`, so whichever of the two
     * runs last decides the text and visibility. Showing this message also hides the hidden-home
     * button.
     */
    private fun togglePleaseZoomMessage(isVisible: Boolean) {
        if (isVisible) {
            binding.message.text = resources.getString(R.string.please_scale_in_map)
            binding.messageView.visibility = View.VISIBLE
            binding.informationButton.visibility = View.GONE
            // td イベント 地図検索画面-メッセージ表示
            treasureData.sendTDEventNew(
                183L,
                "action",
                "\u5730\u56f3\u691c\u7d22",
                "\u30e1\u30c3\u30bb\u30fc\u30b8\u8868\u793a",
                "RegionOutOfRange",
                SCREEN_NAME,
                null,
                null,
                null
            )
        } else {
            binding.messageView.visibility = View.GONE
        }
    }

    /**
     * Called with the emptiness of each finished search, so a non-empty result also hides a zoom
     * message that was showing.
     */
    internal fun toggleNotFoundMessage(isVisible: Boolean) {
        if (isVisible) {
            binding.message.text = resources.getString(R.string.not_found_home_in_map)
            binding.messageView.visibility = View.VISIBLE
            
            // td イベント 地図検索画面-メッセージ表示
            treasureData.sendTDEventNew(
                183L,
                "action",
                "\u5730\u56f3\u691c\u7d22",
                "\u30e1\u30c3\u30bb\u30fc\u30b8\u8868\u793a",
                "SearchResultsEmpty",
                SCREEN_NAME,
                null,
                null,
                null
            )
        } else {
            binding.messageView.visibility = View.GONE
        }
    }

    internal fun addHomeMarker(homeGroupPositionCoordinateModel: HomeGroupPositionCoordinateModel) {
        // A null `isHidden` is treated as not hidden, because only an exact `true` makes a hidden
        // marker.
        val homeMarker: HomeMarker = if (homeGroupPositionCoordinateModel.isHidden == true) {
            HomeMarker(
                homeGroupPositionCoordinateModel,
                isHidden = true,
            )
        } else {
            HomeMarker(
                homeGroupPositionCoordinateModel,
                isHidden = false,
            )
        }
        // Adding an item does not redraw. The callers call `cluster()` after a batch.
        clusterManager?.addItem(homeMarker)
    }

    internal fun clearAllHomeMarker() {
        // Items are removed from the manager, but the map is only redrawn on the next `cluster()`.
        clusterManager?.clearItems()
    }

    /**
     * Sends a screen event. `onResume` calls it too, so returning to this screen also counts.
     */
    override fun onTabSelected() {
        // タブ選択時イベント
        treasureData.sendTDEventNew(
            179L,
            "screen",
            "\u5730\u56f3\u691c\u7d22",
            "\u5730\u56f3\u691c\u7d22\u753b\u9762",
            null,
            SCREEN_NAME,
            null,
            null,
            null
        )
    }

    override fun onTabUnSelected() {
        // do noting
    }

    internal fun showProgressDialog() {
        // Uses the activity's fragment manager and the "PROGRESS" tag, the same pair the loading
        // `Finish` branch dismisses by.
        activity?.supportFragmentManager?.let { fm ->
            val prev = fm.findFragmentByTag("PROGRESS")
            val ft = fm.beginTransaction()
            // A new dialog is added only when none is tagged yet, which keeps repeated `Loading`
            // states from stacking dialogs.
            if (prev == null) {
                Timber.d("ProgressDialog を表示します")
                // `executePendingTransactions` commits the show at once, so the next
                // `findFragmentByTag` call already sees the dialog.
                NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_progress_message)
                    .show(ft, "PROGRESS")

                // すぐに表示させる
                requireActivity().supportFragmentManager.executePendingTransactions()
            } else {
                ft.remove(prev)
            }
        }
    }

    /**
     * Puts the parent-home list into the result sheet. Nothing happens for an empty list, or when
     * the view model's sheet state is not `ParentHomes`.
     */
    internal fun showParentHome(homeInfoList: List<HomeInfoParent>) {
        if (homeInfoList.isEmpty()) return
        if (mapHomeSearchViewModel.resultBottomSheetState.value is ResultBottomSheetState.ParentHomes == false) return

        // Any organized child list from an earlier group tap is removed before the result fragment
        // is put in.
        organizedFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        // The shared view model gets the list before the result fragment is created and placed in
        // `fragment_container`.
        homeSearchResultSharedViewModel.updateHomes(homeInfoList)
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                MapHomeSearchResultFragment.newInstance()
            ).commit()

        binding.searchResultBottomSheet.visibility = View.VISIBLE

        BottomSheetBehavior.from(binding.searchResultBottomSheetLayout).apply {
            // The ratio is computed again on each display, so it follows the current window size.
            halfExpandedRatio = calcHalfExpandRatio()
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        // Kept for the back button in `showOrganizedHomes`, which restores this count in the
        // title.
        numSearchHomes = "${homeInfoList.size}"
        binding.searchResultTitle.text =
            getString(R.string.offering_room_this_home, numSearchHomes)

        // Only the result sheet stays visible. The organized list and the condition sheet are
        // hidden.
        binding.navMapOrganizedFragment.visibility = View.GONE
        binding.searchConditionCoordinatorLayout.visibility = View.GONE

        // tdにイベント送信
        treasureData.sendTDEventNew(
            267L,
            "action",
            "\u5730\u56f3\u691c\u7d22",
            "\u7269\u4ef6\u30de\u30fc\u30ab\u30fc",
            homeInfoList.firstOrNull()?.psid,
            SCREEN_NAME,
            null,
            null,
            null
        )

        treasureData.sendTDEventNew(
            184L,
            "action",
            "\u5730\u56f3\u691c\u7d22",
            "\u7269\u4ef6\u30ab\u30eb\u30fc\u30bb\u30eb\u3092\u8868\u793a",
            homeInfoList.size.toString(),
            SCREEN_NAME,
            null,
            null,
            null
        )
    }

    /**
     * 祖先物件一覧画面表示
     */
    internal fun showOrganizedHomes(homeInfoParent: HomeInfoParent) {
        // Shows a group's child homes inside the result sheet, where the back button restores the
        // parent-list title. On phones, the child-home collector uses the callback instead.
        BottomSheetBehavior.from(binding.searchResultBottomSheetLayout).apply {
            halfExpandedRatio = calcHalfExpandRatio()
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        // 上画面を更新
        Timber.d("子物件情報:子物件一覧をタップ")
        binding.searchResultTitle.text = "取扱不動産会社"
        binding.searchResultCloseButton.visibility = View.GONE
        binding.backToSearchResultCloseButton.visibility = View.VISIBLE

        // The argument keys and values here are what `ChildHomeListPrimaryDetailFragment`
        // receives. The result count is the number of child homes, as text.
        val arguments = Bundle()
        arguments.putParcelable(
            "key_home_info_parent",
            homeInfoParent
        )
        arguments.putString(
            "key_result_count",
            homeInfoParent.childHomeInfo.size.toString()
        )
        arguments.putBoolean(
            "key_search_activity",
            false
        )
        // Kept in a field so that the back button, or a later `showParentHome`, can remove it.
        organizedFragment =
            ChildHomeListPrimaryDetailFragment.newInstance(arguments)

        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                organizedFragment!!
            ).commit()

        // The listener is replaced on each call, so only the latest group's handler is active. It
        // removes the child list, puts the close button back, and tells the view model.
        binding.backToSearchResultCloseButton.setOnClickListener {
            binding.searchResultTitle.text =
                getString(R.string.offering_room_this_home, numSearchHomes)
            organizedFragment?.let {
                childFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
            binding.navMapOrganizedFragment.visibility = View.GONE
            binding.backToSearchResultCloseButton.visibility = View.GONE
            binding.searchResultCloseButton.visibility = View.VISIBLE

            // 祖先物件一覧画面閉じる
            mapHomeSearchViewModel.onBackToSearchResult()
        }
        // The sheet and the organized list are both made visible at the end, after the fragment
        // transaction was committed.
        binding.searchResultBottomSheet.visibility = View.VISIBLE
        binding.navMapOrganizedFragment.visibility = View.VISIBLE
    }

    /**
     * Chooses the half-expanded ratio of the result sheet from the screen height. The height is in
     * pixels: the window minus system bars on R and later, or the full real display size before
     * that. It is multiplied by the density and compared with 2000.
     */
    private fun calcHalfExpandRatio(): Float {
        val height: Float
        val displayDensity: Float

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val winInsets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            height = (
                windowMetrics.bounds.height() - winInsets.top -
                    winInsets.bottom
                ).toFloat()
            displayDensity = requireContext().resources.displayMetrics.density
        } else {
            requireActivity().windowManager
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getRealSize(size)
            height = size.y.toFloat()
            displayDensity = requireContext().resources.displayMetrics.density
        }

        // For example, 2200 px at density 2.75 gives 6050, above 2000, so the ratio is 0.7. 700 px
        // at density 2 gives 1400, so the ratio is 0.8.
        val expandedRatio = if (height * displayDensity > HEIGHT_LARGE_DEVICE) {
            BOTTOM_SHEET_EXPANDED_RATIO
        } else {
            BOTTOM_SHEET_EXPANDED_RATIO_MIN_DEVICE
        }
        return expandedRatio
    }

    companion object {
        private const val SCREEN_NAME = "地図検索画面"

        const val TAG_MAP_HOME_SEARCH_LIST = "TAG_MAP_HOME_SEARCH_LIST"
        internal const val TAG = "MapHomeSearchFragment"

        const val MAX_ZOOM_LEVEL = 20.0f
        const val DEFAULT_ZOOM_LEVEL = 5.0f // 日本全域表示
        const val DEFAULT_SPOT_ZOOM_LEVEL = 14.0f
        /**
         * Searching and markers apply only from this zoom up. `moveSelectLocation` uses it as its
         * default zoom, and it never saves that zoom.
         */
        const val START_SEARCH_ZOOM_LEVEL = DEFAULT_SPOT_ZOOM_LEVEL // 位置情報取得する基準のZoomレベル

        const val DEFAULT_LATITUDE = 35.68944
        const val DEFAULT_LONGITUDE = 139.69167
        /**
         * The debounce delay between the last camera move and `saveCenterPositionRunnable`.
         */
        const val MOVE_CAMERA_DELAY_MILLS = 300L

        const val INTERACTIVE_SEARCH_GRID_ROW_COUNT = 3

        // 境界サイズ
        const val BOTTOM_SHEET_EXPANDED_RATIO = 0.7f
        const val BOTTOM_SHEET_EXPANDED_RATIO_MIN_DEVICE = 0.8f
        const val HEIGHT_LARGE_DEVICE = 2000

        const val CONFIRM_RESET_DIALOG_REQUEST_CODE = 1000

        @JvmStatic
        fun newInstance() = MapHomeSearchFragment()
    }

    override fun onAnimationEndRedisplay(groupId: String) {
        // The first call here builds `mainActivityViewModel` through its lazy delegate, along with
        // its data stores.
        mainActivityViewModel.redisplayHiddenHomeInMap(groupId)
    }

    override fun showMessage() {
        Toast.makeText(
            requireContext(),
            requireContext().getString(R.string.redisplay_hidden_home),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Reads the hidden-home preference, shows the matching toast and passes the state to
     * `toggleVisibilityOfHiddenHomeIcon`. That is the same call `onResume` makes, so both paths
     * update the markers the same way.
     */
    override fun notifyClickSwitchState() {
        val state = if (PreferenceUtil.getVisibilityOfHiddenHomeInMap(requireContext())) {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.on_click_display_hidden_home_in_map),
                Toast.LENGTH_SHORT
            ).show()
            InformationButtonState.On
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.on_click_hide_hidden_home_in_map),
                Toast.LENGTH_SHORT
            ).show()
            InformationButtonState.Off
        }
        mapHomeSearchViewModel.toggleVisibilityOfHiddenHomeIcon(state)
    }

    override fun showInquiry(homeInfo: HomeInfo, inquiryUrl: String, screenName: String) {
        if (inquiryUrl == null) {
            Toast.makeText(
                requireContext(),
                "申し訳ございません、物件情報の取得に失敗しました。",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Wraps the URL and home in a single-card inquiry model that carries `isTablet`, and
        // passes the caller's screen name on unchanged.
        homeInquiryViewModel.onShowInquiry(
            inquiryModel = InquiryModel.SingleFromCard(
                inquiryUrl = inquiryUrl,
                homeInfo = homeInfo,
                isTablet = isTablet
            ),
            homeInfo = homeInfo,
            screenName = screenName
        )
    }
}
