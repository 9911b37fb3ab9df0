/*
 * Runs the favorites list screen: a Compose list inside a view-bound layout, plus a bottom bar for
 * inquiring about several checked homes at once. On attach it finds its home-display and
 * next-button callbacks in ancestor fragments or the activity. It fetches favorites when the
 * shared view model says they are not yet updated, then starts separate lifecycle-bound collectors
 * over the main, favorite, list-state and inquiry-button view models. The Compose content and
 * those collectors are given this fragment, and its public methods handle cell taps, removal
 * confirmation, single, multiple and question inquiries, and the expired-item and migration
 * dialogs. Each resume reports the screen, restores the selection bar, shows a deferred network
 * error, refreshes question buttons and re-judges whether stored favorites need migrating.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.OnNextButtonListener
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.TabSelectedCallback
import com.calralix.myhome.rent.constant.ProviderEnum
import com.calralix.myhome.rent.databinding.FragmentFavoriteListBinding
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonDistributeQueryModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.provider.SortFavoriteProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TrackingUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
@AndroidEntryPoint(BaseFragment::class)
class FavoriteListFragment : Hilt_FavoriteListFragment(), TabSelectedCallback, RemoveFavoriteDialogFragment.OnClickPositiveButtonListener {

    /**
     * These shared providers are created on first use from requireContext(), so they must not be
     * read before attach or after detach.
     */
    private val readProvider: ReadInfoProvider by lazy { ReadInfoProvider.getSharedProvider(requireContext()) }
    internal val homeSearchOptionsProvider: HomeSearchOptionsProvider by lazy { HomeSearchOptionsProvider.getSharedProvider(requireContext()) }
    internal val sortFavoriteProvider: SortFavoriteProvider by lazy { SortFavoriteProvider.getSharedProvider(requireContext()) }

    /**
     * Set in onAttach, either from an ancestor fragment or from the activity; when neither
     * implements ShowHomeCallback it stays null and home taps open nothing.
     */
    private var showHomeCallback: ShowHomeCallback? = null

    var tapNextButtonListener: OnNextButtonListener? = null

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, and binding throws if read outside that window.
     */
    private var _binding: FragmentFavoriteListBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds DIALOG_PENDING_NONE or DIALOG_PENDING_NETWORK_ERROR; onResume shows the network-failed
     * dialog once for the latter and then resets it to none.
     */
    internal var dialogPendingState: Int = DIALOG_PENDING_NONE

    /**
     * The "data getting" dialog shown while favorites are refetched in onCreateView; dismissDialog
     * releases it.
     */
    var dialog: NetworkAlertMessageDialogFragment? = null

    /**
     * Read from a boolean resource, so the value follows the device configuration; it selects
     * tablet dialogs versus phone navigation throughout.
     */
    internal val isTablet: Boolean by lazy {
        this.resources.getBoolean(R.bool.is_tablet)
    }

    internal val treasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(activity)
    }

    /**
     * activityViewModels instances are shared with the activity and its other fragments, while the
     * viewModels ones below live only as long as this fragment.
     */
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()

    internal val favoriteMultipleInquiryViewModel: FavoriteMultipleInquiryViewModel by activityViewModels()

    internal val favoriteListUiStateViewModel: FavoriteListUiStateViewModel by viewModels()

    internal val favoriteViewModel: FavoriteViewModel by viewModels()

    internal val favoriteListInquiryButtonViewModel: FavoriteListInquiryButtonViewModel by viewModels()

    internal val favoriteQuestionInquiryViewModel: FavoriteQuestionInquiryViewModel by activityViewModels()

    /**
     * Registered in a field initializer because an activity-result launcher must be registered
     * before the fragment is created; the launch itself happens later through
     * inquiryActivityLaunch.
     */
    private var inquiryActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Timber.d("onActivityResult が呼ばれました")
            // Only RESULT_OK refreshes inquired homes, so a cancelled inquiry leaves the inquired
            // state and any tablet suggest dialog as they were.
            if (it.resultCode == Activity.RESULT_OK) {
                fetchInquiredHome()
                if (isTablet) {
                    // On tablets the suggest dialog lives in the activity's fragment manager, so
                    // it is looked up there by tag and closed once the inquiry succeeded.
                    val dialog = requireActivity().supportFragmentManager.findFragmentByTag(TabletSuggestMultipleInquiryDialogFragment.TAG) as? DialogFragment
                    dialog?.dismiss()
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")

        // Walks up the parent chain; each match overwrites the previous one, so the farthest
        // ancestor that implements each interface is the one kept.
        var parent: Fragment? = this
        while (parent != null) {
            parent = parent.parentFragment
            if (parent != null && parent is ShowHomeCallback) {
                this.showHomeCallback = parent
            }
            if (parent != null && parent is OnNextButtonListener) {
                this.tapNextButtonListener = parent
            }
        }

        // The activity is only a fallback, used for an interface that no ancestor fragment
        // implements.
        val activity = requireActivity()
        if (this.showHomeCallback == null) {
            if (activity is ShowHomeCallback) {
                this.showHomeCallback = activity
            }
        }
        if (this.tapNextButtonListener == null) {
            if (activity is OnNextButtonListener) {
                this.tapNextButtonListener = activity
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate が呼ばれました")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Timber.d("onCreateView が呼ばれました")

        _binding = FragmentFavoriteListBinding.inflate(inflater, container, false)

        // Click listeners are bound on each new binding because the previous view's listeners die
        // with it.
        binding.multipleInquiryButton.setOnClickListener { onClickMultipleInquiryButton() }
        binding.cancelAllInquiry.setOnClickListener {
            // Clearing the selection goes through the view model while the bar is hidden at once,
            // so the bar disappears without waiting for a state update.
            favoriteListUiStateViewModel.onClickCancelAllInquiry()
            binding.multipleInquiryDialogLayout.visibility = View.GONE
            treasureDataUtil?.sendTDEventNew(200L, "action", "お気に入り一括問い合わせ",
                "キャンセルボタンタップ", null, SCREEN_NAME, null, null, null)
        }


        initFavoriteListCompose()

        // お気に入りが未更新で、アカウント情報がある場合にお気に入りを再取得する
        if (!mainActivityViewModel.hasUpdatedFavorite.value) {

            val account = mainActivityViewModel.account.value
            // With no account id there is nothing to fetch, so the view is returned without the
            // loading dialog or a request.
            if (account.id.isEmpty()) {
                return binding.root
            }

            Timber.d("Fragmentが生成されたため、お気に入りを再取得します")

            // Any earlier loading dialog is dismissed first so two are never stacked on the child
            // manager under the same tag.
            this.dialog?.dismiss()
            this.dialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting)
            this.dialog?.show(childFragmentManager, DIALOG_TAG)

            // The stored sort order is passed in so the refetched list comes back in the order the
            // user last chose.
            val sortInfo = sortFavoriteProvider.sortList
            favoriteListUiStateViewModel.fetchFavoriteHomes(account, sortInfo)
            favoriteListUiStateViewModel.onCompletedDeleteFavorite()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle at RESUMED, so these menu items exist only while this view is
        // resumed and are removed when it pauses or is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops items that other providers have already put in the menu, so
                // only the favorite and main menus remain.
                menu.clear()
                menuInflater.inflate(R.menu.favorite, menu)
                menuInflater.inflate(R.menu.main, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.sort -> {
                        Timber.d("検索結果並べ替えボタンが押されました")
                        navigateSortActivity()
                        treasureDataUtil!!.sendTDEventNew(138L, "action", "お気に入り操作",
                            "並び替え設定", null, SCREEN_NAME, null, null, null)
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Order matters: inquired homes are requested and the activity-scoped selection is cleared
        // before the collectors start, so an earlier view's checked homes do not reappear.
        fetchInquiredHome()
        favoriteMultipleInquiryViewModel.clearSelectHomeList()
        consumeUIFavoriteViewModel()
        consumeUIMainActivityViewModel()
        consumeUIForFavoriteUIStateViewModel()
        consumeUIForInquiryButton()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume() が呼ばれました")

        // Reports the screen on every resume, not only when the tab is switched to.
        onTabSelected()

        setMenuVisibility(true)

        val activity = this.activity as? MainActivity
        activity?.run {
            activity.supportActionBar?.show()
            activity.toggleVisibleBottomNavigation(true)
        }
        this.parentFragment?.run {
            this.setMenuVisibility(this.isMenuVisible)
        }


        // The empty-list handling and the selection bar are re-derived from the current state, so
        // they match the list after returning from another screen.
        val uiState = favoriteListUiStateViewModel.uiState.value
        updateListVisibility(uiState.favoriteHomes.isEmpty())

        // お気に入り一括問い合わせdialogの表示を切り替える
        onCheckedHome(uiState.checkedMultipleInquiryHomes.size)

        // A network error noted while the screen could not show dialogs is displayed here once,
        // and the flag is then cleared so it does not repeat.
        if (this.dialogPendingState == DIALOG_PENDING_NETWORK_ERROR) {
            AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
            this.dialogPendingState = DIALOG_PENDING_NONE
        }


        favoriteListUiStateViewModel.readAllNewFavorites()

        // 検索履歴とお気に入りから質問ボタンを取得する
        val searchHistories = homeSearchOptionsProvider.historyList
        val favorite = favoriteListUiStateViewModel.uiState.value.favoriteHomes

        favoriteListInquiryButtonViewModel.fetchQuestionButtons(
            FavoriteInquiryButtonDistributeQueryModel(
                searchConditionHistories = searchHistories,
                favoriteHomesParent = favorite
            )
        )

        judgeFavoriteMigration()
    }

    /**
     * Releasing the binding after super avoids holding the destroyed view while the fragment
     * instance itself stays in the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Resetting the UI event to Default on stop keeps an already handled event from being acted on
     * again after the next start, and the shared attention home is cleared.
     */
    override fun onStop() {
        super.onStop()
        favoriteListUiStateViewModel.sendUiEvent(FavoriteListUiEvent.Default)
        mainActivityViewModel.shareFavoriteAttentionHomeInfo(null)
    }


    override fun getTitle(context: Context): CharSequence {
        return context.resources.getString(R.string.action_favorite)
    }

    /**
     * Sends a screen analytics event and an Adjust event each time; the numeric code and token are
     * passed as they stand.
     */
    override fun onTabSelected() {
        treasureDataUtil!!.sendTDEventNew(
            137L, "screen", "スクリーン", SCREEN_NAME, null, SCREEN_NAME, null, null, null)
        TrackingUtil.sendAdjustEvent("ADJUST_EVENT_TOKEN")
    }

    override fun onTabUnSelected() {

    }

    /**
     * The composition is disposed when the view's lifecycle is destroyed, matching the release of
     * the binding; the fragment is handed to the content.
     */
    private fun initFavoriteListCompose() {
        binding.favoriteListCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    FavoriteListContent(this@FavoriteListFragment)
                }
            }
        }
    }

    /**
     * Each collector runs in its own coroutine because a collect suspends; repeatOnLifecycle
     * cancels them below STARTED and restarts them on the next start.
     */
    private fun consumeUIMainActivityViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMainActivityViewModel1(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMainActivityViewModel2(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMainActivityViewModel3(this@FavoriteListFragment)
            }
        }
    }

    /**
     * Same pattern: two independent collectors over the list UI state, each active only while the
     * view is at least started.
     */
    private fun consumeUIForFavoriteUIStateViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteListUiState1(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteListUiState2(this@FavoriteListFragment)
            }
        }
    }

    /**
     * Four separate collectors over the favorite view model, launched in the view lifecycle scope
     * so they end with the view rather than the fragment.
     */
    private fun consumeUIFavoriteViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteViewModel1(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteViewModel2(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteViewModel3(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteViewModel4(this@FavoriteListFragment)
            }
        }
    }

    /**
     * Three collectors for the inquiry-button flows, started after the other groups in
     * onViewCreated.
     */
    private fun consumeUIForInquiryButton() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInquiryButton1(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInquiryButton2(this@FavoriteListFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInquiryButton3(this@FavoriteListFragment)
            }
        }
    }

    /**
     * Navigates to the sort destination with this class's simple name and a referer id in the
     * arguments bundle.
     */
    private fun navigateSortActivity() {
        val bundle = Bundle().apply {
            putString("className", FavoriteListFragment::class.java.simpleName)
            putInt("KEY_REFERER_FRAGMENT_ID", SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION.id)
        }
        findNavController().navigate(R.id.navigation_sort, bundle)
    }

    /**
     * Removal is not immediate; the confirmation dialog's positive button comes back through
     * onClickPositiveButton, which this fragment implements.
     */
    fun onClickFavoriteButton(home: HomeInfo) {
        RemoveFavoriteDialogFragment.newInstance(home).show(childFragmentManager, TAG)
    }

    /**
     * The removal uses the account currently held by the shared view model, so an empty account is
     * passed as is.
     */
    override fun onClickPositiveButton(home: HomeInfo) {
        favoriteViewModel.removeFavorite(mainActivityViewModel.account.value, home)
    }

    /**
     * The network check comes first, so offline taps show an alert and neither the progress dialog
     * nor the read mark happens.
     */
    fun onClickHomeInfoCell(home: HomeInfo) {

        val context = requireContext()
        if (!NetworkCommon.isConnected(context)) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }

        if (!isTablet) {
            // スマートフォン表示では、物件詳細をロードするプログレスバーを表示する
            showProgressDialog()
        }

        // Marking the home read and the analytics event happen only when a callback exists to
        // display the home.
        showHomeCallback?.let {
            it.onShowHome(null, home, SCREEN_NAME)

            readProvider.setRead(home.psid)

            treasureDataUtil!!.sendTDEventNew(118L, "action", "CV0", "物件閲覧", home.clientID, SCREEN_NAME, home.psid, home.groupID, home.smartphoneURL)
        }
    }

    /**
     * Same confirmation path as onClickFavoriteButton, tagged with TAG on the child fragment
     * manager.
     */
    fun onClickDeleteCell(homeInfo: HomeInfo) {
        RemoveFavoriteDialogFragment.newInstance(homeInfo).show(childFragmentManager, TAG)
    }

    /**
     * An empty list hides the multiple-inquiry bar. Otherwise, on a tablet whose initial data has
     * loaded and whose MasterDetailFragment parent has no detail yet, the first favorite is
     * opened.
     */
    fun updateListVisibility(favoriteEmpty: Boolean) {
        if (favoriteEmpty) {
            Timber.d("検索結果0件でした")
            binding.multipleInquiryDialogLayout.visibility = View.GONE
        } else {
            if (favoriteListUiStateViewModel.uiState.value.isCompletedInitData && isTablet) {
                val parentFragment = this.parentFragment as? MasterDetailFragment
                if (parentFragment != null && parentFragment.detailFragment == null) {
                    this.setAutoReadFirstDetail()
                }
            }
        }
    }

    /**
     * Zero checked homes hides the bar; for example three checked homes format the button text
     * with 3 and make the bar visible.
     */
    fun onCheckedHome(checkedHomeNum: Int) {
        if (checkedHomeNum == 0) {
            binding.multipleInquiryDialogLayout.visibility = View.GONE
        } else {
            binding.multipleInquiryButton.text =
                String.format(getString(R.string.text_multiple_inquiry_button), checkedHomeNum)
            binding.multipleInquiryDialogLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the checked homes from the current UI state; an empty selection only logs and returns,
     * sending no analytics event.
     */
    private fun onClickMultipleInquiryButton() {
        val checkedHomes = favoriteListUiStateViewModel.uiState.value.checkedMultipleInquiryHomes
        if (checkedHomes.isEmpty()) {
            Timber.e("checkedHomes is empty!")
            return
        }

        // The button type is recorded before the URL request so the multiple-inquiry view model
        // knows the inquiry came from the next button.
        favoriteMultipleInquiryViewModel.onClickInquiryButton(InquiryButtonType.NEXT_BUTTON)
        favoriteMultipleInquiryViewModel.onClickMultipleInquiryButtonMakeUrl(checkedHomes, isTablet)
        // The analytics label joins a fixed name with the count, e.g. five checked homes give
        // "bookmark_view_multiple,5".
        treasureDataUtil?.sendTDEventNew(
            201L,
            "action",
            "CV1",
            "お気に入り物件まとめて問い合わせ",
            "bookmark_view_multiple,${checkedHomes.size}",
            SCREEN_NAME,
            null,
            null,
            null)
    }

    /**
     * Only providers whose enum entry says to use that inquiry flow go through the inquiry view
     * model; an unknown client id makes fromClientId yield null and the tap opens the home detail
     * instead.
     */
    fun onClickSingleInquiryButton(clickedHome: HomeInfo) {
        if (ProviderEnum.fromClientId(clickedHome.clientID)?.shouldUseNiftyInquiry == true) {
            // Matching is by psid against the homes already inquired about.
            if (favoriteListUiStateViewModel.inquiredHomes.value.any { it.home.psid == clickedHome.psid }) {
                // 問い合わせ済みの場合はそのまま問い合わせを開始する
                favoriteMultipleInquiryViewModel.onClickInquiryButton(InquiryButtonType.SINGLE_INQUIRY_BUTTON)
                favoriteMultipleInquiryViewModel.onClickMultipleInquiryButtonMakeUrl(listOf(clickedHome), isTablet)
            } else {
                // 未問い合わせの場合は、問い合わせ候補の物件も含めた問い合わせを提案する
                val allHomes = favoriteListUiStateViewModel.uiState.value.candidateForInquiry.map {
                    it.homeInfo
                }
                favoriteMultipleInquiryViewModel.onClickInquiryButton(InquiryButtonType.SINGLE_INQUIRY_BUTTON)
                favoriteMultipleInquiryViewModel.onClickMultipleInquiryButtonSuggestable(listOf(clickedHome), allHomes, favoriteListUiStateViewModel.inquiredHomes.value)
            }
        } else {
            this.onClickHomeInfoCell(clickedHome)
        }
        // This event is sent for every branch, including the fallback that only opens the detail.
        treasureDataUtil?.sendTDEventNew(
            202L,
            "action",
            "CV1",
            "お気に入り物件単数問い合わせ",
            "bookmark_view_direct",
            SCREEN_NAME,
            null,
            null,
            null)
    }

    /**
     * The selected question and all inquiry candidates go into the activity-scoped view model
     * before navigating, so the target screen can read them.
     */
    fun onClickQuestion(question: FavoriteInquiryButtonModel) {
        val homes = favoriteListUiStateViewModel.uiState.value.candidateForInquiry.map { it.homeInfo }
        favoriteQuestionInquiryViewModel.selectQuestion(question, homes)

        if (isTablet) {
            TabletSelectQuestionTargetFragment.show(requireActivity().supportFragmentManager)
        } else {
            findNavController().navigate(R.id.action_favoriteListPrimaryDetailFragment_to_selectQuestionTargetFragment)
        }

        val buttons = favoriteListInquiryButtonViewModel.questionButtons.value
        // The question must be in the current question buttons, otherwise first throws; the
        // position is reported 1-based, so the third button appends ",3" to the id.
        val index = buttons.withIndex().first { it.value.id == question.id }.index
        treasureDataUtil?.sendTDEventNew(263L, "action", "CV1",
            "質問ボタンタップ", question.id.plus(",${index + 1}"),
            SCREEN_NAME, null, null,
            null
        )
    }

    /**
     * Uses the activity's fragment manager so the dialog can be found by PROGRESS_DIALOG_TAG from
     * launchSuggestMultipleInquiry.
     */
    private fun showProgressDialog() {

        val tag = PROGRESS_DIALOG_TAG
        // 同じものが重ねて表示しないようにチェック
        var progressFragment: Fragment? = requireActivity().supportFragmentManager.findFragmentByTag(tag)
        val transaction: FragmentTransaction? = requireActivity().supportFragmentManager.beginTransaction()
        // 重なっている場合削除
        if (progressFragment != null) {
            // The existing dialog is removed in the same transaction that adds the new one, so
            // only one instance carries the tag.
            transaction?.remove(progressFragment)
        }

        // プログレスダイアログの表示
        Timber.d("ProgressDialog を表示します")
        progressFragment = NetworkAlertMessageDialogFragment
            .createInstance(R.string.dialog_progress_message)
        // show with a transaction adds the dialog and commits; executing pending transactions
        // right after makes it findable by tag at once.
        progressFragment.show(transaction!!, tag)
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    /**
     * Starts an inquiry activity whose result arrives in inquiryActivityLauncher's callback.
     */
    fun inquiryActivityLaunch(intent: Intent) {
        inquiryActivityLauncher.launch(intent)
    }

    /**
     * Tablets show the suggestion as a dialog, while phones replace the phone master container and
     * add to the back stack so Back returns to the list.
     */
    fun launchSuggestMultipleInquiry(homeInfo: HomeInfo) {
        if (isTablet) {
            TabletSuggestMultipleInquiryDialogFragment.showSuggestMultipleInquiryDialog(requireActivity().supportFragmentManager, homeInfo)
        } else {
            val transaction = parentFragmentManager.beginTransaction()
            Timber.d(SuggestMultipleInquiryFragment.TAG, "launchSuggestMultipleInquiry: ${homeInfo.psid}")
            transaction.replace(R.id.container_master_phone, SuggestMultipleInquiryFragment.newInstance(homeInfo))
            transaction.addToBackStack(null)
            transaction.commit()

            // プログレス表示を非表示にする
            val progressFragment = requireActivity().supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG)
            if (progressFragment != null) {
                (progressFragment as DialogFragment).dismiss()
            }
        }
    }

    /**
     * The request is built from the psids of the favorites currently in the UI state, so an empty
     * list sends an empty psid list.
     */
    private fun fetchInquiredHome() {
        val psids = favoriteListUiStateViewModel.uiState.value.favoriteHomes.map { it.psid }
        favoriteListUiStateViewModel.fetchInquiredHome(psids)
    }

    /**
     * Add success needs no list change here; removal, failures and the size limit are each handled
     * below.
     */
    fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                return
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                val removedHome = result.favorite
                // お気に入り更新はフラグだけでなく、UiStateの変更が必要
                favoriteListUiStateViewModel.onDeleteFavorite()
                // numOfFavorited is a list kept parallel to favoriteHomes by index, so both must
                // shrink together.
                var uiState = favoriteListUiStateViewModel.uiState.value

                // 削除した物件を表示しているお気に入り一覧から取り除く
                val favorites = uiState.favoriteHomes.filter { it.psid != removedHome.psid }
                // 削除した物件の位置をユーザー別お気に入り数（numOfFavorited）から取り除く
                val removeHomeIndex = uiState.favoriteHomes.indexOfFirst { home -> home.psid == removedHome.psid }
                // Example: homes [A,B,C] with counts [5,2,9]; removing B gives index 1, homes
                // [A,C] and counts [5,9]. A psid not in the list gives -1 and the counts are kept
                // as they are.
                val numOfFavorited = if (removeHomeIndex != -1) {
                    uiState.numOfFavorited.toMutableList().apply { this.removeAt(removeHomeIndex) }
                } else {
                    uiState.numOfFavorited
                }
                // copy is applied to the latest state so fields not touched here keep their
                // current values.
                favoriteListUiStateViewModel.updateUiState(
                    favoriteListUiStateViewModel.uiState.value.copy(
                        favoriteHomes = favorites,
                        numOfFavorited = numOfFavorited
                    )
                )
                Toast.makeText(activity, resources.getString(R.string.toast_favorite_remove), Toast.LENGTH_SHORT).show()

                treasureDataUtil.sendTDEventNew(102L, "action", "お気に入り", "削除", removedHome.clientId, SCREEN_NAME, removedHome.psid, removedHome.groupId, null)
                // Question buttons are requested again from the updated favorites, which no longer
                // include the removed home.
                val latestSearchHistories = homeSearchOptionsProvider.historyList
                val latestFavourites = favoriteListUiStateViewModel.uiState.value.favoriteHomes
                favoriteListInquiryButtonViewModel.fetchQuestionButtons(
                    FavoriteInquiryButtonDistributeQueryModel(
                        searchConditionHistories = latestSearchHistories,
                        favoriteHomesParent = latestFavourites
                    )
                )

                updateListVisibility(favorites.isEmpty())

                // Re-read after the update because the earlier snapshot predates it; the checked
                // homes are then filtered so a removed home cannot stay selected.
                uiState = favoriteListUiStateViewModel.uiState.value
                // お気に入りから物件を削除した時に問い合わせする物件からも削除する。
                val checkedHomes = uiState.checkedMultipleInquiryHomes.filter { it.psid != removedHome.psid }
                // The bar is updated from the filtered count before the state is written, e.g. two
                // checked homes including the removed one leave a count of 1.
                onCheckedHome(checkedHomes.size)
                favoriteListUiStateViewModel.updateCheckedHome(checkedHomes)
            }
            is FavoriteOperationResultEvent.Failed -> {
                // Each error type maps to its own dialog, with the add or remove flag passed to
                // choose the wording; other error types show nothing.
                when (result.error) {
                    CloudFavoriteError.ConnectionError -> {
                        AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    }
                    is CloudFavoriteError.LogicError -> {
                        AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(childFragmentManager, result.isAdd)
                    }
                    is CloudFavoriteError.UnexpectedResponseError -> {
                        AlertMessageDialogFragment.showFavoriteOperationServerError(childFragmentManager, result.isAdd)
                    }
                    else -> {}
                }
            }
            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                AlertMessageDialogFragment.showFavoriteRegistError(childFragmentManager)
            }
            else -> {}
        }
    }

    /**
     * Tablet only; if the parent is not FavoriteListPrimaryDetailFragment no current detail is
     * found and the first favorite is used.
     */
    fun setAutoReadFirstDetail() {
        if (isTablet) {
            val favoriteListDetailFragment = this.parentFragment as? FavoriteListPrimaryDetailFragment
            val previousClickedHome = favoriteListDetailFragment?.getCurrentDetailHomeInfo()
            val favorites = favoriteListUiStateViewModel.uiState.value.favoriteHomes

            if (favorites.isNotEmpty()) {
                // 詳細表示中の物件がない場合のみ先頭の物件を対象にする
                val item: HomeInfoParent? = if (previousClickedHome == null) favorites.firstOrNull() else null

                if (item != null) {
                    // Expired homes are not opened automatically, so an expired first item leaves
                    // the detail pane empty.
                    this.showHomeCallback?.takeIf { !item.isExpired }?.let {
                        it.onShowHome(item, item.homeInfo, SCREEN_NAME)
                    }
                }
            }
        }
    }

    /**
     * Shows the migration progress, starts collecting migration state while the view is started,
     * logs in again and registers a completion listener with MainActivity.
     */
    fun migrateFavorites(result: FavoriteMigrationJudgeResult) {
        Timber.d("お気に入り画面にてマイグレーションのリトライを開始")
        setMigrationProgressDialog(true)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFavoriteMigration(this@FavoriteListFragment)
            }
        }
        mainActivityViewModel.login(true)
        val mainActivity = this@FavoriteListFragment.activity as? MainActivity
        mainActivity?.setMigrateFavoriteResult(result, object : OnCompleteFavoriteMigrationListener {
            override fun onComplete(result: FavoriteMigrationState) {
                when (result) {
                    is FavoriteMigrationState.CloudSuccess -> {
                        Timber.d("お気に入り画面でのマイグレーションに成功")
                        dismissMigrationDialog()
                        favoriteListUiStateViewModel.onCompleteMigration()
                        val account = mainActivityViewModel.account.value

                        val sortInfo = sortFavoriteProvider.sortList
                        favoriteListUiStateViewModel.fetchFavoriteHomes(account, sortInfo)
                    }
                    is FavoriteMigrationState.Failure -> {
                        Timber.e("お気に入り画面でのマイグレーションに失敗")
                        dismissMigrationDialog()
                        // マイグレーションの要否を再判定する
                        judgeFavoriteMigration()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Builds the migration query from the installed version name, the stored migration favorites
     * and the last recorded migration version; the view model makes the decision.
     */
    fun judgeFavoriteMigration() {
        val context = requireContext()
        val currentAppVersion = AppInfoGetter.versionName(context)
        val oldFavoriteHomes = PreferenceUtil.getMigrationFavoriteHomes(context)
        val record = PreferenceUtil.getLastFavoriteMigrationVersion(context)
        favoriteListUiStateViewModel.judgeFavoriteMigration(
            FavoriteMigrationQuery(
                currentVersionName = currentAppVersion,
                didMigrateFileToDB = oldFavoriteHomes,
                lastMigrationVersionName = record,
                eventScreenName = SCREEN_NAME
            )
        )
    }

    /**
     * Every call replaces the Compose content, so the visibility and home passed last are the ones
     * shown.
     */
    fun setExpiredDialog(isShown: Boolean, homeInfo: HomeInfo?) {
        binding.favoriteItemExpiredDialogCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ExpiredDialogContent(homeInfo, isShown, this@FavoriteListFragment)
            }
        }
    }

    /**
     * A null result sets empty content, so no retry dialog appears even if isShown is true.
     */
    fun setMigrationRetryConfirmDialog(isShown: Boolean, result: FavoriteMigrationJudgeResult?) {
        binding.favoriteMigrationRetryConfirmDialog.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
               result?.let { MigrationRetryDialogContent(isShown, this, this@FavoriteListFragment, it).Content() }
            }
        }
    }

    /**
     * Same replace-the-content pattern; passing false is how dismissMigrationDialog hides the
     * progress.
     */
    private fun setMigrationProgressDialog(isDialogShow: Boolean) {
        binding.favoriteMigrationProgressDialog.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MigrationProgressContent(isDialogShow, this)
            }
        }
    }

    /**
     * Dismisses with state loss allowed so it works even after the state is saved; the reference
     * is cleared whether or not the dialog was still added.
     */
    fun dismissDialog() {
        val dialog = this.dialog
        if (dialog != null) {
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
            this.dialog = null
        }
    }

    fun dismissMigrationDialog() {
        setMigrationProgressDialog(false)
    }

    /**
     * The label holds the total and the count with an expired cell shown, e.g. ten homes with two
     * expired cells give "10,2".
     */
    fun sendTreasureDataShowExpiredCell(favoriteHomes: List<HomeInfoParent>) {
        treasureDataUtil!!.sendTDEventNew(
            256L,
            "screen",
            "期限切れ",
            "期限切れセル表示",
            "${favoriteHomes.size},${favoriteHomes.filter { it.isShownExpiredCell }.size}",
            SCREEN_NAME,
            null,
            null,
            null
        )
    }

    /**
     * The eventType strings are passed along with the clicked inquiry button type.
     */
    enum class InquiryButtonType(val eventType: String) {
        // NONEはどのボタンを押されたかが受け取れないとき
        NONE(""),
        NEXT_BUTTON("BookmarkMultiple"),
        SINGLE_INQUIRY_BUTTON("BookmarkDirect")
    }

    companion object {
        /**
         * Used as the screen name in every analytics event and the migration query.
         */
        private const val SCREEN_NAME = "お気に入り画面"
        const val PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG"
        /**
         * Sentinel values for dialogPendingState.
         */
        private const val DIALOG_PENDING_NONE = -1     // 保留ダイアログなし
        private const val DIALOG_PENDING_NETWORK_ERROR = 1 // ネットワーク接続エラー
        private const val TAG = "FavoriteListFragment"
        /**
         * Expands to "FavoriteListFragment_dialog" and tags the data-loading dialog on the child
         * fragment manager.
         */
        private const val DIALOG_TAG = "${TAG}_dialog"
    }
}
