/*
 * Hosts the search screen as a master/detail container. onCreate picks which list fragment fills
 * the master pane from the referer value in its arguments, and the show-home callbacks then send a
 * chosen home to either a native or a WebView detail screen. On tablets the detail goes into the
 * detail pane through setDetailPane; on phones it goes through the navigation controller to the
 * home detail graphs. Before a native detail is shown, the progress dialog is dismissed and the
 * activity-scoped HomeDetailExpiredJudgeViewModel is seeded with the homes; an AllExpired result
 * later dismisses the dialog again. The up button and key presses pop either the child back stack
 * or the navigation stack, and each child back-stack change refreshes the action bar and title.
 */
package com.calralix.myhome.rent.scenes.search_result

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.FragmentKeyDownCallback
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.callback.ShowHomeChildCallback
import com.calralix.myhome.rent.callback.ShowHomeChildDetailCallback
import com.calralix.myhome.rent.callback.ShowHomeOrganizedCallback
import com.calralix.myhome.rent.callback.StartSearchCallback
import com.calralix.myhome.rent.databinding.FragmentSearchPrimaryDetailBinding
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
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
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
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import com.calralix.myhome.rent.scenes.main.ShowInquiryCallback
import com.calralix.myhome.rent.scenes.new_arrival_home_list.NewArrivalHomeListFragment
import com.calralix.myhome.rent.scenes.recommend.RecommendHomeListFragment
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * Implements the key-down, back-stack and show-home callback interfaces so the master list, the
 * detail fragments and the activity can hand events to this container. The generated Hilt base
 * class takes MasterDetailFragment as its superclass, through the annotation argument.
 */
@AndroidEntryPoint(MasterDetailFragment::class)
@ExperimentalSerializationApi
class SearchPrimaryDetailFragment : Hilt_SearchPrimaryDetailFragment(),
    FragmentKeyDownCallback,
    FragmentManager.OnBackStackChangedListener,
    StartSearchCallback,
    ShowHomeCallback,
    ShowHomeOrganizedCallback,
    ShowHomeChildCallback,
    ShowHomeChildDetailCallback,
    ShowInquiryCallback {

    private var _binding: FragmentSearchPrimaryDetailBinding? = null
    /**
     * Consulted first in onKeyDown. When it implements FragmentKeyDownCallback and consumes the
     * key, this container does nothing more with it.
     */
    private var childFragment: Fragment? = null

    /**
     * The lambda runs on the first access of this property and needs the fragment attached because
     * of requireContext. The factory it returns, and the stores wired into it, are used only if
     * the activity's ViewModel store has no MainActivitySharedViewModel yet.
     */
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
        // One credentials provider is passed to both the cloud favorite store and the account
        // store.
        val credentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(context)
        val cloudFavoriteDataStore = CloudFavoriteDataStore(
            context,
            UserapiClientModule.provideUserapiClient(credentialsProvider),
            FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context)
        )
        val accountDataStore = AccountDataStore(context, credentialsProvider)
        // A single PreferenceUtil instance is shared by the three deferred-deep-link interactors
        // and by the factory itself.
        val preferenceUtil = PreferenceUtil()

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
     * Fragment-scoped, so it lives as long as this container. Its only use here is showInquiry.
     */
    internal val homeInquiryViewModel: HomeInquiryViewModel by viewModels()

    /**
     * Activity-scoped, so detail screens that request the same ViewModel share its state. The
     * onShow methods seed it through initExpiredJudgeValues, and onViewCreated observes its
     * result.
     */
    internal val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    /**
     * Lazy because requireContext fails before the fragment is attached. In the shown code it is
     * used only for the sort menu tracking event.
     */
    private val treasureDataUtil: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(requireContext()) }

    /**
     * The id values are written into bundles under KEY_REFERER_FRAGMENT_ID and read back with
     * fromId. Changing an id therefore changes how stored arguments are decoded.
     */
    enum class RefererFragment(val id: Int) {
        OTHER(0),
        NEW_ARRIVAL_SUMMARY(1),
        NEW_ARRIVAL_PUSH_NOTIFICATION(2),
        RECOMMEND(3);

        companion object {
            /**
             * Any unknown id falls back to OTHER. For example, fromId(7) returns OTHER, and
             * fromId(3) returns RECOMMEND.
             */
            fun fromId(id: Int): RefererFragment {
                return values().find { it.id == id } ?: OTHER
            }
        }
    }

    /**
     * Drives the choice of master list, the up-button behaviour, the visibility of the bottom
     * navigation and the list screen name used for expiry judging.
     */
    internal var refererFragment: RefererFragment = RefererFragment.OTHER

    /**
     * Lazy resource lookup, so it must not be read before the fragment is attached.
     */
    private val isTablet: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate が呼ばれました")

        arguments?.let {
            // A missing key reads as -1. In that case the referer comes from
            // getRefererFragmentFromArgs, and the !! throws if it returns null. Otherwise the
            // stored id is mapped, so a stored 1 becomes NEW_ARRIVAL_SUMMARY.
            this.refererFragment = if (it.getInt(KEY_REFERER_FRAGMENT_ID, -1) == -1) {
                getRefererFragmentFromArgs()!!
            } else {
                RefererFragment.fromId(
                    it.getInt(
                        KEY_REFERER_FRAGMENT_ID,
                        RefererFragment.OTHER.id
                    )
                )
            }
        }

        // タブレットの場合は、onCreateのタイミングでrefererFragmentを決定する
        if (isTablet) {
            refererFragment = getRefererFragmentFromArgs()
        }

        // The chosen referer id travels on to the master list fragment inside these arguments.
        val masterArguments = Bundle().apply {
            putInt(KEY_REFERER_FRAGMENT_ID, refererFragment.id)
        }
        // Replaces this fragment's arguments before super.onCreate runs. The exhaustive when maps
        // OTHER to SearchResultFragment, both new-arrival kinds to NewArrivalHomeListFragment and
        // RECOMMEND to RecommendHomeListFragment.
        arguments = createParameters(
            TAG_SEARCH_MASTER,
            when (refererFragment) {
                RefererFragment.OTHER -> SearchResultFragment::class.java
                RefererFragment.NEW_ARRIVAL_SUMMARY, RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION -> NewArrivalHomeListFragment::class.java
                RefererFragment.RECOMMEND -> RecommendHomeListFragment::class.java
            },
            masterArguments
        )
        super.onCreate(savedInstanceState)
        // Registering on the child manager is what makes onBackStackChanged run whenever the child
        // back stack changes.
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        // Bound to viewLifecycleOwner with RESUMED, so the provider only handles items while the
        // view is resumed and is removed with the view. onCreateMenu inflates nothing, so it
        // reacts only to items that other code has added.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        // Screens opened from the recommend or new-arrival lists leave through the
                        // navigation controller. The plain search screen only pops its child back
                        // stack, which does nothing when that stack is empty.
                        when (refererFragment) {
                            RefererFragment.RECOMMEND, RefererFragment.NEW_ARRIVAL_SUMMARY, RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION -> {
                                findNavController().popBackStack()
                            }

                            else -> {
                                childFragmentManager.popBackStack()
                            }
                        }
                        // Returning true marks the up item as consumed, so no other provider or
                        // the activity handles it.
                        true
                    }

                    // Opens the sort screen first, then records a tracking event for the sort menu
                    // action.
                    R.id.sort -> {
                        Timber.d("検索結果並べ替えボタンが押されました")

                        // 画面遷移
                        navigateSortActivity()

                        // トラッキング
                        treasureDataUtil.sendTDEventNew(
                            104L,
                            "action",
                            "追加条件",
                            "メニュー操作",
                            "並び替え",
                            "検索結果画面",
                            null,
                            null,
                            null
                        )
                        true
                    }
                    else -> false
                }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Each collector runs in its own launch because a collect call suspends until its flow
        // ends, which would block any later collector in the same block. repeatOnLifecycle cancels
        // the collection at STOPPED and restarts it at STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInquiryUrl()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectNativeShowQuery()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectNoNativeShowQuery()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectShowExpiredQuery()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectSortedSearchHomeList()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When every seeded home turns out to be expired, the progress dialog is closed
                // here, since no detail screen will take over.
                homeDetailExpiredJudgeViewModel.expiredJudgeResult.collect { result ->
                    if (result is HomeDetailInfoExpiredJudgedResult.AllExpired) {
                        dismissDialog()
                    }
                }
            }
        }
    }

    /**
     * The cast uses as?, so on any other host activity nothing changes. OTHER shows the bottom
     * navigation with no up arrow, while the other referers hide it and show the up arrow that the
     * menu handler reacts to.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")

        (requireActivity() as? MainActivity)?.apply {
            if (refererFragment == RefererFragment.OTHER) {
                toggleVisibleBottomNavigation(true)
                supportActionBar?.setHomeButtonEnabled(false)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            } else {
                toggleVisibleBottomNavigation(false)
                supportActionBar?.setHomeButtonEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")

        _binding = null

        // Clears the recommend-start flag on MainActivity when a recommend-origin screen loses its
        // view.
        if (refererFragment == RefererFragment.RECOMMEND) {
            (activity as? MainActivity)?.turnOffDidStartRecommendActivityFlag()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Gives the tracked child fragment the first chance at every key.
        if (childFragment != null && childFragment is FragmentKeyDownCallback && (childFragment as FragmentKeyDownCallback).onKeyDown(
                keyCode,
                event
            )
        ) {
            return true
        }

        // On tablets, any key code pops the child stack immediately, and the result tells whether
        // something was popped. On phones, any key is consumed while the child stack is non-empty,
        // but only a back key-down pops. For example, with one entry, a volume key returns true
        // without popping.
        return if (isTablet) {
            childFragmentManager.popBackStackImmediate()
        } else {
            if (childFragmentManager.backStackEntryCount > 0) {
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    childFragmentManager.popBackStack()
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * The cast assumes a MainActivity host and throws otherwise. changeActionBar receives the
     * current child back-stack depth, and the title is then recomputed from getTitle.
     */
    override fun onBackStackChanged() {
        with(requireActivity() as MainActivity) {
            changeActionBar(childFragmentManager.backStackEntryCount)
            supportActionBar?.title = getTitle(this)
        }
    }

    /**
     * Uses the title of the child tagged "Container" when it is a BaseFragment with a non-null
     * title. Otherwise it falls back to the action_search string. The child is passed activity
     * rather than the context argument.
     */
    override fun getTitle(context: Context): CharSequence {
        val detailFragment = childFragmentManager.findFragmentByTag("Container")
        return (detailFragment as? BaseFragment)?.getTitle(activity)
            ?: context.resources.getString(R.string.action_search)
    }

    override fun onStartHomeSearch(options: HomeSearchOptions?) {
        Timber.d("onStartHomeSearch")

        // When this fragment is not added and the master pane fragment accepts searches, the
        // options go straight to that fragment.
        if (!isAdded && masterFragment is StartSearchCallback) {
            (masterFragment as StartSearchCallback).onStartHomeSearch(options)
        } else {
            val detailArguments = Bundle().apply {
                putInt(KEY_REFERER_FRAGMENT_ID, refererFragment.id)
            }
            // Otherwise the master pane is reset to SearchResultFragment through
            // setMasterPaneNoStack. Its parameters are built for this class and carry the current
            // referer id; the options are not passed on.
            setMasterPaneNoStack(
                TAG_SEARCH_MASTER,
                SearchResultFragment::class.java,
                createParameters(
                    TAG_SEARCH_MASTER,
                    SearchPrimaryDetailFragment::class.java,
                    detailArguments
                )
            )
        }

    }

    override fun onShowHome(homeInfoParent: HomeInfoParent?, info: HomeInfo, screenName: String) {
        // A search-list tap is treated as a non-deep-link open.
        this.onShowHome(homeInfoParent, info, screenName, false)
    }

    override fun onShowHome(
        homeInfoParent: HomeInfoParent?,
        info: HomeInfo,
        screenName: String,
        isDeeplink: Boolean
    ) {
        // Tracking info is built before the branch, so it is computed even when the chintaf branch
        // below only logs.
        val trackingInfo = getTrackingInfo(screenName, isDeeplink)

        // A chintaf home whose smartphone URL lacks "format=json" only logs and opens nothing. For
        // example, a URL containing "format=json" falls through to the checks below.
        if (info.clientID == "chintaf" && info.smartphoneURL.indexOf("format=json") == -1) {
            Timber.d("chintaf WebView表示(一覧/新着)")
        } else if (!checkHomeDetailWebView(info, isTablet)) {
            // The native path dismisses the dialog and then seeds the expiry judge with a one-item
            // list and an empty screen name.
            dismissDialog()
            // HomeDetailExpiredJudgeViewModelでexpired判定
            homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
                homeInfoParent,
                listOf(info),
                ""
            )

            if (isTablet) {
                showNativeDetailFragmentForTablet(info, trackingInfo)
            } else {
                // On phones the native detail receives a null parent through
                // startHomeDetailNativeFragment.
                startHomeDetailNativeFragment(null, trackingInfo)
            }
        } else {
            // In the WebView branch the expiry judge is not seeded. On tablets the dialog is also
            // left open.
            if (isTablet) {
                setDetailPane(
                    TAG_SEARCH_DETAIL,
                    HomeDetailWebViewFragment::class.java,
                    HomeDetailWebViewFragment.createArguments(
                        info.tabletURL,
                        null,
                        info,
                        TAG,
                        trackingInfo
                    )
                )
            } else {
                dismissDialog()
                startHomeDetailActivity(null, trackingInfo)
            }
        }
    }

    override fun onShowHomeOrganized(info: HomeInfoParent, screenName: String) {
        this.onShowHomeOrganized(info, screenName, false)
    }

    override fun onShowHomeOrganized(
        info: HomeInfoParent,
        screenName: String,
        isDeeplink: Boolean
    ) {
        // The when is exhaustive over the referers, so every list origin gets a screen name for
        // expiry judging.
        val listScreenName = when (refererFragment) {
            RefererFragment.OTHER -> "検索結果一覧画面"
            RefererFragment.RECOMMEND -> "レコメンド物件一覧画面"
            RefererFragment.NEW_ARRIVAL_SUMMARY, RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION -> "新着お知らせ物件一覧画面"
        }
        // HomeDetailExpiredJudgeViewModelでexpired判定
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
            info,
            info.childHomeInfo,
            listScreenName
        )

        val trackingInfo = getTrackingInfo(screenName, isDeeplink)
        // Same chintaf rule as in onShowHome, applied to the parent's representative homeInfo.
        if (info.homeInfo.clientID == "chintaf" && info.homeInfo.smartphoneURL.indexOf("format=json") == -1) {
            Timber.d("chintaf WebView表示(一覧/新着)")
        } else if (!checkHomeDetailWebView(info.homeInfo, isTablet)) {
            dismissDialog()
            if (isTablet) {
                showNativeDetailOrganizedFragmentForTablet(info, trackingInfo, isDeeplink)
            } else {
                startHomeDetailNativeFragment(info, trackingInfo, isDeeplink)
            }
        } else {
            if (isTablet) {
                // The tablet WebView detail also gets the master list's count string, which may be
                // null, and a starting index of 0.
                setDetailPane(
                    TAG_SEARCH_DETAIL,
                    HomeDetailWebViewFragment::class.java,
                    HomeDetailWebViewFragment.createArgumentsOfOrganized(
                        info.tabletUrl,
                        null,
                        info.homeInfo,
                        info.groupId,
                        info.psid,
                        TAG,
                        trackingInfo,
                        getHomeInfoCount(),
                        0
                    )
                )
            } else {
                dismissDialog()
                startHomeDetailActivity(info, trackingInfo)
            }
        }
    }

    override fun onShowHomeChild(
        info: HomeInfoParent,
        screenName: String,
        childPosition: Int
    ) {
        val trackingInfo = getTrackingInfo(screenName, false)

        // childPosition must be a valid index into childHomeInfo, or every indexing here throws
        // IndexOutOfBoundsException.
        if (info.childHomeInfo[childPosition].clientID == "chintaf" && info.childHomeInfo[childPosition].smartphoneURL.indexOf(
                "format=json"
            ) == -1
        ) {
            Timber.d("chintaf WebView表示(一覧/新着)")
        } else if (!checkHomeDetailWebView(info.childHomeInfo[childPosition], isTablet)) {
            dismissDialog()
            // Here the judge is seeded with all children and the caller's screenName, not the list
            // screen name that onShowHomeOrganized derives.
            homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
                info,
                info.childHomeInfo,
                screenName
            )
            if (isTablet) {
                showNativeDetailFragmentForTablet(
                    info.childHomeInfo[childPosition],
                    trackingInfo,
                    childPosition.plus(1)
                )
            } else {

                val bundle = HomeDetailNativeFragment.createFragmentBundle(
                    info.childHomeInfo[childPosition],
                    TAG,
                    trackingInfo,
                    childPosition.plus(1)
                )

                // On phones the native child detail is navigated to directly with a single-home
                // bundle, rather than through startHomeDetailNativeFragment.
                findNavController().navigate(R.id.navigation_home_detail_native_graph, bundle)
            }
        } else {
            if (isTablet) {
                setDetailPane(
                    TAG_SEARCH_DETAIL,
                    HomeDetailWebViewFragment::class.java,
                    HomeDetailWebViewFragment.createArguments(
                        info.childHomeInfo[childPosition].tabletURL,
                        null,
                        info.childHomeInfo[childPosition],
                        TAG,
                        trackingInfo,
                        childPosition.plus(1)
                    )
                )
            } else {
                dismissDialog()
                moveHomeDetailWebViewForPhone(
                    info.childHomeInfo[childPosition],
                    trackingInfo,
                    childPosition.plus(1)
                )
            }
        }
    }

    override fun onShowChildDetailHome(
        homeInfoParent: HomeInfoParent?,
        info: HomeInfo,
        screenName: String?,
        position: Int
    ) {
        // Acts only when checkHomeDetailWebView returns true for this info and 2. The result
        // always goes to the detail pane, without tracking info, and homeInfoParent and screenName
        // are ignored.
        if (checkHomeDetailWebView(info, 2)) {
            setDetailPane(
                TAG_SEARCH_DETAIL,
                HomeDetailWebViewFragment::class.java,
                HomeDetailWebViewFragment.createArguments(
                    info.tabletURL,
                    null,
                    info,
                    TAG,
                    null,
                    position.plus(1)
                )
            )
        }
    }

    override fun onShowChildDetailHome(
        homeInfoParent: HomeInfoParent?,
        info: HomeInfo,
        screenName: String?,
        isDeeplink: Boolean,
        position: Int
    ) {
        // Same behaviour as the four-argument overload above; isDeeplink does not change anything
        // here.
        if (checkHomeDetailWebView(info, 2)) {
            setDetailPane(
                TAG_SEARCH_DETAIL,
                HomeDetailWebViewFragment::class.java,
                HomeDetailWebViewFragment.createArguments(
                    info.tabletURL,
                    null,
                    info,
                    TAG,
                    null,
                    position.plus(1)
                )
            )
        }
    }

    private fun startHomeDetailNativeFragment(
        homeInfoParent: HomeInfoParent?,
        trackingInfo: HomeDetailTrackingInfo,
        isDeeplink: Boolean = false
    ) {
        // Non-deep-link opens pass an explicit 0 as the last argument. Deep links use the overload
        // without it.
        val bundle = if (!isDeeplink) {
            HomeDetailNativeFragment.createFragmentBundleOfOrganized(
                homeInfoParent, TAG, trackingInfo, 0
            )
        } else {
            HomeDetailNativeFragment.createFragmentBundleOfOrganized(
                homeInfoParent, TAG, trackingInfo
            )
        }

        findNavController().navigate(R.id.navigation_home_detail_native_graph, bundle)
    }

    private fun startHomeDetailActivity(
        homeInfoParent: HomeInfoParent?,
        trackingInfo: HomeDetailTrackingInfo
    ) {
        // The WebView-style detail graph always gets 0 as the last argument, whatever the origin.
        val bundle = HomeDetailFragment.createFragmentBundleOfOrganized(
            homeInfoParent, TAG, trackingInfo, 0
        )

        findNavController().navigate(R.id.navigation_home_detail_graph, bundle)
    }

    private fun getTrackingInfo(screenName: String, isDeeplink: Boolean): HomeDetailTrackingInfo =
        if (screenName == "新着お知らせ") {
            HomeDetailTrackingInfo.createNewlyArrivalDetailInfo()!!
        } else if (isDeeplink) {
            HomeDetailTrackingInfo.createHouseDetailDeeplinkInfo()
        } else {
            HomeDetailTrackingInfo.createHouseDetailInfo()
        }

    /**
     * PhoneからWebVIew物件詳細画面を起動する
     * @param info HomeInfo物件詳細情報
     * @param trackingInfo 計測用のパラメーター
     * @param index 物件詳細の内部インデックス
     * */
    private fun moveHomeDetailWebViewForPhone(
        info: HomeInfo,
        trackingInfo: HomeDetailTrackingInfo,
        index: Int
    ) {
        // Uses the single-home bundle with the caller's 1-based index and opens the same detail
        // graph as startHomeDetailActivity.
        val bundle = HomeDetailFragment.createFragmentBundle(info, TAG, trackingInfo, index)
        findNavController().navigate(R.id.navigation_home_detail_graph, bundle)
    }

    /**
     * BackStackに含まれるFragmentを削除し、ネイティブの物件詳細を詳細ペインに表示する.
     */
    private fun showNativeDetailFragmentForTablet(
        info: HomeInfo,
        trackInfo: HomeDetailTrackingInfo,
        position: Int? = null
    ) {
        // The back stack is cleared before the pane is replaced.
        clearFragmentBackStack()
        // With no position, the overload without an index is used; otherwise the 1-based child
        // position is forwarded.
        val bundle = if (position == null) {
            HomeDetailNativeFragment.createArguments(info, trackInfo, TAG)
        } else {
            HomeDetailNativeFragment.createArguments(info, trackInfo, TAG, position)
        }
        setDetailPane(
            TAG_SEARCH_DETAIL,
            HomeDetailNativeFragment::class.java,
            bundle
        )
    }

    private fun showNativeDetailOrganizedFragmentForTablet(
        info: HomeInfoParent,
        trackInfo: HomeDetailTrackingInfo,
        isDeeplink: Boolean
    ) {
        clearFragmentBackStack()
        // As in startHomeDetailNativeFragment, only non-deep-link opens pass the explicit 0. Both
        // branches include the master list's count string.
        val bundle = if (!isDeeplink) {
            HomeDetailNativeFragment.createArguments(info, trackInfo, getHomeInfoCount(), TAG, 0)
        } else {
            HomeDetailNativeFragment.createArguments(info, trackInfo, getHomeInfoCount(), TAG)
        }
        setDetailPane(
            TAG_SEARCH_DETAIL,
            HomeDetailNativeFragment::class.java,
            bundle
        )
    }

    private fun navigateSortActivity() {
        // The sort screen receives this class's simple name and the referer id, so it can tell
        // which list asked for sorting.
        val b = Bundle().apply {
            putString("className", this@SearchPrimaryDetailFragment.javaClass.simpleName)
            putInt(KEY_REFERER_FRAGMENT_ID, refererFragment.id)
        }
        findNavController().navigate(R.id.navigation_sort, b)
    }

    override fun showInquiry(homeInfo: HomeInfo, inquiryUrl: String, screenName: String) {
        if (inquiryUrl == null) {
            val message = "申し訳ございません、" + "物件情報の取得に失敗しました。"
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            return
        }

        // Every card inquiry is wrapped as a single-home model that also records whether the
        // device is a tablet, and it is handed to the fragment-scoped inquiry ViewModel.
        val inquiryModel = InquiryModel.SingleFromCard(
            inquiryUrl = inquiryUrl,
            homeInfo = homeInfo,
            isTablet = isTablet
        )

        homeInquiryViewModel.onShowInquiry(inquiryModel, homeInfo, screenName)
    }

    /**
     * The dialog is looked up in the activity's fragment manager by PROGRESS_DIALOG_TAG. A
     * detached fragment or a missing dialog makes this a no-op. A fragment under that tag that is
     * not a DialogFragment makes the cast throw.
     */
    private fun dismissDialog() {
        val progressDialog = activity?.supportFragmentManager?.findFragmentByTag(PROGRESS_DIALOG_TAG)
        if (progressDialog != null) {
            Timber.d("ProgressDialog を消去します")
            (progressDialog as DialogFragment).dismiss()
        }
    }

    private fun getHomeInfoCount(): String? {
        // Reads homeInfoCount from whichever of the three list types sits in the master pane; any
        // other master gives null.
        val homeInfoCount = when (masterFragment) {
            is SearchResultFragment -> (masterFragment as SearchResultFragment).homeInfoCount
            is NewArrivalHomeListFragment -> (masterFragment as NewArrivalHomeListFragment).homeInfoCount
            is RecommendHomeListFragment -> (masterFragment as RecommendHomeListFragment).homeInfoCount
            else -> null
        }

        // A count such as "120" is returned as is. A value containing "-", or one equal to the
        // title_search_result string, becomes null.
        return if (homeInfoCount == null) {
            null
        } else if (!homeInfoCount.toString().contains("-")
            && getString(R.string.title_search_result) != homeInfoCount
        ) {
            homeInfoCount.toString()
        } else {
            null
        }
    }

    /**
     * Returns null when there is no detail fragment, or when its "home_info" argument is not a
     * HomeInfo. requireArguments throws if that fragment has no arguments. From API 33 the
     * class-checked getParcelable is used.
     */
    fun getCurrentDetailHomeInfo(): HomeInfo? {
        val fragment = detailFragment ?: return null
        val args = fragment.requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("home_info", Parcelable::class.java)
        } else {
            args.getParcelable<Parcelable>("home_info")
        }
        return if (parcelable is HomeInfo) {
            val currentArgs = fragment.requireArguments()
            if (Build.VERSION.SDK_INT >= 33) {
                currentArgs.getParcelable("home_info", HomeInfo::class.java)
            } else {
                currentArgs.getParcelable<HomeInfo>("home_info")
            }
        } else {
            null
        }
    }

    /**
     * Counterpart of getCurrentDetailHomeInfo for the same "home_info" key. At most one of the two
     * returns non-null for a given detail fragment.
     */
    fun getCurrentDetailHomeInfoParent(): HomeInfoParent? {
        val fragment = detailFragment ?: return null
        val args = fragment.requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("home_info", Parcelable::class.java)
        } else {
            args.getParcelable<Parcelable>("home_info")
        }
        return if (parcelable is HomeInfoParent) {
            val currentArgs = fragment.requireArguments()
            if (Build.VERSION.SDK_INT >= 33) {
                currentArgs.getParcelable("home_info", HomeInfoParent::class.java)
            } else {
                currentArgs.getParcelable<HomeInfoParent>("home_info")
            }
        } else {
            null
        }
    }

    companion object {
        /**
         * Key shared by this container, its master lists and the sort screen to carry
         * RefererFragment ids.
         */
        const val KEY_REFERER_FRAGMENT_ID = "KEY_REFERER_FRAGMENT_ID"

        private const val TOP_VALUE = 0
        private const val ID_REFER_FRAGMENT_OTHER = 0
        private const val ID_REFER_FRAGMENT_ARRIVAL_SUMMARY = 1
        private const val ID_REFER_FRAGMENT_ARRIVAL_PUSH = 2
        private const val ID_REFER_FRAGMENT_RECOMMEND = 3

        /**
         * Wraps the referer id with createParameters. onCreate then reads KEY_REFERER_FRAGMENT_ID
         * from the arguments and falls back to getRefererFragmentFromArgs when it is absent at the
         * top level.
         */
        @JvmStatic
        fun newInstance(refererFragment: RefererFragment): SearchPrimaryDetailFragment {
            val fragment = SearchPrimaryDetailFragment()
            val arguments = Bundle().apply {
                putInt(KEY_REFERER_FRAGMENT_ID, refererFragment.id)
            }
            fragment.arguments = MasterDetailFragment.createParameters(
                TAG_SEARCH_MASTER,
                SearchPrimaryDetailFragment::class.java,
                arguments
            )
            return fragment
        }

        /**
         * プログレスバータグ
         */
        const val PROGRESS_DIALOG_TAG = "PROGRESS"

        /**
         * Passed to every detail bundle and to setDetailPane arguments as the caller tag.
         */
        internal const val TAG = "SearchPrimaryDetailFragment"
        /**
         * Tag for the master pane, used in onCreate, onStartHomeSearch and newInstance.
         */
        const val TAG_SEARCH_MASTER = "SearchMasterFragment"
        /**
         * Pane tag used for every detail fragment placed through setDetailPane.
         */
        private const val TAG_SEARCH_DETAIL = "SearchDetailFragment"
    }


}
