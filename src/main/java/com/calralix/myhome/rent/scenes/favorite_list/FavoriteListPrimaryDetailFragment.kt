/*
 * Hosts the favorites tab as a master-detail screen. The favorites list is installed as the master
 * entry, and a picked home opens as either a web view or a native detail: in the detail pane on
 * tablets, or through navigation on phones. The child fragment manager's back stack drives the
 * chrome: the up button and key presses pop it, and each change refreshes the action bar title and
 * mode. The picked home is kept in a field so the phone navigation calls can build their bundles,
 * and an activity-scoped view model is primed with it before any detail opens. Inquiries for
 * several homes go to a tablet dialog activity launched through the list fragment, or to the
 * detail navigation graph on phones.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.FragmentKeyDownCallback
import com.calralix.myhome.rent.callback.OnNextButtonListener
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailWebViewFragment
import com.calralix.myhome.rent.scenes.home_detail.TabletMultipleInquiryDialogActivity
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * お気に入り
 */
@ExperimentalSerializationApi
class FavoriteListPrimaryDetailFragment :
    MasterDetailFragment(),
    FragmentKeyDownCallback,
    ShowHomeCallback,
    FragmentManager.OnBackStackChangedListener,
    OnNextButtonListener {

    companion object {
        private const val TAG = "FavoriteListPrimaryDetailFragment"
        private const val TAG_FAVORITE_MASTER = "FavoriteMasterFragment"
        private const val TAG_FAVORITE_DETAIL = "FavoriteDetailFragment"
        fun newInstance(): FavoriteListPrimaryDetailFragment {
            return FavoriteListPrimaryDetailFragment().apply {
                // These arguments are replaced in onCreate before super.onCreate runs, so the
                // FavoriteListFragment entry built there is what the base class reads.
                arguments = createParameters(
                    TAG_FAVORITE_MASTER,
                    FavoriteListPrimaryDetailFragment::class.java,
                    null
                )
            }
        }
    }

    override fun getTitle(context: Context): CharSequence {
        // Falls back to the favorites string when the master is missing or is not a BaseFragment;
        // otherwise the master supplies the title.
        val fragment = masterFragment as? BaseFragment
            ?: return context.resources.getString(R.string.action_favorite)
        return fragment.getTitle(activity)
    }

    /**
     * Lazy because resources can only be read once the fragment is attached.
     */
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    /**
     * Scoped to the activity, so other fragments in the same activity see the values set in
     * onShowHome.
     */
    private val homeDetailExpiredJudgeViewModel: HomeDetailExpiredJudgeViewModel by activityViewModels()

    private var treasure: TreasureDataUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because the base class reads these arguments to create
        // the master under TAG_FAVORITE_MASTER.
        arguments = createParameters(
            TAG_FAVORITE_MASTER,
            FavoriteListFragment::class.java,
            Bundle()
        )
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        // Registered here so that onBackStackChanged keeps the action bar in step with the child
        // back stack from the start.
        childFragmentManager.addOnBackStackChangedListener(this)
        treasure = TreasureDataUtil.getTreasureData(activity)
    }

    override fun onViewCreated(content: View, savedInstanceState: Bundle?) {
        super.onViewCreated(content, savedInstanceState)
        // Tied to viewLifecycleOwner and RESUMED, so the up handler is active only while this view
        // is resumed and is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == android.R.id.home) {
                    childFragmentManager.popBackStack()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.apply {
            toggleVisibleBottomNavigation(true)
            // At the root of the tab no up arrow is shown; onBackStackChanged and changeActionBar
            // adjust it once details are pushed.
            supportActionBar?.apply {
                setHomeButtonEnabled(false)
                setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Open child entries are popped first, so the key goes to the master only when the stack
        // is empty; false lets the caller handle it.
        if (childFragmentManager.backStackEntryCount != 0) {
            childFragmentManager.popBackStack()
            return true
        } else {
            val masterFragment = masterFragment
            if (masterFragment is FragmentKeyDownCallback) {
                return masterFragment.onKeyDown(keyCode, event)
            }
        }
        return false
    }

    override fun onBackStackChanged() {
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            // Re-reads the title from the current master after every push or pop.
            it.title = getTitle(requireActivity())
        }
        (activity as? MainActivity)?.changeActionBar(
            childFragmentManager.backStackEntryCount
        )
    }

    // ShowHomeCallback
    private var homeInfo: HomeInfo? = null
    override fun onShowHome(
        homeInfoParent: HomeInfoParent?,
        homeInfo: HomeInfo,
        screenName: String,
        isDeeplink: Boolean
    ) {
        // Stored because moveHomeDetailWebView and the phone native branch read this field, not
        // the parameter.
        this.homeInfo = homeInfo
        val homeDetailTrackingInfo = HomeDetailTrackingInfo.createFavoriteDetailInfo()
        homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(
            homeInfoParent,
            listOf(homeInfo),
            "お気に入り画面",
        )

        // For example, a chintaf home whose smartphoneURL contains "format=json" gives indexOf >=
        // 0, so it is not forced here and checkHomeDetailWebView decides.
        val isChintafWebView = homeInfo.clientID == "chintaf" && homeInfo.smartphoneURL.indexOf("format=json") == -1
        if (isChintafWebView) {
            Timber.d("chintaf WebView表示(お気に入り)")
        }
        if (isChintafWebView || checkHomeDetailWebView(
                homeInfo,
                isTablet
            )
        ) {
            // Any progress dialog is dismissed in both branches before a detail appears.
            dismissDialog()
            if (isTablet) {
                // Tablets load tabletURL into the detail pane under the same tag string as
                // TAG_FAVORITE_DETAIL.
                setDetailPane("FavoriteDetailFragment", HomeDetailWebViewFragment::class.java,
                    HomeDetailWebViewFragment.createArguments(homeInfo.tabletURL, null, homeInfo,
                        "FavoriteListPrimaryDetailFragment",
                        homeDetailTrackingInfo))
            } else {
                moveHomeDetailWebView()
            }
        } else {
            dismissDialog()
            if (isTablet) {
                showNativeDetailFragment(homeInfo, homeDetailTrackingInfo!!)
            } else {
                findNavController().navigate(
                    R.id.navigation_home_detail_native_graph,
                    HomeDetailNativeFragment.createFragmentBundle(
                        this.homeInfo,
                        screenName = "FavoriteListPrimaryDetailFragment",
                        HomeDetailTrackingInfo.createFavoriteDetailInfo()
                    )
                )
            }
        }
    }

    override fun onShowHome(
        homeInfoParent: HomeInfoParent?,
        homeInfo: HomeInfo,
        screenName: String
    ) {
        // Routes through the four-argument version with isDeeplink set to false.
        onShowHome(homeInfoParent, homeInfo, screenName, false)
    }

    fun getCurrentDetailHomeInfo(): HomeInfo? {
        // Returns null when no detail fragment exists; requireArguments throws if that fragment
        // has no arguments.
        return detailFragment?.let { fragment ->
            val bundle = (fragment as? HomeDetailNativeFragment)?.requireArguments() ?: fragment.requireArguments()
            // Native details store the home under "key_home_info", other details under
            // "home_info". API 33 and above use the typed getParcelable.
            if (fragment is HomeDetailNativeFragment) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("key_home_info", HomeInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("key_home_info")
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("home_info", HomeInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("home_info")
                }
            }

        }
    }

    private fun moveHomeDetailWebView() {
        findNavController().navigate(
            R.id.navigation_home_detail_graph,
            HomeDetailFragment.createFragmentBundle(
                this.homeInfo, "FavoriteListPrimaryDetailFragment",
                HomeDetailTrackingInfo.createFavoriteDetailInfo()
            )
        )
    }

    private fun showNativeDetailFragment(
        homeInfo: HomeInfo,
        homeDetailTrackingInfo: HomeDetailTrackingInfo
    ) {
        setDetailPane(
            TAG_FAVORITE_DETAIL,
            HomeDetailNativeFragment::class.java,
            HomeDetailNativeFragment.createArguments(
                homeInfo,
                homeDetailTrackingInfo,
                screenName = "FavoriteListPrimaryDetailFragment"
            )
        )
    }

    private fun dismissDialog() {
        // The dialog is looked up in the activity's fragment manager, not the child one.
        val fragment = requireActivity().supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG_TAG")
        if (fragment != null) {
            Timber.d("ProgressDialog を消去します")
            (fragment as DialogFragment).dismiss()
        }
    }

    // 複数問い合わせフラグメント 表示
    override fun onShowMultipleInquiry(
        screenName: String,
        url: String,
        homeInfo: List<HomeInfo>,
        inquiryButtonType: FavoriteListFragment.InquiryButtonType
    ) {
        // Only the psid of each home is collected, in list order, for the phone bundle.
        val psids = homeInfo.map { it.psid }

        if (isTablet) {
            //InquiryActivityを表示する
            val launchIntent =
                TabletMultipleInquiryDialogActivity.createTabletMultipleInquiryActivityIntent(
                    context, url, homeInfo, inquiryButtonType
                )
            // The intent is launched through the master list fragment; if no fragment with that
            // tag exists, nothing is launched.
            val favoriteListFragment = childFragmentManager.findFragmentByTag(TAG_FAVORITE_MASTER)
                    as? FavoriteListFragment
            favoriteListFragment?.inquiryActivityLaunch(launchIntent)
        } else {
            findNavController().navigate(
                R.id.navigation_home_detail_graph,
                HomeDetailFragment.createMultipleInquiryFragmentBundle(
                    url, ArrayList(psids), ArrayList(homeInfo), TAG, inquiryButtonType
                )
            )
        }
    }

    override fun onShowSimpleInquiry(screenName: String, url: String, homeInfo: List<HomeInfo>) {
        // Only tablets act here: the inquiry dialog activity is launched with no button type.
        if (isTablet) {
            //InquiryActivityを表示する
            val launchIntent =
                TabletMultipleInquiryDialogActivity.createTabletMultipleInquiryActivityIntent(
                    context, url, homeInfo, null
                )
            val tag = TAG_FAVORITE_MASTER
            val favoriteListFragment = childFragmentManager.findFragmentByTag(tag) as? FavoriteListFragment
            favoriteListFragment?.inquiryActivityLaunch( launchIntent )
        }
    }
}
