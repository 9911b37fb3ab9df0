/*
 * Shows a home whose listing has ended, with similar homes, as Compose content, and opens the
 * detail of a tapped similar home. Arguments come from the bundle built by createInstance or by
 * navigation. onViewCreated seeds the view model's ui state from the activity-scoped judge view
 * model, the arguments, the current account and the tablet flag. It then keeps the favorite psids
 * in step with the activity's cached favorites and collects taps and favorite results. A tap goes
 * through showHomeDetail, which either hands the detail to a master-detail parent or navigates to
 * it. Only successful favorite operations produce feedback, a toast.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shown instead of the detail when the home's listing has ended: the home itself, homes similar to
 * it from the recommend API, and a tap on one of them opens its detail.
 */
@AndroidEntryPoint(BaseFragment::class)
class ExpiredHomeDetailFragment : Hilt_ExpiredHomeDetailFragment() {

    companion object {
        /**
         * Used both as the source class name in the detail bundles and as the screen name given to
         * the judge view model.
         */
        private const val TAG = "ExpiredHomeDetailFragment"

        fun createInstance(
            homeInfo: HomeInfo,
            skipExpiredIndex: Int,
            trackingInfo: HomeDetailTrackingInfo?,
            className: String,
        ): ExpiredHomeDetailFragment = ExpiredHomeDetailFragment().apply {
            // Packs all four values through the generated args builder, so they are read back by
            // ExpiredHomeDetailFragmentArgs.fromBundle.
            arguments = ExpiredHomeDetailFragmentArgs.Builder(homeInfo, skipExpiredIndex, trackingInfo, className)
                .build().toBundle()
        }
    }

    private val viewModel: ExpiredHomeDetailViewModel by viewModels()
    private val favoriteViewModel: FavoriteViewModel by viewModels()
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()
    /**
     * requireArguments throws when the fragment has no arguments, so the fragment must be created
     * with a bundle, as createInstance does.
     */
    private val args by lazy { ExpiredHomeDetailFragmentArgs.fromBundle(requireArguments()) }
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    override fun getTitle(context: Context?): CharSequence {
        val title = resources.getString(R.string.title_home_detail)
        // In developer mode the skip index is put in front of the title: index 2 gives "2:"
        // followed by the normal title.
        return if (PreferenceUtil.getDeveloperMode(context)) "${args.skipExpiredIndex}:$title" else title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    // A similar home whose psid does not make a HomeId gives null, and the tap is
                    // ignored.
                    ExpiredHomeDetail(
                        onClickSimilarHomeCell = { home ->
                            HomeId.newInstance(home.psid)?.let { viewModel.onClickHomeCell(it) }
                        },
                        holder = rememberExpiredHomeDetailState(viewModel, favoriteViewModel),
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ui state is seeded first, before viewModel.onViewCreated is given the same candidate
        // parent and home.
        viewModel.updateUiState(
            ExpiredHomeDetailUiState(
                homeInfoParent = homeDetailExpiredJudgeViewModel.candidateHomeInfoParent,
                homeInfo = args.homeInfo,
                userModel = mainActivityViewModel.account.value,
                isTablet = isTablet,
            ),
        )
        viewModel.onViewCreated(homeDetailExpiredJudgeViewModel.candidateHomeInfoParent, args.homeInfo)
        // Only psids that form a valid HomeId reach the view model; mapNotNull drops the rest. The
        // observer is tied to the view lifecycle.
        mainActivityViewModel.cachedFavoriteModelList.observe(viewLifecycleOwner) { event ->
            viewModel.updateFavoritePsids(event.peekContent().mapNotNull { HomeId.newInstance(it.psid) })
        }
        // Taps and favorite results are collected in separate coroutines, each cancelled below
        // STARTED and restarted when the view is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tappedHomeInfo.collect { showHomeDetail(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                favoriteViewModel.favoriteOperationResult.collect { onFavoriteOperationResult(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On tablets the title is left as it is.
        if (!isTablet) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = getTitle(requireContext())
        }
    }

    /** The tapped home opens natively or on the web, as the provider decides. */
    private fun showHomeDetail(homeInfo: HomeInfo) {
        // Unlike a tap from the gathered images, no parent is passed here, only the tapped home
        // and this screen's name.
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(null, listOf(homeInfo), TAG)
        // The home itself decides, from the tablet flag, whether its detail is web or native.
        val isWebView = homeInfo.isHomeDetailWebView(isTablet)
        // Inside a master-detail parent, the judge view model is handed the arguments to open the
        // detail. This fragment does not navigate itself in that case.
        if (parentFragment is MasterDetailFragment) {
            if (isWebView) {
                homeDetailExpiredJudgeViewModel.showNoNativeHomeDetail(
                    null,
                    HomeDetailWebViewFragment.createArguments(homeInfo.tabletURL, null, homeInfo, TAG, args.trackingInfo),
                )
            } else {
                homeDetailExpiredJudgeViewModel.showNativeHomeDetail(
                    HomeDetailNativeFragment.createArguments(homeInfo, args.trackingInfo, TAG),
                )
            }
        } else if (isWebView) {
            // Outside a master-detail parent, web homes go to HomeDetailFragment. Only the action
            // id is taken from the directions; the bundle is built separately.
            findNavController().navigate(
                ExpiredHomeDetailFragmentDirections.actionExpiredHomeDetailFragmentToHomeDetailFragment().actionId,
                HomeDetailFragment.createFragmentBundle(homeInfo, TAG, args.trackingInfo),
            )
        } else {
            findNavController().navigate(
                ExpiredHomeDetailFragmentDirections.actionExpiredHomeDetailFragmentToHomeDetailNativeFragment().actionId,
                HomeDetailNativeFragment.createFragmentBundle(homeInfo, TAG, args.trackingInfo),
            )
        }
    }

    /**
     * Failed results return without any message or dialog here. Both successes update the
     * activity-wide account before the toast is shown.
     */
    private fun onFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        val message = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                mainActivityViewModel.setAccount(result.account)
                getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                getString(R.string.toast_favorite_remove)
            }
            else -> return
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
