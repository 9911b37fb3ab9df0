/*
 * Shows the homes matching one saved new-arrival search condition as a grouped list, with
 * pull-to-refresh, sort changes, a push-notification toggle, deletion of the condition, and
 * favorites. onCreate reads the current saved condition from the shared
 * NewlyArrivalOptionsProvider and turns it into NewlyArrivalOptions. It then builds a
 * HomeInfoOrganizedProvider and an adapter bound to that provider, and onCreateView starts the
 * first search. A successful response redraws the adapter, sends the parent list and favorites to
 * NewArrivalHomeListViewModel, records baseline PSIDs and sends tracking events. An error either
 * shows a dialog at once or stores a pending state that onResume shows. A sort change from
 * MainActivitySharedViewModel is saved through the view model, and its confirmation rebuilds the
 * provider and adapter and searches again.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calralix.myhome.rent.scenes.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.MainActivityTabIF
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeChildCallback
import com.calralix.myhome.rent.callback.ShowHomeOrganizedCallback
import com.calralix.myhome.rent.callback.StartSearchCallback
import com.calralix.myhome.rent.callback.TabSelectedCallback
import com.calralix.myhome.rent.databinding.FragmentSearchListBinding
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionDisplayModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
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
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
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
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.model.Sort
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.net.NetworkError
import com.calralix.myhome.rent.provider.FavoriteProvider
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import com.calralix.myhome.rent.provider.HomeInfoOrganizedProvider
import com.calralix.myhome.rent.provider.HomeInfoParentIF
import com.calralix.myhome.rent.provider.HomeInfoProvider
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.provider.SortResultProvider
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.group_images.GatheredHomeImagesSharedViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import com.calralix.myhome.rent.scenes.main.ShowInquiryCallback
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment
import com.calralix.myhome.rent.util.LayoutUtil
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TrackingUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.SimpleDialogFragment
import com.calralix.myhome.rent.view.ToggledPushNotificationSnackBar
import com.calralix.myhome.rent.view.safety_dialog.SafetyDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

/**
 * Hilt generates Hilt_NewArrivalHomeListFragment on top of BaseFragment, and this class extends it
 * explicitly. The fragment is its own listener for adapter clicks, swipe refresh, tab selection
 * and new-arrival search starts, so the adapter and providers call straight back into the methods
 * below.
 */
@AndroidEntryPoint(BaseFragment::class)
@ExperimentalSerializationApi
class NewArrivalHomeListFragment : Hilt_NewArrivalHomeListFragment(),
    TabSelectedCallback,
    StartSearchCallback,
    NewlyArrivalOptionsProvider.OnStartSearchNewlyArrivalListener,
    SwipeRefreshLayout.OnRefreshListener,
    NewArrivalHomeListAdapter.OnClickHomeInfoCellListener,
    NewArrivalHomeListAdapter.OnClickGroupListener,
    NewArrivalHomeListAdapter.OnClickChildListener,
    NewArrivalHomeListAdapter.OnClickGroupImagesListener,
    OnClickHiddenHomeCellListener,
    OnClickCardInquiryButtonListener,
    OnClickFavoriteButtonListener
{
    // Backing field for view binding. It is set in onCreateView, and the non-null getter below
    // throws if it is read before the layout is inflated.
    private var _binding: FragmentSearchListBinding? = null
    // Search callbacks, onLoadMore and the empty-view helpers all go through this getter, so they
    // must only run while a view exists.
    private val binding get() = _binding!!

    // Created by setHomeInfoProvider in onCreate and replaced by onRefresh and after a confirmed
    // sort change. search, getResultCount, setUpRecyclerAdapter and onDestroy dereference it with
    // !!, so onCreate must have run first.
    private var homeInfoProvider: HomeInfoBaseProvider? = null
    // Set in onAttach only when the host activity is MainActivity; cleared in onDetach.
    private var tabIF: MainActivityTabIF? = null
    // Progress dialog shown by search for a first load or a sort-triggered reload. Both response
    // callbacks and dismissDialog dismiss it only if it is still added, then null it.
    private var dialog: NetworkAlertMessageDialogFragment? = null

    // Read from the is_tablet boolean resource. setAutoReadFirstDetail sets it to false when the
    // parent is not a SearchPrimaryDetailFragment, which also turns on the phone-only progress
    // dialog in the click handlers.
    private var isTablet = false
    // Always true on tablets; on phones it depends on LayoutUtil.isWidthScreen. It is passed to
    // the adapter when the adapter is created.
    private var isWideListViewItem = false

    /**
     * RecyclerViewの大本
     */
    var rootView: ViewGroup? = null

    // Recreated by setUpRecyclerAdapter in onCreate and again on every pull-down response, so any
    // held reference to an older adapter goes stale.
    internal lateinit var homeListAdapter: NewArrivalHomeListAdapter
    // Position in newlyArrivalOptionsProvider's list whose options match the current ones, or -1
    // when none matches. onClickHomeInfoCell writes updated options back only when it is
    // non-negative.
    private var indexOfSameNewlyArrival: Int = 0

    // Copied from homeSearchOptionsProvider in onCreate when present. A non-empty value makes
    // setNewlyMenuItemEnabled return early and is passed to the adapter as a deep-link flag.
    private var lindleSearchParams: String? = null

    // 新着検索条件を保持するためのオプション
    internal lateinit var newlyArrivalOptions: NewlyArrivalOptions

    // Looked up in onCreateMenu so its icon can reflect the saved condition's push setting.
    internal var notificationItem: MenuItem? = null
    // These four callbacks are all the parent SearchPrimaryDetailFragment, assigned in onAttach.
    // Under any other parent they stay null, and detail display and inquiry taps do nothing.
    private var showHomeCallback: ShowHomeCallback? = null
    private var showHomeOrganizedCallback: ShowHomeOrganizedCallback? = null
    private var showHomeChildCallback: ShowHomeChildCallback? = null
    private var showInquiryCallback: ShowInquiryCallback? = null

    // The saved condition being shown. Many paths use it with !! (action bar title, notification
    // toggle, delete, tracking), so the shared provider must hold a current condition before this
    // fragment is created.
    internal var savedSearchConditions: SavedSearchConditionsModel? = null

    // Activity-scoped and shared with other fragments. The factory below, with every data store
    // built by hand, is used only when the activity's ViewModel store does not already hold an
    // instance.
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels {
        val context = requireContext()
        val hiddenHomesDataStore = HiddenHomesDataStore(
            HiddenHomesModule.provideHiddenHomesDao(
                AppDatabaseModule.provideAppDatabase(context)
            )
        )
        val favoriteDataStore = FavoriteDataStore(
            FavoriteDaoModule.provideFavoriteDao(
                AppDatabaseModule.provideAppDatabase(context)
            )
        )
        val homeDataStore = HomeDataStore(
            HomeSearchApiModule.provideHomeSearchAPI(context),
            HomeGroupAPIModule.provideHomeGroupAPI(context),
            context
        )
        // A single credentials provider is shared by the cloud favorite store and the account
        // store created below.
        val credentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(context)
        val cloudFavoriteDataStore = CloudFavoriteDataStore(
            context,
            UserapiClientModule.provideUserapiClient(credentialsProvider),
            FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context)
        )
        val accountDataStore = AccountDataStore(context, credentialsProvider)
        val preferenceUtil = PreferenceUtil()
        // Arguments are positional and must follow the Factory constructor order. The same
        // preferenceUtil instance goes to the three deferred-deep-link interactors and to the
        // factory itself.
        MainActivitySharedViewModel.Factory(
            AccountGetInteractor(accountDataStore),
            HomeLoadInteractor(homeDataStore),
            NewFavoriteGetInteractor(favoriteDataStore),
            HomeSearchInteractor(homeDataStore),
            HiddenHomeSaveInteractor(hiddenHomesDataStore),
            HiddenHomeLoadInteractor(hiddenHomesDataStore),
            HiddenHomeJudgeInteractor(),
            HiddenHomeDeleteInteractor(hiddenHomesDataStore),
            CloudFavoriteGetInteractor(cloudFavoriteDataStore),
            MyFavoriteHomesGetInteractor(cloudFavoriteDataStore),
            FavoriteHomeJudgeInteractor(),
            FavoriteAddInteractor(favoriteDataStore),
            ConversionHomesLoadInteractor(homeDataStore),
            FavoriteGetNonFlowInteractor(favoriteDataStore),
            FavoriteMigrationJudgeInteractor(),
            FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
            FavoriteAttentionNotifiableSetInteractor(cloudFavoriteDataStore),
            ParentHomeGetInteractor(homeDataStore),
            DeferredDeepLinkGroupIdObserveInteractor(context, preferenceUtil),
            DeferredDeepLinkGroupIdSaveInteractor(context, preferenceUtil),
            DeferredDeepLinkGroupIdDeleteInteractor(context, preferenceUtil),
            preferenceUtil
        )
    }

    // Fragment-scoped; it supplies uiState, saving of sort changes, the notification toggle and
    // deletion of the condition.
    internal val newArrivalHomeListViewModel: NewArrivalHomeListViewModel by viewModels()

    // Activity-scoped so the group-images destination can read what onClickGroupImages prepares;
    // onResume clears its detailPsid.
    private val gatheredHomeImagesSharedViewModel: GatheredHomeImagesSharedViewModel by activityViewModels()

    internal val newArrivalHomeListConfigurationViewModel: NewArrivalHomeListConfigurationViewModel by activityViewModels()

    // Activity-scoped; its alternative home list is reset after every successful search response.
    internal val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    // Fragment-scoped; results of add and remove come back through favoriteOperationResult, which
    // consumeUI collects.
    internal val favoriteViewModel: FavoriteViewModel by viewModels()

    // Shared providers are obtained lazily from the activity, so the first access must happen
    // while the fragment is attached.
    private val readProvider: ReadInfoProvider by lazy {
        ReadInfoProvider.getSharedProvider(
            requireActivity()
        )
    }

    // 通常検索条件のprovider
    private val homeSearchOptionsProvider: HomeSearchOptionsProvider by lazy {
        HomeSearchOptionsProvider.getSharedProvider(
            requireActivity()
        )
    }

    // ソート条件のprovider
    private val sortResultProvider: SortResultProvider by lazy {
        SortResultProvider.getSharedProvider(
            requireActivity()
        )
    }

    // 新着検索条件のprovider
    private val newlyArrivalOptionsProvider: NewlyArrivalOptionsProvider by lazy {
        NewlyArrivalOptionsProvider.getSharedProvider(
            requireActivity()
        )
    }

    // Created lazily from the context; every sendTDEventNew call below goes through this instance.
    internal val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireContext())
    }

    // 条件更新中に表示するダイアログ
    private val newlyArrivalDialog: NetworkAlertMessageDialogFragment by lazy {
        NetworkAlertMessageDialogFragment()
    }

    /**
     * ダイアログ状態
     */
    private var dialogPendingState = DIALOG_PENDING_NONE

    /**
     * 新着お知らせ物件画面か新着マイ条件物件画面かのフラグ
     */
    private var isFromNewArrivalHomeSummary: Boolean? = true

    // Filled in onCreate from the referer. It is used as the screen field of every tracking event
    // sent here.
    internal var treasureDataScreenName: String = ""

    // Shared favorite provider, handed to the adapter in setUpRecyclerAdapter.
    private val favoriteProvider: FavoriteProvider by lazy {
        FavoriteProvider.getSharedProvider(requireContext())
    }

    // Wires the parent fragment's callbacks and the activity's tab interface before onCreate uses
    // them. Safe casts leave each reference null when the host types differ.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")
        // 親のフラグメントのホーム物件コールバックを参照する
        (parentFragment as? SearchPrimaryDetailFragment)?.also {
            showHomeCallback = it
            showHomeOrganizedCallback = it
            showHomeChildCallback = it
            showInquiryCallback = it
        }
        (requireActivity() as? MainActivity)?.also {
            tabIF = it
        }
    }

    // Releases the home callback and tab interface taken in onAttach.
    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
        showHomeCallback = null
        tabIF = null
    }

    // Order matters: the options must exist before setHomeInfoProvider reads their search options
    // and sort list, and the provider must exist before setUpRecyclerAdapter casts it.
    // indexOfNewlyArrival also compares against the options published just before it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        isTablet = resources.getBoolean(R.bool.is_tablet)
        isWideListViewItem = if (isTablet) true else LayoutUtil.isWidthScreen(resources)

        arguments?.also {
            // A missing argument defaults to the summary referer id. Missing arguments or a
            // summary referer leave the summary flag true, and any other id makes it false.
            val refererFragmentId = it.getInt(
                "KEY_REFERER_FRAGMENT_ID",
                SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_SUMMARY.id
            )
            isFromNewArrivalHomeSummary =
                refererFragmentId == SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_SUMMARY.id
        }
        // トラッキング用の画面名を決める
        if (isFromNewArrivalHomeSummary != false) {
            treasureDataScreenName = "新着お知らせ物件一覧画面"
        } else {
            treasureDataScreenName = "My条件物件一覧画面"
        }

        if (homeSearchOptionsProvider.hasLindleSearchParams()) {
            lindleSearchParams = homeSearchOptionsProvider.lindleSearchParams
        }

        newlyArrivalOptions = NewlyArrivalOptions().apply {
            homeSearchOptions = homeSearchOptionsProvider.currentSearchOptions
            sortList = sortResultProvider.getSortList()
        }
        savedSearchConditions = newlyArrivalOptionsProvider.currentSavedSearchCondition
        // Rebuilds the options from the saved condition, applying defaults first and then
        // translate, in that order. The result replaces the options built just above before
        // anything reads them.
        newlyArrivalOptions = NewlyArrivalOptions().apply {
            setDefaultValues()
            translate(savedSearchConditions)
        }
        // Publishes the rebuilt options so other screens sharing the provider see the same
        // condition.
        newlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(newlyArrivalOptions)

        // （先頭・末尾）画面のトップバーは、新着マイ条件名
        (requireActivity() as MainActivity).supportActionBar?.title = savedSearchConditions!!.searchConditionDisplay.toStringSummaryTitle()

        setHomeInfoProvider()

        // When opened from the My condition list rather than the summary, the shared sort
        // provider's new-arrival sort list is aligned with this condition's sort list.
        if (isFromNewArrivalHomeSummary == false) {
            // 先頭物件ソート一覧も、変更する
            SortResultProvider.getSharedProvider(requireContext())
                .setNewArrivalSortList(newlyArrivalOptions.sortList)
        }
        newlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(newlyArrivalOptions)

        // Computed after the options are published so the comparison uses the current search
        // options and sort list.
        indexOfSameNewlyArrival = indexOfNewlyArrival()
        // Created here so onCreateView can attach the adapter to the RecyclerView right after
        // inflation.
        setUpRecyclerAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates first because search callbacks and the offline branch touch the binding. The
        // first search runs as a first start, so a progress dialog appears if the provider accepts
        // the request.
        Timber.d("onCreateView が呼ばれました")

        _binding = FragmentSearchListBinding.inflate(inflater, container, false)
        val activity: Activity = requireActivity()
        search(false, true)
        newlyArrivalOptionsProvider.setOnStartSearchNewlyArrivalListener(this)
        rootView = binding.rootView as ViewGroup
        binding.recyclerList.layoutManager = LinearLayoutManager(activity)
        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_indicator)
        binding.swipeRefresh.setOnRefreshListener(this)

        // FAB（検索ボタン）は非表示
        binding.floatingSearch.visibility = View.GONE
        // Opens the search options screen, through MainActivity's launcher when the host is
        // MainActivity and otherwise with a plain startActivity.
        binding.btnSearch.setOnClickListener {
            val currentActivity: Activity = requireActivity()
            val intent = Intent(currentActivity, SearchOptionsActivity::class.java)

            if (currentActivity is MainActivity) {
                currentActivity.searchOptionActivityLaunch(intent)
            } else {
                currentActivity.startActivity(intent)
            }
        }

        // RecyclerView に ListAdapter を設定
        binding.recyclerList.adapter = homeListAdapter

        return binding.root
    }

    /**
     * 明示的に追加のデータ読込をする
     */
    fun onLoadMore() {
        binding.swipeRefresh.isRefreshing = true
        search(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        // Bound to viewLifecycleOwner at RESUMED, so these menu items exist only while the view is
        // resumed and are removed when the view is destroyed.
        requireActivity().addMenuProvider (
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clears existing items before inflating both menus, so items left by other
                    // providers do not pile up.
                    menu.clear()

                    menuInflater.inflate(R.menu.newly_homes, menu)
                    menuInflater.inflate(R.menu.main, menu)
                    notificationItem = menu.findItem(R.id.notification)

                    // 通知アイコンの設定
                    savedSearchConditions?.let {
                        if (it.isArrivedNewPush) {
                            notificationItem?.setIcon(R.drawable.ic_notifications_enable)
                        } else {
                            notificationItem?.setIcon(R.drawable.ic_notifications_disable)
                        }
                    } ?: let {
                        notificationItem?.setIcon(R.drawable.ic_notifications_disable)
                    }
                    val item = menu.findItem(R.id.sort)
                    // The sort item is visible only for the My condition list; a null flag counts
                    // as the summary and hides it.
                    item.isVisible = !(isFromNewArrivalHomeSummary ?: true)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.notification -> {
                            // Flips the flag on the shared model in place before handing it to the
                            // view model. The snackbar below shows the new value.
                            val isArrivedNewPush = !savedSearchConditions!!.isArrivedNewPush
                            savedSearchConditions!!.isArrivedNewPush = isArrivedNewPush
                            newArrivalHomeListViewModel.onClickNotification(savedSearchConditions!!)

                            activity?.also {
                                ToggledPushNotificationSnackBar.make(
                                    it,
                                    isArrivedNewPush,
                                    (it.findViewById<View>(android.R.id.content) as ViewGroup),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }

                            // 通知の許可状態を監視する
                            newArrivalHomeListViewModel.isEnableNotification
                                .observe(viewLifecycleOwner) { isEnabledNotification ->
                                    Timber.d("isArrivedNewPush: $isArrivedNewPush, isEnableNotification: $isEnabledNotification")
                                }

                            true
                        }
                        R.id.menu_delete_item -> {
                            deleteConditions()
                            true
                        }
                        else -> false
                    }
                }

                // Stores the toolbar's current menu item count under menu_size in the toolbarMenu
                // preferences; apply writes it asynchronously. The !! on the toolbar lookup
                // requires R.id.toolbar in the activity layout.
                override fun onPrepareMenu(menu: Menu) {
                    val activity: Activity = requireActivity()

                    val toolbar: Toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!

                    val prefs = activity.getSharedPreferences("toolbarMenu", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putInt("menu_size", toolbar.menu.size())
                    editor.apply()

                    super.onPrepareMenu(menu)
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )


        // After recreation the dialog field is null again, so any dialogs restored by the
        // FragmentManager would never be dismissed by a response. They are closed here, allowing
        // state loss.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("dialog_fragment") as? DialogFragment)?.also {
                it.dismissAllowingStateLoss()
                Timber.d("alert.dismiss")
            }
            (childFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment)?.also {
                it.dismissAllowingStateLoss()
                Timber.d("progress.dismiss")
            }
        }

        // Observers are registered before requesting app configuration, so states emitted by that
        // request are not missed.
        initViewModel()

        consumeUI()

        newArrivalHomeListConfigurationViewModel.onNeedAppConfiguration()
    }
    // Redraws the list, shows any dialog deferred while paused, removes the bottom margin and
    // refreshes favorites from the shared cache.
    override fun onResume() {
        super.onResume()

        Timber.d("onResume() が呼ばれました")
        onTabSelected()

        setMenuVisibility(true)

        homeListAdapter.notifyDataSetChanged()

        // Shows the deferred dialog on childFragmentManager, then always resets the pending state,
        // so each deferred dialog is shown once.
        when (dialogPendingState) {
            DIALOG_PENDING_NO_RESULT -> {
                Timber.d("onResume() pending showNoSearchResultError start")
                AlertMessageDialogFragment.showNoSearchResultError(childFragmentManager)
            }
            DIALOG_PENDING_NETWORK_ERROR -> {
                Timber.d("onResume() pending showNetWorkFailedDialog start")
                AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
            }
            DIALOG_PENDING_NETWORK_URL_TOO_LONG -> {
                Timber.d("onResume() pending showNetWorkUrlTooLongDialog start")
                AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(childFragmentManager)
            }
        }
        dialogPendingState = DIALOG_PENDING_NONE

        // 下マージンを0にする
        (rootView!!.layoutParams as ViewGroup.MarginLayoutParams).run {
            setMargins(leftMargin, topMargin, rightMargin, 0)
            rootView!!.layoutParams = this
        }

        // Clears the detail PSID so the shared images model does not keep the previously opened
        // detail.
        gatheredHomeImagesSharedViewModel.detailPsid = null

        // peekContent reads the cached favorites without consuming the event, so the observer in
        // consumeUI can still handle it.
        newArrivalHomeListViewModel.onUpdateFavoriteList(mainActivityViewModel.cachedFavoriteModelList.value?.peekContent() ?: emptyList())
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart が呼ばれました")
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
        Timber.d("onDestroyView() が呼ばれました")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy() が呼ばれました")
        // Cancels the provider's work; the !! relies on onCreate having created the provider.
        homeInfoProvider!!.cancel()
    }

    /**
     * グループタップ時に子物件一覧へ遷移する
     *
     * @param info 親物件
     */
    override fun onClickGroup(info: HomeInfoParent) {
        val arguments = Bundle().apply {
            putParcelable("key_home_info_parent", info)
            putString("key_result_count", getResultCount())
            putBoolean("key_search_activity", false)
        }
        findNavController().navigate(
            R.id.navigation_search_result_organized_graph,
            MasterDetailFragment.createParameters(
                "ChildHomeListFragment",
                ChildHomeListFragment::class.java,
                arguments
            )
        )
    }

    /**
     * サムネイルをタップした時の処理
     *
     * @param info 親情報
     * @param parentPosition 親のposition
     * @param childPosition 子物件のposition
     */
    override fun onClickChild(
        info: HomeInfoParent, parentPosition: Int, childPosition: Int
    ) {
        if (!NetworkCommon.isConnected(requireActivity())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }
        if (!isTablet) showProgressDialog()
        if (info != null && showHomeChildCallback != null) {

            // 既読にする
            ReadInfoProvider.getSharedProvider(requireActivity())
                .setRead(info.childHomeInfo[childPosition].psid)

            // 新着情報を更新
            val newlyProvider =
                NewlyArrivalOptionsProvider.getSharedProvider(requireActivity())
            val options = newlyProvider.currentNewlyArrivalOptions
            if (options.removeNewlyPsid(info.childHomeInfo[childPosition].psid)) {
                newlyProvider.updateNewlyArrivalOptions(
                    options,
                    newlyProvider.currentNewlyArrivalOptionsPosition
                )
            }

            // The parent fragment shows the child detail under this screen's fixed name, then the
            // detail view is tracked.
            showHomeChildCallback!!.onShowHomeChild(
                info,
                mScreenName,
                childPosition
            )

            trackShowDetail(info)
        }

        // Redraws so read and new-arrival marks reflect the updates above.
        homeListAdapter.notifyDataSetChanged()
    }

    /**
     * 画像まとめボタンタップ時の処理
     */
    override fun onClickGroupImages(homeInfoParent: HomeInfoParent) {
        // TD 連携
        treasureData.sendTDEventNew(
            208L,
            "action",
            "画像まとめ",
            "「すべての写真」ボタンタップ",
            "画像上ボタン",
            treasureDataScreenName,
            homeInfoParent.psid,
            homeInfoParent.groupId,
            null
        )

        // 画像まとめ表示の物件を設定
        gatheredHomeImagesSharedViewModel.prepareToDisplay(homeInfoParent)
        gatheredHomeImagesSharedViewModel
            .sharedGatheredHomeImagesTrackingModel =
                SharedGatheredHomeImagesTrackingModel(
                    homeInfoParent.psid,
                    homeInfoParent.groupId,
                    treasureDataScreenName
                )
        findNavController().navigate(
            R.id.action_newArrivalHomeFragment_to_groupImagesGraph
        )
    }

    /**
     * [com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener]の実装処理
     *
     * @param homeInfo 「問い合わせ」ボタンが押された物件情報
     */
    override fun onClickCardInquiryButton(homeInfo: HomeInfo) {
        // Delegates to the parent's inquiry handler with the home's inquiry URL and screen name;
        // it does nothing when no parent callback is set.
        val inquiryURL = homeInfo.inquiryURL
        showInquiryCallback?.showInquiry(
            homeInfo,
            inquiryURL,
            treasureDataScreenName
        )
    }

    /**
     * リストアイテムが1件もない場合の表示
     */
    fun showNotFoundView(viewEmptyCase: Int) {
        val empty: View = binding.empty
        empty.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE

        val errorText = (empty.findViewById<View>(R.id.empty_text) as TextView)
        var str = ""
        when (viewEmptyCase) {
            LIST_VIEW_EMPTY_SEARCH_RESULT -> str = getString(R.string.no_search_result)
            LIST_VIEW_EMPTY_UNREAD -> str = getString(R.string.no_unread_search_result)
            LIST_VIEW_EMPTY_NEWLY_ARRIVAL -> str = getString(R.string.no_newly_arrival_search_result)
        }
        errorText.text = str

        binding.btnSearch.visibility = View.GONE
    }

    /**
     * リストアイテムが1件もない場合の非表示
     */
    fun hideNotFoundView() {
        binding.empty.visibility = View.GONE
        binding.swipeRefresh.visibility = View.VISIBLE
    }

    // The title is the formatted result count from getResultCount.
    override fun getTitle(context: Context?): CharSequence {
        return getResultCount()
    }

    /**
     * 画面上部に表示されている物件数を返す
     *
     * @return 物件数
     */
    val homeInfoCount: CharSequence
        get() = getResultCount()

    // Loading shows the reused dialog, while Success and Error dismiss it with state loss allowed.
    // Error throwables map to the network-unavailable, app-logic or server-response dialog; any
    // other throwable only dismisses.
    private fun initViewModel() {
        newArrivalHomeListViewModel.uiState.observe(viewLifecycleOwner) {
            when(it) {
                is NewArrivalHomeListUiState.Loading -> {
                    newlyArrivalDialog.show(
                        parentFragmentManager,
                        DIALOG_TAG
                    )
                }
                is NewArrivalHomeListUiState.Success -> {
                    newlyArrivalDialog.dismissAllowingStateLoss()
                }
                is NewArrivalHomeListUiState.Error -> {
                    newlyArrivalDialog.dismissAllowingStateLoss()

                    when (val throwable = it.throwable) {
                        is SaveSearchConditionsError.ConnectionError -> {
                            AlertMessageDialogFragment.showNetWorkUnavailableDialog(parentFragmentManager)
                        }
                        is SaveSearchConditionsError.LogicError -> {
                            AlertMessageDialogFragment.showAppLogicError(parentFragmentManager)
                        }
                        is SaveSearchConditionsError.ResponseError -> {
                            AlertMessageDialogFragment.showServerUpdateSearchConditionResponseError(parentFragmentManager)
                        }
                    }
                }
                NewArrivalHomeListUiState.None -> {}
            }
        }
    }

    // Wires the shared and fragment view models to the list. Every subscription is tied to the
    // view lifecycle, and the event wrappers make one-shot results handled once.
    private fun consumeUI() {
        // Handles each sort event once and ignores empty sort lists.
        mainActivityViewModel.sortedNewArrivalHomeList.observe(viewLifecycleOwner) { sortedNewArrivalHomeListEvent ->
            sortedNewArrivalHomeListEvent.getContentIfNotHandled()?.takeIf {
                it.isNotEmpty()
            }?.let { newArrivalHomeSortedList ->
                Timber.d("並び替え設定が行われました")

                // Rebuilds the saved condition: display fields one to five are copied, and the
                // sixth becomes the sort detail string for the new list. Flags, count and query
                // items are kept, and sortList is set on the copy.
                val display = savedSearchConditions!!.searchConditionDisplay
                savedSearchConditions = SavedSearchConditionsModel(
                    savedSearchConditions!!.conditionId,
                    SavedSearchConditionDisplayModel(
                        display.component1(),
                        display.component2(),
                        display.component3(),
                        display.component4(),
                        display.component5(),
                        NewlyArrivalOptions.toSortDetailString(newArrivalHomeSortedList)
                    ),
                    savedSearchConditions!!.isArrivedNewMail,
                    savedSearchConditions!!.isArrivedNewPush,
                    savedSearchConditions!!.newArrivalsCount,
                    savedSearchConditions!!.queryItems()
                ).apply {
                    sortList = newArrivalHomeSortedList
                }

                // Options here are translated from the updated condition without setDefaultValues;
                // the confirmation handler below rebuilds them with defaults.
                newlyArrivalOptions = NewlyArrivalOptions().apply {
                    translate(savedSearchConditions)
                }

                newlyArrivalOptionsProvider.setCurrentSavedSearchCondition(savedSearchConditions)
                newlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(newlyArrivalOptions)

                // Saves the sort through the view model; the confirmation arrives as
                // resultUpdateSortList.
                newArrivalHomeListViewModel.onChangeSort(savedSearchConditions!!)
            }
        }

        // On confirmation, state is re-read from the shared provider, the options, title and
        // provider are rebuilt, and a search runs with pull-down and sort flags. The pull-down
        // branch of onResponse rebuilds the adapter for the new provider, and the sort flag shows
        // the progress dialog.
        newArrivalHomeListViewModel.resultUpdateSortList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.also {
                savedSearchConditions = newlyArrivalOptionsProvider.currentSavedSearchCondition

                newlyArrivalOptions = NewlyArrivalOptions().apply {
                    setDefaultValues()
                    translate(savedSearchConditions)
                }
                newlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(newlyArrivalOptions)
                // （先頭・末尾）画面のトップバーは、新着マイ条件名
                (activity as? MainActivity)?.supportActionBar?.title = savedSearchConditions!!.searchConditionDisplay.toStringSummaryTitle()

                setHomeInfoProvider()
                search(true, false, true)
                // 物件一覧画面と並び替え一覧を合わせる
                SortResultProvider.getSharedProvider(requireContext())
                    .setNewArrivalSortList(newlyArrivalOptions.sortList)
            }
        }

        // Each Success state re-applies the cached favorites, read without consuming the event.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newArrivalHomeListViewModel.uiState.asFlow().collect {
                    if (it is NewArrivalHomeListUiState.Success) {
                        val favoriteList = mainActivityViewModel.cachedFavoriteModelList.value?.peekContent() ?: emptyList()
                        newArrivalHomeListViewModel.onUpdateFavoriteList(favoriteList)
                    }
                }
            }
        }

        // The hidden-home and favorite judgements requested after a pull-down search return here.
        // A non-empty judged list replaces the adapter's home data.
        mainActivityViewModel.hiddenJudgedHomeInfoList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { judgedHomeInfoList ->
                if (judgedHomeInfoList.isNotEmpty()) {
                    homeListAdapter.updateHomeInfoList(judgedHomeInfoList)
                }
            }
        }

        mainActivityViewModel.favoriteJudgedHomeInfoList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { judgedHomeInfoList ->
                if (judgedHomeInfoList.isNotEmpty()) {
                    homeListAdapter.updateHomeInfoList(judgedHomeInfoList)
                }
            }
        }

        // Collects favorite add and remove results only while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                favoriteViewModel.favoriteOperationResult.collect {
                    handleFavoriteOperationResult(it)
                }
            }
        }

        // Consumes each new cached favorite list once and forwards it to the list view model.
        mainActivityViewModel.cachedFavoriteModelList.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.also { favoriteList ->
                newArrivalHomeListViewModel.onUpdateFavoriteList(favoriteList)
            }
        }

        // Resets the leading PSIDs on every Success state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newArrivalHomeListViewModel.uiState.asFlow().collect {
                    if (it is NewArrivalHomeListUiState.Success) {
                        newArrivalHomeListViewModel.onResetLeadingPsids()
                    }
                }
            }
        }

        // On Success, the empty view is hidden once the adapter has items.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newArrivalHomeListViewModel.uiState.asFlow().collect {
                    if (it is NewArrivalHomeListUiState.Success) {
                        if (homeListAdapter.itemCount != 0) {
                            hideNotFoundView()
                        }
                    }
                }
            }
        }
    }

    /**
     * ホーム物件一覧情報取得
     */
    private fun search(isPullDown: Boolean) {
        search(isPullDown, false, false)
    }

    /**
     * ホーム物件一覧情報取得
     * @param isPullDown pull to refresh からの呼び出しの時はtrue.
     * @param isFirstStart 新着画面初回遷移（再表示時以外）時にtrue
     * @param isRetrieveByChangeSort ソートを変更して条件を再取得したときにtrue
     */
    private fun search(isPullDown: Boolean, isFirstStart: Boolean, isRetrieveByChangeSort: Boolean = false) {
        if (NetworkCommon.isConnected(requireActivity())) {
            // The summary flag goes to the provider, with null counting as true.
            val result = homeInfoProvider!!.search(isFromNewArrivalHomeSummary ?: true, object : HomeInfoBaseProvider.ResponseListener {
                override fun onResponse(provider: HomeInfoBaseProvider) {
                    // Closes the progress dialog if it is still added and always drops the
                    // reference.
                    if (dialog != null) {
                        Timber.d("onResponse dialog dismiss")
                        if (dialog!!.isAdded) {
                            dialog!!.dismissAllowingStateLoss()
                        }
                        dialog = null
                    }
                    // Only the first load reports the loaded home ids to TrackingUtil.
                    if (isFirstStart) {
                        TrackingUtil.trackHomeIds(homeListAdapter.getHomeInfos())
                    }

                    homeListAdapter.notifyDataSetChanged()
                    binding.swipeRefresh.isRefreshing = false

                    // On tablets this may open the first parent's detail automatically.
                    setAutoReadFirstDetail(provider)

                    homeDetailExpiredJudgeViewModel.resetAlternativeHomeList()

                    // Pull-down and sort reloads rebuild the adapter against the current provider.
                    // selectedPosition uses position plus one, so 1 selects the first row.
                    if (isPullDown) {
                        setUpRecyclerAdapter()
                        homeListAdapter.setDeeplinkSearch(hasLindleSearchParams())
                        // RecyclerView に ListAdapter を設定
                        binding.recyclerList.adapter = homeListAdapter
                        homeListAdapter.selectedPosition = 1
                    }
                    // Hidden and favorite judgement is requested only after a pull-down that
                    // produced homes; the results reach the observers in consumeUI.
                    if (!homeListAdapter.getHomeInfos().isNullOrEmpty() && isPullDown) {
                        val homeInfos = homeListAdapter.getHomeInfos()!!
                        mainActivityViewModel.judgeHomeInfoListContainsHiddenHome(homeInfos)
                        mainActivityViewModel.judgeHomeInfoListContainsFavoriteHome(homeInfos)
                    }

                    // 検索結果の物件数分ループ
                    val hip = homeInfoProvider as HomeInfoParentIF
                    val homeInfoParentList = (0 ..< hip.homeInfoCount).map { hip.getHomeInfoParent(it) }

                    newArrivalHomeListViewModel.onUpdateHomeInfoParentList(homeInfoParentList)
                    newArrivalHomeListViewModel.onUpdateFavoriteList(mainActivityViewModel.cachedFavoriteModelList.value?.peekContent() ?: emptyList())
                    newArrivalHomeListViewModel.onResetLeadingPsids()

                    // 既存物件のPSIDリストが無ければ、取得した全PSIDを保持する
                    if (newlyArrivalOptions.oldPsidList.isNullOrEmpty()) {
                        val allPSIDList = getAllPSIDList(provider)
                        newlyArrivalOptions.oldPsidList = allPSIDList
                    }
                    // Gives the adapter the new-arrival PSIDs to mark.
                    setNewlyArrivalPsidList(newlyArrivalOptions)

                    if (homeListAdapter.itemCount != 0) {
                        hideNotFoundView()
                    }

                    sendTrackingDataEvent(provider)
                }

                // Sends the URLs from index (currentPageNumber - 1) * 20 up to the loaded count as
                // one comma-joined string. Page 0 or lower gives a negative index and nothing is
                // sent. Page 3 starts at 40, so with 47 homes loaded seven URLs are sent. An
                // unknown provider type has count 0 and sends an empty string.
                private fun sendTrackingDataEvent(provider: HomeInfoBaseProvider) {
                    val allURLs = StringBuilder()

                    // 現在のページ以降の取得済みURLをTreasureDataに送る
                    var index: Int = (provider.currentPageNumber - 1) * 20
                    if (index <= -1) {
                        return
                    }
                    val startIndex = index

                    val isHomeInfoProviderParent = provider is HomeInfoOrganizedProvider
                    val allURLsCount: Int = if (isHomeInfoProviderParent)
                        (provider as HomeInfoOrganizedProvider).homeInfoCount
                    else
                        if (provider is HomeInfoProvider) {
                            provider.homeInfoCount
                        } else 0
                    val trackSendingURLsCount: Int = allURLsCount - index

                    Timber.d("TreasureDataに送るURLの開始indexは" + index)
                    Timber.d("今持っているURLの全件数は" + allURLsCount + "件")
                    Timber.d("TreasureDataに送るURL数は" + trackSendingURLsCount)

                    while (index < allURLsCount) {
                        // A comma goes before every URL except the first one appended.
                        if (index != startIndex) allURLs.append(",")
                        allURLs.append(
                            if (isHomeInfoProviderParent)
                                (provider as HomeInfoOrganizedProvider).getHomeInfoParent(index).smartphoneURL
                            else if (provider is HomeInfoProvider) {
                                provider.getHomeInfo(index).smartphoneURL
                            } else null
                        )

                        index++
                    }

                    Timber.d("TreasureDataに送るURL:$allURLs")

                    treasureData.sendTDEventNew(
                        154L,
                        "screen",
                        "スクリーン",
                        treasureDataScreenName,
                        null,
                        treasureDataScreenName,
                        null,
                        null,
                        allURLs.toString()
                    )
                }

                // Closes the progress dialog and stops the refresh indicator on the next main-loop
                // turn. A no-hit error shows the newly-arrival empty view. A request-too-long
                // error or any other error shows its dialog if the fragment is resumed; otherwise
                // it is deferred through dialogPendingState.
                override fun onErrorResponse(provider: HomeInfoBaseProvider, error: NetworkError) {
                    if (dialog != null) {
                        Timber.d("onErrorResponse dialog dismiss")
                        if (dialog!!.isAdded) {
                            dialog!!.dismissAllowingStateLoss()
                        }
                        dialog = null
                    }
                    homeListAdapter.notifyDataSetChanged()
                    Handler(
                        Looper.getMainLooper()
                    ).post(Runnable { binding.swipeRefresh.isRefreshing = false })

                    if (NetworkError.NOHIT_SEARCH_RESULT == error) {
                        // 検索結果なし表示をする
                        showNotFoundView(LIST_VIEW_EMPTY_NEWLY_ARRIVAL)
                    } else {
                        if (NetworkError.REQUEST_TOO_LONG == error) {
                            if (isResumed) {
                                Timber.d("onResponse resumed showNetWorkUrlTooLongDialog ")
                                AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(
                                    childFragmentManager
                                )
                            } else {
                                Timber.d("onResponse no resumed showNetWorkUrlTooLongDialog pending")
                                dialogPendingState =
                                    DIALOG_PENDING_NETWORK_URL_TOO_LONG
                            }
                        } else {
                            if (isResumed) {
                                Timber.d("onResponse resumed showNetWorkFailedDialog ")
                                AlertMessageDialogFragment.showNetWorkFailedDialog(
                                    childFragmentManager
                                )
                            } else {
                                Timber.d("onResponse no resumed showNetWorkFailedDialog pending")
                                dialogPendingState = DIALOG_PENDING_NETWORK_ERROR
                            }
                        }
                    }
                }
            })

            // The progress dialog appears only when the provider accepted the request and this is
            // a first load or a sort reload.
            if (result && (isFirstStart || isRetrieveByChangeSort)) {
                dialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting)
                dialog!!.show(childFragmentManager, DIALOG_TAG)
                Timber.d("data getting dialog show")
            }

            // A plain load the provider did not start shows the unread empty view when the list is
            // empty, then clears the dialog and indicator.
            if (!result && !isPullDown && !isFirstStart) {
                if (homeListAdapter.itemCount == 0) {
                    showNotFoundView(LIST_VIEW_EMPTY_UNREAD)
                }
                dismissDialog()
            }

            // Pull-down and first loads select the first row again.
            if ((isPullDown || isFirstStart)) {
                homeListAdapter.selectedPosition = 1
            }
        } else {
            // Offline: the indicator is stopped on the next main-loop turn and the unavailable
            // dialog is shown.
            Handler(Looper.getMainLooper()).post { binding.swipeRefresh.isRefreshing = false }
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
        }
    }

    // Acts only when a progress dialog is held or the indicator is spinning. It dismisses the
    // dialog if it is added and stops the indicator.
    private fun dismissDialog() {
        if (dialog != null || binding.swipeRefresh.isRefreshing) {
            Timber.d("onResponse dialog dismiss")
            dialog?.let {
                if (it.isAdded) {
                    it.dismissAllowingStateLoss()
                }
            }
            dialog = null
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * 同じ新着条件の位置を調べるメソッド
     */
    private fun indexOfNewlyArrival(): Int {
        val homeSearchOptions = newlyArrivalOptions.homeSearchOptions
        val sortList = newlyArrivalOptions.sortList
        for (i in 0 until newlyArrivalOptionsProvider.listSize) {
            val item = newlyArrivalOptionsProvider.getItem(i)
            if (!homeSearchOptionsProvider.isHomeSearchOptionOrigin(homeSearchOptions, item.homeSearchOptions)
                && !sortResultProvider.isSortOptionOrigin(sortList, item.sortList)
            ) {
                return i
            }
        }
        return -1
    }

    /**
     * マイ条件から削除する
     */
    private fun deleteConditions() {
        val message = resources.getString(R.string.dialog_newly_home_option_delete_message)
        val okButtonText = resources.getString(R.string.dialog_newly_home_option_delete_execution)
        val cancelButtonText = resources.getString(R.string.action_edit_cancel)
        // 確認ダイアログ表示
        SafetyDialog.show(
            this,
            NEW_ARRIVAL_DIALOG_REQUEST_CODE,
            SimpleDialogFragment.newInstance(null, message, okButtonText, cancelButtonText, true),
        ) { requestKey, result ->
            val buttonType = result.getInt("SimpleDialogFragment.KEY_BUTTON_TYPE", 0)
            // Acts only on the SafetyDialog request key with the positive button. The
            // missing-value default of 0 never equals BUTTON_POSITIVE, which is -1.
            if (requestKey == "SafetyDialog.REQUEST_CODE" && buttonType == DialogInterface.BUTTON_POSITIVE) {
                newArrivalHomeListViewModel.onClickDeleteButton(savedSearchConditions!!.conditionId)
                // Removes earlier observers before observing again, so repeated confirmations do
                // not stack callbacks. A true result pops this screen.
                newArrivalHomeListViewModel.isDeleteSearchCondition.removeObservers(this)
                newArrivalHomeListViewModel.isDeleteSearchCondition.observe(this) { isDeleted ->
                    if (isDeleted == true) {
                        findNavController().popBackStack()
                    }
                }
            }
        }

        treasureData.sendTDEventNew(
            272L,
            "action",
            "新着お知らせ操作",
            "削除アイコン",
            savedSearchConditions!!.conditionId,
            treasureDataScreenName,
            null,
            null,
            null
        )
    }

    // Tablet only. Without a SearchPrimaryDetailFragment parent it turns tablet mode off for the
    // rest of the fragment's life. With an organized provider on page 1 or later that has homes,
    // it opens the first parent unless that parent is already shown in the detail.
    private fun setAutoReadFirstDetail(provider: HomeInfoBaseProvider) {
        if (!isTablet) return
        Timber.d("詳細画面WebViewの自動読み込みをします")
        if (parentFragment !is SearchPrimaryDetailFragment) {
            isTablet = false
            return
        }
        val spdf = parentFragment as SearchPrimaryDetailFragment
        if (provider is HomeInfoOrganizedProvider) {
            val currentDetailHomeInfoParent = spdf.getCurrentDetailHomeInfoParent()
            val hprovider = provider
            if (1 <= hprovider.currentPageNumber) {
                if ((hprovider.homeInfoCount > 0)
                    && ((currentDetailHomeInfoParent == null)
                            || (currentDetailHomeInfoParent.psid != hprovider.getHomeInfoParent(0).psid))
                ) {
                    // 先頭詳細自動表示
                    showHomeOrganizedCallback?.onShowHomeOrganized(
                        hprovider.getHomeInfoParent(0),
                        mScreenName
                    )
                }
            }
        } else {
            Timber.e("provider is not HomeInfoOrganizedProvider. $provider")
        }
    }

    // True for any non-null, non-empty value.
    private fun hasLindleSearchParams(): Boolean {
        return !TextUtils.isEmpty(lindleSearchParams)
    }

    // An organized provider yields every child PSID of every parent; any other provider is cast to
    // HomeInfoProvider and yields one PSID per home. A null provider yields an empty list.
    private fun getAllPSIDList(provider: HomeInfoBaseProvider?): ArrayList<String> {
        if (provider == null) {
            Timber.w("provider is null!")
            return ArrayList<String>()
        }
        val allPSIDList = ArrayList<String>()
        if (provider is HomeInfoOrganizedProvider) {
            val homeInfoParentList = provider
            for (j in 0 ..< homeInfoParentList.homeInfoCount) {
                val parent =
                    homeInfoParentList.getHomeInfoParent(j)
                for (k in parent.childHomeInfo.indices) {
                    allPSIDList.add(parent.childHomeInfo[k].psid)
                }
            }
        } else {
            val homeInfoList = provider as HomeInfoProvider
            for (j in 0 ..< homeInfoList.homeInfoCount) {
                allPSIDList.add(homeInfoList.getHomeInfo(j).psid)
            }
        }
        return allPSIDList
    }

    // The adapter keeps its previous provider until setUpRecyclerAdapter runs, which the pull-down
    // branch of onResponse does.
    private fun setHomeInfoProvider() {
        homeInfoProvider = HomeInfoOrganizedProvider(
            requireContext(),
            newlyArrivalOptions.homeSearchOptions,
            sortList()
        )
    }

    // Needs homeInfoProvider to be set and to implement HomeInfoParentIF, because of the cast in
    // setProvider. The fragment is passed both to the constructor and to each listener setter.
    private fun setUpRecyclerAdapter() {
        homeListAdapter =
            NewArrivalHomeListAdapter(
                requireContext(),
                this,
                isWideListViewItem,
                this,
                this,
                newlyArrivalOptions.homeSearchOptions
            )
        homeListAdapter.setFavoriteProvider(favoriteProvider)
        homeListAdapter.setOnClickHomeInfoCellListener(this)
        homeListAdapter.setOnClickChildListener(this)
        homeListAdapter.setOnClickGroupListener(this)
        homeListAdapter.setOnClickGroupImagesListener(this)
        homeListAdapter.setOnClickCardInquiryButtonListener(this)
        homeListAdapter.setProvider(homeInfoProvider as HomeInfoParentIF)
    }

    // Uses the activity's fragment manager. A new progress dialog is created only when none with
    // PROGRESS_DIALOG_TAG is found, and executePendingTransactions adds it immediately.
    private fun showProgressDialog() {
        val activity: FragmentActivity = requireActivity()
        val prev = activity.supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG)
        val ft = activity.supportFragmentManager.beginTransaction()
        if (prev != null) {
            ft.remove(prev)
        }
        if (prev == null) {
            Timber.d("ProgressDialog を表示します")
            val dialog: DialogFragment =
                NetworkAlertMessageDialogFragment.createInstance(
                    R.string.dialog_progress_message
                )
            dialog.show(ft, PROGRESS_DIALOG_TAG)
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onTabUnSelected() {
        //no-op
    }

    // Redraws the list when its tab becomes active; onResume calls this too.
    override fun onTabSelected() {
        homeListAdapter.notifyDataSetChanged()
    }

    /**
     * 画面上部に表示されている物件数を返す
     *
     * @return 物件数
     */
    private fun getResultCount(): String {
        return if (homeInfoProvider!!.getNetworkErrorReason() == -1) {
            "  -件"
        } else if (homeInfoProvider!!.getNumTotal() >= 0) {
            String.format(
                Locale.JAPAN,
                "%1\$,3d",
                homeInfoProvider!!.getNumTotal()
            ) + "件"
        } else {
            resources.getString(R.string.title_search_result)
        }
    }

    /**
     * ホーム物件一覧情報取得<br></br>
     * 新着お知らせ設定条件変更時の [com.calralix.myhome.rent.callback.StartSearchCallback] 実装
     *
     */
    override fun onStartHomeSearch(options: HomeSearchOptions?) {
        Timber.d("onStartHomeSearch")
        homeListAdapter?.apply {
            setProvider(null)
        }
    }

    // The !! requires non-null options; both callers pass options that are already set.
    private fun setNewlyArrivalPsidList(options: NewlyArrivalOptions?) {
        homeListAdapter.setNewlyArrivalPsidList(options!!.newlyPsidList)
    }

    /**
     * ディープリンク検索時以外は、新着検索のリスナーと現在の新着条件を登録する
     */
    override fun setNewlyMenuItemEnabled() {
        if (hasLindleSearchParams()) {
            return
        }
        newlyArrivalOptionsProvider.setOnStartSearchNewlyArrivalListener(this)

        newlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(newlyArrivalOptions)

        indexOfSameNewlyArrival = indexOfNewlyArrival()
    }

    /**
     * 再検索（pull-to-refresh）
     */
    override fun onRefresh() {
        Timber.d("DeepLink起動ではないため、通常検索を実行します(PullTo更新)")
        homeInfoProvider = HomeInfoOrganizedProvider(
            activity,
            newlyArrivalOptions.homeSearchOptions,
            sortList()
        )
        search(true)
    }

    /**
     * リストアイテムタップ
     * @param position タップされたアイテムのposition
     */
    override fun onClickHomeInfoCell(position: Int) {
        val context: Context = requireContext()

        if (!NetworkCommon.isConnected(context)) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }

        if (!isTablet) showProgressDialog()

        homeListAdapter.selectedPosition = position + 1

        val homeInfoParent = homeListAdapter.getParentItem(position)

        val psid = homeInfoParent?.psid

        // Counts as shown only when the parent fragment's organized callback exists.
        val isSucceeded = if (showHomeOrganizedCallback != null) {
            showHomeOrganizedCallback!!.onShowHomeOrganized(
                homeInfoParent,
                mScreenName,
                hasLindleSearchParams()
            )
            true
        } else false

        // 新着情報を更新
        val newlyProvider =
            NewlyArrivalOptionsProvider.getSharedProvider(context)
        val options =
            newlyProvider.currentNewlyArrivalOptions
        // The first child's PSID, or an empty string when there is none, is removed from the
        // shared current options, which are written back at the provider's current position if
        // anything changed.
        if (options.removeNewlyPsid(homeInfoParent?.childHomeInfo?.get(0)?.psid ?: "")) {
            newlyProvider.updateNewlyArrivalOptions(
                options,
                newlyProvider.currentNewlyArrivalOptionsPosition
            )
        }

        // After a shown detail, the parent is tracked and marked read, and its own PSID is removed
        // from the same options object. The options are stored again at the matching index only
        // when it is non-negative.
        if (isSucceeded) {
            // 一覧より新着解除
            homeInfoParent?.let { trackShowDetail(it) }
            if (psid != null) {
                readProvider.setRead(psid)
            }
            if (options.removeNewlyPsid(psid)) {
                setNewlyArrivalPsidList(options)
                if (indexOfSameNewlyArrival > -1) {
                    newlyArrivalOptionsProvider.updateNewlyArrivalOptions(
                        options, indexOfSameNewlyArrival
                    )
                }
            }
            homeListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * スケールアニメーション終了時の、非表示再表示
     */
    override fun onAnimationEndRedisplay(groupId: String) {
        mainActivityViewModel.redisplayHiddenHome(groupId, true)
    }

    /**
     * toast 表示
     */
    override fun showMessage() {
        Toast.makeText(
            requireContext(),
            requireContext().getString(R.string.redisplay_hidden_home),
            Toast.LENGTH_SHORT
        ).show()
    }

    // Passes the current account value, which may be null, with the home to add.
    override fun addFavorite(homeInfo: HomeInfo) {
        favoriteViewModel.addFavorite(mainActivityViewModel.account.value, homeInfo)
    }

    override fun removeFavorite(homeInfo: HomeInfo) {
        favoriteViewModel.removeFavorite(mainActivityViewModel.account.value, homeInfo)
    }

    // A success stores the returned account, tracks the change and shows a toast. A failure maps
    // the error to a dialog and redraws the adapter from the last favorite-judged list, read
    // without consuming it, and no toast is shown.
    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        val message: String = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                mainActivityViewModel.setAccount(result.account)

                result.favorite.also {
                    treasureData.sendTDEventNew(
                        100L,
                        "action",
                        "お気に入り",
                        "追加",
                        it.clientId,
                        treasureDataScreenName,
                        it.psid,
                        it.groupId,
                        null
                    )
                }

                resources.getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)

                result.favorite.also {
                    treasureData.sendTDEventNew(
                        102L,
                        "action",
                        "お気に入り",
                        "削除",
                        it.clientId,
                        treasureDataScreenName,
                        it.psid,
                        it.groupId,
                        null
                    )
                }

                resources.getString(R.string.toast_favorite_remove)
            }
            is FavoriteOperationResultEvent.Failed -> {
                when (result.error) {
                    CloudFavoriteError.ConnectionError -> AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    is CloudFavoriteError.LogicError -> AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(
                        childFragmentManager,
                        result.isAdd,
                    )
                    is CloudFavoriteError.UnexpectedResponseError -> AlertMessageDialogFragment.showFavoriteOperationServerError(
                        childFragmentManager,
                        result.isAdd,
                    )
                    else -> {}
                }

                mainActivityViewModel.favoriteJudgedHomeInfoList.value?.peekContent()?.also {
                    if (!it.isNullOrEmpty()) {
                        homeListAdapter?.updateHomeInfoList(it)
                    }
                }
                ""
            }
            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                AlertMessageDialogFragment.showFavoriteRegistError(
                    childFragmentManager,
                )

                mainActivityViewModel.favoriteJudgedHomeInfoList.value?.peekContent()?.also {
                    if (!it.isNullOrEmpty()) {
                        homeListAdapter?.updateHomeInfoList(it)
                    }
                }
                ""
            }
        }

        if (message.isNotEmpty()) {
            // Raises the toast by the bottom navigation height so it sits above the tab bar.
            val toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            toast.setGravity(
                Gravity.BOTTOM,
                0,
                resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)
            )
            toast.show()
        }
    }

    /**
     * クリック時の詳細画面表示に伴いトラッキング処理を行う
     *
     * @param homeInfoParent : 親の一覧データ
     */
    private fun trackShowDetail(homeInfoParent: HomeInfoParent) {
        // TD 連携
        // 新着マイ条件物件操作の「物件セル」タップ
        treasureData.sendTDEventNew(
            207L,
            "action",
            "新着物件操作",
            "物件セル",
            savedSearchConditions!!.conditionId,
            treasureDataScreenName,
            null,
            null,
            homeInfoParent.smartphoneURL
        )
        // CVの「物件閲覧」
        treasureData.sendTDEventNew(
            118L,
            "action",
            "CV0",
            "物件閲覧",
            homeInfoParent.clientID,
            treasureDataScreenName,
            homeInfoParent.psid,
            homeInfoParent.groupId,
            homeInfoParent.smartphoneURL
        )
    }

    // The summary (or null) flag uses getOnlyRegDateSortList from the options; the My condition
    // list uses the condition's own sort list.
    private fun sortList(): ArrayList<Sort> {
        var sortList: ArrayList<Sort> = if (isFromNewArrivalHomeSummary != false) {
            newlyArrivalOptions.getOnlyRegDateSortList(requireContext())
        } else {
            newlyArrivalOptions.sortList
        }
        return sortList
    }

    companion object {
        /**
         * Fixed screen name passed to the parent's show callbacks for every detail opened here.
         */
        private const val mScreenName = "新着お知らせ"

        private const val LIST_VIEW_EMPTY_SEARCH_RESULT = 0
        private const val LIST_VIEW_EMPTY_UNREAD = 1
        private const val LIST_VIEW_EMPTY_NEWLY_ARRIVAL = 2
        /**
         * Passed to SafetyDialog.show; the result handler checks the request key string
         * separately.
         */
        private const val NEW_ARRIVAL_DIALOG_REQUEST_CODE = 1000

        /**
         * States stored in dialogPendingState and resolved in onResume.
         */
        private const val DIALOG_PENDING_NONE = -1
        private const val DIALOG_PENDING_NO_RESULT = 0
        private const val DIALOG_PENDING_NETWORK_ERROR = 1
        private const val DIALOG_PENDING_NETWORK_URL_TOO_LONG = 2

        /**
         * Shared by the progress dialog in search, the Loading dialog, and the lookup that
         * dismisses restored dialogs after recreation.
         */
        private const val DIALOG_TAG = "NewArrivalHomeListFragmentDialog"
        private const val PROGRESS_DIALOG_TAG = "PROGRESS"

        /**
         * Created with no arguments, so onCreate treats it as opened from the summary.
         */
        fun newInstance(): NewArrivalHomeListFragment {
            return NewArrivalHomeListFragment()
        }
    }
}
