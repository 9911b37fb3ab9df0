/*
 * Shows a list of recommended homes inside the search master–detail screen, loading pages through
 * a HomeInfoOrganizedProvider and drawing them with RecommendHomeListAdapter. onCreate builds the
 * provider from the stored recommend parameters and an adapter bound to it, and onCreateView
 * starts the first search. The provider's ResponseListener then updates the adapter, the title,
 * the hidden and favorite judgments, the shared configuration ViewModel and analytics events.
 * Pull-to-refresh replaces the provider and rebuilds the adapter when the new response arrives.
 * Taps go to callbacks taken from the parent fragment, to navigation, or to ViewModels whose
 * results come back through observers started in consumeUI.
 */
package com.calralix.myhome.rent.scenes.recommend

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import com.calralix.myhome.rent.provider.HomeInfoOrganizedProvider
import com.calralix.myhome.rent.provider.HomeInfoParentIF
import com.calralix.myhome.rent.provider.HomeInfoProvider
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.provider.SortResultProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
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
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * Acts as every listener the adapter needs: cell and group taps, hidden-home redisplay, inquiry
 * buttons and favorite toggles. It also receives tab, search-start and swipe-refresh events.
 * Callbacks into the parent screen are taken in onAttach, the provider and adapter are built in
 * onCreate, and the view exists only between onCreateView and onDestroyView, which is why most
 * view access goes through the nullable binding.
 */
@AndroidEntryPoint(BaseFragment::class)
@ExperimentalSerializationApi
class RecommendHomeListFragment : Hilt_RecommendHomeListFragment(), TabSelectedCallback, StartSearchCallback,
    SwipeRefreshLayout.OnRefreshListener, RecommendHomeListAdapter.OnClickHomeInfoCellListener,
    RecommendHomeListAdapter.OnClickGroupListener, OnClickHiddenHomeCellListener,
    OnClickCardInquiryButtonListener, OnClickFavoriteButtonListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so provider callbacks that can land
     * after the view is gone read it through binding with safe calls.
     */
    private var _binding: FragmentSearchListBinding? = null
    private val binding get() = _binding
    /**
     * Created in onCreate and replaced on every pull-to-refresh. The ResponseListener compares the
     * provider it is given against this field by identity, and the adapter reads its rows from
     * whichever instance it was last bound to.
     */
    private var homeInfoProvider: HomeInfoBaseProvider? = null
    /**
     * Set in onAttach only when the host activity is a MainActivity, and cleared again in
     * onDetach.
     */
    private var tabIF: MainActivityTabIF? = null
    /**
     * These four callbacks are all taken from the parent fragment in onAttach and stay null when
     * the parent is not a SearchPrimaryDetailFragment; in that case taps on cells and inquiry
     * buttons do nothing beyond local updates.
     */
    private var showHomeCallback: ShowHomeCallback? = null
    private var showHomeOrganizedCallback: ShowHomeOrganizedCallback? = null
    private var showHomeChildCallback: ShowHomeChildCallback? = null
    private var showInquiryCallback: ShowInquiryCallback? = null
    /**
     * Recreated by setUpRecyclerAdapter, in onCreate and again after each pull-down response, so
     * any reference held elsewhere can point at a stale adapter.
     */
    internal var recyclerAdapter: RecommendHomeListAdapter? = null
    /**
     * Read from resources in onCreate. setAutoReadFirstDetail may turn it off later, after which
     * cell taps also show the progress dialog.
     */
    private var isTablet = false
    /**
     * Computed in onCreate from the tablet flag or a wide screen.
     */
    private var isWideListViewItem = false
    /**
     * Filled in onCreate only when the shared search-options provider holds these params. A
     * non-empty value marks a deep-link search for onRefresh and for the adapter's
     * setDeeplinkSearch.
     */
    private var lindleSearchParams: String? = null
    /**
     * Read from preferences in onCreate. When non-empty it takes precedence over both the
     * deep-link params and the newly-arrival options in onRefresh.
     */
    private var recommendParams: String? = null
    /**
     * The loading dialog shown by the first search. Either response callback dismisses it, if it
     * is still added, and clears it.
     */
    private var dialog: NetworkAlertMessageDialogFragment? = null
    /**
     * Built in onCreate from the current search options and sort list. It supplies the fallback
     * query and sort order in onRefresh.
     */
    private var newlyArrivalOptions: NewlyArrivalOptions? = null
    /**
     * Shared with the activity. The factory below runs only when the ViewModel is first read
     * through this delegate, and the activity's store reuses an instance that already exists
     * instead of building a new one.
     */
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels {
        val context = requireContext()
        // The hidden-home store and the favorite store each ask AppDatabaseModule for the database
        // with the same context, then wrap the DAO they need.
        val hiddenHomesDataStore = HiddenHomesDataStore(
            HiddenHomesModule.provideHiddenHomesDao(
                AppDatabaseModule.provideAppDatabase(
                    context
                )
            )
        )
        val favoriteDataStore = FavoriteDataStore(
            FavoriteDaoModule.provideFavoriteDao(
                AppDatabaseModule.provideAppDatabase(
                    context
                )
            )
        )
        // One HomeDataStore backs the home-load, search, conversion-load and parent-home
        // interactors, combining the search API and the group API.
        val homeDataStore = HomeDataStore(
            HomeSearchApiModule.provideHomeSearchAPI(
                context
            ),
            HomeGroupAPIModule.provideHomeGroupAPI(
                context
            ),
            context
        )
        // The same credentials provider is given to both the cloud favorite store and the account
        // store.
        val credentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(
                context
            )
        val cloudFavoriteDataStore = CloudFavoriteDataStore(
            context,
            UserapiClientModule.provideUserapiClient(
                credentialsProvider
            ),
            FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context = context)
        )
        val accountDataStore = AccountDataStore(
            context,
            credentialsProvider
        )
        // A single PreferenceUtil instance is shared by the three deferred-deep-link interactors
        // and by the factory itself.
        val preferenceUtil = PreferenceUtil()
        // The constructor arguments are positional, so their order here has to match Factory's
        // parameter list.
        MainActivitySharedViewModel.Factory(
            AccountGetInteractor(accountDataStore),
            HomeLoadInteractor(
                homeDataStore
            ),
            NewFavoriteGetInteractor(
                favoriteDataStore
            ),
            HomeSearchInteractor(
                homeDataStore
            ),
            HiddenHomeSaveInteractor(
                hiddenHomesDataStore
            ),
            HiddenHomeLoadInteractor(
                hiddenHomesDataStore
            ),
            HiddenHomeJudgeInteractor(),
            HiddenHomeDeleteInteractor(
                hiddenHomesDataStore
            ),
            CloudFavoriteGetInteractor(
                cloudFavoriteDataStore
            ),
            MyFavoriteHomesGetInteractor(
                cloudFavoriteDataStore
            ),
            FavoriteHomeJudgeInteractor(),
            FavoriteAddInteractor(
                favoriteDataStore
            ),
            ConversionHomesLoadInteractor(
                homeDataStore
            ),
            FavoriteGetNonFlowInteractor(
                favoriteDataStore
            ),
            FavoriteMigrationJudgeInteractor(),
            FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
            FavoriteAttentionNotifiableSetInteractor(
                cloudFavoriteDataStore
            ),
            ParentHomeGetInteractor(
                homeDataStore
            ),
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
    }
    /**
     * Activity-scoped and shared with other screens. It receives the parent list, the favorite
     * list and resets of the leading PSIDs from this fragment.
     */
    internal val recommendConfigurationGetViewModel: RecommendConfigurationGetViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its results are collected in consumeUI by
     * collectFavoriteOperationResult.
     */
    internal val favoriteViewModel: FavoriteViewModel by viewModels()
    internal val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()
    /**
     * These shared providers are resolved lazily from the activity, so they must not be touched
     * before the fragment is attached.
     */
    private val readProvider by lazy {ReadInfoProvider.getSharedProvider(requireActivity())}
    private val homeSearchOptionsProvider by lazy { HomeSearchOptionsProvider.getSharedProvider(requireActivity())}
    private val sortResultProvider by lazy {SortResultProvider.getSharedProvider(requireActivity())}
    private val newlyArrivalOptionsProvider by lazy {NewlyArrivalOptionsProvider.getSharedProvider(requireActivity())}

    /**
     * Holds one of the DIALOG_PENDING_* codes. An error that arrives while the fragment is not
     * resumed is recorded here, and onResume shows the matching dialog once and then resets it to
     * DIALOG_PENDING_NONE.
     */
    private var dialogPendingState = DIALOG_PENDING_NONE

    /**
     * Resolved from activity on first use, which happens only once a search or tap sends an event.
     */
    private val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(activity)
    }

    /**
     * The parent fragment supplies all four display callbacks, so it must be a
     * SearchPrimaryDetailFragment for taps to open details or inquiries.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")
        (parentFragment as? SearchPrimaryDetailFragment)?.let {
            showHomeCallback = it
            showHomeOrganizedCallback = it
            showHomeChildCallback = it
            showInquiryCallback=it
        }
        (requireActivity() as? MainActivity)?.let {
            tabIF = it
        }
    }

    /**
     * Only showHomeCallback and tabIF are cleared here; the other three callbacks keep their
     * references after detach.
     */
    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
        showHomeCallback = null
        tabIF = null
    }

    /**
     * The order in this method matters: the provider has to exist before setUpRecyclerAdapter
     * binds it, and both must exist before onCreateView starts the first search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        isTablet = resources.getBoolean(R.bool.is_tablet)
        // For example, a phone in a wide layout gets wide items without being treated as a tablet.
        isWideListViewItem = isTablet || LayoutUtil.isWidthScreen(resources)

        // A hard cast: the host activity must be a MainActivity, otherwise this throws.
        val activity = requireActivity() as MainActivity
        activity.supportActionBar?.setHomeButtonEnabled(true)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if(homeSearchOptionsProvider.hasLindleSearchParams()) {
            lindleSearchParams = homeSearchOptionsProvider.getLindleSearchParams()
        }
        // The options are published to the shared newly-arrival provider below, so other screens
        // see the same search options and sort list.
        newlyArrivalOptions = NewlyArrivalOptions()
        newlyArrivalOptions!!.setHomeSearchOptions(homeSearchOptionsProvider.getCurrentSearchOptions())
        newlyArrivalOptions!!.setSortList(sortResultProvider.getSortList())
        recommendParams = PreferenceUtil.getRecommendSearchParams(
            requireContext().applicationContext)
        // The first provider always uses recommendParams, even when it is empty; the fallbacks
        // apply only in onRefresh.
        homeInfoProvider = HomeInfoOrganizedProvider(
            requireContext(),
            recommendParams,
            sortResultProvider.getSortList()
        )
        newlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(newlyArrivalOptions)
        setUpRecyclerAdapter()
    }

    /**
     * Starts the first search before the layout manager and adapter are attached. The results
     * arrive through the listener, so the list is filled after this method returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentSearchListBinding.inflate(inflater, container, false)
        // isFirstStart = true makes the search show the loading dialog, track the home IDs on the
        // first response and select the first row.
        search(false,true)
        if (PreferenceUtil.getModuleState(activity)) {
            // When the module-state preference is set, the list becomes a grid, with 2 columns on
            // a wide screen and 1 otherwise.
            val span = if (LayoutUtil.isWidthScreen(resources)) 2 else 1
            binding!!.recyclerList.layoutManager = GridLayoutManager(activity, span)
        } else {
            binding!!.recyclerList.layoutManager = LinearLayoutManager(activity)
        }
        binding!!.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_indicator)
        binding!!.swipeRefresh.setOnRefreshListener(this)
        // The list stays hidden until hideNotFoundView reveals it. That happens when a response or
        // onResume finds the adapter non-empty.
        binding!!.swipeRefresh.visibility = View.GONE

        // The search button opens the search-options screen, through MainActivity's launcher when
        // available so that its result is handled there.
        binding!!.btnSearch.setOnClickListener {
            val activity = requireActivity()
            val intent = Intent(activity, SearchOptionsActivity::class.java)
            if (activity is MainActivity) {
                activity.searchOptionActivityLaunch(intent)
            } else {
                activity.startActivity(intent)
            }
        }

        binding!!.floatingSearch.visibility = View.GONE
        binding!!.recyclerList.adapter = recyclerAdapter

        return binding!!.root
    }

    /**
     * Requests the next page through the same provider. The spinner is turned on first, and the
     * response or error callback turns it off.
     */
    fun onLoadMore() {
        binding!!.swipeRefresh.setRefreshing(true)
        search(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        // Registered with viewLifecycleOwner and RESUMED, so the menu changes apply only while
        // this view is resumed and are removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Existing items from other providers are hidden before the main menu is inflated
                // on top of them.
                for (index in 0 until menu.size()) {
                    // メニューの非表示
                    menu.getItem(index).setVisible(false)
                }
                menuInflater.inflate(R.menu.main, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

                return when (menuItem.itemId) {
                    // The Up button pops this destination from the navigation back stack.
                    android.R.id.home -> {
                        findNavController().popBackStack()
                        true
                    }
                    else -> false
                }
            }

            // Writes the toolbar's current item count to the "toolbarMenu" preferences under
            // "menu_size" each time the menu is prepared.
            override fun onPrepareMenu(menu: Menu) {
                val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
                val menuSize = toolbar.menu.size()
                val preferences: SharedPreferences = requireActivity()
                    .getSharedPreferences("toolbarMenu",Context.MODE_PRIVATE)
                preferences.edit {
                    putInt("menu_size", menuSize)
                }
                super.onPrepareMenu(menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // After recreation the FragmentManager restores dialogs that the new instance does not
        // track, since the dialog field starts null. Both the alert under "dialog_fragment" and
        // the loading dialog under DIALOG_TAG are therefore dismissed here, so neither is left
        // open.
        if(savedInstanceState != null) {
            val alert = childFragmentManager.findFragmentByTag("dialog_fragment")
            if(alert  is DialogFragment) {
                alert.dismissAllowingStateLoss()
                Timber.d("alert.dismiss")
            }
            val progress = childFragmentManager.findFragmentByTag(DIALOG_TAG)
            if(progress  is DialogFragment) {
                progress.dismissAllowingStateLoss()
                Timber.d("progress.dismiss")
            }
        }
        // Observers and collectors are attached after the menu and dialog cleanup and are tied to
        // the view's lifecycle.
        consumeUI()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume() が呼ばれました")
        // Redraws the list so that read and favorite states changed on other screens show up.
        onTabSelected()
        setMenuVisibility(true)
        val activity = requireActivity() as MainActivity
        activity.supportActionBar?.setTitle(getTitle(requireContext()))
        recyclerAdapter?.notifyDataSetChanged()

        // Shows at most one deferred dialog, then clears the state so it is not shown again on the
        // next resume.
        if (dialogPendingState != DIALOG_PENDING_NONE) {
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
        }

        // A non-empty adapter brings the list back into view. An empty one leaves whatever view
        // the last response chose.
        if (recyclerAdapter!!.itemCount != 0) {
            hideNotFoundView()
        }
        // Forces the root view's bottom margin to 0 on every resume and keeps the other three
        // margins.
        val layoutParams = binding!!.rootView.layoutParams as MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            0
        )
        binding!!.rootView.layoutParams = layoutParams
        // Pushes the cached favorite list to the configuration ViewModel, or an empty list when
        // nothing is cached yet.
        recommendConfigurationGetViewModel.onUpdateFavoriteList(
            mainActivityViewModel.cachedFavoriteModelList.value?.peekContent()
                ?: listOf()
        )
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
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy() が呼ばれました")
        // Cancels any request still in flight. The provider is always set in onCreate, so the !!
        // holds here.
        homeInfoProvider!!.cancel()
    }

    /**
     * 検索結果件数を表すTextを返す
     *
     * @return 検索結果件数を表すText
     */
    val homeInfoCount: CharSequence
        get() = resultCount

    /**
     * Overload used by load-more and by pull-to-refresh; it never counts as a first start.
     */
    private fun search(isPullDown: Boolean) {
        search(isPullDown, false)
    }

    /**
     * Offline, this only stops the spinner and shows the network-unavailable dialog. Online, it
     * calls the provider's search and reacts to its Boolean result right away, while the listener
     * handles the asynchronous outcome.
     */
    private fun search(isPullDown: Boolean, isFirstStart: Boolean) {
        if (NetworkCommon.isConnected(requireContext())) {
            val searchResult = homeInfoProvider!!.search(
                false,
                object : HomeInfoBaseProvider.ResponseListener {
                    // Runs on every successful page load. It dismisses the loading dialog,
                    // refreshes the title and list, drives the tablet detail pane, re-judges
                    // hidden and favorite homes, and republishes the parent list and analytics.
                    override fun onResponse(provider: HomeInfoBaseProvider) {
                        if (dialog != null) {
                            Timber.d("onResponse dialog dismiss")
                            dialog!!.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                            dialog = null
                        }
                        (activity as? MainActivity)?.supportActionBar?.setTitle(getTitle(requireContext()))
                        // Home IDs are tracked only for the response to the very first search, not
                        // for later pages or refreshes.
                        if (isFirstStart) {
                            TrackingUtil.trackHomeIds(recyclerAdapter!!.getHomeInfos())
                        }
                        recyclerAdapter?.notifyDataSetChanged()
                        if (binding?.recyclerList != null) {
                            binding?.swipeRefresh?.setRefreshing(false)
                        }
                        setAutoReadFirstDetail(provider)
                        // After a pull-down, onRefresh has already swapped homeInfoProvider, so a
                        // new adapter is built against the new provider, given the deep-link flag
                        // and attached, and row 1 is selected again.
                        if (isPullDown) {
                            setUpRecyclerAdapter()
                            recyclerAdapter?.setDeeplinkSearch(hasLindleSearchParams())
                            binding?.recyclerList?.adapter = recyclerAdapter
                            recyclerAdapter?.selectedPosition = 1
                        }
                        // Both judgments run only when the adapter has rows. Their results return
                        // through the LiveData observers in consumeUI, which then update the
                        // adapter.
                        if(recyclerAdapter?.getHomeInfos()?.isNotEmpty() == true) {
                            mainActivityViewModel.judgeHomeInfoListContainsHiddenHome(recyclerAdapter!!.getHomeInfos())
                            mainActivityViewModel.judgeHomeInfoListContainsFavoriteHome(recyclerAdapter!!.getHomeInfos())
                        }
                        if (recyclerAdapter != null) {
                            if (recyclerAdapter!!.itemCount != 0) {
                                hideNotFoundView()
                            }
                        }
                        homeDetailExpiredJudgeViewModel.resetAlternativeHomeList()
                        recommendConfigurationGetViewModel.resetLeadingPsids()
                        (homeInfoProvider as HomeInfoParentIF).let { parentIf ->
                            recommendConfigurationGetViewModel.onUpdateHomeInfoParentList(
                                (0 until parentIf.getHomeInfoCount()).map {
                                    parentIf.getHomeInfoParent(it)
                                }
                            )
                        }
                        sendTdOnSearch(provider)

                    }

                    override fun onErrorResponse(
                        provider: HomeInfoBaseProvider,
                        error: NetworkError
                    ) {
                        // A provider that onRefresh replaced was cancelled there; its failure is not shown.
                        if (provider !== homeInfoProvider) return
                        // Any loading dialog is closed first, so an error dialog never appears on
                        // top of it.
                        if (dialog != null) {
                            Timber.d("onErrorResponse dailog dimiss")
                            dialog!!.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                            dialog = null
                        }
                        recyclerAdapter?.notifyDataSetChanged()

                        if (binding?.recyclerList != null) {
                            // Stopping the spinner is posted to the main looper rather than done
                            // inline. The binding is read again when the post runs, so a view
                            // destroyed in between is skipped.
                            val handler = Handler(Looper.getMainLooper())
                            handler.post { binding?.swipeRefresh?.setRefreshing(false) }
                        }

                        when (error) {
                            // No hits shows the newly-arrival empty text instead of a dialog.
                            NetworkError.NOHIT_SEARCH_RESULT -> {
                                showNotFoundView(LIST_VIEW_EMPTY_NEWLY_ARRIVAL)
                            }

                            // A dialog can only be shown while resumed; otherwise the error is
                            // recorded in dialogPendingState for onResume. A later error
                            // overwrites an earlier pending one.
                            NetworkError.REQUEST_TOO_LONG -> {
                                if (isResumed) {
                                    Timber.d("onResponse resumed showNetWorkUrlTooLongDialog ")
                                    AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(
                                        childFragmentManager
                                    )
                                } else {
                                    Timber.d("onResponse no resumed showNetWorkUrlTooLongDialog pending")
                                    dialogPendingState = DIALOG_PENDING_NETWORK_URL_TOO_LONG
                                }
                            }

                            else -> {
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
            // The loading dialog appears only when the provider's search returns true on the first
            // start.
            if (searchResult && isFirstStart) {
                dialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting)
                dialog?.show(childFragmentManager, DIALOG_TAG)
                Timber.d("data getting dialog show")
            }
            // On a load-more call that returns false, an empty adapter shows the unread-empty
            // text, and the dialog and spinner are cleared because no response will come.
            if (!searchResult && !isPullDown && !isFirstStart) {
                if (recyclerAdapter != null) {
                    if (recyclerAdapter!!.itemCount == 0) {
                        showNotFoundView(LIST_VIEW_EMPTY_UNREAD)
                    }
                }
                dismissDialog()
            }
            // Both a pull-down and the first search reset the selection to row 1, matching the
            // position + 1 convention used in onClickHomeInfoCell.
            if (isPullDown || isFirstStart) {
                recyclerAdapter?.selectedPosition = 1
            }
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                binding?.swipeRefresh?.setRefreshing(false)
            }
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
        }
    }

    /**
     * Sends one screen event carrying the smartphone URLs of the current page only, assuming 20
     * items per page. For page 3 with 55 loaded items, startPosition is 40, and the URLs at
     * indices 40 to 54 (15 of them) are joined with commas. Page 0 gives -20 and nothing is sent.
     */
    private fun sendTdOnSearch(provider: HomeInfoBaseProvider) {
        val appendedListBuilder = StringBuilder()
        val startPosition = (provider.getCurrentPageNumber() - 1) * 20
        if (startPosition > -1) {
            val isOrganization: Boolean = provider is HomeInfoOrganizedProvider
            // Tries the organized provider's count first, then the plain provider's count, and
            // falls back to 0, in which case the loop adds nothing.
            val total = (provider as? HomeInfoOrganizedProvider)?.getHomeInfoCount() ?: (provider as? HomeInfoProvider)?.getHomeInfoCount() ?: 0
            val count = total - startPosition
            Timber.d("TreasureDataに送るURLの開始indexは$startPosition")
            Timber.d("今持っているURLの全件数は${total}件")
            Timber.d("TreasureDataに送るURL数は${count}")

            for (i in startPosition until total) {
                if (i != startPosition) {
                    appendedListBuilder.append(",")
                }
                // Organized providers give parent URLs and plain providers give per-home URLs; the
                // separator is written before each entry except the first.
                appendedListBuilder.append(
                    if (isOrganization)
                        (provider as HomeInfoOrganizedProvider).getHomeInfoParent(i).getSmartphoneURL()
                    else (provider as? HomeInfoProvider)?.getHomeInfo(i)?.getSmartphoneURL()
                )
            }
            val appendedList = appendedListBuilder.toString()
            Timber.d("TreasureDataに送るURL:$appendedList")
            treasureData.sendTDEventNew(
                285L,
                "screen",
                "スクリーン", "レコメンド物件一覧画面",
                provider.getCurrentPageNumber().toString(),
                "レコメンド物件一覧画面",
                null, null, appendedList
            )
        }
    }

    /**
     * Returns early when there is no dialog and no spinner running. Otherwise it dismisses the
     * dialog if it is added and stops the spinner.
     */
    private fun dismissDialog() {
        if (dialog == null && binding?.swipeRefresh?.isRefreshing != true) {
            return
        }
        Timber.d("onResponse dialog dismiss")
        dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialog = null
        binding?.swipeRefresh?.setRefreshing(false)
    }

    /**
     * On tablets, opens the first parent of a loaded page in the detail pane unless the pane
     * already shows a parent with the same PSID. This avoids reloading the detail view on every
     * page or refresh.
     */
    private fun setAutoReadFirstDetail(provider: HomeInfoBaseProvider) {
        if (!isTablet) {
            return
        }
        var parentFragment = parentFragment

        Timber.d("詳細画面WebViewの自動読み込みをします")
        // Without a SearchPrimaryDetailFragment parent there is no detail pane, so the tablet flag
        // is switched off for good. Later responses then return at once, and cell taps show the
        // progress dialog as on phones.
        if (parentFragment !is SearchPrimaryDetailFragment) {
            isTablet = false
            return
        }
        parentFragment = parentFragment as SearchPrimaryDetailFragment
        if (provider is HomeInfoOrganizedProvider) {
            val currentHomeInfoParent: HomeInfoParent? = parentFragment.getCurrentDetailHomeInfoParent()
            // Needs at least page 1 and one parent; an empty result leaves the detail pane
            // unchanged.
            if (1 <= provider.getCurrentPageNumber() && provider.getHomeInfoCount() > 0) {
                if (currentHomeInfoParent == null || currentHomeInfoParent.getPSID() != provider.getHomeInfoParent(
                        0
                    ).getPSID()
                ) {
                    val homeInfoParent: HomeInfoParent = provider.getHomeInfoParent(0)
                    showHomeOrganizedCallback?.onShowHomeOrganized(
                        homeInfoParent,
                        screenName
                    )
                }
            }
        } else {
            Timber.e("provider is not HomeInfoOrganizedProvider. $provider")
        }
    }

    private fun hasLindleSearchParams(): Boolean {
        return !TextUtils.isEmpty(lindleSearchParams)
    }

    /**
     * Wires the new adapter to this fragment for every listener and binds it to the current
     * homeInfoProvider. Callers must therefore have set the provider first.
     */
    private fun setUpRecyclerAdapter() {
        recyclerAdapter = RecommendHomeListAdapter(
            requireContext(),
            this,
            this,
            this
        )
        recyclerAdapter!!.setOnClickHomeInfoCellListener(this)
        recyclerAdapter!!.setOnClickGroupListener(this)
        recyclerAdapter!!.setOnClickCardInquiryButtonListener(this)
        recyclerAdapter!!.setProvider(homeInfoProvider as HomeInfoParentIF)
    }

    /**
     * Shows the progress dialog on the activity's fragment manager only when no fragment is found
     * under PROGRESS_DIALOG_TAG. executePendingTransactions makes it added immediately.
     */
    private fun showProgressDialog() {
        val fm: FragmentActivity = requireActivity()
        val fragment = fm.supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG)
        val transaction = fm.supportFragmentManager.beginTransaction()
        if (fragment != null) {
            transaction.remove(fragment)
        }
        if (fragment == null) {
            Timber.d("ProgressDialog を表示します")
            NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_progress_message)
                .show(transaction, PROGRESS_DIALOG_TAG)
            fm.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Called directly from onResume too, so every resume redraws the list. The adapter must
     * already exist, which onCreate guarantees.
     */
    override fun onTabSelected() {
        recyclerAdapter!!.notifyDataSetChanged()
    }

    override fun onTabUnSelected() {}

    /**
     * 検索結果件数を表すTextを返す
     *
     * @return 検索結果件数を表すText
     */
    private val resultCount: String
        get() {
            val count: String

            if (homeInfoProvider!!.getNetworkErrorReason() == -1) {
                count = "  -" + "件"
            } else {
                count = if (homeInfoProvider!!.getNumTotal() >= 0) {
                    String.format(Locale.JAPAN, "%1\$,3d", homeInfoProvider!!.getNumTotal()) + "件"
                } else {
                    this.resources.getString(R.string.title_search_result)
                }
            }
            return count
        }

    /**
     * Unbinding the provider makes the adapter stop reading rows from it when another search
     * begins.
     */
    override fun onStartHomeSearch(options: HomeSearchOptions?) {
        Timber.d("onStartHomeSearch")
        recyclerAdapter?.setProvider(null)
    }

    /**
     * Cancels the current request, builds a fresh provider and searches with isPullDown = true,
     * and the response then rebuilds the adapter. A non-empty recommendParams always wins. Without
     * it, the deep-link params are used when present, and otherwise the newly-arrival search
     * options with their sort list.
     */
    override fun onRefresh() {
        val activity = requireActivity()
        homeInfoProvider?.cancel()
        if (!TextUtils.isEmpty(lindleSearchParams)) {
            Timber.d("DeepLink起動を検出したため、ディープリンクで指定された検索条件を使用して検索を実行します(PullTo更新)")
            homeInfoProvider = if(!TextUtils.isEmpty(recommendParams)) {
                HomeInfoOrganizedProvider(
                    activity,
                    recommendParams,
                    sortResultProvider.getSortList()
                )
            } else {
                HomeInfoOrganizedProvider(
                    activity,
                    lindleSearchParams,
                    sortResultProvider.getSortList()
                )
            }
        } else {
            Timber.d("DeepLink起動ではないため、通常検索を実行します(PullTo更新)")
            homeInfoProvider = if(!TextUtils.isEmpty(recommendParams)) {
                HomeInfoOrganizedProvider(
                    activity,
                    recommendParams,
                    sortResultProvider.getSortList()
                )
            } else {
                HomeInfoOrganizedProvider(
                    activity, newlyArrivalOptions!!.getHomeSearchOptions(),
                    sortList()
                )
            }
        }
        search(true)
    }

    /**
     * Requires a connection. The adapter position is passed to getParentItem as is, while
     * selectedPosition is stored one higher, so tapping position 0 selects 1.
     */
    override fun onClickHomeInfoCell(position: Int) {
        if (!NetworkCommon.isConnected(requireContext())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }
        if (!isTablet) {
            showProgressDialog()
        }
        recyclerAdapter!!.selectedPosition = position + 1
        val parent = recyclerAdapter!!.getParentItem(position)
        val url = parent?.getSmartphoneURL()
        val psid = parent?.getPSID()
        val clientId = parent?.getClientID()
        var showHomeDetail = false
        // The detail is shown only through the parent's callback. Without one, nothing is tracked,
        // marked read or redrawn.
        if (showHomeOrganizedCallback != null) {
            showHomeOrganizedCallback!!.onShowHomeOrganized(
                parent,
                screenName,
                hasLindleSearchParams()
            )
            showHomeDetail = true
        }
        if (showHomeDetail) {
            // The view event is sent only when PSID, URL and client ID are all present, but
            // marking as read needs just the PSID.
            if (psid != null && url != null && clientId != null) {
                trackShowDetail(psid, url, clientId)
            }
            if (psid != null) {
                readProvider.setRead(psid)
            }
            recyclerAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Sends a view action event with the client ID, the PSID and the detail URL, tagged with this
     * screen's name.
     */
    private fun trackShowDetail(psid: String, url: String, clientId: String) {
       treasureData.sendTDEventNew(
           118L,
           "action",
           "CV0",
           "物件閲覧",
           clientId,
           "レコメンド物件一覧画面",
           psid, null, url
       )
    }

    /**
     * Sort order taken from the options built in onCreate; used only by the non-recommend,
     * non-deep-link refresh path.
     */
    private fun sortList(): ArrayList<Sort> {
        return newlyArrivalOptions!!.getSortList()
    }

    /**
     * Called by the adapter when the hidden-cell animation ends; asks the shared ViewModel to
     * redisplay that group's hidden home.
     */
    override fun onAnimationEndRedisplay(groupId: String) {
        mainActivityViewModel.redisplayHiddenHome(groupId, true)
    }

    override fun showMessage() {
        Toast.makeText(
            requireContext(),
            requireContext().getString(R.string.redisplay_hidden_home),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Adding and removing favorites both use the account currently held by the shared ViewModel.
     * The outcome arrives later as a FavoriteOperationResultEvent handled below.
     */
    override fun addFavorite(homeInfo: HomeInfo) {
        favoriteViewModel.addFavorite(
            account = mainActivityViewModel.account.value,
            homeInfo = homeInfo)
    }

    override fun removeFavorite(homeInfo: HomeInfo) {
        favoriteViewModel.removeFavorite(
            account = mainActivityViewModel.account.value,
            homeInfo = homeInfo)
    }

    /**
     * Successes store the returned account, send the add or remove event and show a toast.
     * Failures show a dialog chosen by error type and then push the latest favorite-judged list
     * back into the adapter, so the cells show the stored favorite state again.
     */
    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        var toastMessage = ""
        when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                treasureData.sendTDEventNew(
                    100L,
                    "action",
                    "お気に入り",
                    "追加",
                    favorite.clientId,
                    "レコメンド物件一覧画面",
                    favorite.psid,
                    favorite.groupId,
                    null
                )
                toastMessage = resources.getString(R.string.toast_favorite_save)
            }

            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                treasureData.sendTDEventNew(
                    102L,
                    "action",
                    "お気に入り",
                    "削除",
                    favorite.clientId,
                    "レコメンド物件一覧画面",
                    favorite.psid,
                    favorite.groupId,
                    null
                )
                toastMessage = resources.getString(R.string.toast_favorite_remove)
            }

            is FavoriteOperationResultEvent.Failed -> {
                when (result.error) {
                    is CloudFavoriteError.ConnectionError -> {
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

                // An empty or missing list is skipped so the adapter is never cleared by a failed
                // operation.
                val latestFavoriteHomeInfoList =
                    mainActivityViewModel.favoriteJudgedHomeInfoList.value?.peekContent()
                if (!latestFavoriteHomeInfoList.isNullOrEmpty()) {
                    recyclerAdapter?.updateHomeInfoList(
                        latestFavoriteHomeInfoList
                    )
                }
            }

            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                AlertMessageDialogFragment.showFavoriteRegistError(
                    childFragmentManager
                )
                val latestFavoriteHomeInfoList =
                    mainActivityViewModel.favoriteJudgedHomeInfoList.value?.peekContent()
                if (!latestFavoriteHomeInfoList.isNullOrEmpty()) {
                    recyclerAdapter?.updateHomeInfoList(
                        latestFavoriteHomeInfoList
                    )
                }
            }
        }

        // Only the success branches set a message. The toast is lifted by the bottom navigation's
        // height so that it sits above that bar.
        if (toastMessage.isNotEmpty()) {
            Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).apply {
                setGravity(
                    Gravity.BOTTOM, 0,
                    resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)
                )
            }.show()

        }
    }

    /**
     * The LiveData events are consumed once through getContentIfNotHandled, so a redelivered event
     * after a configuration change does not update the adapter again, and empty lists are ignored.
     * Each coroutine collector runs only while the view is at least STARTED and restarts each time
     * it comes back to STARTED.
     */
    private fun consumeUI() {

        mainActivityViewModel.hiddenJudgedHomeInfoList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { hiddenJudgedHomeInfoList ->
                if (hiddenJudgedHomeInfoList.isNotEmpty()) {
                    recyclerAdapter?.updateHomeInfoList(
                        hiddenJudgedHomeInfoList
                    )
                }
            }
        }

        mainActivityViewModel.favoriteJudgedHomeInfoList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { favoriteJudgedHomeInfoList ->
                if (favoriteJudgedHomeInfoList.isNotEmpty()) {
                    recyclerAdapter?.updateHomeInfoList(
                        favoriteJudgedHomeInfoList
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteOperationResult()
            }
        }

        // Requests the app configuration whose result the mail icon collector below receives.
        recommendConfigurationGetViewModel.onNeedAppConfiguration()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectShouldDisplayMailIcon()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectHomeInfoList()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAlternativeHomeList()
            }
        }
    }

    /**
     * Replaces the list with the empty view and picks its text from the LIST_VIEW_EMPTY_* code; an
     * unknown code leaves the text blank. It does nothing once the view is destroyed.
     */
    fun showNotFoundView(listViewEmptySearchResult: Int) {
        val empty = binding?.empty
        if(empty != null) {
            empty.visibility = View.VISIBLE
            if(binding?.swipeRefresh != null) {
                binding?.swipeRefresh?.visibility = View.GONE
            }
            empty.findViewById<TextView>(R.id.empty_text)!!.text =
                when(listViewEmptySearchResult) {
                    LIST_VIEW_EMPTY_SEARCH_RESULT -> getString(R.string.no_search_result)
                    LIST_VIEW_EMPTY_UNREAD -> getString(R.string.no_unread_search_result)
                    LIST_VIEW_EMPTY_NEWLY_ARRIVAL -> getString(R.string.no_newly_arrival_search_result)
                    else -> ""
                }
            if(binding?.btnSearch != null) {
                binding?.btnSearch?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the list again and hides the empty view. The search button keeps whatever visibility
     * it had.
     */
    fun hideNotFoundView() {
        if(binding?.empty != null) {
            binding?.empty?.visibility = View.GONE
            if(binding?.swipeRefresh != null) {
                binding?.swipeRefresh?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the child list of a grouped parent through navigation, passing the parent, the current
     * result-count text and a false search-activity flag as arguments for ChildHomeListFragment.
     */
    override fun onClickGroup(info: HomeInfoParent) {
        val args = Bundle()
        args.putParcelable(
            "key_home_info_parent",
            info
        )
        args.putString("key_result_count", resultCount)
        args.putBoolean("key_search_activity", false)
        findNavController().navigate(
            R.id.navigation_search_result_organized_graph, MasterDetailFragment.createParameters(
                "ChildHomeListFragment",
                ChildHomeListFragment::class.java,
                args
            )
        )
    }

    override fun getTitle(context: Context?): CharSequence = getString(R.string.action_recommend_search)

    /**
     * Forwards the card's inquiry URL to the parent fragment, which is a no-op when no parent
     * callback was found in onAttach.
     */
    override fun onClickCardInquiryButton(homeInfo: HomeInfo) {
        showInquiryCallback?.showInquiry(
            homeInfo = homeInfo,
            inquiryUrl = homeInfo.getInquiryURL(),
            screenName = "検索結果一覧画面"
        )
    }

    companion object {

        private const val PROGRESS_DIALOG_TAG = "PROGRESS"
        private const val DIALOG_TAG = "RecommendHomeListFragmentDialog"
        /**
         * Codes for showNotFoundView: 0 is no search result, 1 is no unread results, and 2 is no
         * newly-arrival results (declared further down).
         */
        private const val LIST_VIEW_EMPTY_SEARCH_RESULT = 0
        private const val LIST_VIEW_EMPTY_UNREAD = 1
        /**
         * Codes for dialogPendingState; NONE is -1 so that it never clashes with the dialog codes
         * 0 to 2.
         */
        private const val DIALOG_PENDING_NO_RESULT = 0
        private const val DIALOG_PENDING_NETWORK_ERROR = 1
        private const val DIALOG_PENDING_NETWORK_URL_TOO_LONG = 2
        private const val DIALOG_PENDING_NONE = -1
        @OptIn(ExperimentalSerializationApi::class)
        fun newInstance(): RecommendHomeListFragment {
            return RecommendHomeListFragment()
        }

        private const val screenName = "レコメンド検索結果一覧"
        private const val LIST_VIEW_EMPTY_NEWLY_ARRIVAL = 2

        /**
         * パラメータをGETパラメータの形に整形して返す.
         *
         * @param params 検索条件のキーと値
         * @return GETパラメータの形に整形された検索パラメータ
         */
        fun createRecommendSearchParams(params: Map<String, String>): String {
            return StringBuilder().apply {
                for ((key, value) in params) {
                    append(key)
                    append("=")
                    append(value)
                    append("&")
                }
            }.toString()
        }
    }
}
