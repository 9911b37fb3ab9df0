/*
 * Shows the images gathered for one selected home as a Compose screen and sends the user on to
 * detail, inquiry or web-view screens from it. Both onCreate and onCreateView read
 * GatheredHomeImagesSharedViewModel, which is activity-scoped, so the screen that opened this one
 * can pass its selection through it. GatheredHomeImagesContent gets the fragment itself and calls
 * back into showDetail, showInquiry and showImageViewerWebView. onViewCreated starts the
 * collectFavoriteOperationResult and collectInquiryUrl collectors while the view is started, and
 * handleFavoriteOperationResult turns a favorite result into a tracking event plus a toast or an
 * error dialog. onResume hides the action bar and bottom navigation, and onDestroyView shows the
 * action bar again.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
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
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.search_result.HomeInquiryViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The annotation argument names BaseFragment as the real superclass; Hilt generates
 * Hilt_ImageViewerForGatheredHomeImagesFragment extending it, which is why getTitle below is an
 * override and injection still works.
 */
@AndroidEntryPoint(BaseFragment::class)
class ImageViewerForGatheredHomeImagesFragment :
    Hilt_ImageViewerForGatheredHomeImagesFragment() {
    companion object {
        const val MAX_LINE_LENGTH = 25

        /**
         * Passed as the classname or source argument to every detail and web-view screen opened
         * from here, so those screens receive this fragment's identity.
         */
        internal const val TAG = "ImageViewerForGatheredHomeImagesFragment"

        /**
         * Lives in the companion, so one Paint instance is shared by every instance of this
         * fragment. It has the same textSize and textAlign as textPaint, so drawing one string at
         * the same point with both paints gives black glyphs with a white rim around them.
         */
        val textPaintStroke =
            androidx.compose.ui.graphics.Paint().asFrameworkPaint().apply {
                isAntiAlias = true
                style = android.graphics.Paint.Style.STROKE
                textAlign = android.graphics.Paint.Align.CENTER
                textSize = 36.0f
                color = Color.WHITE
                strokeWidth = 12.0f // 文字の縁取りの太さ
                strokeMiter = 10.0f
                // ROUND joins keep the thick outline from forming spikes at sharp glyph corners.
                strokeJoin = android.graphics.Paint.Join.ROUND
            }

        val textPaint =
            androidx.compose.ui.graphics.Paint().asFrameworkPaint().apply {
                isAntiAlias = true
                // FILL with no stroke width gives the plain glyph body that sits inside the
                // stroked outline of textPaintStroke.
                style = android.graphics.Paint.Style.FILL
                textAlign = android.graphics.Paint.Align.CENTER
                textSize = 36.0f
                color = Color.BLACK
            }
    }

    /**
     * The factory lambda runs only when the activity's ViewModelStore has no instance yet, and
     * only on first access of the property, which must come after the fragment is attached because
     * requireContext throws otherwise. Every dependency is built by hand here rather than
     * injected.
     */
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels {
        val context = requireContext()
        val hiddenHomesDataStore = HiddenHomesDataStore(HiddenHomesModule.provideHiddenHomesDao(AppDatabaseModule.provideAppDatabase(context)))
        val favoriteDataStore = FavoriteDataStore(FavoriteDaoModule.provideFavoriteDao(AppDatabaseModule.provideAppDatabase(context)))
        val homeDataStore = HomeDataStore(HomeSearchApiModule.provideHomeSearchAPI(context), HomeGroupAPIModule.provideHomeGroupAPI(context), context)
        // One credentials provider is shared by the cloud favorite client and AccountDataStore, so
        // both work with the same credentials.
        val credentialsProvider = CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(context)
        val cloudFavoriteDataStore = CloudFavoriteDataStore(context, UserapiClientModule.provideUserapiClient(credentialsProvider), FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(context))
        val accountDataStore = AccountDataStore(context, credentialsProvider)
        // A single PreferenceUtil instance is handed to all three deferred-deep-link interactors
        // and to the factory itself.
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
            DeferredDeepLinkGroupIdObserveInteractor(context, preferenceUtil),
            DeferredDeepLinkGroupIdSaveInteractor(context, preferenceUtil),
            DeferredDeepLinkGroupIdDeleteInteractor(context, preferenceUtil),
            preferenceUtil,
        )
    }

    /**
     * Activity-scoped, so the selected home and tracking model set by the previous screen are
     * visible here.
     */
    internal val groupImageSharedViewModel: GatheredHomeImagesSharedViewModel by activityViewModels()

    /**
     * Fragment-scoped: inquiry state is discarded when this fragment is destroyed.
     */
    internal val homeInquiryViewModel: HomeInquiryViewModel by viewModels()

    internal val favoriteViewModel: FavoriteViewModel by viewModels()

    /**
     * Activity-scoped and filled in by showDetail before navigating, so the values outlive this
     * fragment.
     */
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    // Util
    internal val treasureData: TreasureDataUtil by lazy {
        // Lazy, and first read in onCreate, when the activity is already available, so
        // requireActivity does not throw there.
        TreasureDataUtil.getTreasureData(requireActivity())
    }

    /**
     * The value comes from a boolean resource, so resource qualifiers decide it per device
     * configuration.
     */
    internal val isTablet: Boolean by lazy { requireContext().resources.getBoolean(R.bool.is_tablet) }

    /**
     * Derived once from isTablet: a tablet gives 2 and anything else gives 1.
     */
    internal val deviceType: Int by lazy {
        if (isTablet) {
            // タブレット
            2
        } else {
            // スマートフォン
            1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate が呼ばれました")

        // 画面表示TD
        val trackingModel = groupImageSharedViewModel.sharedGatheredHomeImagesTrackingModel
        // Sent on every onCreate, including when the fragment is recreated. A missing tracking
        // model or selection still sends the event, with null in those fields.
        treasureData.sendTDEventNew(
            211L,
            "screen",
            "画像まとめ",
            "画像まとめ用画像ビューアー",
            trackingModel?.sourceScreenName,
            "不動産会社別画像まとめ画面",
            groupImageSharedViewModel.selectedGatheredHomeModel?.targetPsid,
            trackingModel?.groupId,
            null,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflater.context keeps the host's theme for the ComposeView.
        val view =
            ComposeView(inflater.context).also { composeView ->
                Timber.d("onCreateView が呼ばれました")
                // Read once when the view is created; a later change to the shared selection only
                // shows after the view is recreated.
                val selectedGatheredHomeModel = groupImageSharedViewModel.selectedGatheredHomeModel

                composeView.setContent {
                    MyHomeRentTheme {
                        // A new GatheredHomeImagesContent is built each time this lambda
                        // recomposes, and invoke() emits its UI.
                        GatheredHomeImagesContent(
                            selectedGatheredHomeModel = selectedGatheredHomeModel,
                            fragment = this@ImageViewerForGatheredHomeImagesFragment
                        ).invoke()
                    }
                }
            }

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = this@ImageViewerForGatheredHomeImagesFragment

        // Each collector gets its own launch because a collect call suspends; if both ran in one
        // block, the second would never start. repeatOnLifecycle cancels collection on stop and
        // restarts it on start, and the view lifecycle ends it at onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.collectFavoriteOperationResult()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.collectInquiryUrl()
            }
        }
    }

    /**
     * Runs on every resume, so the bars are hidden again after returning from a detail screen.
     * When the host is not a MainActivity, the safe calls skip both steps.
     */
    override fun onResume() {
        super.onResume()

        Timber.d("onResume が呼ばれました")

        // ActionBar 非表示シーン
        with(activity as? MainActivity) {
            this?.supportActionBar?.hide()

            this?.toggleVisibleBottomNavigation(false)
        }
    }

    /**
     * Only the action bar is shown again here; the bottom navigation visibility is left to the
     * next screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        Timber.d("onDestroyView が呼ばれました")

        (activity as? MainActivity)?.supportActionBar?.show()
    }

    /**
     * An empty title, since the action bar is hidden on this screen anyway.
     */
    override fun getTitle(context: Context): CharSequence = ""

    /**
     * Exits early, with an error log, when either home is missing. Otherwise it primes the expiry
     * check, navigates and then sends the view event. isNative wins over isWebView: with
     * isNative=true and isWebView=true the native detail opens; with both false the default
     * HomeDetailFragment opens.
     */
    internal fun showDetail(
        parentHome: HomeInfoParent?,
        targetHome: HomeInfo?,
        isNative: Boolean,
        isWebView: Boolean
    ) {
        if (parentHome == null) {
            Timber.e("HomeInfoParent is null!")
            return
        }
        if (targetHome == null) {
            Timber.e("HomeInfo is null!")
            return
        }

        // The expiry judge gets a single-item list holding just the tapped home, and this must
        // happen before navigation so the values are ready when the detail screen starts.
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
            homeInfoParent = parentHome,
            honeInfoList = listOf(targetHome),
            eventScreenName = "画像まとめ用画像ビューアー",
        )

        when {
            // ネイティブ詳細へ
            isNative -> {
                val args =
                    HomeDetailNativeFragment.createFragmentBundle(
                        targetHome,
                        TAG,
                        HomeDetailTrackingInfo.createImageViewerForGatheredHomeImages()
                    )
                findNavController().navigate(R.id.navigation_home_detail_native_graph, args)
            }

            // タブレットWebView画面へ
            isWebView -> {
                // The tablet web view gets only the tablet URL, with no title.
                val args =
                    HomeDetailWebViewFragment.createArguments(
                        url = targetHome.tabletURL,
                        title = null,
                        info = targetHome,
                        classname = TAG,
                        trackInfo = HomeDetailTrackingInfo.createImageViewerForGatheredHomeImages()
                    )
                findNavController().navigate(R.id.navigation_home_detail_web_view_graph, args)
            }

            // 詳細画面(WebView画面)へ
            else -> {
                val args =
                    HomeDetailFragment.createFragmentBundle(
                        targetHome,
                        TAG,
                        HomeDetailTrackingInfo.createImageViewerForGatheredHomeImages()
                    )
                findNavController().navigate(R.id.navigation_home_detail_graph, args)
            }
        }

        // 遷移後にタグ送信
        treasureData.sendTDEventNew(
            118L,
            "action",
            "CV0",
            "物件閲覧",
            targetHome.clientID,
            "画像まとめ用画像ビューアー",
            targetHome.psid,
            targetHome.groupID,
            targetHome.smartphoneURL,
        )
    }

    /**
     * Unlike showDetail, a null home is ignored silently, without a log.
     */
    internal fun showInquiry(
        targetHome: HomeInfo?,
        inquiryUrl: String
    ) {
        if (targetHome == null) return

        // The screen name is the simple class name, which is the same text as TAG.
        homeInquiryViewModel.onShowInquiry(
            inquiryModel =
                InquiryModel.SingleFromCard(
                    inquiryUrl = inquiryUrl,
                    homeInfo = targetHome,
                    isTablet = isTablet
                ),
            homeInfo = targetHome,
            screenName = ImageViewerForGatheredHomeImagesFragment::class.java.simpleName
        )
    }

    /**
     * The url is forwarded as given, without any check.
     */
    internal fun showImageViewerWebView(url: String) {
        val args =
            ImageViewerWebViewFragment.createArguments(
                url = url,
                classname = TAG
            )
        findNavController().navigate(R.id.navigation_image_viewer_web_view_graph, args)
    }

    // お気に入りボタンタップ後のTD送信・Toast表示
    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        // Used as an expression with no else branch, so the compiler requires these branches to
        // cover every FavoriteOperationResultEvent. Success branches yield toast text; failure
        // branches show a dialog and yield "", which suppresses the toast below.
        val message =
            when (result) {
                is FavoriteOperationResultEvent.SucceededOfAdd -> {
                    // Both add and remove return the current account, and it is pushed into the
                    // activity-wide view model so other screens see it.
                    mainActivityViewModel.setAccount(result.account)
                    result.favorite.let { favorite ->
                        // お気に入り追加:記録TD
                        treasureData.sendTDEventNew(
                            100L,
                            "action",
                            "お気に入り",
                            "追加",
                            favorite.clientId,
                            "画像まとめ用画像ビューアー",
                            favorite.psid,
                            favorite.groupId,
                            null,
                        )
                    }

                    resources.getString(R.string.toast_favorite_save)
                }

                is FavoriteOperationResultEvent.SucceededOfRemove -> {
                    mainActivityViewModel.setAccount(result.account)
                    result.favorite.let { favorite ->
                        // お気に入り削除:記録TD
                        treasureData.sendTDEventNew(
                            102L,
                            "action",
                            "お気に入り",
                            "削除",
                            favorite.clientId,
                            "画像まとめ用画像ビューアー",
                            favorite.psid,
                            favorite.groupId,
                            null,
                        )
                    }

                    resources.getString(R.string.toast_favorite_remove)
                }

                is FavoriteOperationResultEvent.Failed -> {
                    when (result.error) {
                        // ConnectionError is matched by equality, while the other two errors are
                        // matched by type; each of them shows a different dialog on the child
                        // fragment manager.
                        CloudFavoriteError.ConnectionError -> {
                            AlertMessageDialogFragment.showNetWorkFailedDialog(
                                childFragmentManager
                            )
                        }

                        is CloudFavoriteError.LogicError -> {
                            AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(
                                childFragmentManager,
                                result.isAdd,
                            )
                        }

                        is CloudFavoriteError.UnexpectedResponseError -> {
                            AlertMessageDialogFragment.showFavoriteOperationServerError(
                                childFragmentManager,
                                result.isAdd,
                            )
                        }
                    }

                    ""
                }

                is FavoriteOperationResultEvent.FailedByMaxSize -> {
                    // Reaching the favorites size limit gets its own dialog, with no toast.
                    AlertMessageDialogFragment.showFavoriteRegistError(
                        childFragmentManager,
                    )

                    ""
                }
            }
        // Empty text means a dialog was already shown, so there is no toast.
        if (message.isNotEmpty()) {
            // The bottom-navigation height is used as the vertical offset, so a toast with BOTTOM
            // gravity sits that far above the screen edge.
            val yOffset =
                resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)
            val toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, yOffset)
            toast.show()
        }
    }
}
