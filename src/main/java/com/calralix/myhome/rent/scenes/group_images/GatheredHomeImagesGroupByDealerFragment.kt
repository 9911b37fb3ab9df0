/*
 * Shows a dealer's gathered home images in a Compose view, using data held in an activity-scoped
 * shared view model and a fragment-scoped view model. When the view is created, the fragment view
 * model is seeded from the shared one, and each media model is paired with its home by psid. The
 * composable then gets state flows plus callbacks for paging, the image viewer, home detail and
 * inquiry. Fetched images flow back into the shared view model while the view is at least started.
 * Detail navigation picks a native, web view or standard detail graph and then sends a tracking
 * event.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.LocalSharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesGetInteractor
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesTutorialJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.group_images.GroupImagesTutorialUuidSaveInteractor
import com.calralix.myhome.rent.domain.usecases.group_images.HomeMediaCategoriesLoadInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.infra.repositories.group_images.GroupImagesAPIModule
import com.calralix.myhome.rent.infra.repositories.group_images.GroupImagesDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Needs the shared view models to be filled by an earlier screen in the same activity; with
 * nothing shared it still renders, but with empty lists and no selected category.
 */
class GatheredHomeImagesGroupByDealerFragment : BaseFragment() {
    /**
     * Read lazily from a resource, so first access must happen after the fragment is attached;
     * onCreateView and the detail callback are the readers.
     */
    private val isTablet by lazy {
        requireContext().resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * The factory builds the whole dependency chain by hand and creates two separate
     * GroupImagesDataStore instances, one for each interactor. It also reads treasureData.tdUUID,
     * so the first access to this view model also resolves treasureData.
     */
    private val gatheredHomeImagesViewModel: GatheredHomeImagesViewModel by viewModels {
        val context = requireContext()
        GatheredHomeImagesViewModel.Factory(
            treasureData.tdUUID,
            HomeSearchInteractor(
                HomeDataStore(
                    HomeSearchApiModule.provideHomeSearchAPI(context),
                    HomeGroupAPIModule.provideHomeGroupAPI(context),
                    requireContext(),
                ),
            ),
            GroupImagesGetInteractor(
                GroupImagesDataStore(
                    GroupImagesAPIModule.provideGroupImagesAPI(
                        context,
                    ),
                    context,
                ),
            ),
            HomeMediaCategoriesLoadInteractor(
                GroupImagesDataStore(
                    GroupImagesAPIModule.provideGroupImagesAPI(
                        context,
                    ),
                    context,
                ),
            ),
            GroupImagesTutorialJudgeInteractor(context),
            GroupImagesTutorialUuidSaveInteractor(context),
        )
    }
    /**
     * Activity-scoped, so its fields outlive this fragment and carry the selection, the home list
     * and the tracking model between screens.
     */
    private val sharedGroupImageViewModel: GatheredHomeImagesSharedViewModel by activityViewModels()
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()
    /**
     * Resolved lazily from the activity; the first use is in onCreate, so the activity must exist
     * by then.
     */
    private val treasureData: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        val item = sharedGroupImageViewModel.sharedGatheredHomeImagesTrackingModel
        // Screen-view event. If the shared tracking model is null, the source screen, parent psid
        // and group id are all sent as null.
        treasureData.sendTDEventNew(
            210L,
            "screen",
            "画像まとめ",
            "不動産会社別画像まとめ画面",
            item?.sourceScreenName,
            "画像まとめ画面",
            item?.parentPsid,
            item?.groupId,
            null,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(inflater.context)
        Timber.d("onCreateView が呼ばれました")
        // 画像ビューアーが開始されたことを保存しておく
        PreferenceUtil.setIsImageViewerStarted(composeView.context, true)
        composeView.apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            // 端末種別（2: タブレット、1: スマートフォン）
            val deviceType =
                if (isTablet) {
                    2
                } else {
                    1
                }
            val selectedMediaCategoryUiModel = sharedGroupImageViewModel.selectedCategory
            // A null list becomes empty, so the pair list is empty and no default inquiry home is
            // chosen.
            val gatheredHomeImagesModels = sharedGroupImageViewModel.homeMediaModelList ?: emptyList()
            val savedHomeInfoParent = sharedGroupImageViewModel.sharedHomeInfoParent
            val homeInfoList = savedHomeInfoParent?.childHomeInfo ?: emptyList()

            // Runs on each view creation, so the fragment view model is reseeded from the shared
            // state every time the view is rebuilt.
            gatheredHomeImagesViewModel.initGatheredHomeImagesByDealer(
                sharedGroupImageViewModel.homeMediaModels.value,
                selectedMediaCategoryUiModel,
                gatheredHomeImagesModels,
                sharedGroupImageViewModel.sharedHomeInfoParent?.groupId,
            )

            // Each media model is paired with the first home whose psid matches, or null if none
            // does. For example, media psids A and B with homes only for B give [(A, null), (B,
            // homeB)]. If psids repeat in homeInfoList, the first match wins.
            val homeInfoModelPairList =
                gatheredHomeImagesModels.map { mediaModel ->
                    mediaModel to homeInfoList.firstOrNull { it.psid == mediaModel.detailInfo.psid }
                }
            // Picks the first pair whose home is native; a null home counts as not native. If no
            // pair qualifies, inquiryHomeInfo below is null.
            val defaultSelectedHomeInfoModelPair =
                homeInfoModelPairList.firstOrNull { (_, homeInfo) -> homeInfo?.isNative == true }

            // collectAsState collects the flows while the composition is active, so UI updates
            // follow the view model without manual observation.
            setContent {
                MyHomeRentTheme() {
                    CompositionLocalProvider(
                        LocalSharedGatheredHomeImagesTrackingModel provides sharedGroupImageViewModel.sharedGatheredHomeImagesTrackingModel,
                    ) {
                        // onLoadMore is ignored when the shared parent is null. The detail
                        // callback prefers the fragment view model's parent over the shared one.
                        // isNative comes from the client ID and deviceType, and isWebView is true
                        // only on tablets. The inquiry callback always opens the standard detail
                        // graph with a native bundle that carries navGraphId.
                        GatheredHomeImagesGroupByDealerContent(
                            uiState = gatheredHomeImagesViewModel.groupImagesByCategoryUiState.collectAsState(),
                            apiState = gatheredHomeImagesViewModel.gatheredImagesGetCondition.collectAsState(),
                            homeInfoList = homeInfoList,
                            inquiryHomeInfo = defaultSelectedHomeInfoModelPair?.let { (media, home) -> home?.let { media to it } },
                            detailPsid = sharedGroupImageViewModel.detailPsid,
                            onLoadMore = {
                                Timber.d("onLoadMore")
                                sharedGroupImageViewModel
                                    .sharedHomeInfoParent
                                    ?.let { parent ->
                                        gatheredHomeImagesViewModel.fetchNextPage(parent.groupId)
                                    }
                            },
                            onNavigateViewer = { navGraphId, selectedGatheredHomeModel ->
                                Timber.d("onNavigateViewer")
                                sharedGroupImageViewModel.selectedGatheredHomeModel = selectedGatheredHomeModel
                                findNavController().navigate(navGraphId)
                            },
                            onNavigateHomeDetail = { homeInfo ->
                                Timber.d("onNavigateDetail")
                                showDetail(
                                    homeInfoParent = gatheredHomeImagesViewModel
                                        .homeInfoParent
                                        .value ?: sharedGroupImageViewModel.sharedHomeInfoParent,
                                    homeInfo = homeInfo,
                                    isNative = HomeDetailNativeWorkflow.checkProvider(
                                        homeInfo.clientID,
                                        deviceType,
                                    ),
                                    isWebView = isTablet,
                                )
                            },
                            onNavigateInquiry = { navGraphId, homeInfo ->
                                Timber.d("onNavigateInquiry")
                                val args = HomeDetailFragment.createFragmentBundleOfNative(
                                    homeInfo,
                                    TAG,
                                    HomeDetailTrackingInfo.createGatheredHomeImagesGroupByDealer(),
                                    navGraphId,
                                )
                                findNavController().navigate(R.id.navigation_home_detail_graph, args)
                            },
                            isTablet = isTablet,
                        )
                    }
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here rather than in onCreate, because it uses viewLifecycleOwner, which exists
        // only once the view has been created.
        consumeUI()
        // Tied to viewLifecycleOwner at RESUMED, so the provider is active only while this view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    // Clears the menu it is given, so no menu items show while this screen is
                    // resumed.
                    menu.clear()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        // Up in the action bar pops this destination. Returning false for other
                        // items leaves them to other handlers.
                        android.R.id.home -> {
                            findNavController().popBackStack()
                            true
                        }

                        else -> {
                            false
                        }
                    }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            // Falls back to an empty title when no category is selected, the same rule getTitle
            // uses.
            supportActionBar?.title = sharedGroupImageViewModel.selectedCategory?.name ?: ""
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Hides bottom navigation; this file never shows it again.
            toggleVisibleBottomNavigation(false)
        }
    }

    override fun getTitle(context: Context?): CharSequence = sharedGroupImageViewModel.selectedCategory?.name ?: ""

    /**
     * repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts it
     * when STARTED again. Null values are skipped, so only real results reach the shared view
     * model.
     */
    private fun consumeUI() {
        // まとめ画像の取得結果を監視して共有ViewModelに渡す
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gatheredHomeImagesViewModel.singleGatheredImages.collect { savedHomeMasterData ->
                    savedHomeMasterData?.let {
                        sharedGroupImageViewModel.onFetchedGatheredImages(it)
                    }
                }
            }
        }
    }

    /**
     * Returns early, logging an error, if either argument is null; nothing is then navigated or
     * tracked. The expiry judge is initialised with this screen's name before navigating. isNative
     * is checked first, so a native provider opens native detail even on a tablet. For example,
     * isNative false and isWebView true opens the web view graph with tabletURL, while both false
     * opens the standard detail graph.
     */
    fun showDetail(
        homeInfoParent: HomeInfoParent?,
        homeInfo: HomeInfo?,
        isNative: Boolean,
        isWebView: Boolean,
    ) {
        if (homeInfoParent == null) {
            Timber.e("HomeInfoParent is null!")
            return
        }

        if (homeInfo == null) {
            Timber.e("HomeInfo is null!")
            return
        }
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
            homeInfoParent,
            listOf(homeInfo),
            "不動産会社別画像まとめ画面",
        )

        if (isNative) {
            val args =
                HomeDetailNativeFragment
                    .createFragmentBundle(
                        homeInfo,
                        "ImageViewerForGatheredHomeImagesFragment",
                        HomeDetailTrackingInfo.createGatheredHomeImagesGroupByDealer(),
                    )
            findNavController().navigate(R.id.navigation_home_detail_native_graph, args)
        } else if (isWebView) {
            // The web view path uses the home's tabletURL and passes TAG as the source name.
            val args =
                HomeDetailWebViewFragment
                    .createArguments(
                        homeInfo.tabletURL,
                        null,
                        homeInfo,
                        TAG,
                        HomeDetailTrackingInfo.createHouseDetailInfo(),
                    )
            findNavController().navigate(R.id.navigation_home_detail_web_view_graph, args)
        } else {
            val args =
                HomeDetailFragment
                    .createFragmentBundle(
                        homeInfo,
                        "ImageViewerForGatheredHomeImagesFragment",
                        HomeDetailTrackingInfo.createHouseDetailInfo(),
                    )
            findNavController().navigate(R.id.navigation_home_detail_graph, args)
        }
        // Sent after whichever branch ran, and only when both parent and home were non-null.
        treasureData.sendTDEventNew(
            118L,
            "action",
            "CV0",
            "物件閲覧",
            homeInfo.clientID,
            "不動産会社別画像まとめ画面",
            homeInfo.psid,
            homeInfo.groupID,
            homeInfo.smartphoneURL,
        )
    }

    companion object {
        /**
         * Used as the source name in the web view detail and inquiry bundles.
         */
        internal const val TAG = "GatheredHomeImagesGroupByDealerFragment"
        const val DEFAULT_IMAGE_FRACTION = 0.5f
        const val THUMBNAIL_ALPHA = 0.7f
    }
}
