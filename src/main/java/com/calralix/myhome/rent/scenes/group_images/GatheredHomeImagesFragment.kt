/*
 * Hosts the gathered-images screen for one group as a Compose view and connects it to the view
 * models, navigation and event tracking. onCreate sends the screen event and, when the
 * activity-scoped shared view model holds no media yet, asks for the first page. onCreateView puts
 * the Compose content inside the app theme. onViewCreated starts five observers, each running only
 * while the view is started. showDetail picks which detail screen to open for a tapped home.
 * handleFavoriteOperationResult turns each favorite result into account and favorite-state updates
 * plus a toast or an error dialog.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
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
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.search_result.HomeInquiryViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The gathered images of a group (building): one card per image category, the street views around
 * it, and the buttons to the detail, the inquiry and the favorite of the home the images were
 * opened from. The group comes from GatheredHomeImagesSharedViewModel.
 */
@AndroidEntryPoint(BaseFragment::class)
class GatheredHomeImagesFragment : Hilt_GatheredHomeImagesFragment() {

    companion object {
        /**
         * Passed as the source class name in every navigation bundle built by showDetail.
         */
        const val TAG = "GatheredHomeImagesFragment"
    }

    /**
     * The activity-scoped view models are shared with other screens of the same activity; the
     * fragment-scoped ones live and die with this fragment.
     */
    internal val sharedGroupImageViewModel: GatheredHomeImagesSharedViewModel by activityViewModels()
    internal val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()
    internal val favoriteViewModel: FavoriteViewModel by viewModels()
    internal val homeInquiryViewModel: HomeInquiryViewModel by viewModels()
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()
    /**
     * Lazy, so requireActivity runs only on first use. The first use comes in onCreate, after the
     * fragment is attached.
     */
    internal val treasureData: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }

    /**
     * The factory runs when the view model is first touched and needs an attached fragment for
     * requireContext. One GroupImagesDataStore is shared by the image fetch and the media-category
     * interactors.
     */
    internal val gatheredHomeImagesViewModel: GatheredHomeImagesViewModel by viewModels {
        val context = requireContext()
        val groupImagesDataStore = GroupImagesDataStore(GroupImagesAPIModule.provideGroupImagesAPI(context), context)
        GatheredHomeImagesViewModel.Factory(
            treasureData.tdUUID,
            HomeSearchInteractor(
                HomeDataStore(
                    HomeSearchApiModule.provideHomeSearchAPI(context),
                    HomeGroupAPIModule.provideHomeGroupAPI(context),
                    context,
                ),
            ),
            GroupImagesGetInteractor(groupImagesDataStore),
            HomeMediaCategoriesLoadInteractor(groupImagesDataStore),
            GroupImagesTutorialJudgeInteractor(context),
            GroupImagesTutorialUuidSaveInteractor(context),
        )
    }

    /**
     * Read from resources on each call, so the value follows the current configuration.
     */
    fun isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

    override fun getTitle(context: Context?): CharSequence = getString(R.string.gathered_home_images_tutorial_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null; its fields are then sent as null in the screen event.
        val item = sharedGroupImageViewModel.sharedGatheredHomeImagesTrackingModel
        treasureData.sendTDEventNew(
            209L, "screen", "画像まとめ", "画像まとめ画面トップ", item?.sourceScreenName,
            "画像まとめ画面", item?.parentPsid, item?.groupId, null,
        )
        // The first page; later pages come as the dealer screen scrolls.
        if (sharedGroupImageViewModel.homeMediaModels.value.mediaList.isEmpty()) {
            // Because the shared view model is activity-scoped, a recreated fragment whose media
            // is still held there does not fetch the first page again. This is also the call that
            // first creates gatheredHomeImagesViewModel.
            gatheredHomeImagesViewModel.fetchNextPage(sharedGroupImageViewModel.groupId)
        }
    }

    /**
     * DisposeOnViewTreeLifecycleDestroyed keeps the composition until the fragment's view
     * lifecycle is destroyed, not merely until the view is detached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).also { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                MyHomeRentTheme {
                    // ContentLambda is built from this fragment and the view, and the lambda it
                    // returns is invoked right away inside the theme.
                    ContentLambda(this, composeView)()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // collect suspends until its flow completes, so each one gets its own coroutine.
        val observers: List<suspend () -> Unit> = listOf(
            { observeFetchedHomeInfoParent() },
            { observeGatheredHomeImagesUiState() },
            { observeShowTutorial() },
            { observeInquiryUrl() },
            { observeFavoriteOperationResult() },
        )
        observers.forEach { observer ->
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the observer when the view drops below STARTED and
                // starts it fresh on each return to STARTED.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observer() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            // Inside apply, `this` is the activity, passed to getTitle as the context.
            supportActionBar?.title = getTitle(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Hides the bottom navigation while this screen is shown.
            toggleVisibleBottomNavigation(false)
        }
    }

    /**
     * Opens the detail of one home of the group: native when the provider has it, the tablet web
     * view on tablets, the web detail otherwise. Stops when either argument is null.
     */
    fun showDetail(homeInfoParent: HomeInfoParent?, homeInfo: HomeInfo?, provider: Boolean, isTablet: Boolean) {
        // Both the parent and the home are needed for the judge values and the navigation, so
        // either one missing logs an error and opens nothing.
        if (homeInfoParent == null || homeInfo == null) {
            Timber.e("HomeInfoParent or HomeInfo is null!")
            return
        }
        // The activity-scoped judge view model gets the parent, the single home and this screen's
        // name before any navigation.
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(homeInfoParent, listOf(homeInfo), "画像まとめ画面")
        val trackingInfo = HomeDetailTrackingInfo.createGatheredHomeImages()
        // The branches are checked in order, so provider wins over isTablet. provider=true on a
        // tablet still opens the native detail. provider=false with isTablet=true opens the web
        // view with tabletURL. Both false opens the web detail.
        when {
            provider -> findNavController().navigate(
                R.id.navigation_home_detail_native_graph,
                HomeDetailNativeFragment.createFragmentBundle(homeInfo, TAG, trackingInfo),
            )
            isTablet -> findNavController().navigate(
                R.id.navigation_home_detail_web_view_graph,
                HomeDetailWebViewFragment.createArguments(homeInfo.tabletURL, null, homeInfo, TAG, trackingInfo),
            )
            else -> findNavController().navigate(
                R.id.navigation_home_detail_graph,
                HomeDetailFragment.createFragmentBundle(homeInfo, TAG, trackingInfo),
            )
        }
        // Sent after navigating, whichever branch was taken. The event always carries
        // smartphoneURL, even when the tablet URL was opened.
        treasureData.sendTDEventNew(
            118L, "action", "CV0", "物件閲覧", homeInfo.clientID, "画像まとめ画面",
            homeInfo.psid, homeInfo.groupID, homeInfo.smartphoneURL,
        )
    }

    internal fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        // Each branch yields the toast text. The failure branches show a dialog instead and yield
        // an empty string.
        val message = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                // The returned account replaces the activity-wide one, and the shared favorite
                // flag follows the result, so other screens using those view models see the
                // change.
                mainActivityViewModel.setAccount(result.account)
                sharedGroupImageViewModel.setFavoriteState(true)
                treasureData.sendTDEventNew(
                    100L, "action", "お気に入り", "追加", result.favorite.clientId, "画像まとめ画面",
                    result.favorite.psid, result.favorite.groupId, null,
                )
                getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                sharedGroupImageViewModel.setFavoriteState(false)
                treasureData.sendTDEventNew(
                    102L, "action", "お気に入り", "削除", result.favorite.clientId, "画像まとめ画面",
                    result.favorite.psid, result.favorite.groupId, null,
                )
                getString(R.string.toast_favorite_remove)
            }
            is FavoriteOperationResultEvent.Failed -> {
                // A connection error gets the network dialog. Logic errors and unexpected
                // responses get their own dialogs, told through isAdd whether the failed operation
                // was an add or a remove.
                when (result.error) {
                    CloudFavoriteError.ConnectionError ->
                        AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    is CloudFavoriteError.LogicError ->
                        AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(childFragmentManager, result.isAdd)
                    is CloudFavoriteError.UnexpectedResponseError ->
                        AlertMessageDialogFragment.showFavoriteOperationServerError(childFragmentManager, result.isAdd)
                }
                ""
            }
            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                // The favorite list is full, so the registration error dialog is shown instead of
                // a toast.
                AlertMessageDialogFragment.showFavoriteRegistError(childFragmentManager)
                ""
            }
        }
        // An empty message means a dialog was already shown, so no toast appears.
        if (message.isNotEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
