/*
 * Shows the user's saved search conditions as a list where each row can open a search, toggle its
 * new-arrival push notification, or be deleted. The adapter's mode (NORMAL or EDIT) is the shared
 * state that drives everything else: the toolbar menu, the back key, row clicks and the saved
 * instance state all read it, and setMode changes it. Row callbacks from the adapter forward the
 * action to the fragment-scoped ViewModel, then start collectors that run while the view is
 * STARTED. An activity-scoped ViewModel and a shared NewlyArrivalOptionsProvider carry the chosen
 * condition and summary states to other screens. onCreate must run before onViewCreated, because
 * the adapter, provider and analytics helper it sets up are used there.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.FragmentKeyDownCallback
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.TabSelectedCallback
import com.calralix.myhome.rent.databinding.FragmentNewlyArrivalBinding
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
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
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsGetInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsGetUsecase
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUpdateInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUpdateUsecase
import com.calralix.myhome.rent.extension.getBundleSizeInBytes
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
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.SavedSearchConditionsDataStore
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api.SavedSearchConditionsModule
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.CustomItemDecoration

import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

import timber.log.Timber

/**
 * Registers itself as the tab, back-key, provider and adapter callback, so the same instance gets
 * tab switches, key events, option-list changes and each row's cell, delete and notification
 * clicks.
 */
@ExperimentalSerializationApi
class NewArrivalPushNotificationSettingFragment :
    BaseFragment(),
    TabSelectedCallback,
    FragmentKeyDownCallback,
    NewlyArrivalOptionsProvider.OnNewlyArrivalListCallback,
    NewArrivalPushNotificationSettingAdapterCallback,
    NewArrivalPushNotificationSettingRecyclerAdapter.OnCellClickListener,
    NewArrivalPushNotificationSettingRecyclerAdapter.OnDeleteClickListener,
    NewArrivalPushNotificationSettingRecyclerAdapter.OnNotificationButtonClickListener {
    /**
     * The nearest ancestor fragment that implements ShowHomeCallback, or else the activity if it
     * does; it stays null when neither implements it.
     */
    private var mShowHomeCallback: ShowHomeCallback? = null

    /**
     * Progress or "data updating" dialog. onViewCreated and showProgressDialog replace it, and
     * onStop clears it.
     */
    internal var mDialog: NetworkAlertMessageDialogFragment? = null

    /**
     * 新着おしらせ設定のRecyclerView
     */
    private lateinit var mRecyclerView: RecyclerView

    /**
     * 新着おしらせ設定のRecyclerViewのアダプター
     */
    internal lateinit var mRecyclerAdapter: NewArrivalPushNotificationSettingRecyclerAdapter

    /**
     * Cached in onPrepareMenu and null until the menu has first been prepared, so every use goes
     * through a safe call.
     */
    private var editMenuItem: MenuItem? = null
    private var completeMenuItem: MenuItem? = null

    /**
     * 新着おしらせ設定のViewModel
     */
    internal val viewModel: NewArrivalPushNotificationSettingViewModel by lazy {
        // Fragment-scoped, so it survives configuration changes. The three use-case getters are
        // evaluated when this lazy first runs, even if ViewModelProvider then returns an existing
        // instance, so treasureDataUtil must already be set by onCreate.
        ViewModelProvider(
            this,
            NewArrivalPushNotificationSettingViewModel.Factory(
                savedSearchConditionsGetUseCase,
                savedSearchConditionsDeleteUseCase,
                savedSearchConditionsUpdateUseCase,
            ),
        )[NewArrivalPushNotificationSettingViewModel::class.java]
    }

    /**
     * Activityと共有するViewModel
     */
    internal val activityViewModel: MainActivitySharedViewModel by lazy {
        // requireContext throws if the fragment is not attached, so first access must come after
        // onAttach.
        val context = requireContext()
        val hiddenHomesDataStore =
            HiddenHomesDataStore(
                HiddenHomesModule.provideHiddenHomesDao(
                    AppDatabaseModule.provideAppDatabase(context),
                ),
            )
        val favoriteDataStore =
            FavoriteDataStore(
                FavoriteDaoModule.provideFavoriteDao(
                    AppDatabaseModule.provideAppDatabase(context),
                ),
            )
        val homeDataStore =
            HomeDataStore(
                HomeSearchApiModule.provideHomeSearchAPI(context),
                HomeGroupAPIModule.provideHomeGroupAPI(context),
                context,
            )
        val credentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(context)
        val cloudFavoriteDataStore =
            CloudFavoriteDataStore(
                context,
                UserapiClientModule.provideUserapiClient(credentialsProvider),
                FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context),
            )
        val accountDataStore = AccountDataStore(context, credentialsProvider)
        val preferenceUtil = PreferenceUtil()
        // Scoped to requireActivity(), so every fragment in the activity shares one instance. The
        // factory and the data stores built above are only used when no instance exists yet.
        ViewModelProvider(
            requireActivity(),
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
                preferenceUtil,
            ),
        )[MainActivitySharedViewModel::class.java]
    }

    /**
     * A computed getter, not a stored value. Each read builds a new interactor, data store and API
     * object with the current TreasureData UUID.
     */
    private val savedSearchConditionsGetUseCase: SavedSearchConditionsGetUsecase
        get() = SavedSearchConditionsGetInteractor(
            SavedSearchConditionsDataStore(
                SavedSearchConditionsModule.provideSavedSearchConditionsAPI(
                    requireContext(),
                ),
                requireContext(),
                treasureDataUtil.getTdUUID(),
            ),
        )
    /**
     * Like the get use case, each read builds a new delete interactor over a fresh
     * SavedSearchConditionsDataStore.
     */
    private val savedSearchConditionsDeleteUseCase: SavedSearchConditionsDeleteUsecase
        get() = SavedSearchConditionsDeleteInteractor(
            SavedSearchConditionsDataStore(
                SavedSearchConditionsModule.provideSavedSearchConditionsAPI(
                    requireContext(),
                ),
                requireContext(),
                treasureDataUtil.getTdUUID(),
            ),
        )

    /**
     * Each read builds a new update interactor. The three getters are read only while the
     * viewModel lazy initialises.
     */
    private val savedSearchConditionsUpdateUseCase: SavedSearchConditionsUpdateUsecase
        get() = SavedSearchConditionsUpdateInteractor(
            SavedSearchConditionsDataStore(
                SavedSearchConditionsModule.provideSavedSearchConditionsAPI(
                    requireContext(),
                ),
                requireContext(),
                treasureDataUtil.getTdUUID(),
            ),
        )
    /**
     * 新着おしらせ設定設定のプロバイダー
     */
    private lateinit var mNewlyArrivalProvider: NewlyArrivalOptionsProvider

    /**
     * トレジャーデータユーティリティクラス
     */
    internal lateinit var treasureDataUtil: TreasureDataUtil

    /**
     * Identity hash of this instance, reassigned on every attach.
     */
    private var mObjectId: Int = 0

    // 表示待ちのダイアログの状態
    private var mDialogPendingState = DIALOG_PENDING_NONE

    /**
     * Nullable outside the window between onCreateView and onDestroyView. Callers that may run
     * outside it use binding?. and become no-ops.
     */
    private val binding get() = _binding

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view references
     * after its view is destroyed.
     */
    private var _binding: FragmentNewlyArrivalBinding? = null

    /**
     * 親のフラグメントまたはアクティビティからShowHomeCallbackを取得する。
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts at this fragment, but the first step moves to its parent, so this fragment itself
        // is never picked. The first ancestor implementing ShowHomeCallback wins and ends the
        // loop.
        var fragment: Fragment? = this
        while (fragment != null) {
            fragment = fragment.parentFragment
            if (fragment != null && fragment is ShowHomeCallback) {
                mShowHomeCallback = fragment
                break
            }
        }
        // 親のフラグメントが見つからない場合、アクティビティから検索してみる
        val activity = activity
        // Fallback only when no ancestor matched, so a matching parent fragment takes priority
        // over the activity.
        if (mShowHomeCallback == null && activity is ShowHomeCallback) {
            mShowHomeCallback = activity as ShowHomeCallback
        }
        mObjectId = System.identityHashCode(this)
    }

    /**
     * onCreateViewが呼ばれる前に実行される。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate() が呼ばれました")
        treasureDataUtil =
            TreasureDataUtil.getTreasureData(activity)
        // The provider is shared across screens. Registering this fragment as its list callback
        // lets onNewliArrivalOptionsChanged redraw the rows.
        mNewlyArrivalProvider =
            NewlyArrivalOptionsProvider.getSharedProvider(activity)
        mNewlyArrivalProvider.setOnNewlyArrivalListCallback(this)
        // The adapter is created here, not in onCreateView, so it and its mode outlive view
        // recreation while the fragment instance lives.
        mRecyclerAdapter = NewArrivalPushNotificationSettingRecyclerAdapter(activity)
        mRecyclerAdapter.setOnCellClickListener(this)
        mRecyclerAdapter.setOnDeleteClickListener(this)
        mRecyclerAdapter.setOnAlarmIconClickListener(this)
    }

    /**
     * Viewを生成する。
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentNewlyArrivalBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        val rootView: LinearLayout = binding!!.root
        return rootView
    }

    /**
     * Viewが生成されたあとに呼ばれる。
     */
    @ExperimentalSerializationApi
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        Timber.d("onViewCreate が呼ばれました")
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner with RESUMED, so the provider is added when the view
        // resumes, taken off when it pauses, and dropped for good when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    // Clears items added by other providers so that only newly_arrival and main
                    // items appear, in that order.
                    menu.clear()
                    menuInflater.inflate(R.menu.newly_arrival, menu)
                    menuInflater.inflate(R.menu.main, menu)
                }

                override fun onMenuItemSelected(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.complete -> {
                            // 「Done」ボタンを選択中
                            if (mRecyclerAdapter.mode == NewArrivalPushNotificationSettingRecyclerAdapter.EDIT_MODE) {
                                setMode(NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE)
                                editMenuItem?.isVisible = true
                                completeMenuItem?.isVisible = false
                            } else {
                                setMode(NewArrivalPushNotificationSettingRecyclerAdapter.EDIT_MODE)
                            }
                            return true
                        }
                        R.id.how_to_use -> {
                            // 「使い方」ボタンを選択中
                            findNavController().navigate(R.id.navigation_about_new_arrival)
                            return true
                        }
                        R.id.edit -> {
                            // 「Edit」ボタンを押す
                            if (mRecyclerAdapter.itemCount == 0) {
                                return false
                            }
                            if (mRecyclerAdapter.mode == NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE) {
                                setMode(NewArrivalPushNotificationSettingRecyclerAdapter.EDIT_MODE)
                                editMenuItem?.isVisible = false
                                completeMenuItem?.isVisible = true
                                // Sends an analytics event only on the NORMAL-to-EDIT transition.
                                // Pressing Edit while already editing goes back to NORMAL without
                                // an event.
                                treasureDataUtil.sendTDEventNew(
                                    149L,
                                    "action",
                                    "新着お知らせ操作",
                                    "編集",
                                    null,
                                    "My条件画面",
                                    null,
                                    null,
                                    null,
                                )
                            } else {
                                setMode(NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE)
                            }
                            return true
                        }
                        else -> {}
                    }
                    return false
                }

                override fun onPrepareMenu(menu: Menu) {
                    // The adapter mode decides visibility. NORMAL shows Edit and How-to-use and
                    // hides Done; EDIT does the reverse. Sort is hidden in both modes.
                    var isNormalMode = false
                    Timber.d("onPrepareOptionsMenu")

                    val howToUseMenuItem = menu.findItem(R.id.how_to_use)
                    editMenuItem = menu.findItem(R.id.edit)
                    completeMenuItem = menu.findItem(R.id.complete)
                    val sortMenuItem = menu.findItem(R.id.sort)
                    sortMenuItem?.isVisible = false

                    if (mRecyclerAdapter.mode == NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE) {
                        isNormalMode = true
                    }

                    editMenuItem?.isVisible = isNormalMode
                    howToUseMenuItem?.isVisible = isNormalMode
                    completeMenuItem?.isVisible = !isNormalMode
                    super.onPrepareMenu(menu)
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        // Runs after the menu provider is registered but within the same call, before any menu
        // callback that reads mRecyclerAdapter.
        mRecyclerView = binding!!.newlyArrivalRecyclerList
        // カスタムアイテムデコレーション
        mRecyclerView.addItemDecoration(CustomItemDecoration(context))

        // データ更新中ダイアログを生成
        mDialog =
            NetworkAlertMessageDialogFragment.createInstance(
                R.string.dialog_data_updating,
            )

        // リストコンポーネントの初期化
        mRecyclerView.adapter = mRecyclerAdapter

        // viewModel state collector
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the view drops below STARTED and starts it
            // again on each return, so collectUiState runs once per STARTED period.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // ViewModelのstate bindingを定義
                collectUiState()
            }
        }

        // Starts a separate collector that feeds search conditions into the adapter, with the same
        // STARTED-bound restart behaviour.
        consumeUi(mRecyclerAdapter)

        binding!!.btnTutorial.setOnClickListener {
            findNavController().navigate(R.id.navigation_about_new_arrival)
        }

        // Restores the mode saved in onSaveInstanceState. On a first creation there is no bundle,
        // so the list starts in NORMAL mode.
        setMode(
            savedInstanceState?.getInt(BUNDLE_KEY_DISP_MODE)
                ?: NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE,
        )

        // Only on re-creation: dismisses the "dialog_fragment" dialog left in childFragmentManager
        // and the DIALOG_TAG dialog left in the activity's fragment manager.
        if (savedInstanceState != null) {
            checkDialog()
        }

        // ActivityViewModel state collector
        viewLifecycleOwner.lifecycleScope.launch {
            // A third independent collector, this one for summary-condition state held by the
            // activity-scoped ViewModel.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // ActivityViewModelのstate bindingを定義
                collectHomeSummaryCondition()
            }
        }
    }

    /**
     * アクティビティ再開時に呼ばれる。
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume() が呼ばれました")

        // 新着おしらせ設定のリスト表示、または未検出を表示
        onVisibleFragment()
        setMenuVisibility(true)

        // A network-error dialog queued while the fragment could not show one is shown here on
        // resume. The state is then reset to NONE, so it appears only once.
        if (mDialogPendingState == DIALOG_PENDING_NETWORK_ERROR) {
            AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
            mDialogPendingState = DIALOG_PENDING_NONE
        }
    }

    /**
     * アクティビティ一時停止時に呼ばれる。
     */
    override fun onPause() {
        super.onPause()
        Timber.d("onPause() が呼ばれました")
    }

    /**
     * 現在の状態を保存する。
     * mRecyclerAdapter のモードを保存する。
     *
     * @param outState 状態の保存先
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the adapter mode before super so the bundle carries it; onViewCreated reads it
        // back under the same key.
        outState.putInt(BUNDLE_KEY_DISP_MODE, mRecyclerAdapter.mode)
        super.onSaveInstanceState(outState)
        // Logs the saved bundle's size in bytes, for keeping an eye on how large the saved state
        // becomes.
        Timber.i("onSaveInstanceState() outState's byte is ${outState.getBundleSizeInBytes()}")
    }

    override fun getTitle(context: Context): CharSequence {
        return context.resources.getString(R.string.action_newly_arrival)
    }

    override fun onTabSelected() {
        Timber.d("onTabSelected が呼ばれました")
        // Refreshes the visibility first, then asks the ViewModel to reload the conditions sorted
        // by creation time, newest first.
        onVisibleFragment()

        viewModel.onViewCreated(
            SavedSearchConditionsSortOption(
                SavedSearchConditionsSortOption.Condition.CREATED_AT,
                SavedSearchConditionsSortOption.Order.DESC,
            ),
        )
    }

    override fun onTabUnSelected() {
        // Leaving the tab always exits edit mode, so returning to the tab shows the normal list.
        if (mRecyclerAdapter.mode == NewArrivalPushNotificationSettingRecyclerAdapter.EDIT_MODE) {
            setMode(NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super. From here on binding is null and calls such as showFoundView do
        // nothing.
        _binding = null
        Timber.d("onDestroyView() が呼ばれました")
    }

    override fun onStop() {
        super.onStop()
        // Drops the dialog reference on stop; showProgressDialog creates a new one when needed.
        mDialog = null
    }

    /**
     * 表示中のDialogを閉じる。
     */
    private fun checkDialog() {
        Timber.d("onViewCreated が呼ばれました")
        // Looks in childFragmentManager, where AlertMessageDialogFragment dialogs are shown with
        // this fragment's childFragmentManager.
        val dialog = childFragmentManager.findFragmentByTag("dialog_fragment")
        if (dialog is DialogFragment) {
            Timber.d("onViewCreated alert dismissAllowingStateLoss")
            // dismissAllowingStateLoss is used because this runs during view recreation, when a
            // plain dismiss could throw after state has been saved.
            dialog.dismissAllowingStateLoss()
        }

        // The progress dialog lives in the activity's manager under DIALOG_TAG, so it survives
        // this fragment's own child manager.
        val progress = activity?.supportFragmentManager?.findFragmentByTag(DIALOG_TAG)
        if (progress is DialogFragment) {
            Timber.d("onViewCreated progress dismissAllowingStateLoss")
            progress.dismissAllowingStateLoss()
        }
    }

    /**
     * RecyclerAdapterに表示するUI状態を購読する
     */
    @ExperimentalSerializationApi
    private fun consumeUi(adapter: NewArrivalPushNotificationSettingRecyclerAdapter) {
        // Launched on the view lifecycle scope, so collection stops with the view and restarts on
        // each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                consumeSearchConditions(adapter)
            }
        }
    }

    /**
     * プログレスダイアログを表示
     */
    internal fun showProgressDialog() {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val fm = activity.supportFragmentManager
            if (fm != null) {
                // The dialog is shown only when no fragment with DIALOG_TAG exists in the
                // activity's manager.
                val dialogFragment = fm.findFragmentByTag(DIALOG_TAG)
                val transaction = fm.beginTransaction()
                if (dialogFragment == null) {
                    Timber.d("ProgressDialog を表示します")
                    mDialog =
                        NetworkAlertMessageDialogFragment.createInstance(
                            R.string.dialog_progress_message,
                        )
                    mDialog!!.show(transaction, DIALOG_TAG)
                    // Runs the show transaction at once, so a second call right after finds the
                    // tagged fragment and does not add a second dialog.
                    requireActivity().supportFragmentManager.executePendingTransactions()
                } else {
                    transaction.remove(dialogFragment)
                }
            }
        }
    }

    /**
     * フラグメント表示時の処理
     */
    private fun onVisibleFragment() {
        // Forces the menu visible before choosing which content view to show.
        setMenuVisibility(true)

        // 新着おしらせ設定のリスト表示、または未検出を表示
        if (mRecyclerAdapter.itemCount > 0) {
            showFoundView()
        } else {
            showNotFoundView()
        }
    }

    /**
     * セルが選択されたイベント
     */
    override fun onCellClick(position: Int) {
        // 通信状態を確認
        if (!NetworkCommon.isConnected(requireContext())) {
            // Checks the connection before reading the row, so nothing changes when offline.
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
            return
        }

        // タップ位置から保存済み検索結果を取得
        val model = mRecyclerAdapter.getItem(position) as SavedSearchConditionsModel
        // Leaves edit mode before navigating, so the list is back in NORMAL mode if the user
        // returns.
        if (mRecyclerAdapter.mode == NewArrivalPushNotificationSettingRecyclerAdapter.EDIT_MODE) {
            setMode(NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE)
        }

        // タップ位置からオプションを取得
        startSearch(model, position)
        Timber.v("%d番目が選択", position + 1)

        // RecyclerのセルのTap状態をリセット
        mRecyclerAdapter.notifyDataSetChanged()
    }

    /**
     * リスト保存済み検索条件の削除ボタンが押下されたイベント
     */
    override fun onDeleteClick(position: Int) {
        // Reads the row before handing its conditionId to the ViewModel. The collector launched
        // next receives the position to remove.
        val item = mRecyclerAdapter.getItem(position) as SavedSearchConditionsModel
        viewModel.onClickDeleteButton(item.conditionId)

        // A new collector is launched on every delete click and restarts while the view is
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deleteSearchCondition(position = position)
            }
        }

        treasureDataUtil.sendTDEventNew(
            268L,
            "action",
            "新着お知らせ操作",
            "削除アイコン",
            item.conditionId,
            "My条件画面",
            null,
            null,
            null,
        )
    }

    /**
     * 新着おしらせ設定ON/OFFボタンが押下されたイベント
     */
    override fun onNotificationButtonClick(item: SavedSearchConditionsModel) {
        viewModel.onClickNotificationButton(
            item,
        )
        // As with delete, each click launches its own STARTED-bound collector for the update
        // result.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateSearchCondition()
            }
        }
        // The label is "off" when the item's isArrivedNewPush is true and "on" otherwise. For
        // example, a condition with id abc and push enabled is logged as "abc, off".
        val switchStatus = if (item.isArrivedNewPush) "off" else "on"
        Timber.d("通知: %s : %s", item.conditionId, switchStatus)
        // Locale.JAPAN fixes the formatting locale so the label does not depend on the device
        // locale.
        val label = String.format(Locale.JAPAN, "%s, %s", item.conditionId, switchStatus)
        treasureDataUtil.sendTDEventNew(
            153L,
            "action",
            "新着お知らせ操作",
            "通知設定",
            label,
            "My条件画面",
            null,
            null,
            null,
        )
    }

    /**
     * 新着おしらせBookMarkSearchオプションリストを表示
     */
    internal fun showFoundView() {
        // A safe call on binding, so calling this after onDestroyView does nothing. The list lives
        // inside swipeRefresh, which is made visible here.
        binding?.run {
            empty.visibility = View.GONE
            swipeRefresh.visibility = View.VISIBLE
        }
    }

    /**
     * 新着おしらせSearchオプションリストを未表示
     */
    internal fun showNotFoundView() {
        binding?.run {
            empty.visibility = View.VISIBLE
            swipeRefresh.visibility = View.GONE
        }
    }

    /**
     * 購読している新着おしらせOptionsが変更されたときの処理
     */
    override fun onNewliArrivalOptionsChanged() {
        // Redraws every row because the provider gives no information about which option changed.
        mRecyclerAdapter.notifyDataSetChanged()
        Timber.d("onNewliArrivalOptionsChanged()が呼ばれました")
    }

    override fun setNewlyArrivalPushNotificationSettingAdapter() {
        // Marks both the summary state and the push-setting state as Success in the shared
        // activity ViewModel, so observers of either state see the update.
        activityViewModel.updateNewArrivalHomeSummaryUpdateState(NewArrivalHomeSummaryConditionUiState.Success)
        activityViewModel.updateNewArrivalPushNotificationSettingState(NewArrivalPushNotificationSettingUIState.Success)
        Timber.d("setNewlyArrivalListAdapter()が呼ばれました")
    }

    /**
     * 選択中の新着おしらせ設定オプションのリストで検索する。
     *
     * @param option   選択中の新着おしらせ設定オプション
     * @param position 選択中の新着おしらせ設定オプションのリストの位置
     */
    private fun startSearch(
        option: SavedSearchConditionsModel,
        position: Int,
    ) {
        // Starts from defaults and then overlays the saved condition, so any field the condition
        // lacks keeps its default value.
        val newlyArrivalOptions = NewlyArrivalOptions()
        newlyArrivalOptions.setDefaultValues()
        newlyArrivalOptions.translate(option)
        // Stores the options, the row position and the raw condition in the shared provider, where
        // the destination screen can read the current search.
        mNewlyArrivalProvider.setCurrentNewlyArrivalOptions(newlyArrivalOptions)
        mNewlyArrivalProvider.setCurrentNewlyArrivalOptionsPosition(position)
        mNewlyArrivalProvider.setCurrentSavedSearchCondition(option)

        // The referer id tells SearchPrimaryDetailFragment that it was opened from this
        // push-notification settings screen.
        val args =
            Bundle().apply {
                putInt(
                    "KEY_REFERER_FRAGMENT_ID",
                    SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION.id,
                )
            }
        // 遷移
        findNavController().navigate(
            R.id.navigation_new_arrival_home_list_graph,
            MasterDetailFragment.createParameters(
                "SearchMasterFragment",
                SearchPrimaryDetailFragment::class.java,
                args,
            ),
        )
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        val action = event.action
        // Only ACTION_DOWN of the back key is handled. In EDIT mode it is consumed to return to
        // NORMAL. Otherwise false is returned so the caller's default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            if (mRecyclerAdapter.mode == NewArrivalPushNotificationSettingRecyclerAdapter.EDIT_MODE) {
                setMode(NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE)
                return true
            }
            return false
        }
        return false
    }

    /**
     * 表示モードを切り替える
     */
    internal fun setMode(mode: Int) {
        // スワイプを無効化
        binding?.swipeRefresh?.isEnabled = false

        // The adapter holds the single copy of the mode; menu preparation, the back key and saved
        // state all read it from here.
        mRecyclerAdapter.setMode(mode)

        // Modeが変化したため、Menuを再作成する
        val currentVisibility = isMenuVisible
        // Toggling visibility off and back to its prior value asks for the menu to be rebuilt, so
        // onPrepareMenu runs again with the new mode.
        setMenuVisibility(false)
        setMenuVisibility(currentVisibility)
    }

    companion object {
        /**
         * Tag for the progress dialog in the activity's fragment manager, used by both
         * showProgressDialog and checkDialog.
         */
        private const val DIALOG_TAG =
            "NewlyArrivalBookmarkSearchOptionsFragment_dialog"
        private const val BUNDLE_KEY_DISP_MODE = "BUNDLE_KEY_DISP_MODE"
        /**
         * The -1 sentinel means no dialog is waiting to be shown on resume.
         */
        private const val DIALOG_PENDING_NONE = -1
        private const val DIALOG_PENDING_NETWORK_ERROR = 1
    }
}
