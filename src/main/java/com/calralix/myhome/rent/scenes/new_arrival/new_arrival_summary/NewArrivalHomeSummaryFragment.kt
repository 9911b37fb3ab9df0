/*
 * Shows the new-arrival summary as a paged RecyclerView of saved search conditions and their
 * homes, driven by NewArrivalHomeSummaryViewModel. onViewCreated wires the adapter, starts the
 * collectors in consumeUI and asks the view model to load, sorted by creation time, newest first.
 * Swipe refresh and tab selection repeat that same request. Adapter clicks come back through the
 * ClickListener methods, which hand off to view models, ancestor callbacks or navigation, and
 * favorite results become toasts or error dialogs. The binding and load-state listener exist only
 * between onCreateView and onDestroyView, while the adapter lives as long as the fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeOrganizedCallback
import com.calralix.myhome.rent.callback.TabSelectedCallback
import com.calralix.myhome.rent.databinding.FragmentNewArrivalHomeSummaryBinding
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.new_arrival.NewArrivalHomeFragment
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingUIState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalSyncStateCallback
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUiState
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment
import com.calralix.myhome.rent.util.LayoutUtil
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * Implements the adapter's click listener, tab callbacks and the sync-state callback. Its state is
 * split between fragment-scoped view models (viewModel, favoriteViewModel) and activity-scoped
 * ones (mainActivityViewModel, homeDetailExpiredJudgeViewModel), so favorites and the alternative
 * home list are shared with other screens of the activity.
 */
@AndroidEntryPoint(BaseFragment::class)
@ExperimentalSerializationApi
class NewArrivalHomeSummaryFragment :
    Hilt_NewArrivalHomeSummaryFragment(),
    NewArrivalHomeSummaryAdapter.ClickListener,
    TabSelectedCallback,
    NewArrivalSyncStateCallback {

    companion object {
        /**
         * Passed as the screen name to both show-home callbacks whenever a home is opened from
         * this list.
         */
        private val SCREEN_NAME = "新着概要画面"
        /**
         * Width threshold for isWideListViewItem: a window at least this wide counts as wide, e.g.
         * 411 gives wide and 320 gives not wide, unless the device is a tablet, which is always
         * wide.
         */
        private const val IS_NOT_WIDE_LAYOUT_SIZE = 360.0
        private val PROGRESS_DIALOG_TAG = "com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.NewArrivalHomeSummaryFragment.PROGRESS_DIALOG_TAG"
        private const val TIME_DISPLAY_REFRESH_ON_HIDE_HOME = 500L
        @JvmStatic
        fun newInstance() = NewArrivalHomeSummaryFragment()
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the listener in initAdapter reads
     * binding with safe calls because it can run outside that span.
     */
    private var _binding: FragmentNewArrivalHomeSummaryBinding? = null
    internal val binding get() = _binding
    /**
     * Both callbacks are found in onAttach by walking up the parent chain, and either may stay
     * null, in which case the click handlers that use them do nothing.
     */
    private var showHomeCallback: ShowHomeCallback? = null
    private var showHomeOrganizedCallback: ShowHomeOrganizedCallback? = null
    private var isWideListViewItem = false
    /**
     * Set once the first bound home has been shown in the detail pane on a tablet; onTabSelected
     * clears it so the first home is auto-shown again.
     */
    private var hasShownFirstHome = false
    internal var isTablet: Boolean = false
    internal val viewModel: NewArrivalHomeSummaryViewModel by viewModels()
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()
    internal val favoriteViewModel: FavoriteViewModel by viewModels()
    internal val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    /**
     * Created lazily because it calls requireContext, so it must not be read before onAttach. It
     * is held by the fragment, not the view, and so survives view recreation, which is why the
     * load-state listener must be removed in onDestroyView.
     */
    internal val newArrivalHomeSummaryAdapter: NewArrivalHomeSummaryAdapter by lazy {
        val readInfoProvider = ReadInfoProvider.getSharedProvider(requireContext())
        NewArrivalHomeSummaryAdapter(
            readInfoProvider,
            mutableListOf(),
            mutableListOf(),
            this
        )
    }

    /**
     * Kept so the same lambda instance can be removed from the adapter in onDestroyView.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    internal var hiddenHomeModelListSize: Int? = null
    internal val progressDialog =
        NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_updating)

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        isTablet = resources.getBoolean(R.bool.is_tablet)
        // Uses the activity's current window width, so the choice is fixed for this fragment
        // instance.
        isWideListViewItem = isTablet || LayoutUtil.getWindowWidth(activity) >= IS_NOT_WIDE_LAYOUT_SIZE

        // Clears the stored "came back with hiding home" flag each time the fragment is created.
        PreferenceUtil.setCameBackWithHidingHome(requireContext(), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentNewArrivalHomeSummaryBinding.inflate(inflater, container, false)

        if (context == null) {
            return binding!!.root
        }

        binding!!.apply {
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("onViewCreated が呼ばれました")

        // initAdapter must run before consumeUI so the RecyclerView already has the adapter when
        // the collectors start delivering paging data.
        initAdapter()
        consumeUI()

        Picasso.get()
            .load(R.drawable.newly_arrival_top)
            .into(binding!!.emptyImage)
        // The menu provider is tied to the view lifecycle and only active while RESUMED, so its
        // menu is removed automatically when the view goes away.
        requireActivity()
            .addMenuProvider(
                NewArrivalHomeSummaryMenuProvider(),
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )

        // Starts loading with created-at descending order; onRefresh and onTabSelected send the
        // same sort option.
        viewModel.onViewCreated(SavedSearchConditionsSortOption(
            SavedSearchConditionsSortOption.Condition.CREATED_AT,
            SavedSearchConditionsSortOption.Order.DESC,
        ))
        // Collection pauses below STARTED and restarts when the view is started again, so updates
        // are only applied while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observePushNotificationSetting()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")

        // Starts at this fragment; the first step moves to its parent, so the fragment itself is
        // never taken as a callback.
        var fragment: Fragment? = this
        while (fragment != null) {
            fragment = fragment.parentFragment

            if (fragment is ShowHomeCallback) {
                showHomeCallback = fragment
            }
            if (fragment is ShowHomeOrganizedCallback) {
                showHomeOrganizedCallback = fragment
            }

            // Stops at the nearest ancestor that implements either interface. If that ancestor
            // implements only one, the other callback stays null even when a higher ancestor would
            // supply it.
            if (fragment is ShowHomeCallback || fragment is ShowHomeOrganizedCallback) {
                break
            }
        }
        // Falls back to the activity for ShowHomeCallback only; ShowHomeOrganizedCallback has no
        // activity fallback.
        if (showHomeCallback == null && activity is ShowHomeCallback) {
            showHomeCallback = activity as ShowHomeCallback
        }
    }

    internal val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(activity)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")

        // Sends this screen's event through the treasureData helper each time the screen resumes.
        treasureData.sendTDEventNew(
            147,
            "screen",
            "スクリーン",
            "新着概要画面",
            null,
            "新着概要画面",
            null,
            null,
            null)

        setMenuVisibility(true)

        // Check the list of favorite properties currently registered in the cache and reflect it
        mainActivityViewModel.cachedFavoriteModelList.value?.peekContent()?.let {
            // peekContent reads the cached favorites without marking the event handled, so they
            // are re-applied on every resume, even after the observer in consumeUI has already
            // consumed that event.
            newArrivalHomeSummaryAdapter.updateFavoriteHomeInfoList(it.map { it.psid })
            viewModel.onUpdateFavoriteList(it)
        }
    }

    // endregion

    private fun initAdapter() {
        // The footer adapter shows append loading or error rows, and its retry action calls the
        // main adapter's retry.
        binding!!.recyclerView.adapter = newArrivalHomeSummaryAdapter.withLoadStateFooter(
            NewArrivalHomeSummaryLoadStateAdapter { newArrivalHomeSummaryAdapter.retry() }
        )

        binding!!.swipeLayout.apply {
            setColorSchemeResources(R.color.swipe_refresh_indicator)
            // A pull-to-refresh reloads the conditions, re-applies cached favorites to the adapter
            // and view model, and resets the alternative home list and the leading psids, so the
            // refreshed list starts from clean state.
            setOnRefreshListener {
                viewModel.onViewCreated(SavedSearchConditionsSortOption(
                    SavedSearchConditionsSortOption.Condition.CREATED_AT,
                    SavedSearchConditionsSortOption.Order.DESC,
                ))

                // Register cached favorite properties when refreshing
                mainActivityViewModel.cachedFavoriteModelList.value?.peekContent()?.let {
                    newArrivalHomeSummaryAdapter.updateFavoriteHomeInfoList(it.map { it.psid })
                    viewModel.onUpdateFavoriteList(it)
                }

                // Reset the alternative property list
                homeDetailExpiredJudgeViewModel.resetAlternativeHomeList()
                // Reset the list of newly arrived property IDs for display
                viewModel.resetLeadingPsids()
            }
        }
        // This listener is removed in onDestroyView, and binding is still read with safe calls here
        // rather than with !!.
        val listener: (CombinedLoadStates) -> Unit = { combinedLoadStates ->
            binding?.swipeLayout?.isRefreshing = combinedLoadStates.source.refresh is LoadState.Loading
            // RecyclerView error display
            val errorState = combinedLoadStates.source.append as? LoadState.Error
                ?: combinedLoadStates.source.prepend as? LoadState.Error
                ?: combinedLoadStates.append as? LoadState.Error
                ?: combinedLoadStates.prepend as? LoadState.Error
            errorState?.let { error ->
                newArrivalHomeSummaryAdapter.setUiState(NewArrivalHomeSummaryUiState.Error(error.error))
            }
        }
        // The spinner follows only the source refresh state: it is shown while source.refresh is
        // Loading and hidden otherwise. Errors are looked up in order source append, source
        // prepend, then the combined append and prepend, and the first one found is passed to the
        // adapter as an Error UI state. Non-error states do not change that UI state.
        loadStateListener = listener
        newArrivalHomeSummaryAdapter.addLoadStateListener(listener)
    }

    /**
     * Each collector runs in its own coroutine, so one suspended collection does not block the
     * others, and all of them stop and restart with the view's STARTED state.
     */
    private fun consumeUI() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeUiState()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeSavedSearchConditions()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeSearchConditions()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observePagingData()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeHiddenHomeModelList()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeFavoriteOperationResult()
            }
        }
        // getContentIfNotHandled delivers each favorites event to this observer only once, so the
        // adapter is updated when the cache changes, not on every re-observe.
        mainActivityViewModel.cachedFavoriteModelList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { list ->
                newArrivalHomeSummaryAdapter.updateFavoriteHomeInfoList(list.map { favoriteModel -> favoriteModel.psid })
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeAlternativeHomeList()
            }
        }
    }

    /**
     * Success cases update the shared account, record an add or remove event and return the toast
     * text. Failure cases show a dialog and return an empty string, which means no toast is shown.
     */
    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        val text = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                // Keeps the shared account in sync with the one returned by the favorite
                // operation.
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                treasureData.sendTDEventNew(
                    100,
                    "action",
                    "お気に入り",
                    "追加",
                    favorite.clientId,
                    "新着概要画面",
                    favorite.psid,
                    favorite.groupId,
                    null)
                resources.getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                treasureData.sendTDEventNew(
                    102,
                    "action",
                    "お気に入り",
                    "削除",
                    favorite.clientId,
                    "新着概要画面",
                    favorite.psid,
                    favorite.groupId,
                    null)
                resources.getString(R.string.toast_favorite_remove)
            }
            is FavoriteOperationResultEvent.Failed -> {
                // Chooses the dialog by error type: connection errors get the network-failed
                // dialog, logic errors the unexpected-error dialog and unexpected responses the
                // server-error dialog. The last two use isAdd to tell an add from a remove.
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
                AlertMessageDialogFragment.showFavoriteRegistError(
                    childFragmentManager
                )
                ""
            }
        }
        if (text.isNotEmpty()) {
            val toast = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT)
            // Offsets the toast by the bottom navigation height so it appears above the navigation
            // bar rather than behind it.
            val y: Int = resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)
            toast.setGravity(Gravity.BOTTOM, 0, y)
            toast.show()
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause が呼ばれました")

        (activity as? MainActivity)?.setVisibleNewArrivalLabelIcon(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")
        // Removing the listener stops the adapter, which outlives the view, from building up one
        // listener per view recreation and from holding on to the old view.
        loadStateListener?.let { newArrivalHomeSummaryAdapter.removeLoadStateListener(it) }
        loadStateListener = null

        _binding = null
    }

    override fun getTitle(context: Context?): CharSequence {
        // Returns an empty title when no context is given.
        return context?.resources?.getString(R.string.action_new_arrival_summary) ?: ""
    }

    /**
     * Reports the first bound home; it is acted on only until a home has been shown, and only on
     * tablets.
     */
    override fun onBindFirstHome(homeInfo: HomeInfoParent, vPosition: Int) {
        if (!hasShownFirstHome) {
            setAutoReadFirstDetail(homeInfo)
        }
    }

    /**
     * Switches the grandparent NewArrivalHomeFragment to tab index 1. It does nothing when the
     * grandparent is of another type.
     */
    override fun onClickTitle(condition: SavedSearchConditionsModel, position: Int) {
        (parentFragment?.parentFragment as? NewArrivalHomeFragment)?.setCurrentTabIndex(1)
    }

    override fun onClickNotification(condition: SavedSearchConditionsModel, position: Int) {
        viewModel.onClickNotification(condition)

        // Starts a new collector on each click for the notification setting of this condition and
        // position.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateNotificationSetting(condition, position)
            }
        }
    }

    override fun onClickHomeCell(homeInfo: HomeInfoParent, conditionId: String, position: Int) {
        Timber.d("onClickHomeCell")
        // When offline, only the network-unavailable dialog is shown: no progress dialog, no saved
        // scroll position and no navigation.
        if (!NetworkCommon.isConnected(requireContext())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }

        // On phones, opening a home replaces this screen, so a progress dialog covers the wait. On
        // tablets the detail pane opens beside the list, so none is shown.
        if (!isTablet) {
            showProgressDialog()
        }

        // The scroll position within the condition's row is saved before the home is opened.
        newArrivalHomeSummaryAdapter.setScrollPosition(conditionId, position)
        showHomeOrganizedCallback?.onShowHomeOrganized(homeInfo, SCREEN_NAME)
    }

    override fun onClickFavoriteButton(
        homeInfoParent: HomeInfoParent,
        conditionId: String,
        position: Int,
    ) {
        // Toggles according to the home's current favorite flag; the result is handled in
        // handleFavoriteOperationResult, not here.
        if (homeInfoParent.homeInfo.isFavorite) {
            favoriteViewModel.removeFavorite(mainActivityViewModel.account.value, homeInfoParent.homeInfo)
        } else {
            favoriteViewModel.addFavorite(mainActivityViewModel.account.value, homeInfoParent.homeInfo)
        }
        newArrivalHomeSummaryAdapter.setScrollPosition(conditionId, position)
    }

    override fun onClickShowAll(condition: SavedSearchConditionsModel) {
        val provider = NewlyArrivalOptionsProvider.getSharedProvider(context)
        // The chosen condition is set on the shared NewlyArrivalOptionsProvider before navigating,
        // and the referer id is passed in the arguments.
        provider.currentSavedSearchCondition = condition

        val args = Bundle().apply {
            putInt("KEY_REFERER_FRAGMENT_ID", SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_SUMMARY.id)
        }
        findNavController().navigate(
            R.id.navigation_new_arrival_home_list_graph,
            MasterDetailFragment.createParameters(
                "SearchMasterFragment",
                SearchPrimaryDetailFragment::class.java,
                args
            )
        )
    }

    override fun onClickDeleteCondition(condition: SavedSearchConditionsModel, position: Int) {
        // Asks the view model to delete the condition by id, then starts a collector for the
        // deletion result and records the deletion event with that condition id.
        viewModel.onClickDeleteCondition(condition.conditionId)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeDeletedSearchCondition()
            }
        }

        treasureData.sendTDEventNew(
            284,
            "action",
            "新着お知らせ操作",
            "検索条件削除",
            condition.conditionId,
            "新着概要画面",
            null,
            null,
            null)

    }

    /**
     * Used only on tablets, where the detail pane sits beside the list.
     */
    private fun setAutoReadFirstDetail(homeInfo: HomeInfoParent) {
        if (!isTablet) {
            return
        }

        // If the first property details have already been displayed, do not display them.
        val detailHomeInfo = (parentFragment as? NewArrivalHomeSummaryPrimaryDetailFragment)?.currentDetailHomeInfo
        // Skips the call when the parent detail pane already shows a home with the same psid, so a
        // rebind does not reload the same details.
        if (detailHomeInfo?.psid == homeInfo.psid) {
            return
        }
        // An expired home is not shown and hasShownFirstHome stays false, so the next
        // onBindFirstHome tries again.
        if (!homeInfo.isExpired()) {
            showHomeCallback?.onShowHome(homeInfo, homeInfo.homeInfo, SCREEN_NAME)
            hasShownFirstHome = true
        }
    }

    // region Progress
    private fun showProgressDialog() {
        // Any dialog already tagged "PROGRESS" is removed in the same transaction that adds the
        // new one, so at most one progress dialog is present at a time.
        activity?.let {
            it.supportFragmentManager.let { fm ->
                var progressDialogFragment = fm.findFragmentByTag("PROGRESS")
                fm.beginTransaction().let { transaction ->
                    if (progressDialogFragment != null) {
                        transaction.remove(progressDialogFragment)
                    }
                    Timber.d("ProgressDialog を表示します")
                    NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_progress_message)
                        .show(transaction, "PROGRESS")
                    // Apply the pending show right away
                    requireActivity().supportFragmentManager.executePendingTransactions()
                }
            }
        }
    }
    // endregion

    override fun onTabSelected() {
        Timber.d("onTabSelected")
        // Reloads with the same sort order used in onViewCreated and refresh, and clears
        // hasShownFirstHome so the first home can be auto-shown again on tablets.
        viewModel.onViewCreated(SavedSearchConditionsSortOption(
            SavedSearchConditionsSortOption.Condition.CREATED_AT,
            SavedSearchConditionsSortOption.Order.DESC,
        ))
        hasShownFirstHome = false
    }

    override fun onTabUnSelected() {

    }

    /**
     * Sets both the summary update state and the push notification setting state in the shared
     * view model to Success.
     */
    override fun setNewlyArrivalSyncState() {
        mainActivityViewModel.updateNewArrivalHomeSummaryUpdateState(
            NewArrivalHomeSummaryConditionUiState.Success
        )
        mainActivityViewModel.updateNewArrivalPushNotificationSettingState(
            NewArrivalPushNotificationSettingUIState.Success
        )
    }
}
