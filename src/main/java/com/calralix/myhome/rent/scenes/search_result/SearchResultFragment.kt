/*
 * Shows the paged list of rented-home search results, with paging, refresh, favourites, hidden
 * homes and the offer to save the current conditions. search() builds a query from the current
 * options, any deep-link parameters, the page index and the sort order, then hands it to
 * SearchResultViewModel. The collectors started in onViewCreated call back into onSearchSuccess or
 * one of the error handlers. showSearchResult copies the view model's groups into listProvider,
 * which the adapter reads, and leaves out fully read groups when that preference is on. The
 * adapter and the first search are created in onCreate, before any view exists, so every view
 * access goes through the nullable binding.
 */
package com.calralix.myhome.rent.scenes.search_result

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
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
import com.calralix.myhome.rent.callback.SaveNewlyArrivalOptionCallback
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeOrganizedCallback
import com.calralix.myhome.rent.callback.StartSearchCallback
import com.calralix.myhome.rent.callback.TabSelectedCallback
import com.calralix.myhome.rent.databinding.FragmentSearchListBinding
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase
import com.calralix.myhome.rent.domain.usecases.campaign.CampaignGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeGroupsSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParamMakeUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.NewArrivalHomeSearchConditionRegisteredJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsRegisterInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import com.calralix.myhome.rent.infra.repositories.campaign.CampaignDataStore
import com.calralix.myhome.rent.infra.repositories.campaign.api.CampaignAPIModule
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.provider.HomeInfoParentIF
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.provider.SortResultProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NewlyArrivalAdvanceDialogFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import com.calralix.myhome.rent.scenes.main.ShowInquiryCallback
import com.calralix.myhome.rent.scenes.other_web.OtherWebViewFragment
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import com.calralix.myhome.rent.util.LayoutUtil
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.RegisteredSearchConditionSnackBar
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * 物件一覧画面のフラグメント
 *
 * Searches through SearchResultViewModel; the state, URL, home list and favourite collectors of
 * this package hand the results back to the handlers below.
 */
@AndroidEntryPoint(BaseFragment::class)
@ExperimentalSerializationApi
class SearchResultFragment : Hilt_SearchResultFragment(), TabSelectedCallback,
    StartSearchCallback,
    SaveNewlyArrivalOptionCallback,
    SwipeRefreshLayout.OnRefreshListener,
    OnClickFavoriteButtonListener,
    OnClickHiddenHomeCellListener,
    OnClickCardInquiryButtonListener {

    /**
     * 検索条件画面への遷移を通知するリスナー
     */
    interface OnNavigateSearchOptionsListener {
        /**
         * Called from the floating search button, but only when the host activity implements this
         * interface (see onAttach).
         */
        fun onNavigateSearchOptions()
    }

    /**
     * Used only to build the three saved-condition interactors in the view model factory below.
     */
    @Inject
    lateinit var savedSearchConditionsRepository: SavedSearchConditionsRepository

    /**
     * Passed unchanged into the view model factory.
     */
    @Inject
    lateinit var appConfigurationBooleanValueGetUsecase: AppConfigurationBooleanValueGetUsecase

    /**
     * Passed unchanged into the view model factory.
     */
    @Inject
    lateinit var homeSearchParamMakeUsecase: HomeSearchParamMakeUsecase

    /**
     * Wrapped in the group search interactor given to the view model factory.
     */
    @Inject
    lateinit var homeRepository: HomeRepository

    /**
     * Non-null only between onCreateView and onDestroyView; results arriving outside that window
     * reach the views through binding?. and are skipped.
     */
    private var _binding: FragmentSearchListBinding? = null
    /**
     * Returns null rather than throwing, so every caller must use ?. or bail out.
     */
    private val binding get() = _binding

    /**
     * 物件一覧のアダプター
     */
    internal var recyclerAdapter: SearchResultRecyclerAdapter? = null

    /**
     * The deferred deep link home shown as a banner above the list.
     */
    internal var advertisedHomeInfoParent: HomeInfoParent? = null

    /**
     * The groups of the view model as the adapter reads them.
     */
    private val listProvider = SearchResultListProvider()
    /**
     * The loading dialog shown by the first search; dismissDialog closes it on success, failure or
     * cancel.
     */
    private var dialog: NetworkAlertMessageDialogFragment? = null
    /**
     * Holds one DIALOG_PENDING_* kind; a later pended kind overwrites an earlier one, and onResume
     * resets it to DIALOG_PENDING_NONE.
     */
    private var dialogPendingState = DIALOG_PENDING_NONE
    /**
     * Read once in onCreate; it gates the automatic opening of the first detail and decides
     * whether a tap shows the progress dialog.
     */
    private var isTablet = false
    /**
     * The raw "key=value&key=value" deep-link string, read once in onCreate; when it is non-empty,
     * search() merges it into the query and both the condition check and the save offer are
     * skipped.
     */
    private var lindleSearchParams: String? = null
    /**
     * True from the start of a search until success, failure or cancel; onLoadMore and the
     * read-home refill in showSearchResult use it so a second request is not started.
     */
    private var isSearching = false
    /**
     * Set by the too-long error and cleared by the next success; while set, resultCount shows a
     * dash instead of the total.
     */
    private var isRequestTooLong = false
    /**
     * Armed by the first search and disarmed when the save offer is answered either way;
     * onOverScroll only offers while it is true.
     */
    private var isShowNewlyArrivalAdvanceDialog = false

    /**
     * Groups left out as read when the list was last shown.
     */
    private var hiddenGroupCount = 0

    /**
     * Id of the saved condition equal to the current one; empty when there is none, null until checked.
     */
    private var registeredConditionId: String? = null
    /**
     * Set by onOverScroll so the condition check's answer, if it arrives later, can run the offer
     * again.
     */
    private var isOverScrolled = false
    private var showHomeCallback: ShowHomeCallback? = null
    /**
     * Opens a home's detail; tapping a cell, opening the deep-link banner and the tablet auto-open
     * all go through it.
     */
    private var showHomeOrganizedCallback: ShowHomeOrganizedCallback? = null
    /**
     * Receives the card inquiry button taps.
     */
    private var showInquiryCallback: ShowInquiryCallback? = null
    /**
     * Taken from the host activity in onAttach.
     */
    private var navigateSearchOptionsListener: OnNavigateSearchOptionsListener? = null
    /**
     * Tab index 0 is required before this fragment sets the title, opens the first detail or
     * offers to save conditions.
     */
    private var tabIF: MainActivityTabIF? = null

    /**
     * The factory runs on first access, which is search() in onCreate; by then Hilt has injected
     * the fields in onAttach, and requireContext() succeeds.
     */
    internal val searchResultViewModel: SearchResultViewModel by viewModels {
        // Each interactor wraps a shared repository; the campaign store is built from an API made
        // with the current context.
        SearchResultViewModel.Factory(
            SavedSearchConditionsRegisterInteractor(savedSearchConditionsRepository),
            SavedSearchConditionsDeleteInteractor(savedSearchConditionsRepository),
            NewArrivalHomeSearchConditionRegisteredJudgeInteractor(savedSearchConditionsRepository),
            CampaignGetInteractor(
                CampaignDataStore(CampaignAPIModule.provideCampaignAPI(requireContext()), requireContext())
            ),
            appConfigurationBooleanValueGetUsecase,
            homeSearchParamMakeUsecase,
            HomeGroupsSearchInteractor(homeRepository)
        )
    }
    /**
     * Activity-scoped, so the favourites, the account, the judged home lists and the advertised
     * home are shared with other screens.
     */
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()
    /**
     * Fragment-scoped: favourite add/remove requests from this list only.
     */
    internal val favoriteViewModel: FavoriteViewModel by viewModels()
    internal val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()
    /**
     * Lazy, because requireActivity() fails before the fragment is attached.
     */
    internal val treasureData: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }
    /**
     * The shared read marks, used for hiding read groups and for the read/unread tracking value.
     */
    private val readProvider by lazy { ReadInfoProvider.getSharedProvider(requireActivity()) }
    /**
     * Supplies the current search options and the deep-link parameters.
     */
    private val homeSearchOptionsProvider by lazy { HomeSearchOptionsProvider.getSharedProvider(requireActivity()) }
    /**
     * Supplies the sort list sent with every search and with saved conditions.
     */
    private val sortResultProvider by lazy { SortResultProvider.getSharedProvider(requireActivity()) }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as registerForActivityResult requires; the result is only logged.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Timber.d("通知の許可: $isGranted")
        }

    /**
     * Each callback is resolved once here from the fragment hierarchy, with the activity as a
     * fallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")
        // The nearest ancestor fragment providing each callback wins.
        var ancestor = parentFragment
        // Walks from the direct parent outwards; a callback is only assigned while still null, so
        // an outer fragment never overrides an inner one.
        while (ancestor != null) {
            if (showHomeCallback == null && ancestor is ShowHomeCallback) showHomeCallback = ancestor
            if (showHomeOrganizedCallback == null && ancestor is ShowHomeOrganizedCallback) {
                showHomeOrganizedCallback = ancestor
            }
            if (showInquiryCallback == null && ancestor is ShowInquiryCallback) {
                showInquiryCallback = ancestor
            }
            ancestor = ancestor.parentFragment
        }
        // Only showHomeCallback falls back to the activity; the other two come from fragments
        // alone.
        if (showHomeCallback == null && context is ShowHomeCallback) showHomeCallback = context
        // Without this, the floating search button does nothing.
        if (context is OnNavigateSearchOptionsListener) navigateSearchOptionsListener = context
        // Without this, tabIF stays null and every currentTabIndex == 0 check fails.
        if (context is MainActivityTabIF) tabIF = context
    }

    /**
     * Only showHomeCallback and tabIF are cleared here; the other callbacks keep their values.
     */
    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
        showHomeCallback = null
        tabIF = null
    }

    /**
     * Runs the first search before any view exists, so the state it starts must survive to
     * onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        // Later configuration changes of the tablet resource are not seen by this instance.
        isTablet = resources.getBoolean(R.bool.is_tablet)

        // Read once; search() keeps using this copy for every later page and refresh.
        if (homeSearchOptionsProvider.hasLindleSearchParams()) {
            lindleSearchParams = homeSearchOptionsProvider.getLindleSearchParams()
        }

        // The adapter is created before the first search, so results always have an adapter.
        setUpRecyclerAdapter()
        // First search: page index 0, loading dialog and save offer armed. Its view updates before
        // onCreateView are skipped through the null binding.
        search(isPullDown = false, isFirstStart = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout manager depends on the stored module state and the screen width, and is
        // chosen again on every view creation.
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentSearchListBinding.inflate(inflater, container, false)
        // Local non-null copy, valid only inside this method.
        val binding = binding!!

        // A grid is used when the module state is on, with two columns only on wide screens.
        if (PreferenceUtil.getModuleState(requireActivity())) {
            // The grid has two columns on wide screens and one column otherwise.
            val gridCount = if (LayoutUtil.isWidthScreen(resources)) 2 else 1
            binding.recyclerList.layoutManager = GridLayoutManager(requireActivity(), gridCount)
        } else {
            binding.recyclerList.layoutManager = LinearLayoutManager(requireActivity())
        }
        // This fragment handles pull-down refreshes itself in onRefresh.
        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_indicator)
        // Pull-down goes to onRefresh, which searches from index 0.
        binding.swipeRefresh.setOnRefreshListener(this)

        // The floating button is forced visible on every view creation.
        binding.floatingSearch.visibility = View.VISIBLE
        // Sends a tracking event with the current total, then asks the host to open the search
        // options.
        binding.floatingSearch.setOnClickListener {
            treasureData.sendTDEventNew(
                null, "action", "再検索", "条件編集", resultTotal().toString(), "検索結果画面", null, null, null
            )
            navigateSearchOptionsListener?.onNavigateSearchOptions()
        }
        // Launched through MainActivity's own launcher when hosted there; otherwise the activity
        // is started directly.
        binding.btnSearch.setOnClickListener {
            val activity = requireActivity()
            val intent = Intent(activity, SearchOptionsActivity::class.java)
            if (activity is MainActivity) {
                activity.searchOptionActivityLaunch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
        // The adapter from onCreate is reused, so a recreated view shows the existing groups
        // without a new search.
        binding.recyclerList.adapter = recyclerAdapter
        return binding.root
    }

    /**
     * Called by the adapter when its load-more footer is bound or tapped. A search that is
     * running is not started again.
     */
    fun onLoadMore() {
        // Also stops a footer bind from requesting the same page twice while a request is running.
        if (isSearching) return
        binding?.swipeRefresh?.isRefreshing = true
        // Not a pull-down and not a first start, so the view model's next page index is used.
        search(isPullDown = false)
    }

    /**
     * Starts the result collectors and observers, then asks for the campaign and the
     * saved-condition check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")
        // After recreation, dialogs restored by the child fragment manager are dismissed.
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag("dialog_fragment") as? DialogFragment)
                ?.dismissAllowingStateLoss()
            (childFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment)
                ?.dismissAllowingStateLoss()
        }

        // Each collector runs while the view is at least STARTED, restarts on the next start, and
        // ends with the view.
        repeatWhileStarted { observeSearchResultState() }
        repeatWhileStarted { observeSearchedUrl() }
        repeatWhileStarted { observeHomeInfoList() }
        repeatWhileStarted { observeAlternativeHomeList() }
        repeatWhileStarted { observeFavoriteOperationResult() }
        repeatWhileStarted { observeSharedAdvertisedHomeInfoParent() }
        // Every new sorted list redraws the shown groups through the same filter.
        repeatWhileStarted {
            searchResultViewModel.sortedHomeInfoParentList.collect { showSearchResult() }
        }

        // The favourite and hidden marks judged for the listed homes redraw the cards.
        mainActivityViewModel.favoriteJudgedHomeInfoList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { homes -> updateHomes(homes) }
        }
        // Hidden marks for the listed homes replace the shown homes, the same way favourite marks
        // do.
        mainActivityViewModel.hiddenJudgedHomeInfoList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { homes -> updateHomes(homes) }
        }
        // Each campaign event is handled once.
        searchResultViewModel.campaign.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { campaign -> onCampaign(campaign) }
        }
        // A "" answer while the end of the list was already reached lets onOverScroll show the
        // offer now.
        searchResultViewModel.isRegisteredSearchCondition.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { id -> registeredConditionId = id; if (isOverScrolled) onOverScroll() }
        }
        // An empty id reports a failed registration; any other id is the new saved condition.
        searchResultViewModel.resultRegisterSearchCondition.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { id -> onRegisterSearchCondition(id) }
        }
        // Asked again on every view creation, so each new view may receive a campaign.
        searchResultViewModel.onNeedCampaignInfo()
        // Deep-link searches skip the check, so registeredConditionId stays null and onOverScroll
        // never offers to save.
        if (!hasLindleSearchParams()) {
            searchResultViewModel.onNeedJudgementSearchCondition(
                homeSearchOptionsProvider.getCurrentSearchOptions()
            )
        }
    }

    /**
     * Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
     * destroyed, and the block is restarted on every STARTED.
     */
    private fun repeatWhileStarted(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
        }
    }

    /**
     * Redraws, shows any pended dialog and pushes the cached favourites to the view model.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume() が呼ばれました")
        // Read marks may have changed on other screens while paused, so the rows are redrawn.
        recyclerAdapter?.notifyDataSetChanged()

        // Dialogs deferred while not resumed are shown once here.
        when (dialogPendingState) {
            // DIALOG_PENDING_NONE matches no branch, so nothing is shown when nothing was pended.
            DIALOG_PENDING_NO_RESULT -> AlertMessageDialogFragment.showNoSearchResultError(childFragmentManager)
            DIALOG_PENDING_NETWORK_ERROR -> AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
            DIALOG_PENDING_NETWORK_URL_TOO_LONG -> AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(childFragmentManager)
        }
        // Reset after showing, so a pended dialog appears on one resume only.
        dialogPendingState = DIALOG_PENDING_NONE

        // Without a cached favourite list, an empty list is sent.
        searchResultViewModel.onUpdateFavoriteList(
            mainActivityViewModel.cachedFavoriteModelList.value?.peekContent() ?: listOf()
        )
    }

    /**
     * Only the binding is released; the adapter and listProvider live until the fragment is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView() が呼ばれました")
        _binding = null
    }

    /**
     * 検索結果件数を表すTextを返す
     */
    val homeInfoCount: CharSequence
        get() = resultCount

    /**
     * The tab title uses the same count text as the action bar.
     */
    override fun getTitle(context: Context?): CharSequence = resultCount

    /**
     * A request that was too long shows a dash. %1$,3d groups thousands and pads to three
     * characters: 1234 gives "1,234件" and 5 gives "  5件".
     */
    private val resultCount: String
        get() = if (isRequestTooLong) {
            "  -件"
        } else {
            String.format(Locale.JAPAN, "%1\$,3d", resultTotal()) + "件"
        }

    /**
     * Taken from the view model's latest response and used for the count text, the empty-view
     * choice and tracking.
     */
    private fun resultTotal(): Int = searchResultViewModel.responseHomeSearchResults.value.total

    /**
     * isPullDown and isFirstStart both restart from index 0; otherwise the view model's next page
     * index is requested.
     */
    private fun search(isPullDown: Boolean, isFirstStart: Boolean = false) {
        // When offline, no request is made and isSearching stays false.
        if (NetworkCommon.isConnected(requireContext())) {
            // Set before onSearch, so a result delivered during the call already sees the search
            // as running.
            isSearching = true
            // Deep link parameters come as "key=value&key=value" and replace the current options.
            val rawSearchParams = lindleSearchParams.orEmpty().split("&")
                .filter { it.contains("=") }
                .associate { it.substringBefore("=") to it.substringAfter("=") }
            // Example: "a=1&b&c=x=y" gives a to "1" and c to "x=y"; "b" has no "=" and is dropped.
            // A null parameter string gives an empty map.
            searchResultViewModel.onSearch(
                HomeSearchParamMakeQueryModel(
                    searchOptions = homeSearchOptionsProvider.getCurrentSearchOptions(),
                    rawSearchParams = rawSearchParams,
                    nextIndex = if (isPullDown || isFirstStart) 0 else searchResultViewModel.nextPageIndex,
                    pageSize = REQUEST_NUM,
                    orders = sortResultProvider.getSortList(),
                    isNewlyArrival = false
                ),
                isPullDown,
                isFirstStart
            )
            // The loading dialog and the advance dialog belong to the first search only.
            if (isFirstStart) {
                // Shown in the child manager under DIALOG_TAG, so onViewCreated can find and
                // dismiss it after recreation.
                dialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting)
                dialog?.show(childFragmentManager, DIALOG_TAG)
                // Arms the save offer for this search; only a save or a cancel disarms it.
                isShowNewlyArrivalAdvanceDialog = true
            }
            // A pull-down or first search selects the first home again (index plus one).
            if (isPullDown || isFirstStart) {
                // 1 here means index 0, the first home.
                recyclerAdapter?.selectedPosition = 1
                // Restarts the read-home refill count for the new list.
                hiddenGroupCount = 0
            }
        } else {
            // Posted to the main looper, so when this runs from onRefresh or onLoadMore the
            // spinner is turned off after the current call returns.
            Handler(Looper.getMainLooper()).post { binding?.swipeRefresh?.isRefreshing = false }
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
        }
    }

    /**
     * Shows the view model's groups. While hiding read homes is on, a group all of whose rooms
     * are read is left out, and the next page is requested so the list stays filled.
     */
    private fun showSearchResult() {
        // Reads the current value rather than the collected one, so calls from onSearchSuccess and
        // onTabSelected see the same list.
        val groups = searchResultViewModel.sortedHomeInfoParentList.value
        val hideRead = PreferenceUtil.getHideReadHomes(requireContext())
        val shown = if (hideRead) groups.filter { !isAllRead(it) } else groups
        listProvider.parents = shown
        recyclerAdapter?.notifyDataSetChanged()
        // As many groups as were newly hidden are asked for again, one page at a time.
        val hiddenCount = groups.size - shown.size
        Timber.d("非表示する既読物件数 = $hiddenCount")
        // Example: 20 groups with 5 fully read gives hiddenCount 5 > 0, so page 2 is requested. If
        // 5 are still hidden at 40 groups, 5 is not > 5 and requests stop; 8 hidden would request
        // again.
        if (hiddenCount > hiddenGroupCount && listProvider.getHomeInfoNextPage() && !isSearching) {
            hiddenGroupCount = hiddenCount
            search(isPullDown = false)
        } else if (shown.isEmpty() && groups.isNotEmpty()) {
            showNotFoundView(LIST_VIEW_EMPTY_UNREAD)
        } else if (shown.isNotEmpty()) {
            hideNotFoundView()
        }
    }

    /**
     * An empty judged list is ignored, so the shown homes stay as they are.
     */
    private fun updateHomes(homes: List<HomeInfo>) {
        if (homes.isEmpty()) return
        // Only the homes are replaced; the group list and its count are kept.
        listProvider.updateHomeInfoList(homes)
        recyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * A group without child rooms is judged by its own home alone.
     */
    private fun isAllRead(parent: HomeInfoParent): Boolean =
        parent.childHomeInfo.ifEmpty { listOf(parent.homeInfo) }.all { readProvider.isRead(it.psid) }

    /**
     * The flags are cleared before showSearchResult, so its refill check sees no search running
     * and may request the next page.
     */
    internal fun onSearchSuccess() {
        isSearching = false
        isRequestTooLong = false
        dismissDialog()
        binding?.swipeRefresh?.isRefreshing = false
        showSearchResult()
        setActionBarTitle()
        // Only when this tab is current; isTablet and the parent type are checked inside.
        if (tabIF?.currentTabIndex == 0) {
            setAutoReadFirstDetail()
        }
        sendTdOnSearch()
    }

    /**
     * Shows the "no search result" empty view and a dialog, or pends the dialog until onResume.
     */
    internal fun onNoHitSearchResult() {
        onSearchFailed()
        showNotFoundView(LIST_VIEW_EMPTY_SEARCH_RESULT)
        showOrPend(DIALOG_PENDING_NO_RESULT)
    }

    /**
     * Set before onSearchFailed, so setActionBarTitle inside it already shows the dash.
     */
    internal fun onRequestTooLongError() {
        isRequestTooLong = true
        onSearchFailed()
        showOrPend(DIALOG_PENDING_NETWORK_URL_TOO_LONG)
    }

    /**
     * Connection and unexpected errors show the same network-failed dialog.
     */
    internal fun onConnectionError() {
        onSearchFailed()
        showOrPend(DIALOG_PENDING_NETWORK_ERROR)
    }

    internal fun onUnexpectedError() {
        onSearchFailed()
        showOrPend(DIALOG_PENDING_NETWORK_ERROR)
    }

    /**
     * Only the running flag and the loading dialog are reset; the list, spinner and title are left
     * as they are.
     */
    internal fun onCanceledError() {
        isSearching = false
        dismissDialog()
    }

    /**
     * Shared by every failure path: redraws, turns off the spinner and updates the title.
     */
    private fun onSearchFailed() {
        isSearching = false
        dismissDialog()
        recyclerAdapter?.notifyDataSetChanged()
        Handler(Looper.getMainLooper()).post { binding?.swipeRefresh?.isRefreshing = false }
        setActionBarTitle()
    }

    /**
     * Dialogs are shown only while resumed; otherwise the kind waits for onResume.
     */
    private fun showOrPend(kind: Int) {
        // A dialog shown while not resumed could be lost, so it is kept for onResume.
        if (!isResumed) {
            dialogPendingState = kind
            return
        }
        // Any kind other than no-result or too-long shows the network-failed dialog.
        when (kind) {
            DIALOG_PENDING_NO_RESULT -> AlertMessageDialogFragment.showNoSearchResultError(childFragmentManager)
            DIALOG_PENDING_NETWORK_URL_TOO_LONG -> AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(childFragmentManager)
            else -> AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
        }
    }

    /**
     * A fragment on another tab does not overwrite the action bar title.
     */
    private fun setActionBarTitle() {
        if (tabIF?.currentTabIndex == 0) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = resultCount
        }
    }

    /**
     * Tracks the latest page with the URLs of its groups; page 1 drops nothing and sends every
     * shown group's URL.
     */
    private fun sendTdOnSearch() {
        val pageNumber = searchResultViewModel.responseHomeSearchResults.value.pageNumber
        // Pages hold 20 groups, so page 3 starts at index 40.
        val urls = listProvider.parents.drop((pageNumber - 1) * REQUEST_NUM).joinToString(",") { it.smartphoneURL }
        treasureData.sendTDEventNew(
            null, "screen", "スクリーン", "検索結果画面", pageNumber.toString(), "検索結果画面", null, null, urls
        )
    }

    /**
     * Only an attached dialog is dismissed; the reference is cleared either way, so a second call
     * does nothing.
     */
    private fun dismissDialog() {
        dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialog = null
    }

    /**
     * 自動で物件詳細を読み込む処理 ( タブレット専用処理 )
     */
    private fun setAutoReadFirstDetail() {
        // Only on tablets, inside a SearchPrimaryDetailFragment, and with at least one shown
        // group.
        if (!isTablet) return
        val parent = parentFragment as? SearchPrimaryDetailFragment ?: return
        val first = listProvider.parents.firstOrNull() ?: return
        // The first home is opened only when the pane shows another one.
        if (parent.getCurrentDetailHomeInfoParent()?.psid != first.psid) {
            showHomeOrganizedCallback?.onShowHomeOrganized(first, SCREEN_NAME)
        }
    }

    /**
     * Null and empty both mean no deep link.
     */
    private fun hasLindleSearchParams(): Boolean = !lindleSearchParams.isNullOrEmpty()

    /**
     * The deep-link flag is given to the adapter once; a later change to lindleSearchParams does
     * not reach it.
     */
    private fun setUpRecyclerAdapter() {
        recyclerAdapter = SearchResultRecyclerAdapter(requireActivity(), this, listProvider).apply {
            setDeeplinkSearch(hasLindleSearchParams())
        }
    }

    /**
     * 一覧が空だった場合の処理を行う
     */
    private fun showNotFoundView(state: Int) {
        // Without a view there is nothing to show, so the call does nothing.
        val empty = binding?.empty ?: return
        empty.visibility = View.VISIBLE
        binding?.swipeRefresh?.visibility = View.GONE
        // An unknown state leaves the text empty.
        empty.findViewById<TextView>(R.id.empty_text)!!.text = when (state) {
            LIST_VIEW_EMPTY_SEARCH_RESULT -> getString(R.string.no_search_result)
            LIST_VIEW_EMPTY_UNREAD -> getString(R.string.no_unread_search_result)
            else -> ""
        }
        // Also hides the search button; hideNotFoundView does not show it again.
        binding?.btnSearch?.visibility = View.GONE
    }

    /**
     * Makes the list visible again, as showSearchResult does whenever groups remain.
     */
    private fun hideNotFoundView() {
        binding?.empty?.visibility = View.GONE
        binding?.swipeRefresh?.visibility = View.VISIBLE
    }

    /**
     * Campaigns that should not display are neither given to the adapter nor tracked.
     */
    private fun onCampaign(campaign: CampaignModel) {
        if (!campaign.shouldDisplay()) return
        recyclerAdapter?.setCampaign(campaign)
        treasureData.sendTDEventNew(
            null, "action", TreasureDataUtil.CATEGORY_CAMPAIGN, TreasureDataUtil.EVENT_NAME_CAMPAIGN_DISPLAY,
            campaign.destinationUrl, "検索結果画面", null, null, null
        )
    }

    /**
     * Tracks the tap, then opens the campaign URL in the in-app web screen, passing TAG.
     */
    internal fun onClickCampaign(campaign: CampaignModel) {
        treasureData.sendTDEventNew(
            null, "action", TreasureDataUtil.CATEGORY_CAMPAIGN, TreasureDataUtil.EVENT_NAME_CAMPAIGN_TAP,
            campaign.destinationUrl, "検索結果画面", null, null, null
        )
        findNavController().navigate(
            R.id.navigation_other_web,
            OtherWebViewFragment.createArguments(campaign.destinationUrl, null, TAG)
        )
    }

    /**
     * Marked read before opening, so the list shows it as read when it comes back.
     */
    internal fun onClickDeferredDeepLinkHome(homeInfoParent: HomeInfoParent) {
        readProvider.setRead(homeInfoParent.psid)
        showHomeOrganizedCallback?.onShowHomeOrganized(homeInfoParent, SCREEN_NAME, true)
    }

    /**
     * Answered from the shared view model for the adapter's favourite marks.
     */
    internal fun isFavoriteHome(psid: String): Boolean = mainActivityViewModel.isFavoriteHome(psid)

    /**
     * Removes the advertised home from the shared view model.
     */
    internal fun onCloseDeferredDeepLinkHome() {
        mainActivityViewModel.deleteAdvertisedHomeInfo()
    }

    /**
     * Toggles the favourite state of the banner home using the current account.
     */
    internal fun onClickDeferredDeepLinkFavorite(homeInfoParent: HomeInfoParent) {
        if (mainActivityViewModel.isFavoriteHome(homeInfoParent.psid)) {
            favoriteViewModel.removeFavorite(mainActivityViewModel.account.value, homeInfoParent.homeInfo)
        } else {
            favoriteViewModel.addFavorite(mainActivityViewModel.account.value, homeInfoParent.homeInfo)
        }
    }

    /**
     * Each request uses the account value at the moment of the tap.
     */
    override fun addFavorite(homeInfo: HomeInfo) {
        favoriteViewModel.addFavorite(mainActivityViewModel.account.value, homeInfo)
    }

    /**
     * The result arrives later through handleFavoriteOperationResult.
     */
    override fun removeFavorite(homeInfo: HomeInfo) {
        favoriteViewModel.removeFavorite(mainActivityViewModel.account.value, homeInfo)
    }

    /**
     * Passes the group id on to the shared view model with true.
     */
    override fun onAnimationEndRedisplay(groupId: String) {
        mainActivityViewModel.redisplayHiddenHome(groupId, true)
    }

    /**
     * Toast telling the user the hidden home is displayed again.
     */
    override fun showMessage() {
        Toast.makeText(requireContext(), getString(R.string.redisplay_hidden_home), Toast.LENGTH_SHORT).show()
    }

    /**
     * Passes the home's own inquiry URL together with the screen label.
     */
    override fun onClickCardInquiryButton(homeInfo: HomeInfo) {
        showInquiryCallback?.showInquiry(homeInfo, homeInfo.inquiryURL, "検索結果一覧画面")
    }

    /**
     * Successful results update the shared account, track the event and leave a toast message.
     * Failures show a dialog and redraw the cards instead.
     */
    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        var toastMessage = ""
        when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                // The account from the result replaces the shared one, so later requests use it.
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                treasureData.sendTDEventNew(
                    100L, "action", "お気に入り", "追加", favorite.clientId, "検索結果画面",
                    favorite.psid, favorite.groupId, null
                )
                toastMessage = getString(R.string.toast_favorite_save)
            }

            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                treasureData.sendTDEventNew(
                    102L, "action", "お気に入り", "削除", favorite.clientId, "検索結果画面",
                    favorite.psid, favorite.groupId, null
                )
                toastMessage = getString(R.string.toast_favorite_remove)
            }

            is FavoriteOperationResultEvent.Failed -> {
                when (result.error) {
                    is CloudFavoriteError.ConnectionError ->
                        AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    is CloudFavoriteError.LogicError ->
                        AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(childFragmentManager, result.isAdd)
                    is CloudFavoriteError.UnexpectedResponseError ->
                        AlertMessageDialogFragment.showFavoriteOperationServerError(childFragmentManager, result.isAdd)
                }
                // Redrawn so the cards are drawn again from the current data after the failed
                // change.
                recyclerAdapter?.notifyDataSetChanged()
            }

            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                AlertMessageDialogFragment.showFavoriteRegistError(childFragmentManager)
                // The maximum-count case has its own dialog and also redraws.
                recyclerAdapter?.notifyDataSetChanged()
            }
        }
        // Only the two success branches set a message, so failures show no toast.
        if (toastMessage.isNotEmpty()) {
            Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).apply {
                // Lifted by the bottom navigation height so the toast is not hidden behind it.
                setGravity(Gravity.BOTTOM, 0, resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height))
            }.show()
        }
    }

    /**
     * At the end of the list the current conditions are offered for new-arrival notices, once per
     * search and only once the check finds them not saved (an end reached before its answer waits for it).
     */
    internal fun onOverScroll() {
        // Recorded even when nothing is shown, so the check's answer can run this again.
        isOverScrolled = true
        if (!hasLindleSearchParams() && isShowNewlyArrivalAdvanceDialog
            && registeredConditionId == "" && tabIF?.currentTabIndex == 0
        ) {
            // Needs no deep link, an armed offer, a check that answered "not saved" ("" rather
            // than null) and the first tab. Shown in the parent manager with this fragment as the
            // callback.
            NewlyArrivalAdvanceDialogFragment.showNewlyArrivalAdvance(parentFragmentManager, this)
        }
    }

    /**
     * Disarms the offer, then registers the current options and sort list as one condition.
     */
    override fun saveCurrentNewlyArrivalOption() {
        isShowNewlyArrivalAdvanceDialog = false
        searchResultViewModel.onClickRegisterButton(
            NewlyArrivalOptions().apply {
                setHomeSearchOptions(homeSearchOptionsProvider.getCurrentSearchOptions())
                setSortList(sortResultProvider.getSortList())
            }
        )
    }

    /**
     * Cancelling also disarms the offer for this search.
     */
    override fun onCancelled() {
        isShowNewlyArrivalAdvanceDialog = false
    }

    /**
     * An empty id means the register request failed.
     */
    private fun onRegisterSearchCondition(conditionId: String) {
        // Failure: an error dialog is shown and registeredConditionId keeps its value.
        if (conditionId.isEmpty()) {
            AlertMessageDialogFragment.showServerRegisterSearchConditionResponseError(childFragmentManager)
            return
        }
        // A non-empty id stops onOverScroll from offering again.
        registeredConditionId = conditionId
        // Without a view, the snackbar and the permission tutorial are skipped.
        val root = binding?.root ?: return
        RegisteredSearchConditionSnackBar.make(requireContext(), true, root, Snackbar.LENGTH_SHORT).show()
        // Notices need the notification permission from Android 13 on.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The tutorial is composed into the layout only when notifications are not yet
            // allowed.
            binding?.notificationPermissionTutorialDialog?.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { SearchResultNotificationPermissionContent(this@SearchResultFragment)() }
            }
        }
    }

    /**
     * Below API 33, there is no runtime permission to ask for, so nothing happens.
     */
    internal fun showRequestNotificationPermissionDialog() {
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * A group opens its rooms in the child home list.
     */
    internal fun onClickGroup(info: HomeInfoParent) {
        // The group, the current count text and false are passed to the child list.
        val args = Bundle().apply {
            putParcelable("key_home_info_parent", info)
            putString("key_result_count", resultCount)
            putBoolean("key_search_activity", false)
        }
        // Opens the child list as the master of a master-detail screen.
        findNavController().navigate(
            R.id.navigation_search_result_organized_graph,
            MasterDetailFragment.createParameters("ChildHomeListFragment", ChildHomeListFragment::class.java, args)
        )
    }

    /**
     * Offline taps show a dialog and change neither the selection nor the read marks.
     */
    internal fun onClickHomeInfoCell(position: Int) {
        if (!NetworkCommon.isConnected(requireContext())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }
        if (!isTablet) {
            // Only phones get the progress dialog; tablets show the detail beside the list.
            showProgressDialog()
        }
        // Stored as index plus one: tapping index 0 gives 1.
        recyclerAdapter?.selectedPosition = position + 1
        // position indexes the shown groups, which may leave out read ones.
        val info = listProvider.getHomeInfoParent(position)
        val psid = info.psid
        // Read marking and tracking happen only when a detail callback opens the home.
        showHomeOrganizedCallback?.let { callback ->
            callback.onShowHomeOrganized(info, SCREEN_NAME, hasLindleSearchParams())
            // isRead is checked before setRead, so the event tells whether the home was read
            // before this tap.
            treasureData.sendTDEventNew(
                118L, "action", "CV0", "物件閲覧", if (readProvider.isRead(psid)) "既読" else "未読",
                "検索結果画面", psid, info.groupId, info.smartphoneURL
            )
            readProvider.setRead(psid)
            recyclerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the activity's fragment manager and the public PROGRESS tag, so the dialog is not tied
     * to this fragment.
     */
    private fun showProgressDialog() {
        val manager = requireActivity().supportFragmentManager
        // An existing dialog under the tag means none is added.
        if (manager.findFragmentByTag(PROGRESS_DIALOG_TAG) == null) {
            Timber.d("ProgressDialog を表示します")
            NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_progress_message)
                .show(manager, PROGRESS_DIALOG_TAG)
            // Added at once, so a second tap finds it under the tag.
            manager.executePendingTransactions()
        }
    }

    /**
     * スワイプ更新（リロード）時のみ処理
     */
    override fun onRefresh() {
        // Restarts the list from index 0 and resets the read-home refill count.
        search(isPullDown = true)
    }

    /**
     * 検索開始時の処理: the old results are no longer drawn while the new search runs.
     */
    override fun onStartHomeSearch(options: HomeSearchOptions?) {
        // The options argument is not used.
        Timber.d("onStartHomeSearch")
        // Clearing through the setter also clears any judged homes.
        listProvider.parents = listOf()
        recyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * 該当タブを選択された場合の処理: homes read on other screens are hidden now when that is on.
     */
    override fun onTabSelected() {
        // Nothing to show: a total below 1 means no hits, otherwise every group was read.
        if (recyclerAdapter?.itemCount == 0 && listProvider.parents.isEmpty()) {
            showNotFoundView(if (resultTotal() < 1) LIST_VIEW_EMPTY_SEARCH_RESULT else LIST_VIEW_EMPTY_UNREAD)
        } else {
            // Re-filters with the current read marks and preference.
            showSearchResult()
        }
    }

    /**
     * Nothing is done when the tab is left.
     */
    override fun onTabUnSelected() {}

    /**
     * The groups the adapter shows, with paging taken from the last response.
     */
    private inner class SearchResultListProvider : HomeInfoParentIF {
        /**
         * Every assignment rebuilds homes from the groups, dropping replacements made by
         * updateHomeInfoList.
         */
        var parents: List<HomeInfoParent> = listOf()
            set(value) {
                field = value
                homes = value.map { it.homeInfo }
            }
        private var homes: List<HomeInfo> = listOf()

        override fun getHomeInfoCount(): Int = parents.size
        /**
         * Out-of-range positions give null instead of throwing.
         */
        override fun getHomeInfo(pos: Int): HomeInfo? = homes.getOrNull(pos)
        override fun getHomeInfoList(): List<HomeInfo> = homes
        /**
         * Judged homes replace the shown ones of the same building; the order stays the groups'.
         */
        override fun updateHomeInfoList(items: List<HomeInfo>) {
            // Matched by psid; groups without a match keep their own home, and items matching no
            // group are ignored.
            homes = parents.map { parent -> items.firstOrNull { it.psid == parent.psid } ?: parent.homeInfo }
        }

        override fun getHomeInfoNextPage(): Boolean =
            searchResultViewModel.responseHomeSearchResults.value.let { it.pageNumber < it.pagesAvailable }
        /**
         * Unlike getHomeInfo, an out-of-range location throws.
         */
        override fun getHomeInfoParent(location: Int): HomeInfoParent = parents[location]
    }

    companion object {
        private const val TAG = "SearchResultFragment"
        /**
         * Public, unlike the other tags.
         */
        const val PROGRESS_DIALOG_TAG = "PROGRESS"
        private const val DIALOG_TAG = TAG + "Dialog"
        private const val SCREEN_NAME = "物件詳細"
        /**
         * The page size of every request, also used by sendTdOnSearch to find where the latest
         * page starts.
         */
        private const val REQUEST_NUM = 20

        private const val DIALOG_PENDING_NO_RESULT = 0
        private const val DIALOG_PENDING_NETWORK_ERROR = 1
        private const val DIALOG_PENDING_NETWORK_URL_TOO_LONG = 2
        /**
         * Kept outside 0 to 2 so it matches no pended kind.
         */
        private const val DIALOG_PENDING_NONE = -1

        /**
         * Passed to showNotFoundView to choose its text.
         */
        private const val LIST_VIEW_EMPTY_SEARCH_RESULT = 0
        private const val LIST_VIEW_EMPTY_UNREAD = 1
    }
}
