/*
 * Shows the detail screen for a recommended home, with Compose content hosted inside a view
 * binding, and keeps a toolbar favorite icon in step with the home's favorite state. The arguments
 * carry the home id, the tracking info and the caller's class name. onCreate reads them and asks
 * the recommend view model to fetch home info, and onCreateView sets the Compose content and
 * starts the collectors. Favorite state comes from the activity-scoped shared view model: its
 * cached favorite list and isFavoriteHome drive both the toolbar icon and the view model's
 * favorite flag. Menu taps go through FavoriteViewModel, and handleFavoriteOperationResult turns
 * each outcome into tracking events, an icon change, a toast or an error dialog.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentHomeDetailNativeRecommendBinding
import com.calralix.myhome.rent.domain.usecases.account.AccountGetInteractor
import com.calralix.myhome.rent.domain.usecases.account.repository_interfaces.AccountRepository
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
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepository
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStore
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDao
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDaoModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule
import com.calralix.myhome.rent.infra.repositories.favorite.TotalUsersRegisteringFavoriteAPI
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClient
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDao
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPI
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchAPI
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TrackingUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt generates Hilt_HomeDetailNativeRecommendFragment as a subclass of BaseFragment, so this
 * class gets BaseFragment behaviour and field injection through that generated base.
 */
@AndroidEntryPoint(BaseFragment::class)
class HomeDetailNativeRecommendFragment : Hilt_HomeDetailNativeRecommendFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; outside that window it is
     * null.
     */
    private var _binding: FragmentHomeDetailNativeRecommendBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * touch it while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Captured in onPrepareMenu; until the menu is prepared it is null and setFavoriteButtonState
     * silently does nothing because of the safe calls.
     */
    private var menuFavorite: MenuItem? = null
    /**
     * Resolved from resource qualifiers on first use, which happens in onCreate once the fragment
     * is attached and resources are available.
     */
    private val isTablet: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }
    internal val favoriteViewModel by viewModels<FavoriteViewModel>()
    internal val homeDetailNativeRecommendViewModel by viewModels<HomeDetailNativeRecommendViewModel>()

    // Builds the shared view model's dependencies by hand
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels {
        // The lambda runs when the property is first read. The returned factory is only used if
        // the activity's ViewModelStore has no MainActivitySharedViewModel yet, so the objects
        // built here may go unused when another screen already created it.
        val context = requireContext()
        val hiddenHomesDao: HiddenHomesDao =
            HiddenHomesModule.provideHiddenHomesDao(AppDatabaseModule.provideAppDatabase(context))
        val hiddenHomesRepository: HiddenHomesRepository = HiddenHomesDataStore(hiddenHomesDao)
        val favoriteDao: FavoriteDao =
            FavoriteDaoModule.provideFavoriteDao(AppDatabaseModule.provideAppDatabase(context))
        val favoriteRepository: FavoriteRepository = FavoriteDataStore(favoriteDao)
        val homeSearchAPI: HomeSearchAPI = HomeSearchApiModule.provideHomeSearchAPI(context)
        val homeGroupAPI: HomeGroupAPI = HomeGroupAPIModule.provideHomeGroupAPI(context)
        val homeRepository: HomeRepository =
            HomeDataStore(homeSearchAPI, homeGroupAPI, requireContext())
        // One credentials provider instance is shared by the bookmark client and the account
        // repository below.
        val credentialsProvider: CognitoCachingCredentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(context)
        val userapiClient: UserapiClient =
            UserapiClientModule.provideUserapiClient(credentialsProvider)
        val totalUsersRegisteringFavoriteAPI: TotalUsersRegisteringFavoriteAPI =
            FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context)
        val cloudFavoriteRepository: CloudFavoriteRepository =
            CloudFavoriteDataStore(context, userapiClient, totalUsersRegisteringFavoriteAPI)
        val accountRepository: AccountRepository = AccountDataStore(context, credentialsProvider)
        // A single PreferenceUtil is passed to all three deferred deep link interactors and to the
        // factory, so they read and write through the same instance.
        val preferenceUtil = PreferenceUtil()

        // Arguments are positional, so their order must match the Factory constructor exactly;
        // reordering or inserting one here without changing the constructor breaks compilation or
        // swaps same-typed dependencies.
        MainActivitySharedViewModel.Factory(
            AccountGetInteractor(accountRepository),
            HomeLoadInteractor(homeRepository),
            NewFavoriteGetInteractor(favoriteRepository),
            HomeSearchInteractor(homeRepository),
            HiddenHomeSaveInteractor(hiddenHomesRepository),
            HiddenHomeLoadInteractor(hiddenHomesRepository),
            HiddenHomeJudgeInteractor(),
            HiddenHomeDeleteInteractor(hiddenHomesRepository),
            CloudFavoriteGetInteractor(cloudFavoriteRepository),
            MyFavoriteHomesGetInteractor(cloudFavoriteRepository),
            FavoriteHomeJudgeInteractor(),
            FavoriteAddInteractor(favoriteRepository),
            ConversionHomesLoadInteractor(homeRepository),
            FavoriteGetNonFlowInteractor(favoriteRepository),
            FavoriteMigrationJudgeInteractor(),
            FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
            FavoriteAttentionNotifiableSetInteractor(cloudFavoriteRepository),
            ParentHomeGetInteractor(homeRepository),
            DeferredDeepLinkGroupIdObserveInteractor(context, preferenceUtil),
            DeferredDeepLinkGroupIdSaveInteractor(context, preferenceUtil),
            DeferredDeepLinkGroupIdDeleteInteractor(context, preferenceUtil),
            preferenceUtil
        )
    }
    /**
     * Caller class name from the arguments; it decides which tracking events and screen labels are
     * sent for favorite actions.
     */
    private var className: String? = null
    /**
     * Mirrors uiState.homeDetailInfo through the collector in consumeUI; on tablets it is also
     * saved in and restored from the instance state.
     */
    private var homeDetailInfo: HomeDetailInfo? = null
    /**
     * Home id from the arguments; it becomes an empty string when the bundle lacks the key.
     */
    private var requestedPsid: String? = null
    /**
     * Read back with getParcelable, so the value passed to createArguments must be Parcelable.
     */
    internal var trackingInfo: HomeDetailTrackingInfo? = null

    companion object {
        val TAG = "HomeDetailNativeRecommendFragment"
        /**
         * Key shared by createArguments and onCreate; changing one side alone makes onCreate fall
         * back to an empty home id.
         */
        private const val KEY_HOME_ID = "KEY_HOME_ID"

        /**
         * Wraps createArguments so a new instance always carries the three values that onCreate
         * expects.
         */
        fun createInstance(
            homeId: String,
            trackingInfo: HomeDetailTrackingInfo,
            className: String
        ): HomeDetailNativeRecommendFragment {
            return HomeDetailNativeRecommendFragment().apply {
                arguments = createArguments(homeId, trackingInfo, className)
            }
        }

        /**
         * The keys here must match the ones read in onCreate. createArguments is exposed
         * separately so a caller can build the bundle without creating the fragment.
         */
        fun createArguments(
            homeId: String,
            trackingInfo: HomeDetailTrackingInfo,
            className: String
        ): Bundle =
            bundleOf(
                KEY_HOME_ID to homeId,
                "key_home_detail_tracking_info" to trackingInfo,
                "key_class_name" to className
            )
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first used from
     * event handlers that run while the fragment is attached.
     */
    internal val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireContext())
    }

    /**
     * Arguments must have been set through createInstance or createArguments; without them
     * requestedPsid stays null and the non-null assertion at the fetch call throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws IllegalStateException when the fragment is not attached; that
        // case is only logged, and the orientation request is skipped.
        try {
            if (isTablet) {
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

            } else {
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } catch (ex: IllegalStateException) {
            Timber.d(ex.stackTraceToString())
        }

        // In-app messages are suppressed on phones (isTablet false gives true) and allowed on
        // tablets.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(!isTablet)

        arguments?.let { bundle ->
            requestedPsid = bundle.getString(KEY_HOME_ID, "")
            className = bundle.getString("key_class_name")
            trackingInfo = bundle.getParcelable("key_home_detail_tracking_info")
        }

        // The fetch starts in onCreate, before any view exists; the result reaches the UI later
        // through uiState, which the Compose content and consumeUI observe.
        homeDetailNativeRecommendViewModel.fetchHomeInfo(requestedPsid!!, isTablet)
        homeDetailNativeRecommendViewModel.setTabletState(isTablet)

        // Only tablets restore the saved HomeDetailInfo, matching onSaveInstanceState, which only
        // writes it on tablets; onStart then hands it to the view model.
        if (isTablet) {
            savedInstanceState?.let {
                homeDetailInfo =
                    it.getParcelable("key_home_detail_info")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created first because initHomeDetailCompose reads
        // binding.homeDetailCompose.
        _binding = FragmentHomeDetailNativeRecommendBinding.inflate(inflater, container, false)
        initHomeDetailCompose()
        // viewLifecycleOwner already exists while onCreateView runs, so the collectors can be
        // scoped to the view here, before the root is returned.
        consumeUI()
        consumeUIMainActivityViewModel()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner with RESUMED, so the menu items exist only while the view is
        // resumed and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Hides every item that is already in the menu, such as the ones other providers
                // added, before this menu is inflated, so only this screen's items stay visible.
                for (item in 0 until menu.size()) {
                    with(menu.getItem(item)) {
                        setVisible(false)
                    }
                }

                menuInflater.inflate(
                    R.menu.naitive_recommend_favorite_menu,
                    menu
                )
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menuItemsRecommendFavorite -> {
                        // The tap is ignored (false) while home info has not loaded yet, because
                        // the favorite toggle needs the psid.
                        val homeInfo =
                            homeDetailNativeRecommendViewModel.uiState.value.homeInfo
                        if (homeInfo != null) {
                            onClickFavoriteMenuItem(menuItem, homeInfo)
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }

            // Runs on every menu invalidation, so menuFavorite always points at the current
            // MenuItem instance and its icon is reset from the shared favorite state.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                menu.findItem(R.id.menuItemHideHome)?.isVisible = false
                menu.findItem(R.id.menuItemRedisplayHome)?.isVisible = false
                menuFavorite = menu.findItem(R.id.menuItemsRecommendFavorite)
                // Falls back to the unfilled icon when home info has not loaded yet.
                val isFavoriteHome =
                    homeDetailNativeRecommendViewModel.uiState.value.homeInfo?.let { homeInfo ->
                        mainActivityViewModel.isFavoriteHome(homeInfo.psid)
                    } ?: false
                setFavoriteButtonState(isFavoriteHome)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Pushes the latest known detail info back into the view model on each start. On tablets this
     * is the value restored in onCreate; otherwise it is the one the uiState collector copied.
     */
    override fun onStart() {
        super.onStart()
        if (homeDetailInfo != null) {
            setupHomeDetail(homeDetailInfo!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only tablets persist the detail info; phones rely on the fetch made again in onCreate.
        if (isTablet) {
            outState.putParcelable("key_home_detail_info", homeDetailInfo)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-reads favorite state on each resume so that a change made while this screen was not
        // resumed shows up in the icon.
        homeDetailNativeRecommendViewModel.uiState.value.homeInfo?.let { homeInfo ->
            setFavoriteButtonState(mainActivityViewModel.isFavoriteHome(homeInfo.psid))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun getTitle(context: Context?) =
        resources.getString(R.string.title_home_detail)

    private fun initHomeDetailCompose() {
        binding.homeDetailCompose.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, rather
            // than when the view is detached, so the content survives temporary detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The state holder is remembered inside the composition, so it lives as long as
                // this setContent composition.
                val stateHolder = rememberHomeDetailNativeRecommendStateHolder()

                MyHomeRentTheme {
                    // HomeDetailComposeContent returns a composable function that is invoked right
                    // away with the trailing (); it receives the fragment so Compose code can call
                    // its internal members.
                    HomeDetailComposeContent(
                        fragment = this@HomeDetailNativeRecommendFragment,
                        view = this,
                        holder = stateHolder
                    )()
                }
            }
        }
    }

    private fun consumeUI() {
        // uiState.collect on a StateFlow never completes, so each collector gets its own launch;
        // code placed after it in the same block would never run.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view reaches STARTED and is cancelled on STOPPED, then
            // restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keeps the fragment's copy in sync so that onSaveInstanceState and onStart work
                // with the latest detail info.
                homeDetailNativeRecommendViewModel.uiState.collect { homeDetailInfo = it.homeDetailInfo }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeFavoriteOperationResult()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeExpiredJudgedResult()
            }
        }
    }

    private fun consumeUIMainActivityViewModel() {
        // A LiveData observer on the view lifecycle; it fires with the current list on attach and
        // on each change of the shared favorite cache.
        mainActivityViewModel.cachedFavoriteModelList.observe(viewLifecycleOwner) { event ->
            // 表示時の処理結果は無視
            val favoriteList = event.peekContent()

            // お気に入りの状態をViewへ反映
            val homeInfo = homeDetailNativeRecommendViewModel.uiState.value.homeInfo

            if (homeInfo != null) {
                // Matches by psid. For example, with cached psids A and B and a loaded home B, the
                // result is true, so the icon is filled and the view model's favorite flag is set;
                // nothing changes when home info is still null.
                val isFavoriteHome = favoriteList.any { it.psid == homeInfo.psid }
                // ヘッダ表示用
                setFavoriteButtonState(isFavoriteHome)
                // Compose表示用
                homeDetailNativeRecommendViewModel.setFavoriteState(isFavoriteHome)
            }
        }
    }

    private fun setupHomeDetail(homeDetailInfo: HomeDetailInfo) {
        // The single path by which saved or collected detail info is fed back into the view model.
        homeDetailNativeRecommendViewModel.setHomeDetailInfo(homeDetailInfo)
    }

    /**
     * Called from menu preparation, resume, the favorite list observer and operation results; it
     * is a no-op until menuFavorite has been captured.
     */
    internal fun setFavoriteButtonState(isFavorite: Boolean) {
        if (isFavorite) {
            menuFavorite?.setIcon(R.drawable.ic_baseline_toolbar_favorite_icon_filled)
        } else {
            menuFavorite?.setIcon(R.drawable.ic_baseline_toolbar_favorite_icon_border)
        }
    }

    private fun onClickFavoriteMenuItem(menuItem: MenuItem, homeInfo: HomeInfo): Boolean {
        // The toggle direction comes from the shared view model's state, not from the icon
        // currently shown.
        val isFavoriteHome = mainActivityViewModel.isFavoriteHome(homeInfo.psid)

        // お気に入り登録 / 解除
        if (!isFavoriteHome) {
            favoriteViewModel.addFavorite(
                mainActivityViewModel.account.value, homeInfo
            )
        } else {
            favoriteViewModel.removeFavorite(
                mainActivityViewModel.account.value, homeInfo
            )
        }

        // className must be set from the arguments. The tracking event is sent only when the
        // caller's class name contains that string, and it is sent before the add or remove result
        // arrives.
        if (className!!.contains("MapHomeSearchPrimaryDetailFragment")) {
            sendTreasureDataFavoriteAction(!isFavoriteHome, homeInfo)
        }
        // Returns whatever the base onOptionsItemSelected returns for this item, rather than a
        // fixed true.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Picks the tracking code and action label from the direction: an add sends 100 with the add
     * label, and a removal sends 102 with the remove label; the screen label and home ids are the
     * same for both.
     */
    private fun sendTreasureDataFavoriteAction(isAdd: Boolean, homeInfo: HomeInfo) {
        val actionName = if (isAdd) "追加" else "削除"
        val moduleCode =
            if (isAdd) 100L
            else 102L
        treasureData.sendTDEventNew(
            moduleCode,
            "action",
            "お気に入り",
            actionName,
            homeInfo.client,
            "フォーム内レコメンド物件詳細画面",
            homeInfo.psid,
            homeInfo.groupID,
            null
        )
    }


    /**
     * Sends the map transition event with code 131 and only the psid from houseData; the client
     * and group fields are null.
     */
    internal fun sendTreasureDataShowMap(homeDetailInfo: HomeDetailInfo) {
        val moduleCode = 131L
        treasureData.sendTDEventNew(
            moduleCode,
            "action",
            "その他",
            "地図ページ遷移",
            null,
            "フォーム内レコメンド物件詳細画面",
            homeDetailInfo.houseData.psid,
            null,
            null
        )
    }

    /**
     * Each branch yields the toast text. Failure branches show a dialog on childFragmentManager
     * instead and yield an empty string, so no toast appears for them.
     */
    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        val message: String = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                // The account returned by the operation replaces the shared one, so later add or
                // remove calls use the updated account.
                mainActivityViewModel.setAccount(result.account)
                result.favorite.let { favorite ->
                    treasureData.sendTDEventNew(
                        100L,
                        "action",
                        "お気に入り",
                        "追加",
                        favorite.clientId,
                        "フォーム内レコメンド物件詳細画面",
                        favorite.psid,
                        favorite.groupId,
                        null
                    )
                }

                // Sets the icon directly rather than waiting for the cached favorite list to
                // change.
                setFavoriteButtonState(true)
                TrackingUtil.sendAdjustEvent("h0p9ax")
                requireContext().getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                result.favorite.let { favorite ->
                    if (className == "MapHomeSearchPrimaryDetailFragment") {
                        treasureData.sendTDEventNew(
                            102L,
                            "action",
                            "お気に入り",
                            "削除",
                            favorite.clientId,
                            "地図検索画面",
                            favorite.psid,
                            favorite.groupId,
                            null
                        )
                    } else {
                        treasureData.sendTDEventNew(
                            102L,
                            "action",
                            "お気に入り",
                            "削除",
                            favorite.clientId,
                            "フォーム内レコメンド物件詳細画面",
                            favorite.psid,
                            favorite.groupId,
                            null
                        )
                    }
                }

                // The icon switches to the border form right away on a successful removal.
                setFavoriteButtonState(false)
                requireContext().getString(R.string.toast_favorite_remove)
            }
            is FavoriteOperationResultEvent.Failed -> {
                // Each error type maps to its own dialog. The logic and server error dialogs
                // receive isAdd so they can tell an add from a removal.
                when (result.error) {
                    CloudFavoriteError.ConnectionError -> {
                        AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    }
                    is CloudFavoriteError.LogicError -> {
                        AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(
                            childFragmentManager,
                            result.isAdd
                        )
                    }
                    is CloudFavoriteError.UnexpectedResponseError -> {
                        AlertMessageDialogFragment.showFavoriteOperationServerError(
                            childFragmentManager,
                            result.isAdd
                        )
                    }
                }
                ""
            }
            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                // Reaching the favorite size limit shows its own registration error dialog and no
                // toast.
                AlertMessageDialogFragment.showFavoriteRegistError(childFragmentManager)
                ""
            }
        }

        // An empty message means a dialog was already shown, so the toast is skipped.
        if (message.isNotEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.BOTTOM, 0, 0)
                show()
            }
        }
    }
}
